// Stand-in for the host framework's task manager: runs the tasks on each game tick, highest
// priority first; a task that acts becomes the current task, and a blocking one ends the tick.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private EventBus eventBus;
    private String currentTask;
    private int sleepTicks;

    public String getCurrentTask() {
        return currentTask;
    }

    public void start(Injector injector, EventBus eventBus, Class<?>[] types) {
        this.eventBus = eventBus;
        for (Class<?> type : types) {
            Task task = (Task) injector.getInstance(type);
            task.manager = this;
            tasks.add(task);
        }
        tasks.sort(Comparator.comparingInt(task -> -describe(task).priority()));
        tasks.stream().filter(task -> describe(task).register()).forEach(eventBus::register);
        eventBus.register(this);
    }

    public void stop() {
        eventBus.unregister(this);
        tasks.forEach(eventBus::unregister);
        tasks.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = describe(task).name();
                if (describe(task).blocking()) {
                    break;
                }
            }
        }
    }

    void sleep(int ticks) {
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
