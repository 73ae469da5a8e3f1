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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions")
public class KillMinionsTask extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker context;
    private static final int[] numbers;
    private static final String[] strings;

    @Inject
    public KillMinionsTask(NpcTracker context, SquireSaraConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (((isNonZero((context.isPlayerInArea() ? numbers[1] : numbers[0]))) && (!isNonZero((context.isTargetAnimating() ? numbers[1] : numbers[0])))))
        {
            NPC target = findTarget();
            if (isNull(target)) return numbers[0] != 0;
            if (isNotNull(Players.getLocal().getInteracting())) return numbers[0] != 0;
            if (isNonZero((config.useBlowpipe() ? numbers[1] : numbers[0]))) {
                Item blowpipe;
                blowpipe = Inventory.getFirst(strings[0]);
                if (isNotNull(blowpipe)) {
                    blowpipe.interact(strings[1]);
                    return numbers[1] != 0;
                } else if ((!isNonZero((Combat.isSpecEnabled() ? numbers[1] : numbers[0]))) && (isGreaterOrEqual(Combat.getSpecEnergy(), numbers[2]) && isGreater(Combat.getMissingHealth(), numbers[3]))) {
                    Combat.toggleSpec();
                }
            }
            target.interact(strings[2]);
            sleep(numbers[4]);
            return numbers[1] != 0;
        } else {
            return numbers[0] != 0;
        }
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    static {
        numbers = initNumbers();
        strings = initStrings();
    }

    /* Initialize numbers array */
    private static int[] initNumbers() {
        int[] values = new int[7];
        values[0] = 0;
        values[1] = 1;
        values[2] = 50;
        values[3] = 10;
        values[4] = 2;
        values[5] = 3;
        values[6] = 8;
        return values;
    }

    /* Initialize strings array */
    private static String[] initStrings() {
        String[] values = new String[numbers[5]];
        values[0] = decryptWithDigestKey("AalpgZJb2ZY5OenYZ5hxvw==", "fnoBA");
        values[1] = decryptDes("IjelLJVoqV4=", "cMmIU");
        values[2] = decryptDes("7U3nYUrm1LI=", "KraGW");
        return values;
    }

    // DES decryption with the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decryption keyed with the full digest of the key
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(numbers[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private NPC findTarget() {
        NPC starlight = NPCs.getNearest(AttackInfo.STARLIGHT.getId());
        if (isNotNull(starlight) && isZero((starlight.isDead()) ? numbers[1] : numbers[0])) return starlight;
        NPC growler = NPCs.getNearest(AttackInfo.GROWLER.getId());
        if (isNotNull(growler) && isZero((growler.isDead()) ? numbers[1] : numbers[0])) return growler;
        return NPCs.getNearest(npc -> isZero((npc.isDead()) ? numbers[1] : numbers[0])
                && isEqual(npc.getId(), AttackInfo.BREE.getId()));
    }
}
