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
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Equipping Bowfa"
)
public class EquipBowfaTask extends Task {
    // instances
    private final SquireSaraConfig config;
    private final NpcTracker state;

    @Inject
    public EquipBowfaTask(SquireSaraConfig config, NpcTracker state) {
        this.config = config;
        this.state = state;
    }

    @Override
    public boolean run() {
        if (isZero(config.useBlowpipe() ? 1 : 0)) return false;

        if (isNonZero(state.hasLiveMinion() ? 1 : 0)) {
            if (!state.isTargetAnimating() &&
                    isGreater(state.getTicksRemaining(), MIN_TICKS_FOR_LOOTING)) {
                return false;
            }
        }

        if (state.getTarget() != null && state.getTarget().isActive()) return false;

        Item bowfa = Inventory.getFirst(item -> item.getName().contains(STRINGS[1]));
        if (isNonNull(bowfa)) {
            bowfa.interact(STRINGS[0]);
            return true;
        }
        return false;
    }

    static boolean isZero(int x)     { return x == 0; }
    static boolean isNonZero(int x)  { return x != 0; }
    static boolean isGreater(int a, int b) { return a > b; }
    static boolean isNonNull(Object o)      { return o != null; }

    /** Loot ticks */
    private static final int   MIN_TICKS_FOR_LOOTING = 10;

    /** Obfuscated strings */
    private static final String[] STRINGS = new String[2];

    static {
        initStrings();
    }

    static void initStrings() {
        STRINGS[0] = decryptDes("omOQZHrB8Qw=", "jjCzK");
        STRINGS[1] = decryptXor("DCUkRBsoajUFETwuOw0aKyQ=", "NJSdt");
    }

    // Decodes a Base64 payload and XORs it with the repeating key characters
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char ch : data.toCharArray()) {
            sb.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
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
