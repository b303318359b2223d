package app.statusbar;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import n.a.b1.b_2;
import n.a.h0;

public class MainThreadExecutor implements Executor {
    public static MainThreadExecutor INSTANCE;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final h0 scheduler;

    /**
     * Lazily creates the shared instance. The method is synchronized, so concurrent first calls
     * build only one.
     */
    public static synchronized h0 getScheduler() {
        if (INSTANCE == null) {
            INSTANCE = new MainThreadExecutor();
        }
        return INSTANCE.scheduler;
    }

    public MainThreadExecutor() {
        scheduler = b_2.b(this);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // Commands always run later on the main thread, even when execute is called from the main
        // thread itself.
        mainHandler.post(command);
    }
}
