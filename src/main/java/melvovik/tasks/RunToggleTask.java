/*
 * Turns run mode on when it is off. The exception is when the config asks to keep run off, the
 * tracked target isn't animating and more than constants[1] ticks remain. Only the path that
 * toggles returns true (constants[2] is 1).
 */
package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Enabling run",
        priority = 10
)
public class RunToggleTask extends Task {
    private final NpcTracker context;

    private final SquireSaraConfig config;
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isGreater(int i1, int i2) {
        return i1 > i2;
    }
    @Inject
    public RunToggleTask(SquireSaraConfig config, NpcTracker context){
        this.config = config;
        this.context = context;
    }
    @SuppressWarnings("ConstantConditions")
    public boolean run() {
        if (isNonZero(Movement.isRunEnabled() ? 1 : 0)) { // if on
            return (constants[0] != 0);
        } else {
            if (isNonZero(config.turnOffRun() ? 1 : 0) && isZero(context.isTargetAnimating() ? 1 : 0)
                    && isGreater(context.getTicksRemaining(), constants[1])) {
                return (constants[0] != 0);
            }
            // Reached only while run is off, so toggling here always switches run on.
            Movement.toggleRun();
            return (constants[2] != 0);
        }
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = (0x6C ^ 0x61 ^ (0xEE ^ 0xB8)) & (0x4A ^ 0x2F ^ (0x6D ^ 0x53) ^ -" ".length());
        constants[1] = 0x1D ^ 0x6C ^ (0x10 ^ 0x6B);
        constants[2] = " ".length();
    }

}
