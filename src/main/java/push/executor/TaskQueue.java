/*
 * Singly linked FIFO queue of PooledTask nodes chained through next; every method is synchronized
 * on the queue.
 */
package push.executor;

public final class TaskQueue {

    public PooledTask head;
    public PooledTask tail;

    public TaskQueue() {
    }

    public synchronized void enqueue(PooledTask task) {
        if (task == null) {
            return;
        }
        if (tail != null) {
            tail.next = task;
            tail = task;
        } else {
            if (head == null) {
                head = tail = task;
            }
        }
        // Wakes any thread parked in take.
        notifyAll();
    }

    public synchronized PooledTask poll() {
        final PooledTask task = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return task;
    }

    /**
     * Waits at most once, for up to timeout milliseconds, and then polls, so the result can be
     * null after a timeout or an early wake.
     */
    public synchronized PooledTask take(int timeout) throws InterruptedException {
        if (head == null) {
            wait(timeout);
        }
        return poll();
    }
}
