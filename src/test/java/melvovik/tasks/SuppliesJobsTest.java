package melvovik.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class SuppliesJobsTest {
    static final WorldPoint NEAR = new WorldPoint(2900, 5270, 0);

    static void drop(Game game, String name, int quantity) {
        game.client.tileItems.add(new TileItem(1, name, quantity, false, NEAR));
    }

    @Test
    void runIsTurnedOnUnlessTurnOffRunWaitsForTheSpawn() {
        Game game = Game.inRoom().start();
        assertTrue(game.tick().contains("toggle run"));
        assertTrue(game.client.run);

        Game waiting = Game.inRoom().start().set("turnOffRun", true);
        waiting.zilyana(false);
        assertFalse(waiting.ticks(3).contains("toggle run"));
    }

    @Test
    void rangingPotionIsDrunkBeforeTheSpawnWhenLittleBoosted() {
        Game game = Game.inRoom().start();
        game.item(23733, "Divine ranging potion(4)", "Drink");
        game.client.levels.put(Skill.RANGED, 99);
        game.client.boostedLevels.put(Skill.RANGED, 106);
        game.client.tickCount = 130;
        assertFalse(game.ticks(2).contains("Drink Divine ranging potion(4)"));
        game.client.boostedLevels.put(Skill.RANGED, 105);
        assertTrue(game.ticks(2).contains("Drink Divine ranging potion(4)"));
    }

    @Test
    void foodIsEatenAtTheThresholdAndPeachesWhenNothingElseIsLeft() {
        Game game = Game.inRoom().start();
        game.npc(2206, "Starlight", NEAR); // a live minion keeps ConsumePeaches back
        game.client.health = 51;
        assertFalse(game.ticks(5).contains("Eat Shark"));
        game.client.health = 50;
        assertTrue(game.ticks(5).contains("Eat Shark"));
        game.client.inventory.removeIf(item -> item.getName().equals("Shark"));
        game.item(6883, "Peach", "Eat");
        assertTrue(game.ticks(5).contains("Eat Peach"));
    }

    @Test
    void staminaIsDrunkOffThePathWhenRunEnergyIsLow() {
        Game game = Game.inRoom().start();
        game.client.localPlayer = new Player(NEAR);
        game.zilyana(true);
        game.item(12625, "Stamina potion(4)", "Drink");
        game.client.runEnergy = 30;
        assertFalse(game.ticks(5).contains("Drink Stamina potion(4)"));
        game.client.runEnergy = 29;
        assertTrue(game.ticks(5).contains("Drink Stamina potion(4)"));
    }

    @Test
    void bonesTurnToPeachesByTabletOrSpellOnceNoMinionIsNear() {
        Game game = Game.inRoom().start();
        NPC starlight = game.npc(2206, "Starlight", NEAR);
        game.item(526, "Bones", "Bury");
        assertFalse(game.ticks(2).contains("cast BONES_TO_PEACHES"));
        game.client.npcs.remove(starlight);
        assertTrue(game.ticks(2).contains("cast BONES_TO_PEACHES"));
        game.item(8015, "Bones to peaches", "Break");
        assertTrue(game.ticks(6).contains("Break Bones to peaches"));
    }

    @Test
    void peachesAreEatenWhenEightHealthIsMissing() {
        Game game = Game.inRoom().start();
        game.item(6883, "Peach", "Eat");
        game.client.health = 92;
        assertFalse(game.ticks(5).contains("Eat Peach"));
        game.client.health = 91;
        assertTrue(game.ticks(5).contains("Eat Peach"));
    }

    @Test
    void runeKiteshieldIsAlchedOnItsSlotWhenAlchIsSet() {
        Game game = Game.inRoom().start();
        game.item(1201, "Rune kiteshield", "Wear");
        game.client.castableSpells.add("HIGH_LEVEL_ALCHEMY");
        assertFalse(game.ticks(2).contains("cast HIGH_LEVEL_ALCHEMY"));
        game.set("alch", true);
        List<String> actions = game.ticks(2);
        // High alching blocks: the cast and the click on slot 2 of the inventory widget end the tick
        assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY", "menu 0 58 2 9764864 on Rune kiteshield"),
                actions.subList(actions.size() - 2, actions.size()));
    }

    @Test
    void lootIsTakenMostValuableFirstAndAUniqueEvenWhileTheBossAnimates() {
        Game game = Game.inRoom().start();
        NPC zilyana = game.zilyana(true);
        drop(game, "Magic logs", 1);
        drop(game, "Rune dart", 50);
        assertFalse(game.ticks(5).stream().anyMatch(action -> action.startsWith("Take")));
        drop(game, "Saradomin sword", 1);
        assertTrue(game.ticks(5).contains("Take Saradomin sword"));

        game.client.tileItems.removeIf(item -> item.getName().equals("Saradomin sword"));
        zilyana.animation = TrackedNpc.IDLE_ANIMATION;
        List<String> actions = game.ticks(3);
        assertTrue(actions.contains("Take Rune dart") && !actions.contains("Take Magic logs"));

        // A full inventory makes room: a peach first, else the lowest food, else the cheapest item worth less
        game.client.health = 98;
        game.item(6883, "Peach", "Eat");
        game.item(379, "Lobster", "Eat");
        while (game.client.inventory.size() < 28) {
            game.item(1617, "Diamond");
        }
        assertTrue(game.ticks(3).contains("Eat Peach"));
        game.client.inventory.removeIf(item -> item.getName().equals("Peach"));
        game.item(1617, "Diamond");
        assertTrue(game.ticks(3).contains("Eat Lobster"));
        game.client.inventory.removeIf(item -> List.of("Shark", "Lobster").contains(item.getName()));
        game.item(1617, "Diamond");
        game.item(1617, "Diamond");
        assertTrue(game.ticks(3).containsAll(List.of("Drop Diamond", "Take Rune dart")));

        // A peach on the floor has no loot price: nothing is dropped for it, and the tick goes on
        Game full = Game.inRoom().start();
        full.client.inventory.removeIf(item -> item.getName().equals("Shark"));
        while (full.client.inventory.size() < 28) {
            full.item(1617, "Diamond");
        }
        full.client.health = 98;
        drop(full, "Peach", 1);
        assertFalse(full.ticks(3).contains("Drop Diamond"));
    }

    @Test
    void teleportOutWithoutPrayerPotionsTurnsBankingOn() {
        Game stays = Game.inRoom().start();
        assertFalse(stays.ticks(3).contains("cast TELEPORT_TO_HOUSE"));
        assertFalse(stays.host.plugin.getEnabled());

        Game game = Game.inRoom().start();
        game.client.inventory.removeIf(item -> item.getName().startsWith("Prayer potion"));
        assertEquals(List.of("cast TELEPORT_TO_HOUSE"), game.tick());
        // The flag the overlay shows as Enabled is the banking mode: it goes on for the trip to the bank
        assertTrue(game.host.plugin.getEnabled());
        game.item(8013, "Teleport to house", "Inside");
        assertEquals(List.of("Inside Teleport to house"), game.tick());
        game.set("altarTeleport", true);
        game.client.objects.add(new TileObject(1, "Altar", NEAR, "Teleport"));
        assertEquals(List.of("Teleport Altar"), game.tick());
    }
}
