package melvovik.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTracker {

    private int lastActionTick;
    private int lastHitTick;
    private static final int POST_ACTION_TICKS = 4;

    public void markActionTick() {
        lastActionTick = currentTick();
    }

    public void markHitTick() {
        lastHitTick = currentTick();
    }

    public boolean isReady() {
        int ticksSinceAction = currentTick() - lastActionTick;
        return (currentTick() - lastHitTick >= POST_ACTION_TICKS) &&
                (ticksSinceAction == 0 || ticksSinceAction >= POST_ACTION_TICKS);
    }

    public boolean isIdle() {
        return (currentTick() - Math.max(lastActionTick, lastHitTick)) >= POST_ACTION_TICKS;
    }

    private int currentTick() {
        return Static.getClient().getTickCount();
    }
}
