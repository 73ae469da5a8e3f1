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
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Drinking range potion"
)
public class DrinkRangePotionTask extends Task {
    // instances
    private final NpcTracker state;

    @Inject
    public DrinkRangePotionTask(NpcTracker state) {
        this.state = state;
    }

    @Override
    public boolean run() {
        if (!state.isPlayerInArea() || state.isTargetAnimating()) return false;
        if (state.getTicksRemaining() > MIN_TICKS_FOR_LOOTING) return false;

        // We have active target to kill
        if (state.getTarget() != null &&
                state.getTarget().isActive()) {
            return false;
        }
        Item potion = Inventory.getFirst(item ->
                isNonZero(item.getName().toLowerCase().contains(STRINGS[1]) ? 1 : 0) ||
                        isNonZero(item.getName().toLowerCase().contains(STRINGS[2]) ? 1 : 0)
        );

        int rangeBoost = Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED);
        if (isNull(potion) || isGreater(rangeBoost, POTION_THRESHOLD)) return false;

        potion.interact(STRINGS[0]);
        return true;
    }

    static boolean isNonZero(int x)  { return x != 0; }
    static boolean isGreater(int a, int b) { return a > b; }
    static boolean isNull(Object o)         { return o == null; }

    /** Ranged potion handling */
    private static final int POTION_THRESHOLD = 6;

    /** Loot ticks */
    private static final int   MIN_TICKS_FOR_LOOTING = 20;

    /** Obfuscated strings */
    private static final String[] STRINGS = new String[3];

    static {
        initStrings();
    }

    static void initStrings() {
        STRINGS[0] = decryptDes("NJ79pG/Qt80=", "WeQPC");
        STRINGS[1] = decryptDes("+aaSQHRC43I=", "YwInB");
        STRINGS[2] = decryptDes("DPdpUy0ZzBU=", "ATQXW");
    }

    // Decodes a Base64 DES payload with a key derived from the digest of the given key text
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
