package melvovik.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class StartStopTest {
    @Test
    void startedPluginRunsItsTasksAndStoppedPluginDoesNothing() {
        Game game = Game.inRoom().start();
        game.zilyana(true);
        assertEquals("Zilyana animating: true", game.host.overlay().get(1));

        assertTrue(game.tick().contains("Attack Commander Zilyana"));

        // The predictor hears a ranged projectile: missiles get prayed four ticks later
        game.host.post(new ProjectileSpawned(new Projectile(1190)));
        assertTrue(game.ticks(4).contains("toggle PROTECT_FROM_MISSILES"));

        // Teleporting out (priority 100, blocking) ends the tick before every other task
        game.client.inventory.removeIf(item -> item.getName().startsWith("Prayer potion"));
        assertEquals(List.of(), game.ticks(3), "the attack's sleep skips these ticks");
        assertEquals(List.of("cast TELEPORT_TO_HOUSE"), game.tick());

        game.host.plugin.shutDown();
        assertEquals(List.of(), game.ticks(3));
        assertEquals(List.of(), game.host.overlay());
    }
}
