// Stand-in for the scripting layer's prayers: each one is a switch that flips.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static boolean isEnabled(Prayer prayer) {
        return Static.getClient().prayers.contains(prayer);
    }

    public static void toggle(Prayer prayer) {
        Client client = Static.getClient();
        if (!client.prayers.remove(prayer)) {
            client.prayers.add(prayer);
        }
        client.log("toggle " + prayer);
    }
}
