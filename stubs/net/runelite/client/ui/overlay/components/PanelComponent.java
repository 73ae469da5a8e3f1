// Stand-in for the client's panel: a border and the components to draw in it.
package net.runelite.client.ui.overlay.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<Object> children = new ArrayList<>();
    /**
     * Zero here; RuneLite's panel defaults to a standard border.
     */
    private Rectangle border = new Rectangle();

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public Rectangle getBorder() {
        return border;
    }

    public List<Object> getChildren() {
        return children;
    }
}
