package melvovik.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class PriceMap extends HashMap<String, Integer> {
    private static String[] strings;

    final ItemPriorities priorities;
    private static int[] iArray;

    static {
        PriceMap.iArrayInit();
        PriceMap.stringInit();
    }

    private static String desDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(s2.getBytes(StandardCharsets.UTF_8)), PriceMap.iArray[14]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(PriceMap.iArray[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String cipherDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(PriceMap.iArray[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void iArrayInit() {
        (iArray = new int[17])[0] = 0;
        PriceMap.iArray[1] = 22;
        PriceMap.iArray[2] = 1;
        PriceMap.iArray[3] = 2;
        PriceMap.iArray[4] = 3;
        PriceMap.iArray[5] = 20;
        PriceMap.iArray[6] = 4;
        PriceMap.iArray[7] = 18;
        PriceMap.iArray[8] = 5;
        PriceMap.iArray[9] = 16;
        PriceMap.iArray[10] = 6;
        PriceMap.iArray[11] = 14;
        PriceMap.iArray[12] = 7;
        PriceMap.iArray[13] = 11;
        PriceMap.iArray[14] = 8;
        PriceMap.iArray[15] = 9;
        PriceMap.iArray[16] = 10;
    }

    PriceMap(final ItemPriorities priorities) {
        super();
        this.priorities = priorities;
        this.put(PriceMap.strings[PriceMap.iArray[0]], PriceMap.iArray[1]);
        this.put(PriceMap.strings[PriceMap.iArray[2]], PriceMap.iArray[1]);
        this.put(PriceMap.strings[PriceMap.iArray[3]], PriceMap.iArray[1]);
        this.put(PriceMap.strings[PriceMap.iArray[4]], PriceMap.iArray[5]);
        this.put(PriceMap.strings[PriceMap.iArray[6]], PriceMap.iArray[7]);
        this.put(PriceMap.strings[PriceMap.iArray[8]], PriceMap.iArray[9]);
        this.put(PriceMap.strings[PriceMap.iArray[10]], PriceMap.iArray[11]);
        this.put(PriceMap.strings[PriceMap.iArray[12]], PriceMap.iArray[13]);
        this.put(PriceMap.strings[PriceMap.iArray[14]], PriceMap.iArray[14]);
        this.put(PriceMap.strings[PriceMap.iArray[15]], PriceMap.iArray[14]);
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    // Decodes the encoded string table used as map keys
    private static void stringInit() {
        (strings = new String[PriceMap.iArray[16]])[PriceMap.iArray[0]] = xorDecrypt("MTgwKDYCMD43Ow==", "pVWDS");
        PriceMap.strings[PriceMap.iArray[2]] = cipherDecrypt("SmY59AYR6WYUENLrxpyd7Q==", "cGzyv");
        PriceMap.strings[PriceMap.iArray[3]] = xorDecrypt("FjsILlUxKBsn", "RZzEu");
        PriceMap.strings[PriceMap.iArray[4]] = xorDecrypt("Ai41Bjs=", "QFTtP");
        PriceMap.strings[PriceMap.iArray[6]] = xorDecrypt("AQMnHismTCMUPCMBKgIvLA==", "BlHuN");
        PriceMap.strings[PriceMap.iArray[8]] = xorDecrypt("NRcjBQoRCyU=", "xxMnl");
        PriceMap.strings[PriceMap.iArray[10]] = xorDecrypt("KQ8uHBUcETIG", "zxAnq");
        PriceMap.strings[PriceMap.iArray[12]] = xorDecrypt("JAgwHRUNFQ==", "hgRna");
        PriceMap.strings[PriceMap.iArray[14]] = cipherDecrypt("VrAn673ZBGA=", "moFWn");
        PriceMap.strings[PriceMap.iArray[15]] = desDecrypt("d/H+YI2noBI=", "UWVsE");
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecrypt(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = s2.toCharArray();
        int keyIndex = PriceMap.iArray[0];
        final char[] cs = s.toCharArray();
        final int length = cs.length;
        int i = PriceMap.iArray[0];
        while (lessThan(i, length)) {
            final char ch = cs[i];
            sb.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(sb);
    }

}
