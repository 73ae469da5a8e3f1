// Stand-in for the host's loadout withdrawal: moves the loadout's items from the open bank into the
// inventory, one slot at a time, and tells whether the inventory then holds them all.
package net.runelite.client.plugins.squire;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class BankLoadouts {
    public static Boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        Client client = Static.getClient();
        if (!client.bankOpen) {
            return false;
        }
        boolean holds = true;
        Map<Integer, Integer> wanted = new HashMap<>();
        for (int id : loadout.getInventorySetup().getIds()) {
            if (id == -1 || Inventory.getCount(id) >= wanted.merge(id, 1, Integer::sum)) {
                continue;
            }
            Item stack = client.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (stack == null) {
                holds = false;
                continue;
            }
            if (--stack.quantity == 0) {
                client.bank.remove(stack);
            }
            client.inventory.add(new Item(id, stack.getName(), 1, stack.getActions()));
            client.log("withdraw " + stack.getName());
        }
        return holds;
    }
}
