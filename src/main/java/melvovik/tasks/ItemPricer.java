package melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.melvovik.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class ItemPricer {
    private final NpcTracker area;
    private final SquireSaraConfig config;
    public static final List<String> excludedNames;
    private static final HashMap<String, Integer> prices;
    private static String[] strings;
    private static int[] iArray;

    static {
        ItemPricer.iArrayInit();
        ItemPricer.stringInit();
        excludedNames = List.of(ItemPricer.strings[ItemPricer.iArray[1]], ItemPricer.strings[ItemPricer.iArray[3]], ItemPricer.strings[ItemPricer.iArray[4]], ItemPricer.strings[ItemPricer.iArray[5]], ItemPricer.strings[ItemPricer.iArray[6]], ItemPricer.strings[ItemPricer.iArray[7]], ItemPricer.strings[ItemPricer.iArray[8]]);
        prices = new PrayerIdMap();
    }

    private static String cipherDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ItemPricer.iArray[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String desDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), ItemPricer.iArray[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ItemPricer.iArray[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecrypt(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = s2.toCharArray();
        int keyIndex = ItemPricer.iArray[0];
        final char[] cs = s.toCharArray();
        final int length = cs.length;
        int i = ItemPricer.iArray[0];
        while (lessThan(i, length)) {
            final char ch = cs[i];
            sb.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(sb);
    }

    private static void iArrayInit() {
        (ItemPricer.iArray = new int[10])[0] = 0;
        ItemPricer.iArray[1] = 1;
        ItemPricer.iArray[2] = -1;
        ItemPricer.iArray[3] = 2;
        ItemPricer.iArray[4] = 3;
        ItemPricer.iArray[5] = 4;
        ItemPricer.iArray[6] = 5;
        ItemPricer.iArray[7] = 6;
        ItemPricer.iArray[8] = 7;
        ItemPricer.iArray[9] = 8;
    }

    // Decodes the encoded string table
    private static void stringInit() {
        (ItemPricer.strings = new String[ItemPricer.iArray[9]])[ItemPricer.iArray[0]] = desDecrypt("oPoe54ID7og=", "Scjrm");
        ItemPricer.strings[ItemPricer.iArray[1]] = xorDecrypt("Bg8ZClY/EwMKBTwTEgMS", "Tzwov");
        ItemPricer.strings[ItemPricer.iArray[3]] = cipherDecrypt("U9568OykNGMxdtaRMi+jlQ==", "EywkY");
        ItemPricer.strings[ItemPricer.iArray[4]] = desDecrypt("ABa8acXE6F5dzpTedkgUowPL+9lm+Wzo", "AxlYH");
        ItemPricer.strings[ItemPricer.iArray[5]] = xorDecrypt("BgMvK04kGiA6CzgTJj0=", "TvANn");
        ItemPricer.strings[ItemPricer.iArray[6]] = desDecrypt("eBR/qYmJNfKnPFH/1IJJew==", "YmXTd");
        ItemPricer.strings[ItemPricer.iArray[7]] = xorDecrypt("ABo5DVIhGDgaFg==", "RoWhr");
        ItemPricer.strings[ItemPricer.iArray[8]] = desDecrypt("vsBz79aMw8rUYUd/sBtndg==", "XFmko");
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean notNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    @Inject
    public ItemPricer(final NpcTracker area, final SquireSaraConfig config) {
        this.area = area;
        this.config = config;
    }

    public int getPrice(final TileItem tileItem) {
        return ItemPricer.prices.getOrDefault(tileItem.getName(), ItemPricer.iArray[0]);
    }

    public Optional<TileItem> findMostValuableTileItem() {
        return TileItems.getAll(tileItem -> areaNullCheckNameCheck(tileItem, ItemPricer.iArray[0])).stream().filter(tileItem2 -> this.configCheckExclusionCheck(tileItem2, ItemPricer.iArray[1])).max(Comparator.comparingInt((TileItem tileItem3) -> tileItem3.getQuantity() * ItemPricer.prices.getOrDefault(tileItem3.getName(), ItemPricer.iArray[2])).thenComparingDouble(tileItem4 -> -tileItem4.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    private boolean areaNullCheckNameCheck(final TileItem tileItem, final int n) {
        int n2;
        if (isNonZero(this.area.isInArea(tileItem.getWorldLocation()) ? 1 : ItemPricer.iArray[0]) && notNull(tileItem.getName()) && isNonZero(ItemPricer.prices.containsKey(tileItem.getName()) ? 1 : ItemPricer.iArray[0])) {
            n2 = ItemPricer.iArray[1];
        } else {
            n2 = n;
        }
        return (n2 & ItemPricer.iArray[1]) != 0x0;
    }

    public Optional<Item> findCheapestInventoryItem() {
        return Inventory.getAll(item -> this.cheaperItemCheckVal(item, ItemPricer.iArray[0])).stream().filter(item2 -> this.inventoryNameCheck(item2, ItemPricer.iArray[1])).min(Comparator.comparingInt(item3 -> ItemPricer.prices.get(item3.getName()) * item3.getQuantity()));
    }

    private boolean inventoryNameCheck(final Item item, final int n) {
        int n2;
        if (isZero(item.getName().equals(ItemPricer.strings[ItemPricer.iArray[0]]) ? 1 : ItemPricer.iArray[0])) {
            n2 = n;
        } else {
            n2 = ItemPricer.iArray[0];
        }
        return (n2 & ItemPricer.iArray[1]) != 0x0;
    }

    // Excluded items are only skipped while alching is disabled
    private boolean configCheckExclusionCheck(final TileItem tileItem, final int n) {
        int n2;
        if (isZero(this.config.alch() ? 1 : ItemPricer.iArray[0]) && isNonZero(ItemPricer.excludedNames.contains(tileItem.getName()) ? 1 : ItemPricer.iArray[0])) {
            n2 = ItemPricer.iArray[0];
        } else {
            n2 = n;
        }
        return (n2 & ItemPricer.iArray[1]) != 0x0;
    }

    public boolean isMoreValuable(final Item item, final TileItem tileItem) {
        int n;
        if (lessThan(ItemPricer.prices.get(item.getName()) * item.getQuantity(), getPrice(tileItem) * tileItem.getQuantity())) {
            n = ItemPricer.iArray[1];
        } else {
            n = ItemPricer.iArray[0];
        }
        return (n & ItemPricer.iArray[1]) != 0x0;
    }

    private boolean cheaperItemCheckVal(final Item item, final int n) {
        int n2;
        if (notNull(item.getName()) && isNonZero(ItemPricer.prices.containsKey(item.getName()) ? 1 : n)) {
            n2 = ItemPricer.iArray[1];
        } else {
            n2 = n;
        }
        return (n2 & ItemPricer.iArray[1]) != 0x0;
    }
}
