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
    private static String[] stringConstants3;
    private static int[] intConstants3;
    private static final int maxAttempts;
    private final NpcTracker state;
    private CompletableFuture<Boolean> pendingWithdrawal;
    private BankLocation bankLocation;
    private int attempts;

    // Utility methods
    private static boolean isNull2(Object obj) {
        return obj == null;
    }

    private static boolean isZero3(int x) {
        return x == 0;
    }

    private static boolean isNotNull3(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero3(int x) {
        return x != 0;
    }

    public boolean run() {
        if (isZero3(this.isDefaultLoadoutSelected() ? intConstants3[1] : intConstants3[0])) {
            return intConstants3[0] != 0;
        } else if (isNonZero3(this.state.isKillcountWidgetVisible() ? intConstants3[1] : intConstants3[0])) {
            return intConstants3[0] != 0;
        } else {
            TileObject teleportObject;
            if (isZero3(this.plugin.getEnabled() ? intConstants3[1] : intConstants3[0])) {
                if (isNonZero3(this.inventoryMatchesLoadout() ? intConstants3[1] : intConstants3[0])) {
                    teleportObject = TileObjects.getNearest(new String[]{stringConstants3[intConstants3[0]], stringConstants3[intConstants3[2]]});
                    if (isNotNull3(teleportObject) && isNonZero3(Reachable.isInteractable(teleportObject) ? intConstants3[1] : intConstants3[0])) {
                        this.plugin.setEnabled(intConstants3[2] != 0);
                    }
                }

                return intConstants3[0] != 0;
            } else if (isZero3(this.inventoryMatchesLoadout() ? intConstants3[1] : intConstants3[0])) {
                this.plugin.setEnabled(intConstants3[0] != 0);
                return intConstants3[0] != 0;
            } else {
                BankLoadout loadout = (BankLoadout) this.config.bankLoadout().selected(BankLoadout.class);
                if (isNull2(loadout)) {
                    return intConstants3[0] != 0;
                } else if (isZero3(Movement.shouldWalk() ? intConstants3[1] : intConstants3[0])) {
                    return intConstants3[0] != 0;
                } else if (isZero3(Bank.open() ? intConstants3[1] : intConstants3[0])) {
                    if (isNull2(this.bankLocation)) {
                        this.bankLocation = BankLocation.getNearestCommon();
                    }

                    Movement.walkTo(this.bankLocation);
                    return intConstants3[2] != 0;
                } else if (isZero3(Bank.isOpen() ? intConstants3[1] : intConstants3[0])) {
                    Bank.open();
                    return intConstants3[2] != 0;
                } else if (isZero3(BankLoadouts.withdrawWithRetries(loadout, intConstants3[3]).booleanValue() ? intConstants3[1] : intConstants3[0])) {
                    Log.info(stringConstants3[intConstants3[1]]);
                    return intConstants3[0] != 0;
                } else {
                    return intConstants3[2] != 0;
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
        initIntConstants3();
        initStringConstants3();
        maxAttempts = intConstants3[4];
    }

    private static void initIntConstants3() {
        intConstants3 = new int[7];
        intConstants3[0] = 113 ^ 56 ^ 84 ^ 29;
        intConstants3[1] = 2 ^ 0;
        intConstants3[2] = 21 ^ 20;
        intConstants3[3] = 86 ^ 89;
        intConstants3[4] = ~39116 & '\uffff';
        intConstants3[5] = 22 ^ 21;
        intConstants3[6] = 0 ^ 8;
    }

    private static void initStringConstants3() {
        stringConstants3 = new String[intConstants3[5]];
        stringConstants3[intConstants3[0]] = decryptBlowfish2("sW/PIoGCrct//ulHCJPpNg==", "MbOLF");
        stringConstants3[intConstants3[2]] = decryptDes("h4ty7zVXQjvrx3ocIWAP9A==", "nUQyR");
        stringConstants3[intConstants3[1]] = decryptBlowfish2("Ja8x4zpv6DH5lpEy0BlwErnFORjTrU6jnzQZFaiKUjb3ElomriGM1h66V902czZS4CqXWrOYmkOaYA512pHkgV9Y00mg5gmn", "Cmqgc");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key16bytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key16bytes, intConstants3[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants3[1], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish2(String encrypted, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key16bytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key16bytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants3[1], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
