/*
 * Keeps one tracked NPC and a respawn countdown in step with game events, and answers position and
 * progress queries against the live client. A spawn event, or failing that a per-tick nearest-NPC
 * search, fills the target slot. A matching despawn clears the slot, records the tick, and counts
 * the despawn when the local player is inside the box. The names to match are built once at class
 * load.
 */
package melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

/**
 * Tracks target NPC and related game state.
 */
@Singleton
public class NpcTracker {
    private static final int TARGET_REGION_ID = 11602;
    private static final int SPAWN_DELAY = 150;
    /**
     * Inclusive bounds in region-local tile coordinates, compared with RegionPoint x and y in
     * isInArea.
     */
    private static final RectangularArea AREA = new RectangularArea(5, 9, 28, 32);
    /**
     * Filled by the static block before any handler runs. Index 0 matches spawns, 1 matches
     * despawns and 2 drives the per-tick search.
     */
    private static final String[] NAMES = new String[3];
    private final Client client;
    private TrackedNpc target;
    private int spawnTick;
    private int despawnCount;

    static {
        NAMES[0] = decodeXor("ASkoKRYsIiA2VxgvKT0WLCc=", "BFEDw");
        NAMES[1] = decrypt("uF/0SRbg9ZnuDqnxWnYvmMac3cxdIKaP", "zIDHh");
        NAMES[2] = decodeXor("GRk8BCs0EjQbagAfPRArNBc=", "ZvQiJ");
    }

    @Inject
    public NpcTracker(Client client) {
        this.client = client;
        // Starting at the current tick makes getTicksRemaining count down a full SPAWN_DELAY from
        // construction until the first despawn resets it.
        this.spawnTick = client.getTickCount();
    }

    public int getDespawnCount() {
        return despawnCount;
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        if (!event.getNpc().getName().equals(NAMES[0]))
            return;
        target = new TrackedNpc(event.getNpc());
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned event) {
        if (!event.getNpc().getName().equals(NAMES[1]))
            return;
        // Only despawns seen while the local player is inside the area raise the count.
        if (Boolean.compare(isPlayerInArea(), false) != 0) {
            despawnCount++;
        }
        // Restarts the countdown. With SPAWN_DELAY 150, a despawn at tick 1000 gives 50 remaining
        // at tick 1100 and negative values after tick 1150.
        spawnTick = client.getTickCount();
        target = null;
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        // The search runs only while the slot is empty, so it never replaces a target set by a
        // spawn event.
        if (target != null)
            return;

        NPC npc = NPCs.getNearest(NAMES[2]);
        if (npc == null)
            return;

        target = new TrackedNpc(npc);
    }

    public int getTicksRemaining() {
        if (spawnTick == -1)
            return -1;

        return spawnTick + SPAWN_DELAY - client.getTickCount();
    }

    public boolean inTargetRegion() {
        int[] mapRegions = client.getMapRegions();
        // A match in any loaded region is enough, and an empty array gives false.
        for (int region : mapRegions) {
            if (region == TARGET_REGION_ID)
                return true;
        }

        return false;
    }

    public boolean isInArea(WorldPoint worldPoint) {
        RegionPoint regionPoint = RegionPoint.fromWorld(worldPoint);

        // The box is only defined inside the target region, so any point is rejected while that
        // region is not loaded.
        if (Boolean.compare(inTargetRegion(), false) == 0)
            return false;

        return regionPoint.getX() >= AREA.getMinX() && regionPoint.getX() <= AREA.getMaxX() &&
                regionPoint.getY() >= AREA.getMinY() && regionPoint.getY() <= AREA.getMaxY();
    }

    public boolean isKillcountWidgetVisible() {
        return Widgets.isVisible(Widgets.get(406, 16));
    }

    public boolean isTargetAnimating() {
        return target != null && Boolean.compare(target.isAnimating(), false) != 0;
    }

    /**
     * Checks four varbits in a fixed order and returns the count for the first one equal to 2,
     * otherwise 40. With 12868 at 0 and 12867 at 2 the result is 25, whatever the later varbits
     * hold.
     */
    public int getKillcountNeeded() {
        if (client.getVarbitValue(12868) == 2) {
            return 15;
        }
        if (client.getVarbitValue(12867) == 2) {
            return 25;
        }
        if (client.getVarbitValue(12866) == 2) {
            return 30;
        }
        if (client.getVarbitValue(12865) == 2) {
            return 35;
        }
        return 40;
    }

    public boolean isPlayerInArea() {
        return isInArea(Players.getLocal().getWorldLocation());
    }

    public boolean hasMinionNear() {
        // Counts any NPC for which AttackInfo.fromNpc gives a result, dead or alive. hasLiveMinion
        // adds the not-dead filter.
        return NPCs.getNearest(n -> Boolean.compare(AttackInfo.fromNpc(n) != null, false) != 0) != null;
    }

    public boolean hasLiveMinion() {
        return NPCs.getNearest(n -> !n.isDead() &&
                Boolean.compare(AttackInfo.fromNpc(n) != null, false) != 0) != null;
    }

    public boolean isNamed(String name) {
        return false;
    }

    public int getKillcount() {
        return Vars.getBit(3972);
    }

    public TrackedNpc getTarget() {
        return target;
    }

    // Base64-decodes the input, then decrypts it with a key derived from a digest of the given key.
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The MD5 digest supplies a 16-byte Blowfish key. Any failure is printed and the
            // method returns null.
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            // The modulo wraps the key. With a 5-char key, the sixth char is XORed with key char 0
            // again.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
