package lib.platform.common.util.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after the given number of main-loop turns, so that what was started before (such as
 * an activity) is in place when it runs.
 */
public class TaskDispatcher {

    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Runnable task, int turns) {
        if (turns <= 0) {
            handler.post(task);
        } else {
            handler.post(() -> dispatch(task, turns - 1));
        }
    }
}
