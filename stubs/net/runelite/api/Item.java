// Stand-in for an item in the inventory or the bank: interacting only writes the action to the log.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final String name;
    public int quantity;
    private final List<String> actions;

    public Item(int id, String name, int quantity, String... actions) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String[] getActions() {
        return actions.toArray(new String[0]);
    }

    /**
     * Finds the item in the inventory list by identity, so a bank item or a copy gives -1, while
     * the real items carry their own slot.
     */
    public int getSlot() {
        return Static.getClient().inventory.indexOf(this);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String action) {
        Static.getClient().log(action + " " + name);
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().log("menu " + identifier + " " + opcode + " " + param0 + " " + param1 + " on " + name);
    }
}
