package melvovik.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.melvovik.SquireSaraConfig;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.unethicalite.client.Static;
import org.junit.jupiter.api.Test;

class SuppliesRulesTest {
    static Game room() {
        Game game = Game.inRoom();
        Static.setClient(game.client);
        return game;
    }

    static TileItem drop(Game game, String name, int quantity, int x) {
        TileItem item = new TileItem(1, name, quantity, false, new WorldPoint(x, 5270, 0));
        game.client.tileItems.add(item);
        return item;
    }

    @Test
    void tickTrackerSpacesActionsFourTicksApart() {
        Game game = room();
        TickTracker tracker = new TickTracker();
        game.client.tickCount = 10;
        tracker.markActionTick();
        assertTrue(tracker.isReady(), "ready in the tick of the action itself");
        assertFalse(tracker.isIdle());
        game.client.tickCount = 13;
        assertFalse(tracker.isReady());
        assertFalse(tracker.isIdle());
        game.client.tickCount = 14;
        assertTrue(tracker.isReady());
        assertTrue(tracker.isIdle());

        tracker.markHitTick();
        assertFalse(tracker.isReady(), "a hit waits four ticks even in its own tick");
        game.client.tickCount = 18;
        assertTrue(tracker.isReady());
    }

    @Test
    void itemPricerChoosesLootByValueThenDistanceAndScrapsTheCheapestButBones() {
        Game game = room();
        ConfigManager configManager = new ConfigManager();
        ItemPricer pricer = new ItemPricer(new NpcTracker(game.client), configManager.getConfig(SquireSaraConfig.class));

        drop(game, "Magic logs", 1, 2906);
        TileItem darts = drop(game, "Rune dart", 50, 2890);
        drop(game, "Shark", 100, 2906);
        drop(game, "Saradomin sword", 1, 2910); // outside the room
        assertSame(darts, pricer.findMostValuableTileItem().orElseThrow(), "price times quantity");
        TileItem nearer = drop(game, "Rune dart", 50, 2900);
        assertSame(nearer, pricer.findMostValuableTileItem().orElseThrow(), "then the nearest");

        TileItem kiteshield = drop(game, "Rune kiteshield", 1, 2906);
        assertSame(nearer, pricer.findMostValuableTileItem().orElseThrow(), "alchables skipped while alching is off");
        configManager.set("alch", true);
        assertSame(kiteshield, pricer.findMostValuableTileItem().orElseThrow());

        game.item(526, "Bones");
        game.item(1617, "Diamond");
        game.item(811, "Rune dart");
        assertEquals("Rune dart", pricer.findCheapestInventoryItem().orElseThrow().getName());
    }

    @Test
    void itemPrioritiesPicksTheLowestFoodOnlyWhenHealthIsMissing() {
        Game game = room();
        game.item(379, "Lobster", "Eat");
        game.item(7946, "Monkfish", "Eat");
        assertNull(new ItemPriorities().findLowestPriorityItem(), "at full health");
        game.client.health = 98;
        Item lowest = new ItemPriorities().findLowestPriorityItem();
        assertEquals("Lobster", lowest.getName());
    }

    static boolean leaves(boolean animating, int health) {
        Game game = Game.inRoom();
        game.client.inventory.removeIf(item -> item.getName().equals("Shark"));
        game.client.health = health;
        game.start();
        if (animating) {
            game.zilyana(true);
        }
        return game.tick().contains("cast TELEPORT_TO_HOUSE");
    }

    @Test
    void teleportOutLeavesWithoutFoodUnderAThresholdThatDiffersWhileTheBossAnimates() {
        assertTrue(leaves(false, 22));
        assertFalse(leaves(false, 23));
        assertTrue(leaves(true, 49), "under eatFoodAt while she animates");
        assertFalse(leaves(true, 50));

        Game fed = Game.inRoom().start();
        fed.client.health = 1;
        assertFalse(fed.tick().contains("cast TELEPORT_TO_HOUSE"), "food held");
    }
}
