// Stand-in for the client's config manager: a config interface answers with its default values,
// unless the host set another value under the item's name.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    public void set(String item, Object value) {
        values.put(item, value);
    }

    /**
     * Keys values by method name only, where RuneLite's config manager keys them by config group
     * and key.
     */
    public <T> T getConfig(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> values.containsKey(method.getName())
                        ? values.get(method.getName()) : InvocationHandler.invokeDefault(proxy, method, args)));
    }
}
