package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class GetKillcountTask extends Task
{
	private static int[] intConstants;

	private static final WorldPoint killcountSpot;

	private static String[] stringTable;
	private final SquireSaraConfig config;
	private final Client client;
	private final NpcTracker context;

	static
	{
		initIntConstants();
		initStrings();
		killcountSpot = new WorldPoint(intConstants[7], intConstants[8], intConstants[2]);
	}

	private static boolean isGreater(int left, int right)
	{
		return left > right;
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static boolean isAtLeast(int left, int right)
	{
		return left >= right;
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static void initIntConstants()
	{
		intConstants = new int[10];
		intConstants[0] = (144 + 120 - 161 + 58 ^ 142 + 10 - 89 + 93)
			& (223 + 189 - 407 + 243 ^ 121 + 52 - -6 + 18 ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = 0x62 ^ 3 ^ (0xed ^ 0x8a);
		intConstants[4] = 0x88 ^ 0x82;
		intConstants[5] = 0x6a ^ 0x53 ^ (0xa ^ 0x37);
		intConstants[6] = "   ".length();
		intConstants[7] = -(~0xb4a & 0x7b4f) & (~0x22 & 0x7b7f);
		intConstants[8] = -(~0x55a0 & 0x7de1) & (~0x30a & 0x3fff);
		intConstants[9] = 0x34 ^ 0x3c;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isAtMost(int left, int right)
	{
		return left <= right;
	}

	private static void initStrings()
	{
		stringTable = new String[intConstants[5]];
		stringTable[intConstants[0]] = xorDecode("OTwQHA8eORgCRhgtFwkDGA==", "jLynf");
		stringTable[intConstants[1]] = decryptDes("ccl490+SPJfT7ChDL4g4jt7Yz2kGfAHZ", "tdFBp");
		stringTable[intConstants[2]] = xorDecode("AScwLAM+aTYtSxkoKyoPJSQwJQ==", "JIYKk");
		stringTable[intConstants[6]] = xorDecode("EwASDRI5", "Rtflq");
	}

	private static String decryptDes(final String string, final String key)
	{

		try
		{
			final SecretKeySpec spec =
				new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("MD5").digest(key
						.getBytes(StandardCharsets.UTF_8)),
					intConstants[9]),
					"DES");
			final Cipher cipher =
				Cipher.getInstance("DES");
			cipher.init(intConstants[2], spec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(
				string.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String string, final String key)
	{
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] val = key.toCharArray();
		int key_pos = intConstants[0];
		for (final char c : string.toCharArray())
		{
			sb.append((char) (c ^ val[(key_pos) % val.length]));
			"".length();
			key_pos++;
			"".length();
			if (-(0x46 ^ 0x43) >= 0)
			{
				return null;
			}
		}
		return String.valueOf(sb);
	}

	@Inject
	public GetKillcountTask(NpcTracker context, SquireSaraConfig config)
	{
		this.context = context;
		this.config = config;
		this.client = Static.getClient();
	}

	public boolean run()
	{

		if (isZero(context.isKillcountWidgetVisible() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNonZero(context.isPlayerInArea() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isAtLeast(context.getKillcount(), context.getKillcountNeeded()))
		{
			return intConstants[0] != 0;
		}


		final Player local = Players.getLocal();
		if (isNotNull(local.getInteracting()))
		{
			return intConstants[0] != 0;
		}

		List<String> names;
		if (isNonZero(config.kcSpirituals() ? 1 : 0))
		{
			names =
				List.of(stringTable[intConstants[0]], stringTable[intConstants[1]]);
			"".length();
			if ("  ".length() <= ((0x1b ^ 0x6a ^ (0xab ^ 0x86)) & (0xca ^ 0xb3 ^ (0xa6 ^ 0x83) ^ -" ".length())))
			{
				return ((0x1b ^ 0x10 ^ (0x7d ^ 0x35)) & (0x1d ^ 0x31 ^ (0xf6 ^ 0x99) ^ -" ".length()) & 1) != 0;
			}
		}
		else
		{
			names =
				List.of(stringTable[intConstants[2]]);
		}
		final List<String> namesRef = names;

		final NPC nearest = NPCs.getNearest(npc ->
		{
			int flag;
			if (isZero(npc.isDead() ? 1 : 0) && isNonZero(
				namesRef.contains(npc.getName()) ? 1 : 0))
			{
				flag = intConstants[1];
				"".length();
				if ((0x38 ^ 0x3c) < "  ".length())
				{
					return ((0x81 ^ 0x8e) & ~(0xb ^ 4) & 1) != 0;
				}
			}
			else
			{
				flag = intConstants[0];
			}
			return (flag & 1) != 0;
		});

		if (isGreater(local.distanceTo(killcountSpot), intConstants[3]))
		{
			Movement.walkTo(killcountSpot);
			"".length();
			return intConstants[1] != 0;
		}

		if (isNull(nearest))
		{
			if (isAtMost(Players.getLocal().distanceTo(killcountSpot), intConstants[4]))
			{
				Worlds.hopTo(Worlds.getRandom(world ->
				{
					int flag;
					if (isNonZero(world.isMembers() ? 1 : 0) && isNonZero(
						world.isNormal() ? 1 : 0))
					{
						flag = intConstants[1];
						"".length();
						if (((56 + 28 - -77 + 64 ^ 53 + 24 - -91 + 23) & (0xb7 ^ 0xc2 ^ (0x88 ^ 0xa3) ^ -" ".length())) == "  ".length())
						{
							return ((77 + 6 - -87 + 54 ^ 39 + 150 - 7 + 1) & (0x5b ^ 0x42 ^ (0xce ^ 0x80) ^ -" ".length()) & 1) != 0;
						}
					}
					else
					{
						flag = intConstants[0];
					}
					return (flag & 1) != 0;
				}));
				sleep(intConstants[5]);
			}
			else
			{
				return intConstants[0] != 0;
			}
		}
		else
		{
			nearest.interact(stringTable[intConstants[6]]);
			sleep(intConstants[2]);
		}

		return intConstants[1] != 0;
	}
}
