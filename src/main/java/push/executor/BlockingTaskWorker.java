/*
 * enqueue takes a pooled task, adds it to the TaskQueue and submits this runnable only while the
 * running flag is clear. run takes tasks in FIFO order, hands each packet to its ResultCallback,
 * recycles the task and then clears the flag on every exit path.
 */
package push.executor;

import app.push.control.ResultCallback;
import app.push.control.PushPacket;

import java.util.concurrent.ExecutorService;

/**
 * 按顺序处理消息的runner
 * 同一时间只有一个线程从TaskQueue中循环取出并处理任务, 空闲60秒后退出
 */
public final class BlockingTaskWorker implements Runnable {

    public final TaskQueue queue;
    public volatile boolean running;

    public BlockingTaskWorker() {
        queue = new TaskQueue();
    }

    public void enqueue(ExecutorService executor, ResultCallback handler, PushPacket message) {
        PooledTask task = PooledTask.obtain(handler, message);
        synchronized (this) {
            queue.enqueue(task);
            if (!running) {
                running = true;
                executor.execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            for (;;) {
                PooledTask task = queue.take(60 * 1000);
                // The timed wait returned nothing. Polling again under this object's lock, the
                // lock enqueue also holds, closes the gap where a task arrives just as the worker
                // quits: either the task is taken here, or enqueue sees running as false and
                // submits a new run.
                if (task == null) {
                    synchronized (this) {
                        task = queue.poll();
                        if (task == null) {
                            running = false;
                            break;
                        }
                    }
                }
                final ResultCallback handler = task.handler;
                if (handler != null) {
                    handler.onResult(task.message);
                }
                PooledTask.recycle(task);
            }
            running = false;
        } catch (InterruptedException e) {
            running = false;
        } catch (Throwable t) {
            running = false;
            throw t;
        }
    }
}
