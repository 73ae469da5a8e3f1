// Stand-in for the game client (no registry serves it): one game state that the example and the
// tests fill, and the log of every action that the plug-in takes. Nothing here plays the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Client {
    public int tickCount;
    public int[] mapRegions = {};
    public boolean instanced;
    public Player localPlayer;
    public final List<Player> players = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileItem> tileItems = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Set<Integer> visibleWidgets = new HashSet<>();
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public final Map<Skill, Integer> levels = new HashMap<>();
    public final Map<Skill, Integer> boostedLevels = new HashMap<>();
    public final Set<String> castableSpells = new HashSet<>();
    public boolean run;
    public int runEnergy = 100;
    public boolean staminaBoosted;
    public boolean specEnabled;
    public int specEnergy = 100;
    public int health = 99;
    public int maxHealth = 99;
    public final List<World> worlds = new ArrayList<>();
    public World world;
    public final List<String> actions = new ArrayList<>();

    public void log(String action) {
        actions.add(action);
    }

    public int getTickCount() {
        return tickCount;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    /**
     * Reads the plane off localPlayer, so it throws NullPointerException while that is null;
     * RuneLite's client keeps its plane apart from the player.
     */
    public int getPlane() {
        return localPlayer.getWorldLocation().getPlane();
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }
}
