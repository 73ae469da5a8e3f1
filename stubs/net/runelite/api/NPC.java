// Stand-in for the game client's NPC: interacting only writes the action to the client's log.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor {
    private final int id;
    private final String name;
    public boolean dead;

    public NPC(int id, String name, WorldPoint location) {
        super(location);
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isDead() {
        return dead;
    }

    public void interact(String action) {
        Static.getClient().log(action + " " + name);
    }
}
