package melvovik.tasks;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class ItemPriorities {
    public HashMap<String, Integer> getPriorities() {
        return priorities;
    }

    public final HashMap<String, Integer> priorities = new PriceMap(this);

    static boolean isNonZero(int x)  { return x != 0; }
    static boolean isPositive(int x) { return x > 0;  }

    public Item findLowestPriorityItem() {
        List<Item> items = Inventory.getAll(item ->
                isNonZero(priorities.containsKey(item.getName()) ? ONE : ZERO) &&
                        isPositive(Combat.getMissingHealth())
        );

        return items.stream()
                .min(Comparator.comparingInt(item -> priorities.get(item.getName())))
                .orElse(null);

    }

    private static final int   ONE       = 1;
    private static final int   ZERO      = 0;
}
