// Stand-in for a game object (door, rock, bank booth, altar).
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getPlane() {
        return location.getPlane();
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    // Uses the first of the given actions that the object has
    public void interact(String... choices) {
        // Only logs, where the real objects send the chosen action to the game.
        Arrays.stream(choices).filter(actions::contains).findFirst()
                .ifPresent(action -> Static.getClient().log(action + " " + name));
    }
}
