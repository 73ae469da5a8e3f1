// Stand-in for the client's two-column line of a panel.
package net.runelite.client.ui.overlay.components;

public class LineComponent {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Drawn as "left: right"; RuneLite places the two columns at the panel's edges.
        return left + ": " + right;
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
