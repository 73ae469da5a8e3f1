package melvovik.tasks;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

/**
 * The minions' attacks: who attacks, with which animation and projectile, and what protects from it.
 */
public enum AttackInfo {
    STARLIGHT(2206, 6376, -1, Prayer.PROTECT_FROM_MELEE),
    GROWLER(2207, 7037, 1203, Prayer.PROTECT_FROM_MAGIC),
    BREE(2208, 7026, 1190, Prayer.PROTECT_FROM_MISSILES);

    private final int id;
    private final int animationId;
    private final int projectileId;
    private final Prayer prayer;

    AttackInfo(int id, int animationId, int projectileId, Prayer prayer) {
        this.id = id;
        this.animationId = animationId;
        this.projectileId = projectileId;
        this.prayer = prayer;
    }

    public int getId() {
        return id;
    }

    public int getAnimationId() {
        return animationId;
    }

    public Prayer getPrayer() {
        return prayer;
    }

    public static AttackInfo fromNpc(NPC npc) {
        for (AttackInfo info : values()) {
            if (info.id == npc.getId()) {
                return info;
            }
        }
        return null;
    }

    public static AttackInfo fromProjectile(Projectile projectile) {
        for (AttackInfo info : values()) {
            if (info.projectileId != -1 && info.projectileId == projectile.getId()) {
                return info;
            }
        }
        return null;
    }
}
