// Stand-in for the scripting layer's inventory queries, read from the client's state.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    private static final int SIZE = 28;

    public static List<Item> getAll(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(byId(ids));
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static int getCount(int... ids) {
        return getCount(false, ids);
    }

    // Slots that hold the items, or with stacks their whole quantity
    public static int getCount(boolean stacks, int... ids) {
        return getAll(byId(ids)).stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
    }

    public static boolean isFull() {
        return Static.getClient().inventory.size() >= SIZE;
    }

    private static Predicate<Item> byId(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }
}
