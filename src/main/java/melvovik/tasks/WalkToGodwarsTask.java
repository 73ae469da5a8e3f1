/*
 * Moves the player toward a fixed world point, or interacts with a fixed object once that object
 * is found and interactable. run() declines (returns false) unless a loadout is selected, the
 * plugin's enabled flag is off, the killcount widget is hidden, the client is outside an instanced
 * region and the plane is not 2. WithdrawItemsTask sets that flag while the inventory is short of
 * loadout items, so the two tasks take turns. The object id, destination and interaction action
 * are built in the static block from the integer and string tables, which must be filled in that
 * order.
 */
package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking to Godwars")
public class WalkToGodwarsTask extends BaseTask {
    private static String[] stringConstants;
    /**
     * The computed values are {0, 2, 1, 26419, 2915, 3746, 8}; here index 1 is 2 and index 2 is 1,
     * unlike the table in BaseTask.
     */
    private static int[] intConstants;
    private final NpcTracker state;
    private static final int objectId;
    private static final WorldPoint destination;

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    // Utility methods
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Returns false from every guard and true only after it issues an interaction or a walk step.
     */
    public boolean run() {
        if (isZero(this.isLoadoutSelected() ? intConstants[1] : intConstants[0])) {
            return intConstants[0] != 0;
        } else if (isNonZero(this.plugin.getEnabled() ? intConstants[1] : intConstants[0])) {
            return intConstants[0] != 0;
        } else if (isNonZero(this.state.isKillcountWidgetVisible() ? intConstants[1] : intConstants[0])) {
            return intConstants[0] != 0;
        } else if (isNonZero(this.client.isInInstancedRegion() ? intConstants[1] : intConstants[0])) {
            return intConstants[0] != 0;
        } else if (isEqual(this.client.getPlane(), intConstants[1])) {
            return intConstants[0] != 0;
        } else {
            // When the object is missing or not interactable, the task walks toward the
            // destination instead; each call issues exactly one of these two steps.
            TileObject tileObject = TileObjects.getNearest(new int[]{objectId});
            if (isNotNull(tileObject) && !isZero(Reachable.isInteractable(tileObject) ? intConstants[1] : intConstants[0])) {
                tileObject.interact(stringConstants[intConstants[0]]);
                return intConstants[2] != 0;
            } else {
                Movement.walkTo(destination);
                return intConstants[2] != 0;
            }
        }
    }

    static {
        initIntConstants();
        initStringConstants();
        // 26419, from ~39116 masked to its low 16 bits.
        objectId = intConstants[3];
        // WorldPoint(2915, 3746, 0): x and y come from intConstants[4] and [5], and the plane from
        // intConstants[0].
        destination = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decryptDes("3jBK8MBKqEbpUYxbGjX/6A==", "LKpAO");
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = 113 ^ 56 ^ 84 ^ 29;
        intConstants[1] = 2 ^ 0;
        intConstants[2] = 21 ^ 20;
        intConstants[3] = ~39116 & '\uffff';
        intConstants[4] = ~62620 & '\uffff';
        intConstants[5] = ~61789 & '\uffff';
        intConstants[6] = 0 ^ 8;
    }

    /**
     * The MD5 digest of the key gives 16 bytes, and the first 8 form the DES key. The cipher is
     * initialised with mode 2 (Cipher.DECRYPT_MODE), and the Base64 input is decrypted and read as
     * UTF-8. A failure prints the stack trace and returns null, leaving the interaction action
     * null.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key16bytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key16bytes, intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public WalkToGodwarsTask(SquireSaraConfig config, SquireMelvovik plugin, NpcTracker state, Client client) {
        super(config, plugin, client);
        this.state = state;
    }
}
