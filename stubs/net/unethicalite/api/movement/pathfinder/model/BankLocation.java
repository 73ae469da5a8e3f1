// Stand-in for the scripting layer's bank locations: a few common banks and their tiles.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation {
    /**
     * Three banks only; unethicalite's enum lists many more.
     */
    GRAND_EXCHANGE(new WorldPoint(3164, 3487, 0)),
    FALADOR_WEST(new WorldPoint(2946, 3368, 0)),
    CASTLE_WARS(new WorldPoint(2443, 3083, 0));

    private final WorldPoint point;

    BankLocation(WorldPoint point) {
        this.point = point;
    }

    public static BankLocation getNearestCommon() {
        return Arrays.stream(values())
                .min(Comparator.comparingInt(b -> b.point.distanceTo(Players.getLocal()))).orElse(null);
    }
}
