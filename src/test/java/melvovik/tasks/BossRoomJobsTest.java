package melvovik.tasks;

import static net.runelite.api.Prayer.PROTECT_FROM_MAGIC;
import static net.runelite.api.Prayer.PROTECT_FROM_MISSILES;
import static net.runelite.api.Prayer.RIGOUR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class BossRoomJobsTest {
    /** In the room, the player on the given world tile. */
    private static Game at(int x, int y) {
        Game game = Game.inRoom();
        game.client.localPlayer = new Player(new WorldPoint(x, y, 0));
        return game.start();
    }

    private static Game outside() {
        Game game = Game.inRoom();
        game.client.mapRegions = new int[]{11603};
        return game.start();
    }

    private static List<String> overlayAfterAKill(Game game) {
        NPC zilyana = game.zilyana(true);
        game.tick();
        game.client.npcs.remove(zilyana);
        game.host.post(new NpcDespawned(zilyana));
        return game.host.overlay();
    }

    @Test
    void overlayShowsTheBossTheRoomTheKillsAndTheTask() {
        Game game = Game.inRoom().start();
        game.zilyana(true);
        game.tick();
        assertEquals(List.of("Squire Melvovik", "Zilyana animating: true", "In room: true", "Kills: 0",
                "Task: Attacking Zilyana", "Enabled: false"), game.host.overlay());
        assertEquals(List.of("Squire Melvovik", "Zilyana animating: false", "In room: true", "Kills: 1",
                "Task: Attacking Zilyana", "Enabled: false"), overlayAfterAKill(game));

        assertEquals(List.of("Squire Melvovik", "Zilyana animating: false", "In room: false", "Kills: 0",
                "Task: Enabling run", "Enabled: false"), overlayAfterAKill(outside()));
    }

    @Test
    void returnsToTheStartTileWhenNoBossIsUp() {
        assertTrue(at(2900, 5270).tick().contains("walk 2907 5272 0"));

        assertFalse(Game.inRoom().start().tick().contains("walk 2907 5272 0"));
    }

    @Test
    void equipsTheBowWithUseBlowpipeSet() {
        Game game = Game.inRoom();
        game.item(25867, "Bow of faerdhinen (c)", "Wield");
        game.start().set("useBlowpipe", true).zilyana(true);
        assertTrue(game.tick().contains("Wield Bow of faerdhinen (c)"));

        Game unset = Game.inRoom();
        unset.item(25867, "Bow of faerdhinen (c)", "Wield");
        unset.start().zilyana(true);
        assertFalse(unset.tick().contains("Wield Bow of faerdhinen (c)"));
    }

    @Test
    void walksToTheNextPathPointWhileAttacking() {
        Game game = at(2906, 5266);
        game.client.localPlayer.interacting = game.zilyana(true);
        assertTrue(game.tick().contains("walk 2906 5265 0"));

        Game idle = at(2906, 5266);
        idle.zilyana(true);
        assertFalse(idle.tick().contains("walk 2906 5265 0"), "not attacking on a flagged point");
    }

    @Test
    void attacksTheBossFromAFlaggedPoint() {
        Game game = at(2906, 5266);
        game.zilyana(true);
        assertTrue(game.tick().contains("Attack Commander Zilyana"));

        Game unflagged = at(2906, 5265);
        unflagged.zilyana(true);
        assertFalse(unflagged.tick().contains("Attack Commander Zilyana"));
    }

    @Test
    void flicksMagicAndTheRangedPrayerThenMissilesBeforeABreeHit() {
        Game game = Game.inRoom().start();
        game.zilyana(true);
        game.tick();
        assertEquals(Set.of(PROTECT_FROM_MAGIC, RIGOUR), game.client.prayers);
        game.host.post(new ProjectileSpawned(new Projectile(1190)));
        game.ticks(3);
        assertEquals(Set.of(PROTECT_FROM_MAGIC, RIGOUR), game.client.prayers);
        game.tick();
        assertEquals(Set.of(PROTECT_FROM_MISSILES, RIGOUR), game.client.prayers);

        Game away = outside();
        away.zilyana(true);
        away.host.post(new ProjectileSpawned(new Projectile(1190)));
        away.ticks(5);
        assertEquals(Set.of(), away.client.prayers);
    }

    @Test
    void killsMinionsWithTheBlowpipeAndSpecialAttack() {
        Game game = Game.inRoom();
        game.item(12926, "Toxic blowpipe", "Wield");
        game.client.health = 88;
        game.start().set("useBlowpipe", true).zilyana(false);
        game.npc(2206, "Starlight", new WorldPoint(2900, 5270, 0));
        assertTrue(game.tick().contains("Wield Toxic blowpipe"));
        game.client.inventory.removeIf(item -> item.getName().equals("Toxic blowpipe"));
        assertTrue(game.ticks(2).containsAll(List.of("toggle special attack", "Attack Starlight")));

        Game fighting = Game.inRoom().start();
        fighting.zilyana(true);
        fighting.npc(2206, "Starlight", new WorldPoint(2900, 5270, 0));
        assertFalse(fighting.tick().contains("Attack Starlight"), "the boss animates");
    }

    @Test
    void unsticksToThePointAfterTheNearest() {
        Game game = at(2905, 5260);
        game.zilyana(true);
        assertTrue(game.tick().contains("walk 2906 5258 0"));

        Game moving = at(2905, 5260);
        moving.client.localPlayer.moving = true;
        moving.zilyana(true);
        assertFalse(moving.tick().contains("walk 2906 5258 0"));
    }
}
