// Stand-in for the scripting layer's bank: opens when an object with a "Bank" action is in reach.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

public class Bank {
    public static boolean open() {
        Client client = Static.getClient();
        TileObject bank = TileObjects.getNearest(o -> o.hasAction("Bank") && Reachable.isInteractable(o));
        if (bank == null) {
            return false;
        }
        if (!client.bankOpen) {
            client.bankOpen = true;
            client.log("Bank " + bank.getName());
        }
        return true;
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }
}
