// Stand-in for the scripting layer's spell casting: the cast is written to the client's log.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {
    public static void cast(SpellBook.Standard spell) {
        Static.getClient().log("cast " + spell.name());
    }
}
