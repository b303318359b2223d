package app.core.oil.util;

import io.reactivex.Scheduler;

import app.statusbar.MainThreadExecutor;

/**
 * The scheduler that runs work on the main thread; MainThreadExecutor makes it.
 */
public class MainThreadScheduler {

    public static Scheduler getScheduler() {
        return MainThreadExecutor.getScheduler();
    }
}
