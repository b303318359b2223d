/*
 * Recycles the queue nodes that carry a push packet and its callback, so enqueue can reuse nodes
 * instead of allocating new ones. obtain takes the most recently recycled node or builds a new
 * one. recycle clears a node's references and returns it to the pool. Both methods touch the pool
 * only under the pool's lock.
 */
package push.executor;

import app.push.control.ResultCallback;
import app.push.control.PushPacket;

import java.util.ArrayList;
import java.util.List;

public final class PooledTask {

    /**
     * 对象池最大容量
     */
    public static final int MAX_POOL_SIZE = 100;
    /**
     * 复用任务对象的对象池, 由多个线程共享
     */
    public static final List<PooledTask> pool = new ArrayList<>();

    public PooledTask next;

    public ResultCallback handler;

    public PushPacket message;

    public PooledTask(ResultCallback handler, PushPacket message) {
        this.handler = handler;
        this.message = message;
    }

    public static PooledTask obtain(ResultCallback handler, PushPacket message) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PooledTask obtained = pool.remove(size - 1);
                obtained.message = message;
                obtained.handler = handler;
                obtained.next = null;
                return obtained;
            }
        }
        return new PooledTask(handler, message);
    }

    public static void recycle(PooledTask obtained) {
        obtained.message = null;
        obtained.handler = null;
        obtained.next = null;
        synchronized (pool) {
            // Once 100 nodes are pooled, any further node is dropped and left for the garbage
            // collector.
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(obtained);
            }
        }
    }
}
