// Stand-in for the game's menu opcodes: the one the plug-in sends.
package net.runelite.api;

public enum MenuAction {
    WIDGET_TARGET_ON_WIDGET(58);

    private final int id;

    MenuAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
