package gg.normetro.melvovik;

import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelection;

/**
 * The plugin's settings; each item answers its default until the user sets another.
 */
public interface SquireSaraConfig
{
    default LoadoutSelection bankLoadout()
    {
        return new LoadoutSelection(null);
    }

    default int eatFoodAt()
    {
        return 50;
    }

    default boolean useBlowpipe()
    {
        return false;
    }

    default RangePrayer rangePrayer()
    {
        return RangePrayer.RIGOUR;
    }

    default boolean kcSpirituals()
    {
        return false;
    }

    default boolean alch()
    {
        return false;
    }

    default boolean turnOffRun()
    {
        return false;
    }

    default boolean altarTeleport()
    {
        return false;
    }
}
