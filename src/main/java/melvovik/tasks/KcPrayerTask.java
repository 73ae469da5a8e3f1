package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling kc prayers", priority = 10)
public class KcPrayerTask extends Task
{
	private final SquireSaraConfig config;
	private final NpcTracker context;
	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[2];
		intConstants[0] = (0x35 ^ 0x2a ^ (0xd9 ^ 0x87)) & (26 + 120 - 100 + 82
			^ 179 + 51 - 170 + 133 ^ -" ".length());
		intConstants[1] = " ".length();
	}

	@Inject
	public KcPrayerTask(NpcTracker context, SquireSaraConfig config)
	{
		this.context = context;
		this.config = config;
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	public boolean run()
	{
		if (isNonZero(context.isPlayerInArea() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (isNull(Players.getLocal().getInteracting()))
		{
			final Prayer[] prayers = Prayer.values();

			final int length = prayers.length;
			int index = intConstants[0];
			while (isLess(index, length))
			{
				final Prayer prayer = prayers[index];

				if (isZero(Prayers.isEnabled(prayer) ? 1 : 0))
				{
					"".length();
					if (-" ".length() > " ".length())
					{
						return ((77 + 72 - 99 + 108 ^ 153 + 114 - 202 + 90) & (56 + 47 - -29 + 60 ^ 42 + 97 - -10 + 48 ^ -" ".length()) & 1) != 0;
					}
				}
				else
				{
					Prayers.toggle(prayer);
				}

				index++;
				"".length();
				if (null != null)
				{
					return ((0x7f ^ 0x58) & ~(0x6a ^ 0x4d) & 1) != 0;
				}
			}

			return intConstants[0] != 0;
		}

		List<Prayer> list = new ArrayList<>();
		list.add(Prayer.PROTECT_FROM_MAGIC);
		"".length();
		list.addAll(Arrays.asList(config.rangePrayer().getPrayers()));
		"".length();

		if (isNonZero(applyPrayers(list, intConstants[0] != 0) ? 1 : 0))
		{
			sleep(intConstants[1]);
		}
		applyPrayers(list, intConstants[1] != 0);
		"".length();
		return intConstants[1] != 0;
	}

	private static boolean isSame(Object left, Object right)
	{
		return left == right;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private boolean applyPrayers(List<Prayer> prayers, boolean active)
	{
		int skipped = intConstants[0];

		final Iterator<Prayer> iterator = prayers.iterator();

		while (isNonZero(iterator.hasNext() ? 1 : 0))
		{
			final Prayer prayer = iterator.next();

			if (isSame(prayer, Prayer.PROTECT_ITEM))
			{
				"".length();
				if ((5 ^ 0x31 ^ (0x38 ^ 9)) == 0)
				{
					return ((79 + 158 - 72 + 10 ^ 58 + 155 - 212 + 157) & (0x67 ^ 0x17 ^ (0xcb ^ 0x8a) ^ -" ".length()) & 1) != 0;
				}
				continue;
			}
			if (isZero(Prayers.isEnabled(prayer) ? 1 : 0) && !isNonZero(
				active ? 1 : 0))
			{
				if (isZero(Prayers.isEnabled(prayer) ? 1 : 0))
				{
					skipped = intConstants[1];
				}
			}
			else
			{
				final Widget widget = Widgets.get(prayer.getWidgetInfo());
				if (isNull(widget))
				{
					"".length();
					if ((0xa5 ^ 0xa1) <= 0)
					{
						return ((0x47 ^ 0x68) & ~(0xa5 ^ 0x8a) & 1) != 0;
					}
					continue;
				}
				WidgetPackets.widgetFirstOption(widget);
				"".length();
				if ("  ".length() <= ((3 + 128 - 60 + 94 ^ 106 + 109 - 213 + 141) & (117 + 73
					- 138
					+ 101 ^ 102 + 16 - 55 + 116 ^ -" ".length())))
				{
					return ((90 + 86 - 118 + 69 ^ (0x4d ^ 0x78)) & (0xb8 ^ 0x80 ^ (0x2c ^ 0x5e) ^ -" ".length()) & 1) != 0;
				}
			}
			"".length();
			if (-" ".length() > " ".length())
			{
				return ((0x91 ^ 0xc2) & ~(0x10 ^ 0x43) & 1) != 0;
			}
		}

		return (skipped & 1) != 0;
	}
}
