// Stand-in for the client's panel overlay: draws its children's text, one line each, and clears them.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    private static final int LINE_HEIGHT = 16;
    protected final PanelComponent panelComponent = new PanelComponent();
    final List<String> drawn = new ArrayList<>();
    private OverlayPosition position;

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    /**
     * Prints each child's toString on its own line and ignores position; RuneLite renders the
     * components and places the panel by position.
     */
    public Dimension render(Graphics2D graphics) {
        Rectangle border = panelComponent.getBorder();
        int y = border.y;
        int width = 0;
        for (Object child : panelComponent.getChildren()) {
            String text = child.toString();
            y += LINE_HEIGHT;
            graphics.drawString(text, border.x, y);
            width = Math.max(width, graphics.getFontMetrics().stringWidth(text));
            drawn.add(text);
        }
        panelComponent.getChildren().clear();
        return new Dimension(width + border.x + border.width, y + border.height);
    }
}
