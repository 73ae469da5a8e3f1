// Stand-in for the client's title line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent {
    private final String text;

    private TitleComponent(String text) {
        this.text = text;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return text;
    }

    public static class Builder {
        private String text;

        /**
         * Colour is ignored; RuneLite draws the title in it.
         */
        public Builder color(Color color) {
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text);
        }
    }
}
