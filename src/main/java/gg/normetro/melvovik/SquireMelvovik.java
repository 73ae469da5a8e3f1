package gg.normetro.melvovik;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.melvovik.overlay.SaraInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import melvovik.tasks.CastBonesToPeaches;
import melvovik.tasks.ConsumePeaches;
import melvovik.tasks.HighAlching;
import melvovik.tasks.LootItemsTask;
import melvovik.tasks.KillMinionsTask;
import melvovik.tasks.ReturnToStartTask;
import melvovik.tasks.DrinkRangePotionTask;
import melvovik.tasks.EquipBowfaTask;
import melvovik.tasks.PrayerPredictor;
import melvovik.tasks.NpcTracker;
import melvovik.tasks.RunToggleTask;
import melvovik.tasks.TeleportOutTask;
import melvovik.tasks.WalkToGodwarsTask;
import melvovik.tasks.WithdrawItemsTask;
import melvovik.tasks.DrinkStaminaTask;
import melvovik.tasks.EatFoodTask;
import melvovik.tasks.AttackZilyanaTask;
import melvovik.tasks.FlickPrayersTask;
import melvovik.tasks.RecoverStuckTile;
import melvovik.tasks.NextTileWalker;
import melvovik.tasks.EnterRoomTask;
import melvovik.tasks.GetKillcountTask;
import melvovik.tasks.KcPrayerTask;

@PluginDescriptor(name = "Squire Melvovik", enabledByDefault = false)
public class SquireMelvovik extends SquirePlugin
{
    private boolean enabled = true;

    @Inject private SaraInfoBox infoBox;
    @Inject private OverlayManager overlayManager;
    @Inject private EventBus eventBus;
    @Inject private PrayerPredictor prayerPredictor;
    @Inject private NpcTracker npcTracker;
    
    public boolean getEnabled()
    {
        return enabled;
    }

    protected Class<?>[] tasks()
    {
        return new Class<?>[]
        {
            ReturnToStartTask.class,
            RunToggleTask.class,
            EquipBowfaTask.class,
            DrinkRangePotionTask.class,
            NextTileWalker.class,
            AttackZilyanaTask.class,
            FlickPrayersTask.class,
            KillMinionsTask.class,
            EatFoodTask.class,
            DrinkStaminaTask.class,
            GetKillcountTask.class,
            KcPrayerTask.class,
            CastBonesToPeaches.class,
            ConsumePeaches.class,
            HighAlching.class,
            LootItemsTask.class,
            TeleportOutTask.class,
            RecoverStuckTile.class,
            WithdrawItemsTask.class,
            WalkToGodwarsTask.class,
            EnterRoomTask.class
        };
    }

    @Provides
    SquireSaraConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireSaraConfig.class);
    }
    
    public void setEnabled(boolean val) {
        this.enabled = val;
    }

    protected void onStart()
    {
        overlayManager.add(infoBox);
        eventBus.register(npcTracker);
        eventBus.register(prayerPredictor);
        this.enabled = false;
    }

    protected void onStop()
    {
        overlayManager.remove(infoBox);
        eventBus.unregister(npcTracker);
        eventBus.unregister(prayerPredictor);
    }
}
