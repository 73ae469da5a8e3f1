package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {
    private final NpcTracker context;
    private final HouseRegions pathState;
    private final SquireSaraConfig config;
    private final TickTracker tracker;
    private static String[] strings;
    private static int[] constants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        constants = new int[6];
        // zero, used as false and as the first index
        constants[0] = (0x1e ^ 3 ^ (4 ^ 0x3b)) & (0x28 ^ 0x78 ^ (0xdb ^ 0xa9) ^ -" ".length());
        // one, used as true and as the second index
        constants[1] = " ".length();
        // third index and cipher decrypt mode
        constants[2] = 2;
        // fourth index
        constants[3] = 3;
        // string count
        constants[4] = 0x36 ^ 0x55 ^ (0x75 ^ 0x12);
        // DES key length
        constants[5] = 0x34 ^ 0x3c;
    }

    private static void initStringConstants() {
        strings = new String[constants[4]];
        // first string constant
        strings[constants[0]] = decryptBlowfish("AUsxIMeybjE=", "HubrB");
        // second string constant
        strings[constants[1]] = decryptDes("uuZfxaJNY3w=", "fvIro");
        // third string constant
        strings[constants[2]] = decryptBlowfish("bSwV/bPYAuQ=", "LGEVP");
        // fourth string constant
        strings[constants[3]] = decryptDes("K52nl18i08g=", "fSyJf");
    }

    private static boolean isAtMost(int current, int health) {
        return current <= health;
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
            cipher.init(constants[2], secretKey);
            
            // Decrypt the data
            final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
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
            cipher.init(constants[2], secretKey);
            
            final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        final boolean playerNotInArea = isZero(context.isPlayerInArea() ? 1 : 0);
        // Short circuit if player is not in area or target is animating while a current point is set
        if (playerNotInArea
                || (isNonZero(context.isTargetAnimating() ? 1 : 0) && isNotNull(pathState.currentPoint()))) 
                    return constants[0] != 0;

        final int eatFoodAt = config.eatFoodAt();
        
        // Short-circuit if not at health requirement or not idle
        if (!isAtMost(Combat.getCurrentHealth(), eatFoodAt) || isZero(tracker.isIdle() ? 1 : 0)) return constants[0] != 0;

        Item found = Inventory.getFirst(item -> (isZero(item.getName().equals(strings[constants[2]]) ? 1 : 0))
                && (isNonZero(item.hasAction(e -> (strings[constants[3]]).equals(e)) ? 1 : 0)) ? constants[1] != 0 : constants[0] != 0);

        if (isNull(found)) {
            // Otherwise fall back to the first item with the fallback name
            found = Inventory.getFirst(new String[] { strings[constants[0]] });
        }

        // If nothing was found, there is nothing to do
        if (isNull(found)) return fallbackResult();

        // Otherwise, eat
        found.interact(strings[constants[1]]);
        tracker.markActionTick();

        // Return true if the player ate food
        return constants[1] != 0;
    }

    @Inject
    public EatFoodTask(NpcTracker context, HouseRegions pathState, TickTracker tickTracker, SquireSaraConfig config) {
        this.context = context;
        this.pathState = pathState;
        this.tracker = tickTracker;
        this.config = config;
    }

    private boolean fallbackResult() {
        return constants[0] != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
