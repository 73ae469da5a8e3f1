// Stand-in for the client's overlay manager: holds the added overlays; the host renders them.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class OverlayManager {
    private final List<OverlayPanel> overlays = new ArrayList<>();

    public boolean add(OverlayPanel overlay) {
        // Duplicates are added again; RuneLite's OverlayManager returns false for an overlay it
        // already holds.
        return overlays.add(overlay);
    }

    public boolean remove(OverlayPanel overlay) {
        return overlays.remove(overlay);
    }

    // Host side: renders every overlay and returns the lines that they drew
    public List<String> render(Graphics2D graphics) {
        List<String> lines = new ArrayList<>();
        for (OverlayPanel overlay : overlays) {
            overlay.drawn.clear();
            overlay.render(graphics);
            lines.addAll(overlay.drawn);
        }
        return lines;
    }
}
