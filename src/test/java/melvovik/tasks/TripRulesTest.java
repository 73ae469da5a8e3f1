package melvovik.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.melvovik.SquireSaraConfig;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.World;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelection;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.client.Static;
import org.junit.jupiter.api.Test;

class TripRulesTest {
    /** BaseTask's check, named inventoryMatchesLoadout: true when an item of the loadout is missing. */
    private static boolean missing(Client client, int... ids) {
        SquireSaraConfig config = new SquireSaraConfig() {
            @Override
            public LoadoutSelection bankLoadout() {
                return new LoadoutSelection(new BankLoadout("Zilyana", new InventorySetup(ids)));
            }
        };
        return new BaseTask(config, null, client) {
            @Override
            public boolean run() {
                return false;
            }
        }.inventoryMatchesLoadout();
    }

    @Test
    void loadoutCheckIgnoresEmptySlotsAndCountsAnyShortfall() {
        Client client = new Client();
        // Item lookups in the stubs read Static.getClient(), so the client is set before any
        // check.
        Static.setClient(client);
        client.inventory.add(new Item(385, "Shark", 1));
        // One shark is held. The -1 slots ask for nothing. Listing 385 twice needs two sharks.
        // 2434 is not held at all.
        assertFalse(missing(client, 385, -1, -1));
        assertTrue(missing(client, 385, 385, -1), "one shark short");
        assertTrue(missing(client, -1, 385, 2434), "no prayer potion");
    }

    @Test
    void killcountNeededDropsFromFortyWithEachVarbitAtTwoTheLastOneWinning() {
        Client client = new Client();
        NpcTracker tracker = new NpcTracker(client);
        // A value of 1 leaves the base of 40. In the loop the earlier varbits stay at 2, so with
        // 12865 and 12866 both at 2, the later one's 30 beats 35.
        client.varbits.put(12865, 1);
        assertEquals(40, tracker.getKillcountNeeded());
        int[][] steps = {{12865, 35}, {12866, 30}, {12867, 25}, {12868, 15}};
        for (int[] step : steps) {
            client.varbits.put(step[0], 2);
            assertEquals(step[1], tracker.getKillcountNeeded(), "varbit " + step[0]);
        }
    }

    @Test
    void enterRoomHopsInsteadOfTheDoorWhileAnotherPlayerIsInTheRoomOrOnceAfterTheChatLine() {
        Game game = TripJobsTest.outside(TripJobsTest.AT_DOOR, TripJobsTest.DUNGEON).start();
        game.client.objects.add(TripJobsTest.bigDoor());
        game.client.varbits.put(3972, 40);
        game.client.worlds.add(new World(330, true, true));
        Player other = new Player(TripJobsTest.AT_DOOR);
        game.client.players.add(other);
        // A plain chat line must not cause a hop, and a player at the door is outside the room, so
        // the door opens.
        game.host.post(new ChatMessage("Welcome."));
        assertEquals(List.of("Open Big door"), game.tick(), "the other player is outside the room");

        // Standing at Game.START, inside the room, the other player makes every tick hop to world
        // 330.
        other.location = Game.START;
        assertEquals(List.of("hop 330", "hop 330"), game.ticks(2));

        game.client.players.clear();
        // Even with the room empty, this chat line costs exactly one hop, and the tick after goes
        // back to the door.
        game.host.post(new ChatMessage("You can't go in there"));
        assertEquals(List.of("hop 330", "Open Big door"), game.ticks(2));
    }
}
