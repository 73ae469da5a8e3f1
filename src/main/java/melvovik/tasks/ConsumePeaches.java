package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeaches extends Task {
    private final NpcTracker playerState;
    private final TickTracker foodTracker;

    @Inject
    public ConsumePeaches(NpcTracker playerState, TickTracker foodTracker) {
        this.playerState = playerState;
        this.foodTracker = foodTracker;
    }

    @Override
    public boolean run() {
        if (!playerState.isPlayerInArea() || playerState.isTargetAnimating()) {
            return false;
        }

        if (Combat.getMissingHealth() >= 8 && foodTracker.isIdle()) {
            if (playerState.hasLiveMinion()) {
                return false;
            }

            Item matchingItem = Inventory.getFirst(i -> i.getName().toLowerCase().contains(strings[1]));
            if (matchingItem == null) {
                return false;
            }

            matchingItem.interact(strings[0]);
            foodTracker.markActionTick();

            return true;
        }

        return false;
    }

    private static String decryptBlowfish(String encrypted, String pass) {
        String decryptedText = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(pass.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8)));

            decryptedText = new String(plainTextBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedText;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder sb = new StringBuilder();
        int i1 = 0;
        for (char ch : encoded.toCharArray()) {
            sb.append((char) (ch ^ key.toCharArray()[i1 % key.length()]));
            ++i1;
        }
        String strAfterXOR = String.valueOf(sb);
        return strAfterXOR;
    }

    // Encoded string table, decoded once at class load
    private static String[] strings;

    static {
        strings = new String[2];
        strings[0] = decryptBlowfish("PapF/OivV6A=", "xqMBs");
        strings[1] = xorDecode("ASciOzo=", "qBCXR");
    }
}
