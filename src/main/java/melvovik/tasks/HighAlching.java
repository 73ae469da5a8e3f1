package melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlching extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker playerState;

    @Inject
    public HighAlching(NpcTracker playerState, SquireSaraConfig config) {
        this.playerState = playerState;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.alch()) {
            return false;
        }

        if (!playerState.isPlayerInArea() || playerState.isTargetAnimating() || playerState.hasLiveMinion()) {
            return false;
        }

        Item alchableItem = Inventory.getFirst(i -> ItemPricer.excludedNames.contains(i.getName()));

        if (alchableItem == null) {
            return false;
        }

        SpellBook.Standard spell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;

        if (!spell.canCast()) {
            return false;
        }

        Magic.cast(spell);
        alchableItem.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), alchableItem.getSlot(), WidgetInfo.INVENTORY.getId());

        return true;
    }
}
