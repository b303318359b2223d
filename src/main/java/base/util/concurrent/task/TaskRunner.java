package base.util.concurrent.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short background tasks of the map and location SDK, one after another on one worker thread.
 */
public final class TaskRunner {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "map-task-runner");
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        if (task != null) {
            WORKER.execute(task);
        }
    }
}
