// Stand-in for the game client's tick event, posted by the host once a tick.
package net.runelite.api.events;

public class GameTick {
}
