// Stand-in for the game client's player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public boolean moving;

    public Player(WorldPoint location) {
        super(location);
    }

    public boolean isMoving() {
        return moving;
    }
}
