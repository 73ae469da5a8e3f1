// Stand-in for the scripting layer's player queries, read from the client's state.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Players {
    public static Player getLocal() {
        return Static.getClient().localPlayer;
    }

    // The other players
    public static List<Player> getAll(Predicate<Player> filter) {
        return Static.getClient().players.stream().filter(filter).collect(Collectors.toList());
    }

    // The matching entity nearest to the local player, or null
    static <T> T nearest(List<T> all, Predicate<? super T> filter, Function<T, WorldPoint> location) {
        WorldPoint here = getLocal().getWorldLocation();
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(t -> location.apply(t).distanceTo(here))).orElse(null);
    }
}
