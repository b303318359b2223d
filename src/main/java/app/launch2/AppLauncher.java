package app.launch2;

import java.util.ArrayList;
import java.util.List;

import app.executor.ExecutorSelector;
import app.task.Task;
import app.task.TaskSorter;

/**
 * Runs the startup tasks: tasks without declared dependencies start at once, tasks with them wait for every immediate
 * task and their own, and the last tasks wait for all of those (TaskSorter builds the graph and the latches). Each task
 * runs on the executor of its scheduler.
 */
public class AppLauncher {

    public final List<Task> immediateTasks;
    public final List<Task> dependedTasks;
    public final List<Task> lastTasks;
    public final Tracer tracer;

    AppLauncher(Builder builder) {
        this.immediateTasks = builder.immediateTasks;
        this.dependedTasks = builder.dependedTasks;
        this.lastTasks = builder.lastTasks;
        this.tracer = builder.tracer;
    }

    /**
     * Sorts the tasks and hands each to its executor, in the sorted order.
     */
    public List<Task> start() {
        List<Task> sorted = TaskSorter.sortTasks(dependedTasks, immediateTasks, lastTasks);
        for (Task task : sorted) {
            if (tracer != null) {
                task.setTracer(tracer);
            }
            ExecutorSelector.select(task.getScheduler()).execute(task);
        }
        return sorted;
    }

    public static class Builder {
        final List<Task> immediateTasks = new ArrayList<>();
        final List<Task> dependedTasks = new ArrayList<>();
        final List<Task> lastTasks = new ArrayList<>();
        Tracer tracer;

        public Builder addTask(Task task) {
            List<Class<? extends Task>> dependencies = task.getDependencies();
            if (dependencies == null || dependencies.isEmpty()) {
                immediateTasks.add(task);
            } else {
                dependedTasks.add(task);
            }
            return this;
        }

        /**
         * The task runs after every task added with addTask that declares dependencies.
         */
        public Builder addLastTask(Task task) {
            lastTasks.add(task);
            return this;
        }

        public Builder setTracer(Tracer tracer) {
            this.tracer = tracer;
            return this;
        }

        public AppLauncher start() {
            AppLauncher launcher = new AppLauncher(this);
            launcher.start();
            return launcher;
        }
    }
}
