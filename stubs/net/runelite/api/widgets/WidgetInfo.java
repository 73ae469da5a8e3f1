// Stand-in for the widget ids that the plug-in names: the inventory and one per prayer.
package net.runelite.api.widgets;

public enum WidgetInfo {
    INVENTORY(149, 0),
    PRAYER_PROTECT_ITEM(541, 23),
    PRAYER_PROTECT_FROM_MAGIC(541, 27),
    PRAYER_PROTECT_FROM_MISSILES(541, 28),
    PRAYER_PROTECT_FROM_MELEE(541, 29),
    PRAYER_EAGLE_EYE(541, 35),
    PRAYER_RIGOUR(541, 36);

    private final int id;

    WidgetInfo(int group, int child) {
        this.id = group << 16 | child;
    }

    public int getId() {
        return id;
    }
}
