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
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootItemsTask extends Task {
    private final SquireSaraConfig config;
    private static final int[] numbers;
    private static final String[] strings;
    private final NpcTracker context;

    private final ItemPricer lootFinder;
    private final ItemPriorities inventoryHelper;

    @Inject
    public LootItemsTask(NpcTracker context, ItemPricer lootFinder, ItemPriorities inventoryHelper,
                         SquireSaraConfig config) {
        this.context = context;
        this.lootFinder = lootFinder;
        this.inventoryHelper = inventoryHelper;
        this.config = config;
    }

    private TileItem findLootItem() {
        TileItem potentialLoot = lootFinder.findMostValuableTileItem().orElse(null);

        if (isNotNull(potentialLoot) && isGreaterOrEqual(lootFinder.getPrice(potentialLoot), numbers[1]))
            return potentialLoot;

        TileItem cheapFood = TileItems.getNearest(item -> isNonZero((((isNonZero((item.getName().toLowerCase().contains(strings[6])) ? numbers[2] : numbers[0])) && isNonZero((Reachable.isInteractable(item)) ? numbers[2] : numbers[0])) ? numbers[2] : numbers[0])));

        if (isNotNull(cheapFood) && isPositive(Combat.getMissingHealth())) return cheapFood;

        return potentialLoot;
    }

    @Override
    public boolean run() {
        if (isZero((context.isPlayerInArea() ? numbers[2] : numbers[0]))) return numbers[0] != 0;
        TileItem bestItem = findLootItem();
        if (isNull(bestItem)) return numbers[0] != 0;

        int commonLoot = (isLess(lootFinder.getPrice(bestItem), numbers[1]) ? numbers[2] : numbers[0]);

        if (isNonZero((context.isTargetAnimating() ? numbers[2] : numbers[0])) && isNonZero(commonLoot))
            return numbers[0] != 0;
        if (isNonZero(commonLoot) && (isNonZero((!isZero((context.hasLiveMinion() ? numbers[2] : numbers[0])) ? numbers[2] : numbers[0])) || isNonZero((Players.getLocal().isMoving() ? numbers[2] : numbers[0]))))
            return numbers[0] != 0;
        if (isNonZero(commonLoot) && isLessOrEqual(context.getTicksRemaining(), numbers[3])) return numbers[0] != 0;
        if (isNonZero((Inventory.isFull() ? numbers[2] : numbers[0]))) {
            if (!isNonZero((Inventory.contains(bestItem.getId())) ? numbers[2] : numbers[0]) || isZero((bestItem.isStackable() ? numbers[2] : numbers[0]))) {
                Item toEat = Inventory.getFirst(strings[0]);
                if (isNotNull(toEat)) {
                    toEat.interact(strings[1]);
                    return numbers[2] != 0;
                } else {
                    Item toDrop = inventoryHelper.findLowestPriorityItem();
                    if (isNotNull(toDrop)) {
                        String action = strings[2];
                        if (isNonZero((toDrop.hasAction(candidate -> action.equals(candidate))) ? numbers[2] : numbers[0])) {
                            return numbers[0] != 0;
                        } else {
                            toDrop.interact(strings[3]);
                            return numbers[2] != 0;
                        }
                    } else {
                        Item scrap = lootFinder.findCheapestInventoryItem().orElse(null);
                        if (isNull(scrap)) return numbers[0] != 0;
                        if (isZero((lootFinder.isMoreValuable(scrap, bestItem) ? numbers[2] : numbers[0])))
                            return numbers[0] != 0;
                        scrap.interact(strings[4]);
                    }
                }
            }
        }

        if ((isNonZero((Movement.isRunEnabled() ? numbers[2] : numbers[0])) && isNonZero((config.turnOffRun() ? numbers[2] : numbers[0]))))
            Movement.toggleRun();
        bestItem.interact(strings[5]);
        sleep(numbers[2]);
        return numbers[2] != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    static {
        numbers = initNumbers();
        strings = initStrings();
    }

    /* Initialize numbers array */
    private static int[] initNumbers() {
        int[] values = new int[11];
        values[0] = 0;
        values[1] = 0x7ffffffe;
        values[2] = 1;
        values[3] = 10;
        values[4] = 2;
        values[5] = 3;
        values[6] = 4;
        values[7] = 5;
        values[8] = 6;
        values[9] = 7;
        values[10] = 8;
        return values;
    }

    /* Initialize strings array */
    private static String[] initStrings() {
        String[] values = new String[numbers[9]];
        values[0] = decryptXor("FyEAOy4=", "GDaXF");
        values[1] = decryptDes("MiqJV6JgtRg=", "gEscQ");
        values[2] = decryptWithDigestKey("qlysbJgUf0E=", "eqNVx");
        values[3] = decryptDes("NciM5hOCtB4=", "AhCua");
        values[4] = decryptXor("JRMhOw==", "aaNKX");
        values[5] = decryptDes("ALqBTW8b+7c=", "WSmMO");
        values[6] = decryptXor("CSoZMzk=", "yOxPQ");
        return values;
    }

    // Base64-decodes the input and XORs each char with the repeating key
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = numbers[0];
        while (isLess(index, length)) {
            char current = chars[index];
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(builder);
    }

    // DES decryption with the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
