package melvovik.tasks;

import static net.runelite.api.Prayer.PROTECT_FROM_MAGIC;
import static net.runelite.api.Prayer.PROTECT_FROM_MELEE;
import static net.runelite.api.Prayer.PROTECT_ITEM;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;
import net.unethicalite.client.Static;
import org.junit.jupiter.api.Test;

class BossRoomRulesTest {
    private final Client client = new Client();

    {
        client.mapRegions = new int[]{11602};
        client.localPlayer = new Player(Game.START);
        Static.setClient(client);
    }

    /** A tile of the boss room's region. */
    private static WorldPoint tile(int x, int y) {
        return new WorldPoint(2880 + x, 5248 + y, 0);
    }

    private void stand(WorldPoint point) {
        client.localPlayer.location = point;
    }

    @Test
    void pathRunsFromHomeThroughItsPointsInOrderWithTheirFlagsAndWraps() {
        int[][] path = {{26, 18, 1}, {26, 17, 0}, {26, 14, 1}, {26, 13, 0}, {26, 10, 1}, {20, 10, 1},
                {19, 10, 0}, {16, 10, 1}, {15, 10, 0}, {11, 14, 1}, {9, 19, 1}, {9, 24, 1}, {11, 26, 0},
                {15, 27, 1}, {20, 26, 1}, {21, 26, 0}, {24, 24, 1}};
        HouseRegions regions = new HouseRegions();
        assertEquals(Game.START, regions.getHome());
        assertTrue(regions.isCurrentFlagged(), "home");
        for (int[] point : path) {
            assertEquals(tile(point[0], point[1]), regions.nextPoint().toWorld());
            stand(tile(point[0], point[1]));
            assertEquals(point[2] == 1, regions.isCurrentFlagged());
        }
        assertEquals(tile(26, 18), regions.nextPoint().toWorld());

        stand(tile(25, 12));
        assertNull(regions.nextPoint());
        assertFalse(regions.isCurrentFlagged());
    }

    @Test
    void offThePathTheWayOnIsThePointAfterTheNearest() {
        HouseRegions regions = new HouseRegions();
        stand(tile(25, 12));
        assertEquals(tile(26, 10), regions.pointAfterNearest());
        stand(tile(8, 20));
        assertEquals(tile(9, 24), regions.pointAfterNearest());
        stand(tile(23, 23));
        assertEquals(tile(26, 18), regions.pointAfterNearest());
    }

    @Test
    void roomIsTilesFiveToTwentyEightByNineToThirtyTwoOfItsRegion() {
        NpcTracker tracker = new NpcTracker(client);
        assertTrue(tracker.isInArea(tile(5, 9)));
        assertTrue(tracker.isInArea(tile(28, 32)));
        assertFalse(tracker.isInArea(tile(4, 20)));
        assertFalse(tracker.isInArea(tile(29, 20)));
        assertFalse(tracker.isInArea(tile(20, 8)));
        assertFalse(tracker.isInArea(tile(20, 33)));
        client.mapRegions = new int[]{11603};
        assertFalse(tracker.isInArea(tile(20, 20)));
    }

    @Test
    void bossRespawnsHundredFiftyTicksAfterHerDespawnAndKillsCountInTheRoom() {
        NpcTracker tracker = new NpcTracker(client);
        NPC zilyana = new NPC(2205, "Commander Zilyana", tile(17, 17));
        assertEquals(150, tracker.getTicksRemaining());
        client.tickCount = 40;
        tracker.onNpcDespawned(new NpcDespawned(zilyana));
        client.tickCount = 100;
        assertEquals(90, tracker.getTicksRemaining());
        assertEquals(1, tracker.getDespawnCount());

        stand(new WorldPoint(2905, 5301, 2));
        tracker.onNpcDespawned(new NpcDespawned(zilyana));
        assertEquals(150, tracker.getTicksRemaining());
        assertEquals(1, tracker.getDespawnCount(), "killed from outside the room");
    }

    @Test
    void minionAttackSetsItsPrayerFiveTicksOnButLeavesMagicSetForThatTick() {
        PrayerPredictor predictor = new PrayerPredictor(client);
        client.tickCount = 10;
        NPC starlight = new NPC(2206, "Starlight", tile(17, 17));
        starlight.animation = 6376;
        predictor.onAnimationChanged(new AnimationChanged(starlight));
        assertEquals(PROTECT_FROM_MELEE, predictor.getPrayerAt(5, true));
        assertEquals(PROTECT_FROM_MAGIC, predictor.getPrayerAt(4, true), "nothing due: magic while she fights");
        assertEquals(PROTECT_ITEM, predictor.getPrayerAt(4, false));

        client.tickCount = 11;
        starlight.animation = 6377;
        predictor.onAnimationChanged(new AnimationChanged(starlight));
        client.localPlayer.animation = 6376;
        predictor.onAnimationChanged(new AnimationChanged(client.localPlayer));
        assertEquals(PROTECT_ITEM, predictor.getPrayerAt(5, false), "not an attack, or not a minion");

        predictor.onProjectileSpawned(new ProjectileSpawned(new Projectile(1203)));
        predictor.onProjectileSpawned(new ProjectileSpawned(new Projectile(1190)));
        assertEquals(PROTECT_FROM_MAGIC, predictor.getPrayerAt(5, false));
    }
}
