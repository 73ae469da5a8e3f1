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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking Zilyana", priority = 10)
public class AttackZilyanaTask extends Task {
    private final NpcTracker context;
    private final HouseRegions pathState;
    private static int[] constants;
    private static String[] strings;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        constants = new int[5];
        // zero, used as false and as the index
        constants[0] = (0x3b ^ 0x55 ^ (0xb6 ^ 0x8a)) & (0xeb ^ 0xa8 ^ (0x90 ^ 0x81) ^ -" ".length());
        // sleep amount
        constants[1] = 3;
        // one, used as true and as the string count
        constants[2] = 1;
        // DES key length
        constants[3] = 0x43 ^ 0x4b;
        // cipher decrypt mode
        constants[4] = 2;
    }

    private static void initStringConstants() {
        strings = new String[constants[2]];
        // first string constant
        strings[constants[0]] = decryptDes("0+tmr+hAPZw=", "TWUlt");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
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
            // Hash key with MD5 and truncate the digest to the DES key length
            final MessageDigest sha = MessageDigest.getInstance("MD5");
            final byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            final byte[] hashedKey = sha.digest(keyBytes);
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hashedKey, constants[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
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

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    @Override
    public boolean run() {
        // Only act while the player is in the area, the target is animating and the current point is flagged
        final boolean playerNotInArea = isZero(context.isPlayerInArea() ? 1 : 0);
        if (playerNotInArea
                || !(isNonZero(context.isTargetAnimating() ? 1 : 0) && isNonZero(pathState.isCurrentFlagged() ? 1 : 0))) 
                return constants[0] != 0;

        // Enable run if not enabled
        if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
        }

        // Don't attack while already interacting
        if (isNotNull(Players.getLocal().getInteracting())) return constants[0] != 0;

        // Interact with the target
        context.getTarget().getNpc().interact(strings[constants[0]]);
        sleep(constants[1]);

        return constants[2] != 0;
    }

    @Inject
    public AttackZilyanaTask(final NpcTracker context, final HouseRegions pathState) {
        this.context = context;
        this.pathState = pathState;
    }
}
