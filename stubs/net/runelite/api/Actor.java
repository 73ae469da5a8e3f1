// Stand-in for the game client's actor (a player or an NPC), filled by the example and the tests.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor {
    public WorldPoint location;
    public int animation = -1;
    public Actor interacting;

    protected Actor(WorldPoint location) {
        this.location = location;
    }

    public int getAnimation() {
        return animation;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int distanceTo(WorldPoint point) {
        return location.distanceTo(point);
    }
}
