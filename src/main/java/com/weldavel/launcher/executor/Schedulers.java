package com.weldavel.launcher.executor;

/**
 * The thread a launcher task runs on; app.executor.ExecutorSelector maps each to its executor.
 */
public enum Schedulers {
    MAIN,
    IO,
    COMPUTATION
}
