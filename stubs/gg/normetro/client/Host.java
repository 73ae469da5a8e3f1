// Stand-in for the program that loads the plug-in, as a plugin host does: it sets the client into
// Static, makes the parent injector, binds the plugin class to the one instance in a child injector
// that installs it, injects and starts it; then it advances the game a tick at a time.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class Host<T extends SquirePlugin> {
    public final Client client;
    public final T plugin;
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();

    @SuppressWarnings("unchecked")
    public Host(Client client, T plugin) {
        this.client = client;
        this.plugin = plugin;
        Static.setClient(client);
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        Injector injector = parent.createChildInjector(binder -> {
            binder.bind((Class<T>) plugin.getClass()).toInstance(plugin);
            binder.install(plugin);
        });
        injector.injectMembers(plugin);
        plugin.startUp();
    }

    public void post(Object event) {
        eventBus.post(event);
    }

    public void tick() {
        client.tickCount++;
        post(new GameTick());
    }

    public List<String> overlay() {
        return overlayManager.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }
}
