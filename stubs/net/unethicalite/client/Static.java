// Stand-in for the scripting layer's access to the client (no registry serves it): the host sets
// the client before the plug-in starts.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client;

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client client) {
        Static.client = client;
    }
}
