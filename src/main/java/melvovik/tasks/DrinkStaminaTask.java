package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class DrinkStaminaTask extends Task {
    private final TickTracker tracker;
    private final NpcTracker context;
    private static String[] strings;
    private static int[] constants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        constants = new int[6];
        // zero, used as false and as the first index
        constants[0] = (3 ^ 0x30) & ~(0x5d ^ 0x6e);
        // run energy threshold
        constants[1] = 0x34 ^ 0x2a;
        // sleep amount
        constants[2] = 3;
        // one, used as true and as the second index
        constants[3] = 1;
        // string count and cipher decrypt mode
        constants[4] = 2;
        // DES key length
        constants[5] = 0x71 ^ 0x48 ^ (0x8d ^ 0xbc);
    }

    private static void initStringConstants() {
        strings = new String[constants[4]];
        // first string constant
        strings[constants[0]] = decryptDes("vj3OIwgYcHA=", "kVkgq");
        // second string constant
        strings[constants[3]] = decryptBlowfish("GOPuB3HHLX8=", "jWRLl");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Decrypts a Base64 Blowfish string, keyed by the MD5 digest of the key.
     * 
     * @param encryptedData The encrypted data in Base64 format
     * @param key The password/key used for decryption
     * @return The decrypted string, or null on failure
     */
    private static String decryptBlowfish(String encryptedData, String key) {
        try {
            // The full MD5 digest of the key is the Blowfish key
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            final byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            final byte[] hashedKey = md5.digest(keyBytes);
            
            // Create Blowfish secret key
            final SecretKeySpec secretKey = new SecretKeySpec(hashedKey, "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[4], secretKey);
            
            // Decrypt the data
            final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts a Base64 DES string, keyed by the first bytes of the MD5 digest of the key.
     * 
     * @param encryptedData The encrypted data in Base64 format
     * @param key The password/key used for decryption
     * @return The decrypted string, or null on failure
     */
    private static String decryptDes(String encryptedData, String key) {
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            final byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            final byte[] hashedKey = md5.digest(keyBytes);
            
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hashedKey, constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKey);
            
            final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    @Override
    public boolean run() {
        // Only act while the player is in the area, the target is animating and there is no current point
        if (isZero(context.isPlayerInArea() ? 1 : 0)
                || !(isNonZero(context.isTargetAnimating() ? 1 : 0) && isNull(pathState.currentPoint())))
            return constants[0] != 0;

        // Drink only when run energy is low and no stamina boost is active
        if (Movement.getRunEnergy() < constants[1] && !isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
            final Item item = Inventory.getFirst(e -> e.getName()
                    .startsWith(strings[constants[3]]));
            
            // Ensure the item exists and the tick tracker is ready
            if (isNull(item) || isZero(tracker.isReady() ? 1 : 0)) return constants[0] != 0;
            item.interact(strings[constants[0]]);
            tracker.markHitTick();
            sleep(constants[2]);
            return constants[3] != 0;
        }
        return constants[0] != 0;
    }

    @Inject
    public DrinkStaminaTask(NpcTracker context, HouseRegions pathState, TickTracker tickTracker) {
        this.context = context;
        this.pathState = pathState;
        this.tracker = tickTracker;
    }

    private final HouseRegions pathState;
}
