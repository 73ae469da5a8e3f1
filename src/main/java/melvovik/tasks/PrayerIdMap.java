package melvovik.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Map of names to ids, filled from encoded keys that are decoded once when the class loads.
 */
class PrayerIdMap extends HashMap<String, Integer> {

	PrayerIdMap() {
		put(keys[constants[0]], constants[1]);
		put(keys[constants[2]], constants[1]);
		put(keys[constants[3]], constants[1]);
		put(keys[constants[4]], constants[1]);
		put(keys[constants[5]], constants[6]);
		put(keys[constants[7]], constants[6]);
		put(keys[constants[8]], constants[6]);
		put(keys[constants[9]], constants[2]);
		put(keys[constants[10]], constants[11]);
		put(keys[constants[12]], constants[13]);
		put(keys[constants[14]], constants[15]);
		put(keys[constants[16]], constants[17]);
		put(keys[constants[18]], constants[19]);
		put(keys[constants[20]], constants[21]);
		put(keys[constants[22]], constants[23]);
		put(keys[constants[24]], constants[25]);
		put(keys[constants[26]], constants[27]);
		put(keys[constants[28]], constants[29]);
		put(keys[constants[30]], constants[29]);
		put(keys[constants[31]], constants[29]);
		put(keys[constants[32]], constants[29]);
		put(keys[constants[33]], constants[29]);
		put(keys[constants[34]], constants[29]);
		put(keys[constants[35]], constants[29]);
		put(keys[constants[36]], constants[37]);
		put(keys[constants[38]], constants[37]);
		put(keys[constants[39]], constants[37]);
		put(keys[constants[40]], constants[41]);
		put(keys[constants[42]], constants[17]);
		put(keys[constants[43]], constants[44]);
		put(keys[constants[45]], constants[46]);
	}

