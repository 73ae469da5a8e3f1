package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task {
    private static int[] constants;
    private final NpcTracker context;
    private final PrayerPredictor prayerLookup;
    private final SquireSaraConfig config;

    static {
        initIntConstants();
    }

    private static void initIntConstants() {
        constants = new int[2];
        // zero, used as false
        constants[0] = (0x5e ^ 0x2f ^ (0xfa ^ 0xbf)) & (0xac ^ 0x93 ^ (0x33 ^ 0x38) ^ -" ".length());
        // one, used as true
        constants[1] = 1;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isDifferent(Object obj1, Object obj2) {
        return obj1 != obj2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    @Override
    public boolean run() {
        if (isZero(context.isPlayerInArea() ? 1 : 0)) return constants[0] != 0;

        final Prayer predicted = prayerLookup.getPrayerAt(constants[0], context.isTargetAnimating());
        final Prayer predictedPostAttack = prayerLookup.getPrayerAt(1, context.isTargetAnimating());
        List<Prayer> prayers = new ArrayList<>(List.of(config.rangePrayer().getPrayers()));
        prayers.add(predictedPostAttack);
        // Toggle the current prediction when it is enabled and differs from the next one
        if (isNotNull(predicted) && isDifferent(predicted, predictedPostAttack)
                && isNonZero(Prayers.isEnabled(predicted) ? 1 : 0))
            WidgetPackets.widgetFirstOption(Widgets.get(predicted.getWidgetInfo()));
        if (isNonZero(clickPrayers(prayers, constants[0] != 0) ? 1 : 0)) sleep(1);
        clickPrayers(prayers, constants[1] != 0);
        return constants[1] != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    @Inject
    public FlickPrayersTask(NpcTracker tracker, PrayerPredictor predictor, SquireSaraConfig config) {
        this.context = tracker;
        this.prayerLookup = predictor;
        this.config = config;
    }

    // Clicks the enabled prayers (or all of them); returns whether a disabled one was skipped
    private boolean clickPrayers(List<Prayer> prayers, boolean all) {
        int skipped = constants[0];

        for (final Prayer prayer : prayers) {
            if (isSame(prayer, Prayer.PROTECT_ITEM)) 
                continue;
                
            if (isZero(Prayers.isEnabled(prayer) ? 1 : 0) && !isNonZero(all ? 1 : 0)) {
                if (isZero(Prayers.isEnabled(prayer) ? 1 : 0))
                    skipped = constants[1];
            } else {
                final Widget widget = Widgets.get(prayer.getWidgetInfo());

                if (isNull(widget)) continue;

                WidgetPackets.widgetFirstOption(widget);
            }
        }

        return (skipped & 1) != 0;
    }

    private static boolean isSame(Object obj1, Object obj2) {
        return obj1 == obj2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }
}
