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
    private static String[] stringConstants2;
    private static int[] intConstants2;
    private final NpcTracker state;
    private static final int objectId;
    private static final WorldPoint destination;

    private static boolean isZero2(int x) {
        return x == 0;
    }

    private static boolean isNonZero2(int x) {
        return x != 0;
    }

    private static boolean isEqual2(int a, int b) {
        return a == b;
    }

    // Utility methods
    private static boolean isNotNull2(Object obj) {
        return obj != null;
    }

    public boolean run() {
        if (isZero2(this.isDefaultLoadoutSelected() ? intConstants2[1] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (isNonZero2(this.plugin.getEnabled() ? intConstants2[1] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (isNonZero2(this.state.isKillcountWidgetVisible() ? intConstants2[1] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (isNonZero2(this.client.isInInstancedRegion() ? intConstants2[1] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (isEqual2(this.client.getPlane(), intConstants2[1])) {
            return intConstants2[0] != 0;
        } else {
            TileObject tileObject = TileObjects.getNearest(new int[]{objectId});
            if (isNotNull2(tileObject) && !isZero2(Reachable.isInteractable(tileObject) ? intConstants2[1] : intConstants2[0])) {
                tileObject.interact(stringConstants2[intConstants2[0]]);
                return intConstants2[2] != 0;
            } else {
                Movement.walkTo(destination);
                return intConstants2[2] != 0;
            }
        }
    }

    static {
        initIntConstants2();
        initStringConstants2();
        objectId = intConstants2[3];
        destination = new WorldPoint(intConstants2[4], intConstants2[5], intConstants2[0]);
    }

    private static void initStringConstants2() {
        stringConstants2 = new String[intConstants2[2]];
        stringConstants2[intConstants2[0]] = decryptDes("3jBK8MBKqEbpUYxbGjX/6A==", "LKpAO");
    }

    private static void initIntConstants2() {
        intConstants2 = new int[7];
        intConstants2[0] = 113 ^ 56 ^ 84 ^ 29;
        intConstants2[1] = 2 ^ 0;
        intConstants2[2] = 21 ^ 20;
        intConstants2[3] = ~39116 & '\uffff';
        intConstants2[4] = ~62620 & '\uffff';
        intConstants2[5] = ~61789 & '\uffff';
        intConstants2[6] = 0 ^ 8;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key16bytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key16bytes, intConstants2[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants2[1], secretKey);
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
