package com.weldavel.launcher.executor;

/**
 * The thread a startup task runs on; app.executor.ExecutorSelector maps each to its executor.
 */
public enum Schedulers {
    MAIN,
    IO,
    COMPUTATION
}
