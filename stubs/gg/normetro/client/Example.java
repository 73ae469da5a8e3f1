// The example start: does the host's part only. It fills the stand-in client with a boss-room state,
// loads and starts the plug-in, and prints for each tick the current task, the actions and the overlay.
package gg.normetro.client;

import gg.normetro.melvovik.SquireMelvovik;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;

public class Example {
    public static void main(String[] args) {
        Client client = new Client();
        client.mapRegions = new int[]{11602};
        client.localPlayer = new Player(new WorldPoint(2907, 5272, 0));
        client.inventory.add(new Item(385, "Shark", 1, "Eat"));
        client.inventory.add(new Item(2434, "Prayer potion(4)", 1, "Drink"));
        client.inventory.add(new Item(23733, "Divine ranging potion(4)", 1, "Drink"));
        NPC zilyana = new NPC(2205, "Commander Zilyana", new WorldPoint(2897, 5265, 0));
        zilyana.animation = 6967;
        NPC bree = new NPC(2208, "Bree", new WorldPoint(2895, 5266, 0));
        client.npcs.add(zilyana);
        client.npcs.add(bree);

        Host<SquireMelvovik> host = new Host<>(client, new SquireMelvovik());
        host.post(new NpcSpawned(zilyana));
        for (int tick = 1; tick <= 8; tick++) {
            if (tick == 2) {
                host.post(new ProjectileSpawned(new Projectile(1190)));
            }
            client.actions.clear();
            host.tick();
            System.out.println("tick " + client.getTickCount() + ": task " + host.plugin.getManager().getCurrentTask()
                    + ", actions " + client.actions + ", prayers " + client.prayers);
            System.out.println("  overlay " + host.overlay());
        }
        host.plugin.shutDown();
    }
}
