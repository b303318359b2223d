/*
 * Bridges RxJava to the Android main thread: getScheduler lazily builds one shared instance under
 * a class lock, and its Scheduler hands every task to execute, which posts it to a main-looper
 * Handler.
 */
package app.statusbar;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class MainThreadExecutor implements Executor {
    public static MainThreadExecutor INSTANCE;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Scheduler scheduler;

    public static synchronized Scheduler getScheduler() {
        if (INSTANCE == null) {
            INSTANCE = new MainThreadExecutor();
        }
        return INSTANCE.scheduler;
    }

    public MainThreadExecutor() {
        scheduler = Schedulers.from(this);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // Always posts, even when called on the main thread, so tasks run on a later turn of the
        // loop.
        mainHandler.post(command);
    }
}
