/*
 * Drives the banking side of the loop around the plugin's enabled flag. While the flag is off the
 * task only watches: if the inventory is short of loadout items and an object matching either of
 * two name strings is interactable, it turns the flag on. While the flag is on, it clears the flag
 * once nothing is short, and otherwise walks to a bank, opens it and withdraws the selected
 * loadout. The chosen bank location is kept across calls. The string table (two names and a log
 * message) is decrypted at class load, after the integer table it depends on.
 */
package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItemsTask extends BaseTask {
    private static String[] stringConstants;
    /**
     * The computed values are {0, 2, 1, 15, 26419, 3, 8}; index 3 is the withdrawal retry count
     * and index 5 sizes the string table.
     */
    private static int[] intConstants;
    private static final int maxAttempts;
    private final NpcTracker state;
    private CompletableFuture<Boolean> pendingWithdrawal;
    /**
     * Set on the first call that needs to walk and reused afterwards, so the walk target stays the
     * same between calls.
     */
    private BankLocation bankLocation;
    private int attempts;

    // Utility methods
    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    /**
     * Returns false when it declines to act or after toggling the flag, and true only after a
     * walk, open or successful withdraw step.
     */
    public boolean run() {
        if (isZero(this.isLoadoutSelected() ? intConstants[1] : intConstants[0])) {
            return intConstants[0] != 0;
        } else if (isNonZero(this.state.isKillcountWidgetVisible() ? intConstants[1] : intConstants[0])) {
            return intConstants[0] != 0;
        } else {
            TileObject bankObject;
            if (isZero(this.plugin.getEnabled() ? intConstants[1] : intConstants[0])) {
                // inventoryMatchesLoadout returns true when some loadout item is short, so the
                // flag is set only when items are missing and a matching object is in reach.
                if (isNonZero(this.inventoryMatchesLoadout() ? intConstants[1] : intConstants[0])) {
                    // Looks up the nearest object matching either string entry 0 or entry 1.
                    bankObject = TileObjects.getNearest(new String[]{stringConstants[intConstants[0]], stringConstants[intConstants[2]]});
                    if (isNotNull(bankObject) && isNonZero(Reachable.isInteractable(bankObject) ? intConstants[1] : intConstants[0])) {
                        this.plugin.setEnabled(intConstants[2] != 0);
                    }
                }

                return intConstants[0] != 0;
            } else if (isZero(this.inventoryMatchesLoadout() ? intConstants[1] : intConstants[0])) {
                this.plugin.setEnabled(intConstants[0] != 0);
                return intConstants[0] != 0;
            } else {
                BankLoadout loadout = (BankLoadout) this.config.bankLoadout().selected(BankLoadout.class);
                if (isNull(loadout)) {
                    return intConstants[0] != 0;
                } else if (isZero(Movement.shouldWalk() ? intConstants[1] : intConstants[0])) {
                    return intConstants[0] != 0;
                } else if (isZero(Bank.open() ? intConstants[1] : intConstants[0])) {
                    if (isNull(this.bankLocation)) {
                        this.bankLocation = BankLocation.getNearestCommon();
                    }

                    Movement.walkTo(this.bankLocation);
                    return intConstants[2] != 0;
                } else if (isZero(Bank.isOpen() ? intConstants[1] : intConstants[0])) {
                    Bank.open();
                    return intConstants[2] != 0;
                } else if (isZero(BankLoadouts.withdrawWithRetries(loadout, intConstants[3]).booleanValue() ? intConstants[1] : intConstants[0])) {
                    Log.info(stringConstants[intConstants[1]]);
                    return intConstants[0] != 0;
                } else {
                    return intConstants[2] != 0;
                }
            }
        }
    }

    @Inject
    public WithdrawItemsTask(SquireSaraConfig config, SquireMelvovik plugin, Client client, NpcTracker state) {
        super(config, plugin, client);
        this.state = state;
    }

    static {
        initIntConstants();
        initStringConstants();
        maxAttempts = intConstants[4];
    }

    /**
     * 113^56^84^29 is 0 and 2^0 is 2; the other entries are computed the same way, giving 1, 15,
     * 26419, 3 and 8.
     */
    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = 113 ^ 56 ^ 84 ^ 29;
        intConstants[1] = 2 ^ 0;
        intConstants[2] = 21 ^ 20;
        intConstants[3] = 86 ^ 89;
        intConstants[4] = ~39116 & '\uffff';
        intConstants[5] = 22 ^ 21;
        intConstants[6] = 0 ^ 8;
    }

    /**
     * Entries 0 and 1 are the name strings passed to TileObjects.getNearest and entry 2 is the
     * failure message; the array gets its 3 slots from intConstants[5].
     */
    private static void initStringConstants() {
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptBlowfish("sW/PIoGCrct//ulHCJPpNg==", "MbOLF");
        stringConstants[intConstants[2]] = decryptDes("h4ty7zVXQjvrx3ocIWAP9A==", "nUQyR");
        stringConstants[intConstants[1]] = decryptBlowfish("Ja8x4zpv6DH5lpEy0BlwErnFORjTrU6jnzQZFaiKUjb3ElomriGM1h66V902czZS4CqXWrOYmkOaYA512pHkgV9Y00mg5gmn", "Cmqgc");
    }

    /**
     * Uses the same scheme as WalkToGodwarsTask: the MD5 key is cut to 8 bytes for DES, mode 2
     * decrypts, the input is Base64 and the output UTF-8. A failure prints the stack trace and
     * returns null.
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

    /**
     * Uses the full 16-byte MD5 digest as the Blowfish key and otherwise matches decryptDes,
     * including the null return on failure.
     */
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key16bytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key16bytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[1], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
