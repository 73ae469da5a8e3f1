// Stand-in for the game client's event, posted by the host.
package net.runelite.api.events;

public class ChatMessage {
    /**
     * Carries only the text; RuneLite's event also has a type and a sender.
     */
    private final String message;

    public ChatMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
