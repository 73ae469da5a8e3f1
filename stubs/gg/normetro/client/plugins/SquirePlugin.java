// Stand-in for the host's plugin framework (no registry serves it): on start it creates the
// plugin's tasks through the plugin's injector and hands them to the task manager.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    @Inject private Injector injector;
    @Inject private EventBus eventBus;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    public TaskManager getManager() {
        return manager;
    }

    public boolean isPaintDisabled() {
        return false;
    }

    @Override
    public void startUp() {
        onStart();
        manager.start(injector, eventBus, tasks());
    }

    @Override
    public void shutDown() {
        manager.stop();
        onStop();
    }
}
