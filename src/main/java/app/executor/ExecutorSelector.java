/*
 * Maps a scheduler value to one of three shared executors, and sends COMPUTATION and any unlisted
 * value to the compute pool.
 */
package app.executor;

import com.weldavel.launcher.executor.Schedulers;

public class ExecutorSelector {

    /**
     * 获取线程池的选择
     */
    public static TaskExecutor select(Schedulers schedulers) {
        // A null argument throws NullPointerException from this enum switch.
        switch (schedulers) {
            case MAIN:
                return MainExecutor.getInstance();
            case IO:
                return IoExecutor.getInstance();
            case COMPUTATION:
            default:
                return ComputeExecutor.getInstance();
        }
    }
}