	private static String decryptDigest(String s, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean lessThan(int i, int j) {
		return i < j;
	}

	// Numeric table used for indices and map values
	private static void initConstants() {
		constants = new int[48];
		constants[0] = (0xcb ^ 0xaa) & ~(0x1a ^ 0x7b);
		constants[1] = ~0 & 0x7fffffff;
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0xff ^ 0xc1 ^ (0x56 ^ 0x6c);
		constants[6] = ~1 & 0x7fffffff;
		constants[7] = 0xb9 ^ 0xbc;
		constants[8] = 101 + 107 - 103 + 46 ^ 81 + 109 - 127 + 82;
		constants[9] = 0x42 ^ 0x45;
		constants[10] = 63 + 143 - 94 + 55 ^ 108 + 68 - 162 + 161;
		constants[11] = -(~0x4161 & 0x7163) & (~0x120 & 0x37f7);
		constants[12] = 0x39 ^ 0x30;
		constants[13] = -(~0xdc & 0x13fe) & (~0x2880 & 0x7ffd);
		constants[14] = 0x5f ^ 0x19 ^ (0x5d ^ 0x11);
		constants[15] = -(~0xb08 & 0x2b09) & (~0x1107 & 0x1fdf7);
		constants[16] = 0x2b ^ 0x20;
		constants[17] = -(~0x3232 & 0x767a) & (~0x1900 & 0x1dfff);
		constants[18] = 0x5d ^ 0x51;
		constants[19] = -(~0x5062 & 0x5b67) & (~0x1003 & 0x13fff);
		constants[20] = 0x3d ^ 0x30;
		constants[21] = ~0x6180 & 0x98f7ff;
		constants[22] = 0x44 ^ 0xa ^ (0x24 ^ 0x64);
		constants[23] = -(~0x1560 & 0x55e2) & (~0x2800 & 0x98feff);
		constants[24] = 0x7d ^ 0x12 ^ (0xc9 ^ 0xa9);
		constants[25] = -(~0xc20 & 0x4d23) & (~0x2080 & 0x98f7ff);
		constants[26] = 0x93 ^ 0x83;
		constants[27] = -(~0x204 & 0xb87) & (~0x2000 & 0x98bffe);
		constants[28] = 0x13 ^ 2;
		constants[29] = ~0x604b & 0x1e6eb;
		constants[30] = 0xb6 ^ 0xa4;
		constants[31] = 0xe0 ^ 0x9c ^ (0xc1 ^ 0xae);
		constants[32] = 0xe1 ^ 0xad ^ (0x29 ^ 0x71);
		constants[33] = 0x2f ^ 0x3a;
		constants[34] = 0x6a ^ 0xd ^ (0xe7 ^ 0x96);
		constants[35] = 0x2f ^ 0x38;
		constants[36] = 0xce ^ 0x91 ^ (0xf1 ^ 0xb6);
		constants[37] = -(0x9c ^ 0xba) & (~8 & 0x1fbfd);
		constants[38] = 0x23 ^ 0x68 ^ (0x44 ^ 0x16);
		constants[39] = 0x10 ^ 0x21 ^ (0xb1 ^ 0x9a);
		constants[40] = 0xa8 ^ 0x9f ^ (0x61 ^ 0x4d);
		constants[41] = ~0x2492 & 0x1ed9a;
		constants[42] = 0xb ^ 0x12 ^ (0x3b ^ 0x3e);
		constants[43] = 0x94 ^ 0x89;
		constants[44] = ~0x93 & 0x14c9b;
		constants[45] = 0x3b ^ 0x17 ^ (0xa1 ^ 0x93);
		constants[46] = ~0x16 & 0x4e36;
		constants[47] = 0x3a ^ 0x25;
	}

	static {
		initConstants();
		initKeys();
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String s, String key) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char[] sChars = s.toCharArray();
		int sLen = sChars.length;
		for (int i = constants[0]; lessThan(i, sLen); i++) {
			char c = sChars[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			keyIndex++;
			"".length();
			if (-"   ".length() >= 0) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
							constants[10]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initKeys() {
		keys = new String[constants[47]];
		keys[constants[0]] = decodeXor("IigVGR4eJA4WWgI+CAoe", "qIgxz");
		keys[constants[2]] = decryptDigest("dtckI1jrNgomoOxBR2TBvkRugi/intcU", "TBzMf");
		keys[constants[3]] = decryptDes("Umg6B7EFcg9E0orGkxqkQP2pdHSmch9i", "CsmNp");
		keys[constants[4]] = decodeXor("Cw48CjU3AicFcTAGIh8=", "XoNkQ");
		keys[constants[5]] = decryptDes("avB1bbn5l6DytK3L2nuT3TnrLFNp++4M", "OcnVp");
		keys[constants[7]] = decryptDes("Dni6ZFmEjy8OWlCqtsrm3D8itH0g9Cyt", "MGnjf");
		keys[constants[8]] = decryptDes("hlezQAAL0qISaq5tSuHLlXkgHpIva7hU", "trcOf");
		keys[constants[9]] = decryptDigest("svbnedQKYPE=", "DfJRk");
		keys[constants[10]] = decodeXor("PDMCA3IKJx4S", "nFlfR");
		keys[constants[12]] = decryptDes("/47jwnT8ZqE=", "vHezI");
		keys[constants[14]] = decryptDes("St4uTVaj4A5EfdBowVL8Qg==", "iPOkB");
		keys[constants[16]] = decryptDigest("I3B3gF5wTqP5BNQdQchmTQ==", "wXBzn");
		keys[constants[18]] = decryptDigest("hum5bBQcVmadhr80zp0Now==", "bBvsf");
		keys[constants[20]] = decryptDigest("jGCAXmECc49luM7nfTgCSNdGIV+pcX8a", "frwVX");
		keys[constants[22]] = decryptDes("A/KjzYr+v+9lrhrKech6AA==", "AMryq");
		keys[constants[24]] = decryptDigest("jU8K8jGbPjit5Ir+JzY8QQ==", "HFOUV");
		keys[constants[26]] = decodeXor("ORg2BQ1UCjQJCg==", "tyQln");
		keys[constants[28]] = decodeXor("JjcIHUIfKxIdERwrAxQG", "tBfxb");
		keys[constants[30]] = decryptDes("cZdYBWWq44di54efOsn5uQ==", "aKNLV");
		keys[constants[31]] = decryptDigest("lE5mEXyuQ5dJu9id/qFxeo7atCR4YEtP", "CtnEv");
		keys[constants[32]] = decryptDes("wCh3xOoYeWeaY5Tl28DzaQ==", "VGnNX");
		keys[constants[33]] = decryptDes("QqI8z55WtaCSboEfN0DAhA==", "JkqVm");
		keys[constants[34]] = decodeXor("FCIdEVY1IBwGEg==", "FWstv");
		keys[constants[35]] = decryptDes("0OyyE7KZ/jIYAtNb5lgzcg==", "JeDTX");
		keys[constants[36]] = decryptDigest("g88Fqa1gUvky1cGWj6CuCmdv7sZXJ1q4", "SHwyq");
		keys[constants[38]] = decryptDes("gEgAChMwKhx4DpvVbsrzKK45Ges8uORx", "MScst");
		keys[constants[39]] = decodeXor("GBM0HwtrFCEJDSQUIVJNYg==", "KfDzy");
		keys[constants[40]] = decryptDes("Z2kPo6g9r1XOPOtyzTEIvg==", "arOsj");
		keys[constants[42]] = decodeXor("NxIkFidEAzEVMAoEMVtmTQ==", "dgTsU");
		keys[constants[43]] = decryptDes("wocT0fBlJggA1INTg8CnxA==", "wcbYL");
		keys[constants[45]] = decodeXor("HxMjHDN4EysfKyoTagYvPQU=", "XaJqJ");
	}

	private static int[] constants;

	private static String[] keys;
}
