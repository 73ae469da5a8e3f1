// Stand-in for the game's skills: the one the plug-in reads.
package net.runelite.api;

public enum Skill {
    RANGED
}
