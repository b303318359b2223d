package app.jallerix.util;

import java.util.concurrent.Executor;

/** Runs the bundle SDK's background work on its executor. */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public static void execute(Executor executor, Runnable task) {
        executor.execute(task);
    }
}
