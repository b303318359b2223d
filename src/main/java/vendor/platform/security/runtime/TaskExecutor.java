package vendor.platform.security.runtime;

import app.security.sdk.runtime.SecurityExecutor;

/** Runs the security components' background tasks, on the security executor's thread. */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        SecurityExecutor.getInstance().execute(task);
    }
}
