/*
 * Shared base for tasks built on the Task framework. It holds the injected config, plugin and
 * client, and gives subclasses three checks to call from run(): whether a bank loadout other than
 * one fixed string is selected, whether the client's loaded map regions include a given region,
 * and whether the inventory is short of any item in the selected loadout. The static block first
 * fills a small table of integer constants and then a string table whose one entry is decrypted at
 * class load. The integer table must come first because both the string setup and the decryption
 * read it.
 */
package melvovik.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.melvovik.SquireSaraConfig;
import gg.normetro.melvovik.SquireMelvovik;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

public abstract class BaseTask extends Task {
    /**
     * Holds one entry, set at class load by initStringConstants; isLoadoutSelected compares the
     * selected loadout against it.
     */
    private static String[] stringConstants;
    protected final SquireMelvovik plugin;
    /**
     * The computed values are {0, 1, -1, 2}, and every 0/1 literal and boolean return in this
     * class reads from here.
     */
    private static int[] intConstants;
    protected final Client client;
    protected final SquireSaraConfig config;

    @Inject
    public BaseTask(SquireSaraConfig config, SquireMelvovik plugin, Client client) {
        this.config = config;
        this.plugin = plugin;
        this.client = client;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Utility methods
    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Returns true when the inventory holds fewer of some item than the loadout lists, and false
     * when every item is satisfied or no loadout is selected. Example: ids {100, 100, -1} give the
     * desired map {100:2, -1:1}; the -1 key is skipped, and an inventory count of 1 for item 100
     * returns true.
     */
    protected boolean inventoryMatchesLoadout() {
        BankLoadout loadout = (BankLoadout) config.bankLoadout().selected(BankLoadout.class);
        if (isNull(loadout)) {
            return intConstants[0] != 0;
        }

        InventorySetup setup = loadout.getInventorySetup();
        // Each occurrence of an id in the setup adds one, so repeated slots of the same item sum
        // to the required count.
        Map<Integer, Integer> desiredInventory = new HashMap<Integer, Integer>();
        int[] ids = setup.getIds();
        int length = ids.length;

        int index;
        int id;
        for(index = intConstants[0]; isLessThan(index, length); ++index) {
            id = ids[index];
            int quantity = desiredInventory.getOrDefault(id, intConstants[0]);
            desiredInventory.put(id, quantity + intConstants[1]);
        }

        Iterator<Integer> iterator = desiredInventory.keySet().iterator();

        while(isNonZero(iterator.hasNext() ? intConstants[1] : intConstants[0])) {
            id = iterator.next();
            // intConstants[2] is -1, so that id is skipped and never checked against the
            // inventory.
            if (isEqual(id, intConstants[2])) {
                continue;
            }

            int desired = desiredInventory.get(id);
            // Builds a one-element id array because Inventory.getCount is called with an array of
            // ids.
            int[] idQuery = new int[intConstants[1]];
            idQuery[intConstants[0]] = id;
            int count = Inventory.getCount(idQuery);
            if (isLessThan(count, desired)) {
                return intConstants[1] != 0;
            }
        }

        return intConstants[0] != 0;
    }

    /**
     * Scans the client's loaded map regions in order, returning true on the first equal entry and
     * false if none matches, including when the array is empty.
     */
    protected boolean isInMapRegion(int region) {
        int[] mapRegions = this.client.getMapRegions();
        int length = mapRegions.length;

        for(int index = intConstants[0]; isLessThan(index, length); ++index) {
            int mapRegion = mapRegions[index];
            if (isEqual(mapRegion, region)) {
                return intConstants[1] != 0;
            }
        }

        return intConstants[0] != 0;
    }

    /**
     * True only when a loadout is selected and it does not equal the decrypted constant; a null
     * selection, or one equal to the constant, yields false.
     */
    protected boolean isLoadoutSelected() {
        int result;
        if (isNotNull(this.config.bankLoadout().getSelected()) && isZero(this.config.bankLoadout().getSelected().equals(stringConstants[intConstants[0]]) ? intConstants[1] : intConstants[0])) {
            result = intConstants[1];
        } else {
            result = intConstants[0];
        }

        return (result & 1) != 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = 132 ^ 132;
        intConstants[1] = 30 ^ 31;
        // Evaluates to -1, the id that inventoryMatchesLoadout skips.
        intConstants[2] = -(98 ^ 99);
        // Evaluates to 2 and is passed to Cipher.init as the mode; Cipher defines 2 as
        // DECRYPT_MODE.
        intConstants[3] = 120 ^ 122;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = decryptBlowfish("cqBMF1Pf++o=", "VTTRd");
    }

    /**
     * Hashes the key with MD5 to get a 16-byte Blowfish key, Base64-decodes the input, decrypts it
     * with the provider's default Blowfish transformation and reads the result as UTF-8. Any
     * failure prints the stack trace and returns null, which leaves that string-table entry null.
     */
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key16bytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key16bytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
