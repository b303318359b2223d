package app.launch2;

import java.util.ArrayList;
import java.util.List;

import app.executor.ExecutorSelector;
import app.task.Task;
import app.task.TaskSorter;

/**
 * Runs the startup tasks: orders them with TaskSorter (tasks others depend on first, tasks added with addLastTask at
 * the end, each given its dependency count there), then hands each to the executor of its scheduler. A task waits for
 * the tasks it depends on through its latch.
 */
public class AppLauncher {

    private final List<Task> tasks;

    AppLauncher(List<Task> tasks) {
        this.tasks = tasks;
    }

    /** The tasks in the order they are started. */
    public List<Task> getTasks() {
        return tasks;
    }

    public void start() {
        for (Task task : tasks) {
            ExecutorSelector.select(task.getScheduler()).execute(task);
        }
    }

    public static class Builder {
        private final List<Task> immediateTasks = new ArrayList<>();
        private final List<Task> dependedTasks = new ArrayList<>();
        private final List<Task> lastTasks = new ArrayList<>();
        private Tracer tracer;

        /** A task with no dependencies starts at once; one with dependencies waits for them. */
        public Builder addTask(Task task) {
            List<Class<? extends Task>> dependencies = task.getDependencies();
            if (dependencies == null || dependencies.isEmpty()) {
                immediateTasks.add(task);
            } else {
                dependedTasks.add(task);
            }
            return this;
        }

        public Builder addLastTask(Task task) {
            lastTasks.add(task);
            return this;
        }

        public Builder setTracer(Tracer tracer) {
            this.tracer = tracer;
            return this;
        }

        public AppLauncher build() {
            List<Task> sorted = TaskSorter.sortTasks(dependedTasks, immediateTasks, lastTasks);
            if (tracer != null) {
                for (Task task : sorted) {
                    task.setTracer(tracer);
                }
            }
            return new AppLauncher(sorted);
        }

        public AppLauncher start() {
            AppLauncher launcher = build();
            launcher.start();
            return launcher;
        }
    }
}
