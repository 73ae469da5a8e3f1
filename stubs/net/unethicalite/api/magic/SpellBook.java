// Stand-in for the scripting layer's standard spells: castable when the client's state says so.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class SpellBook {
    public enum Standard {
        BONES_TO_PEACHES,
        HIGH_LEVEL_ALCHEMY,
        TELEPORT_TO_HOUSE;

        /**
         * No level or rune check here.
         */
        public boolean canCast() {
            return Static.getClient().castableSpells.contains(name());
        }
    }
}
