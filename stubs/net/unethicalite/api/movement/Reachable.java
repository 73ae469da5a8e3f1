// Stand-in for the scripting layer's reach test. The stand-in has no walls: a thing is in reach
// on the local player's plane within the loaded scene around the player.
package net.unethicalite.api.movement;

import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class Reachable {
    private static final int SCENE_RADIUS = 52;

    public static boolean isInteractable(TileObject object) {
        return inReach(object.getWorldLocation());
    }

    public static boolean isInteractable(TileItem item) {
        return inReach(item.getWorldLocation());
    }

    private static boolean inReach(WorldPoint point) {
        return Players.getLocal().getWorldLocation().distanceTo(point) < SCENE_RADIUS;
    }
}
