// Stand-in for the host framework's task: run once a tick; sleep asks the manager to skip ticks.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    public abstract boolean run();

    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
