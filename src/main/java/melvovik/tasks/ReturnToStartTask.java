package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Returning back to starting tile",
        blocking = true
)
public class ReturnToStartTask extends Task {
    private final HouseRegions  pathState;
    private final ItemPricer    lootFinder;
    private final NpcTracker state;

    @Inject
    public ReturnToStartTask(
            NpcTracker state,
            HouseRegions pathState,
            ItemPricer lootFinder
    ) {
        this.state = state;
        this.pathState = pathState;
        this.lootFinder = lootFinder;
    }

    @Override
    public boolean run() {
        if (!state.isPlayerInArea()) return false;

        TrackedNpc target = state.getTarget();
        if (target != null && target.isActive()) {
            return false;
        }

        if (state.isTargetAnimating()) return false;

        if (state.getTicksRemaining() > MIN_TICKS_FOR_LOOTING) {
            if (state.hasLiveMinion() || lootFinder.findMostValuableTileItem().isPresent()) {
                return false;
            }
        }

        // Return to start tile
        WorldPoint home = pathState.getHome();
        if (Movement.shouldWalk() && !home.equals(Players.getLocal().getWorldLocation())) {
            Movement.walk(home);
        }
        return !home.equals(Players.getLocal().getWorldLocation());
    }

    /** Loot ticks */
    private static final int   MIN_TICKS_FOR_LOOTING = 10;
}
