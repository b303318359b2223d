/*
 * submit takes a Callable and returns a Future for its result. enqueue accepts a Task and returns
 * a boolean that ChainedTransaction.commit passes on.
 */
package app.map.render;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import app.map.task.Task;

/**
 * Task executor interface
 */
public interface TaskExecutor{
    <T> Future<T> submit(@NonNull Callable<T> task);
    boolean enqueue(@NonNull Task task);
}
