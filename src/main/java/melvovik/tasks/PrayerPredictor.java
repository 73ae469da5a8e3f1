package melvovik.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerPredictor {
	@Inject
	public PrayerPredictor(Client client) {
		this.client = client;
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged event) {
		Actor target = event.getActor();
		if (target instanceof Player) {
			return;
		}

		NPC npc = (NPC) target;
		AttackInfo attackInfo = AttackInfo.fromNpc(npc);
		if (null == attackInfo) {
			return;
		}
		if (target.getAnimation() != attackInfo.getAnimationId()) {
			return;
		}
		recordPrayer(delays[0], attackInfo.getPrayer());
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned event) {
		Projectile projectile = event.getProjectile();
		AttackInfo attackInfo = AttackInfo.fromProjectile(projectile);
		if (null == attackInfo) {
			return;
		}
		recordPrayer(delays[0], attackInfo.getPrayer());
	}

	// A magic protection already scheduled for that tick is never overwritten
	private void recordPrayer(int delay, Prayer prayer) {
		int targetTick = client.getTickCount() + delay;
		if (prayersByTick.containsKey(targetTick) && prayersByTick.get(targetTick) == Prayer.PROTECT_FROM_MAGIC) {
			return;
		}
		prayersByTick.put(client.getTickCount() + delay, prayer);
	}

	public Prayer getPrayerAt(int delay, boolean magic) {
		return this.prayersByTick.getOrDefault(client.getTickCount() + delay,
				magic ? Prayer.PROTECT_FROM_MAGIC : Prayer.PROTECT_ITEM);
	}

	private final Client client;
	private final Map<Integer, Prayer> prayersByTick = new HashMap<>();
	private static int[] delays;

	static {
		initDelays();
	}

	// Ticks ahead at which a detected attack is scheduled
	private static void initDelays() {
		delays = new int[1];
		delays[0] = 0x1f ^ 0x3f ^ (7 ^ 0x22);
	}
}
