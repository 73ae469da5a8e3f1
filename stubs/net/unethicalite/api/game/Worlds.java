// Stand-in for the scripting layer's world hopping: a hop changes the client's current world.
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds {
    private static final Random RANDOM = new Random();

    public static World getRandom(Predicate<World> filter) {
        List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
        return worlds.isEmpty() ? null : worlds.get(RANDOM.nextInt(worlds.size()));
    }

    public static void hopTo(World world) {
        Client client = Static.getClient();
        if (world != null) {
            client.world = world;
            client.log("hop " + world.getId());
        }
    }
}
