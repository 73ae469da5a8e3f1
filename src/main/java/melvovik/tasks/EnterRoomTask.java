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

import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(name = "Entering room", register = true)
public class EnterRoomTask extends Task {
    // Encoded string table, decoded once when the class loads
    private static String[] strings;
    private final NpcTracker area;
    private boolean hopRequested;

    static {
        strings = new String[9];
        strings[0] = decryptWithDigestKey("JEo9AvE4TXW+WrPacofwsw==", "eYuAl");
        strings[1] = decodeXor("PC8FOgYbIhM=", "uAvNg");
        strings[2] = decryptDes("FCVLahGadLM=", "XeOud");
        strings[3] = decryptDes("v1Xdb1QWXvU=", "sVqlV");
        strings[4] = decryptDes("xfwsdGHkWTAihVbdfyMaBQ==", "ImcLa");
        strings[5] = decodeXor("DQ0XQS01DEUVbjMNQgggdBYKBDwx", "TbbaN");
        strings[6] = decodeXor("ETE2ayg8NyM=", "SXQKL");
        strings[7] = decodeXor("ESYLJwx/Lg09AA==", "RJbJn");
        strings[8] = decryptDes("1ETLxnbZAuo=", "kzEZA");
    }

    private boolean shouldHop() {
        return hopRequested || !Players.getAll(player -> area.isInArea(player.getWorldLocation())).isEmpty();
    }

    @Inject
    public EnterRoomTask(NpcTracker area) {
        this.area = area;
    }

    @Override
    public boolean run() {
		if(area.isPlayerInArea() || area.getKillcount() < area.getKillcountNeeded()) return false;
		TileObject s = TileObjects.getNearest(g -> g.hasAction(strings[7]) && g.getName().equals(strings[8]) && g.getPlane() == Static.getClient().getPlane() && Reachable.isInteractable(g));
		if(s == null) {
            TileObject r = TileObjects.getNearest(g -> g.getName().equals(strings[6]) && Reachable.isInteractable(g) && g.getPlane() == Static.getClient().getPlane());
            if (r == null) return false;
            if (shouldHop()) {
                Worlds.hopTo(Worlds.getRandom(f -> f.isNormal() && f.isMembers()));
                hopRequested = false;
                return true;
            }
            if (r.hasAction(strings[0]) && Inventory.getCount(true, 995) > 150000) {
                r.interact(strings[1]);
            } else {
                r.interact(strings[2], strings[3]);
            }
			return true;
		}
		s.interact(strings[4]);
		return true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        if (chatMessage.getMessage().contains(strings[5])) {
            hopRequested = true;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(out);
    }

    // DES with a key taken from the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Cipher keyed with the full digest of the key
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
