/*
 * Decides each run whether to leave the area, then teleports out and calls
 * melvovik.setEnabled(true). A teleport is wanted when no inventory item name starts with
 * strings[constants[6]]. It is also wanted when no item has action strings[constants[5]] and
 * health is below the configured level while the target animates, or below constants[2] otherwise.
 * The static block fills constants before strings, because initStrings and decryptXor index
 * through constants.
 */
package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Teleporting out",
        priority = 100,
        blocking = true
)
public class TeleportOutTask extends Task {
    private final NpcTracker context;
    private final SquireSaraConfig config;
    private final SquireMelvovik melvovik;
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isLess(int n2, int n3) {
        return n2 < n3;
    }

    private static boolean isNull(Object n) {
        return n == null;
    }

    @SuppressWarnings("unused")
    private static String decryptXor(String string, String string2) {
        string = new String(Base64.getDecoder()
                .decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = constants[1];
        for (char c : string.toCharArray()) {
            stringBuilder.append((char) (c ^ cArray[n % cArray.length]));
            ++n;
        }
        return String.valueOf(stringBuilder);
    }

    @SuppressWarnings("unused")
    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(string2.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public TeleportOutTask(NpcTracker context, SquireSaraConfig config, SquireMelvovik melvovik) {
        this.context = context;
        this.config = config;
        this.melvovik = melvovik;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public boolean run() {
        boolean outOfPrayerPotions = false;

        if (isZero((Inventory.contains(item -> item.getName().startsWith(strings[constants[6]])) ? 1 : 0))) {
            outOfPrayerPotions = (constants[0] != 0);
        }

        boolean shouldTeleport = outOfPrayerPotions;
        // Health only matters when no item with action strings[constants[5]] is carried. Animation
        // decides which threshold applies.
        if (isZero((Inventory.contains(item -> item.hasAction(strings[constants[5]]::equals)) ? 1 : 0))) {
            if (isNonZero(context.isTargetAnimating() ? 1 : 0) && isLess(Combat.getCurrentHealth(), config.eatFoodAt())) {
                shouldTeleport = (constants[0] != 0);
            } else if (isZero(context.isTargetAnimating() ? 1 : 0) && isLess(Combat.getCurrentHealth(), constants[2])) {
                shouldTeleport = (constants[0] != 0);
            }
        }
        if (isNonZero(shouldTeleport ? 1 : 0)) {
            // Outside the area it still calls setEnabled but skips teleport() and returns
            // constants[1] != 0. Only the teleport path returns true.
            if (isZero((context.isPlayerInArea() ? 1 : 0))) {
                melvovik.setEnabled((constants[0] != 0));
                return (constants[1] != 0);
            }
            teleport();
            melvovik.setEnabled((constants[0] != 0));
            return (constants[0] != 0);
        }
        return (constants[1] != 0);
    }

    @SuppressWarnings("ConstantConditions")
    private void teleport() {
        // Both branches fall back to the house-teleport spell. That happens when no nearby object
        // named strings[constants[1]] exists, or when no item has action strings[constants[4]].
        // The item is found by one action and used through strings[constants[3]].
        if (isNonZero(config.altarTeleport() ? 1 : 0)) {
            TileObject obj =
                    TileObjects.getNearest(strings[constants[1]]);
            if (isNull(obj)) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            } else {
                obj.interact(strings[constants[0]]);
            }
        } else {
            Item houseTeleport =
                    Inventory.getFirst(item -> item.hasAction(strings[constants[4]]));
            if (isNull(houseTeleport)) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            } else {
                houseTeleport.interact(strings[constants[3]]);
            }
        }
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = " ".length();
        constants[1] = (0x69 ^ 0x3F) & ~(7 ^ 0x51);
        constants[2] = 0x50 ^ 0x3E ^ (0xD6 ^ 0xAF);
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x1D ^ 0x19;
        constants[6] = 0x1C ^ 0x19;
        constants[7] = 0xB2 ^ 0xB4;
        constants[8] = 156 + 32 - 183 + 161 ^ 71 + 61 - 80 + 122;
    }

    private static void initStrings() {
        // constants[7] sets the array length, and each slot is later read by the same constants
        // index used here.
        strings = new String[constants[7]];
        strings[constants[1]] = decryptXor("OBUTJhg=", "yygGj");
        strings[constants[0]] = decryptDes("tHOaeXJT2eZY5K2WqoPqrQ==", "VdXJb");
        strings[constants[3]] = decryptXor("BgckPxIq", "OiWVv");
        strings[constants[4]] = decryptDes("BApu1AtDKd4=", "matsW");
        strings[constants[5]] = decryptDes("23uEbGRS0dA=", "MShkv");
        strings[constants[6]] = decryptXor("KT4sLi0LbD04PBAjIw==", "yLMWH");
    }
}
