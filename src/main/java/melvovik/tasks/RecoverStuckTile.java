package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile", priority = 10)
public class RecoverStuckTile extends Task {

    private final HouseRegions pathState;
    private final NpcTracker context;
    // flags[0] = 0 (false), flags[1] = 1 (true)
    private static int[] flags;

    @Override
    public boolean run() {
        if (isZero(context.isPlayerInArea() ? 1 : 0)) {
            return flags[0] != 0;
        }

        if (isZero(context.isTargetAnimating() ? 1 : 0)) {
            return flags[0] != 0;
        }

        // Only recover when there is no current point and the player is standing still
        if (!isNull(pathState.currentPoint()) || isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return flags[0] != 0;
        }

        WorldPoint world = pathState.pointAfterNearest();
        if (isNull(world)) {
            return flags[0] != 0;
        }

        Movement.walkTo(world);
        return flags[1] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;

    }

    private static boolean isNonZero(int n) {
        return n != 0;

    }

    private static boolean isNull(Object p) {
        return p == null;

    }

    private static void initFlags() {
        flags = new int[2];
        flags[0] = " ".length() & ~" ".length();
        flags[1] = " ".length();

    }

    static {
        initFlags();

    }

    @Inject
    public RecoverStuckTile(NpcTracker context, HouseRegions pathState) {
        this.context = context;
        this.pathState = pathState;
    }
}
