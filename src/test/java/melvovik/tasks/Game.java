package melvovik.tasks;

import gg.normetro.client.Host;
import gg.normetro.melvovik.SquireMelvovik;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;

/**
 * A game state for a test, and the plug-in loaded over it the way the example loads it.
 */
public class Game {
    public static final WorldPoint START = new WorldPoint(2907, 5272, 0);
    public final Client client = new Client();
    public Host<SquireMelvovik> host;

    /** In the boss room on the start tile, with a prayer potion and a shark. */
    public static Game inRoom() {
        Game game = new Game();
        game.client.mapRegions = new int[]{11602};
        game.client.localPlayer = new Player(START);
        game.item(2434, "Prayer potion(4)", "Drink");
        game.item(385, "Shark", "Eat");
        return game;
    }

    public Item item(int id, String name, String... actions) {
        Item item = new Item(id, name, 1, actions);
        client.inventory.add(item);
        return item;
    }

    public NPC npc(int id, String name, WorldPoint location) {
        NPC npc = new NPC(id, name, location);
        client.npcs.add(npc);
        return npc;
    }

    /** Commander Zilyana spawned in the room, animating or idle. */
    public NPC zilyana(boolean animating) {
        NPC zilyana = npc(2205, "Commander Zilyana", new WorldPoint(2897, 5265, 0));
        zilyana.animation = animating ? 6967 : TrackedNpc.IDLE_ANIMATION;
        if (host != null) {
            host.post(new NpcSpawned(zilyana));
        }
        return zilyana;
    }

    public Game start() {
        host = new Host<>(client, new SquireMelvovik());
        return this;
    }

    public Game set(String item, Object value) {
        host.configManager.set(item, value);
        return this;
    }

    /** Advances one tick; returns the actions taken in it. */
    public List<String> tick() {
        client.actions.clear();
        host.tick();
        return new ArrayList<>(client.actions);
    }

    /** Advances the ticks; returns every action taken in them. */
    public List<String> ticks(int count) {
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            actions.addAll(tick());
        }
        return actions;
    }
}
