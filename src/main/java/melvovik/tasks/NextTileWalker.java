package melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
public class NextTileWalker extends Task {

    private final HouseRegions pathState;
    private final NpcTracker context;
    private boolean waitingForStep;
    private int lastAnimationTick;
    private boolean chatPaused;
    private static String[] messages;
    private static int[] values;

    @Override
    public boolean run() {
        if (isZero(context.isPlayerInArea() ? 1 : 0)) {
            chatPaused = waitingForStep = values[1] != 0;
            return values[2] != 0;
        }

        if (isZero(context.isTargetAnimating() ? 1 : 0)) {
            return values[2] != 0;
        }

        WorldPoint home = pathState.getHome();
        if (isNonZero(waitingForStep ? 1 : 0) && isZero(home.equals(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            chatPaused = values[1] != 0;
            Movement.walkTo(home);
            return values[1] != 0;
        }

        RegionPoint next = pathState.nextPoint();
        if (isNull(next)) {
            return values[2] != 0;
        }

        if (isNull(Players.getLocal().getInteracting()) && isNonZero(pathState.isCurrentFlagged() ? 1 : 0)) {
            return values[2] != 0;
        }

        WorldPoint world = HouseRegions.toNearestWorld(next);
        if (isNull(world)) {
            return values[2] != 0;
        }

        int currentTick = Static.getClient().getTickCount();
        int targetFar = isGreater(context.getTarget().getLocation().distanceTo(Players.getLocal()), values[3]) ? values[1] : values[2];
        // Wait while the last tracked animation is recent and the target is far away
        if (isGreater(currentTick - lastAnimationTick, values[1]) && notEqual(lastAnimationTick, values[0]) && isNonZero(targetFar) && isNonZero(pathState.isCurrentFlagged() ? 1 : 0)) {
            return values[2] != 0;
        }

        if (isNonZero(HouseRegions.isAtHome() ? 1 : 0) && isZero(chatPaused ? 1 : 0)) {
            chatPaused = values[1] != 0;
            sleep(values[4]);
            return values[1] != 0;
        }
        if (isNonZero(chatPaused ? 1 : 0) && isNonZero(waitingForStep ? 1 : 0)) {
            waitingForStep = values[2] != 0;
        }

        Movement.walkTo(world);
        sleep(values[1]);
        return values[1] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;

    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        if (isZero(event.getNpc().getName().equals(messages[values[2]]) ? 1 : 0)) {
            return;
        }
        chatPaused = values[2] != 0;

    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;

    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;

    }

    private static boolean isNonZero(int n) {
        return n != 0;

    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        if (notSame(event.getActor(), Players.getLocal())) {
            return;
        }
        if (isEqual(event.getActor().getAnimation(), values[5])) {
            lastAnimationTick = Static.getClient().getTickCount();

        }
    }

    private static boolean notSame(Object n, Object n2) {
        return n != n2;

    }

    private static boolean isNull(Object p) {
        return p == null;

    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = values[2];
        char[] cs;
        int n = (cs = encoded.toCharArray()).length;
        int n2 = values[2];
        while (isLess(n2, n)) {
            char ch = cs[n2];
            out.append((char) (ch ^ keyChars[index % keyChars.length]));
            index++;
            n2++;
        }
        return String.valueOf(out);

    }

    private static boolean isLess(int n, int n2) {
        return n < n2;

    }

    private static void initMessages() {
        messages = new String[values[3]];
        messages[values[2]] = xorDecode("BikcBBcrIhQbVh8vHRAXKyc=", "EFqiv");
        messages[values[1]] = decrypt("6XSf/bMlXOvg0tSqeBXhj3RwyO4br2j6", "tDQut");
        messages[values[6]] = decrypt("GQa+5n3Q+du2eYh/QZJIbg==", "rTltr");

    }

    private static boolean isEqual(int n, int n2) {
        return (n ^ n2) == (values[2] ^ values[2]);

    }

    private static String decrypt(String data, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)),
                            values[7]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(values[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private static void initValues() {
        values = new int[8];
        values[0] = -" ".length();
        values[1] = " ".length();
        values[2] = 0;
        values[3] = "   ".length();
        values[4] = 4;
        values[5] = 426;
        values[6] = "  ".length();
        values[7] = 8;

    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNonZero(event.getMessage().contains(messages[values[1]]) ? 1 : 0)) {
            lastAnimationTick = Static.getClient().getTickCount() + values[3];
        }
        if (isNonZero(event.getMessage().contains(messages[values[6]]) ? 1 : 0)) {
            chatPaused = values[2] != 0;
        }
    }

    static {
        initValues();
        initMessages();
    }

    {
        lastAnimationTick = values[0];
        chatPaused = values[1] != 0;
    }

    @Inject
    public NextTileWalker(NpcTracker context, HouseRegions pathState) {
        this.context = context;
        this.pathState = pathState;
    }
}
