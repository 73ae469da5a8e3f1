/*
 * Wraps one NPC and classifies it by comparing its animation id with a fixed idle value. It counts
 * as animating when alive and not idle, and as active when dead or idle.
 */
package melvovik.tasks;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

public class TrackedNpc {
    public static final int IDLE_ANIMATION = 6968;
    private final NPC npc;

    public TrackedNpc(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return npc;
    }

    public WorldPoint getLocation() {
        return npc.getWorldLocation();
    }

    /**
     * A null or dead NPC never counts as animating, whatever its animation id.
     */
    public boolean isAnimating() {
        if (npc != null && Boolean.compare(npc.isDead(), false) == 0 &&
                npc.getAnimation() != IDLE_ANIMATION) {
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return npc != null && (Boolean.compare(npc.isDead(), false) != 0 ||
                npc.getAnimation() == IDLE_ANIMATION);
    }
}
