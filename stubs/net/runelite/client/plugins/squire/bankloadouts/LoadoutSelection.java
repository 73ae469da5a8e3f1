// Stand-in for the host's config item that picks one of its bank loadouts (or none).
package net.runelite.client.plugins.squire.bankloadouts;

public class LoadoutSelection {
    private final BankLoadout selected;

    public LoadoutSelection(BankLoadout selected) {
        this.selected = selected;
    }

    public Object selected(Class<?> type) {
        return type.isInstance(selected) ? selected : null;
    }

    public String getSelected() {
        return selected == null ? null : selected.getName();
    }
}
