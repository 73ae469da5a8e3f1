package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

@TaskDesc(name = "Restoring Prayer at Altar", priority = 30)
public class RestorePrayerTask extends Task {
    private final SquireSaraConfig config;
    private static final int[] numbers;
    private final NpcTracker context;

    @Inject
    public RestorePrayerTask(SquireSaraConfig config, NpcTracker context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public boolean run() {
        return numbers[0] != 0;
    }

    static {
        numbers = initNumbers();
    }

    /* Initialize numbers array */
    private static int[] initNumbers() {
        int[] values = new int[1];
        values[0] = 0;
        return values;
    }
}
