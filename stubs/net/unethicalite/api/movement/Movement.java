// Stand-in for the scripting layer's movement: walks are written to the log, run is a switch.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        walk(destination);
    }

    public static void walkTo(BankLocation bank) {
        Static.getClient().log("walk " + bank.name());
    }

    public static void walk(WorldPoint destination) {
        Static.getClient().log("walk " + destination);
    }

    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().run;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.run = !client.run;
        client.log("toggle run");
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }
}
