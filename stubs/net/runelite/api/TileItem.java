// Stand-in for an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem {
    private final int id;
    private final String name;
    private final int quantity;
    private final boolean stackable;
    private final WorldPoint location;

    public TileItem(int id, String name, int quantity, boolean stackable, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.stackable = stackable;
        this.location = location;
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

    public boolean isStackable() {
        return stackable;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    /**
     * Only logs, where the real ground items send the action to the game.
     */
    public void interact(String action) {
        Static.getClient().log(action + " " + name);
    }
}
