// Stand-in for the scripting layer's widget lookups: visible when the client's state lists the id.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(WidgetInfo info) {
        // Never null here; unethicalite gives null for unloaded widgets.
        return new Widget(info.getId());
    }

    public static Widget get(int group, int child) {
        return new Widget(group << 16 | child);
    }

    public static boolean isVisible(Widget widget) {
        return widget != null && Static.getClient().visibleWidgets.contains(widget.getId());
    }
}
