/*
 * Posts tasks to the main thread's message queue through one static handler bound to the main
 * looper. shutdown does nothing, so posting keeps working for the whole process.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

public class MainExecutor implements TaskExecutor {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static MainExecutor getInstance() {
        return MainHolder.getInstance();
    }

    @Override
    public void execute(Runnable runnable) {
        // The task runs on a later loop pass, even when this is called from the main thread.
        handler.post(runnable);
    }

    @Override
    public void shutdown() {

    }

    public static class MainHolder {
        public static final MainExecutor INSTANCE = new MainExecutor();

        public static MainExecutor getInstance() {
            return MainHolder.INSTANCE;
        }
    }
}
