// Stand-in for the scripting layer's ground item queries, read from the client's state.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Players.nearest(Static.getClient().tileItems, filter, TileItem::getWorldLocation);
    }

    public static List<TileItem> getAll(Predicate<TileItem> filter) {
        return Static.getClient().tileItems.stream().filter(filter).collect(Collectors.toList());
    }
}
