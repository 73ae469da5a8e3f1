// Stand-in for the scripting layer's widget clicks: a prayer's widget flips that prayer.
package net.unethicalite.api.packets;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

public class WidgetPackets {
    public static void widgetFirstOption(Widget widget) {
        for (Prayer prayer : Prayer.values()) {
            if (prayer.getWidgetInfo().getId() == widget.getId()) {
                Prayers.toggle(prayer);
                return;
            }
        }
        // Only logged; unethicalite sends the widget action to the server.
        Static.getClient().log("click widget " + (widget.getId() >> 16) + " " + (widget.getId() & 0xFFFF));
    }
}
