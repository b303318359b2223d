/*
 * Declares the two operations each executor exposes: submitting a runnable and shutting down.
 */
package app.executor;

/**
 * 初始化统一的任务接口
 */
public interface TaskExecutor {
    void execute(Runnable runnable);

    void shutdown();
}
