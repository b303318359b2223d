/*
 * Each run pops exactly one task, matching the single submission its enqueue made. With a
 * multi-thread executor, packets leave the queue in arrival order, but their callbacks may run
 * concurrently and finish out of order.
 */
package push.executor;

import app.push.control.ResultCallback;
import app.push.control.PushPacket;

import java.util.concurrent.ExecutorService;

/**
 * 线程池的任务Runner
 * 每次收到push包, 创建任务并放入队列, 再提交一次到线程池执行
 */
public final class TaskQueueRunner implements Runnable {

    public final TaskQueue queue;

    public TaskQueueRunner() {
        queue = new TaskQueue();
    }

    public void enqueue(ExecutorService executor, ResultCallback handler, PushPacket message) {
        PooledTask task = PooledTask.obtain(handler, message);
        queue.enqueue(task);
        executor.execute(this);
    }

    @Override
    public void run() {
        PooledTask task = queue.poll();
        if (task == null) {
            return;
        }
        final ResultCallback handler = task.handler;
        if (handler == null) {
            return;
        }
        handler.onResult(task.message);
        PooledTask.recycle(task);
    }
}
