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
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class CastBonesToPeaches extends Task {
    private final NpcTracker playerState;

    @Inject
    public CastBonesToPeaches(NpcTracker playerState) {
        this.playerState = playerState;
    }

    @Override
    public boolean run() {
        if (!playerState.isPlayerInArea() || playerState.isTargetAnimating()) {
            return false;
        }

        if (playerState.hasMinionNear()) {
            return false;
        }

        if (!Inventory.contains(strings[0], strings[1])) {
            return false;
        }

        TileItem nearbyItem = TileItems.getNearest(item -> item.getName().toLowerCase().contains(strings[3]));
        if (nearbyItem != null && !Inventory.isFull() && playerState.getTicksRemaining() > 12) {
            return false;
        }

        // Use a matching inventory item if one is held, otherwise cast the spell
        Item inventoryItem = Inventory.getFirst(6926, 8015);
        if (inventoryItem != null) {
            inventoryItem.interact(strings[2]);
        } else {
            // Cast Bones to Peaches
            Magic.cast(SpellBook.Standard.BONES_TO_PEACHES);
        }

        sleep(4);

        return true;
    }

    private static String desDecrypt(String encrypted, String pass) {
        String decryptedText = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(pass.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);

            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
        strings = new String[4];
        strings[0] = desDecrypt("DZgCqw6I7PY=", "iSIeb");
        strings[1] = desDecrypt("1l6sUQfLX/XAksZ1CaRlmg==", "aeQbH");
        strings[2] = desDecrypt("rsPf2YKh6ao=", "xSPKw");
        strings[3] = xorDecode("OBg3LhA=", "ZwYKc");
    }
}
