package melvovik.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.melvovik.RangePrayer;

import java.util.EnumSet;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelection;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import org.junit.jupiter.api.Test;

class TripJobsTest {
    static final int PRAYER_POTION = 2434;
    static final int SHARK = 385;
    static final int DUNGEON = 11602;
    static final WorldPoint FALADOR = new WorldPoint(2946, 3368, 0);
    static final WorldPoint KC_SPOT = new WorldPoint(2905, 5301, 2);
    static final WorldPoint AT_DOOR = new WorldPoint(2913, 5271, 0);

    /** Outside the room, run on, a prayer potion held (without one, teleporting out turns banking on). */
    static Game outside(WorldPoint at, int region) {
        Game game = new Game();
        game.client.mapRegions = new int[]{region};
        game.client.localPlayer = new Player(at);
        game.client.run = true;
        game.item(PRAYER_POTION, "Prayer potion(4)", "Drink");
        return game;
    }

    static void chooseLoadout(Game game, int... ids) {
        game.set("bankLoadout", new LoadoutSelection(new BankLoadout("Zilyana", new InventorySetup(ids))));
    }

    static TileObject bigDoor() {
        return new TileObject(26502, "Big door", new WorldPoint(2912, 5271, 0), "Open", "Instance");
    }

    @Test
    void bankTurnsBankingOnWithdrawsTheLoadoutThenTurnsItOffOrWalksToTheNearestBank() {
        Game game = outside(FALADOR, 11828).start();
        game.client.objects.add(new TileObject(10583, "Bank booth", new WorldPoint(2947, 3368, 0), "Bank"));
        game.client.bank.add(new Item(SHARK, "Shark", 5, "Eat"));
        assertEquals(List.of(), game.ticks(2), "no loadout chosen");
        assertFalse(game.host.plugin.getEnabled());

        chooseLoadout(game, PRAYER_POTION, SHARK, SHARK, -1);
        game.tick();
        assertTrue(game.host.plugin.getEnabled());
        assertEquals(List.of("Bank Bank booth", "withdraw Shark", "withdraw Shark"), game.tick());
        assertTrue(game.tick().contains("walk 2915 3746 0"), "nothing missing: off to the dungeon");
        assertFalse(game.host.plugin.getEnabled());

        // No bank in reach, the prayer potions used up: teleporting out has turned banking on
        Game far = outside(new WorldPoint(2900, 3500, 0), 11828).start();
        far.client.inventory.clear();
        chooseLoadout(far, PRAYER_POTION);
        assertEquals(List.of("walk FALADOR_WEST"), far.tick());
    }

    @Test
    void walksToTheDungeonAndClimbsDownAtTheEntrance() {
        Game game = outside(FALADOR, 11828).start();
        game.client.objects.add(new TileObject(26419, "Entrance", new WorldPoint(2917, 3745, 0), "Climb-down"));
        chooseLoadout(game, PRAYER_POTION);
        assertEquals(List.of("walk 2915 3746 0"), game.tick());

        game.client.localPlayer.location = new WorldPoint(2915, 3746, 0);
        assertEquals(List.of("Climb-down Entrance"), game.tick());

        game.client.mapRegions = new int[]{DUNGEON};
        game.client.localPlayer.location = new WorldPoint(2912, 5300, 2);
        assertEquals(List.of(), game.ticks(2), "in the dungeon");
    }

    @Test
    void getsKillcountWalkingToTheSpotHoppingWhenNoneIsThereAndAttacking() {
        Game game = outside(new WorldPoint(2880, 5350, 2), DUNGEON).start();
        game.client.visibleWidgets.add(406 << 16 | 16);
        game.client.worlds.add(new World(301, false, true));
        game.client.worlds.add(new World(330, true, true));
        assertEquals(List.of("walk 2905 5301 2"), game.tick());

        game.client.localPlayer.location = KC_SPOT;
        assertEquals(List.of("hop 330"), game.tick());
        assertEquals(List.of(), game.ticks(4), "asleep after the hop");

        game.npc(3130, "Knight of Saradomin", new WorldPoint(2907, 5303, 2));
        assertEquals(List.of("Attack Knight of Saradomin"), game.tick());
        game.set("kcSpirituals", true);
        game.npc(2212, "Spiritual warrior", new WorldPoint(2910, 5305, 2));
        assertEquals(List.of("Attack Spiritual warrior"), game.ticks(3));

        game.client.varbits.put(3972, 40);
        assertEquals(List.of(), game.ticks(4), "enough killcount");
    }

    @Test
    void killcountPrayersGoOnWhileAttackingAndOffWhenIdle() {
        Game game = outside(KC_SPOT, DUNGEON).start();
        game.set("rangePrayer", RangePrayer.EAGLE_EYE);
        game.client.localPlayer.interacting = game.npc(3130, "Knight of Saradomin", new WorldPoint(2907, 5303, 2));
        game.ticks(3);
        assertEquals(EnumSet.of(Prayer.PROTECT_FROM_MAGIC, Prayer.EAGLE_EYE), game.client.prayers);

        game.client.prayers.add(Prayer.PROTECT_ITEM);
        game.client.localPlayer.interacting = null;
        game.tick();
        assertEquals(EnumSet.noneOf(Prayer.class), game.client.prayers);
        assertEquals(List.of(), game.ticks(2), "idle with every prayer off");
    }

    @Test
    void entersTheRoomByTheRockThenTheDoorInstancingWithOverAHundredAndFiftyThousandCoins() {
        Game game = outside(new WorldPoint(2912, 5300, 2), DUNGEON).start();
        game.client.objects.add(new TileObject(26561, "Rock", new WorldPoint(2914, 5300, 2), "Climb-down"));
        game.client.objects.add(bigDoor());
        game.client.varbits.put(3972, 39);
        assertEquals(List.of(), game.tick(), "killcount under 40");

        game.client.varbits.put(3972, 40);
        assertEquals(List.of("Climb-down Rock"), game.tick());

        game.client.localPlayer.location = AT_DOOR;
        Item coins = new Item(995, "Coins", 150000);
        game.client.inventory.add(coins);
        assertEquals(List.of("Open Big door"), game.tick());
        coins.quantity++;
        assertEquals(List.of("Instance Big door"), game.tick());
    }
}
