// Stand-in for the client's plugin base (no registry serves the client): a Guice module, so the
// plugin's @Provides methods bind when the host installs it, started and stopped by the host.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    /**
     * Declares no exception, unlike RuneLite's startUp, which throws Exception.
     */
    public void startUp() {
    }

    public void shutDown() {
    }
}
