/*
 * Builds a chain of Runnables on one thread and hands the whole chain to a TaskExecutor as one
 * Task. append adds steps, and commit enqueues the head once. run executes each node's task and
 * then the next node's, in append order.
 */
package app.map.render;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.task.Task;

public final class ChainedTransaction extends Task {
    @NonNull
    public final TaskExecutor executor;

    @NonNull
    public ChainedTransaction fence = this;

    public final Thread ownerThread;

    @Nullable
    public Runnable task;

    @Nullable
    public ChainedTransaction previous;

    @Nullable
    public ChainedTransaction next;

    public boolean commited = false;

    public ChainedTransaction(@Nullable Runnable task, @NonNull TaskExecutor executor) {
        this.task = task;
        this.executor = executor;
        this.ownerThread = Thread.currentThread();
    }

    private void checkThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("All setTransaction must be in the same thread");
        }
    }

    private String describeNode() {
        return super.toString();
    }

    public void append(Runnable task) {
        checkThread();
        // An empty head takes the first task itself instead of adding a node.
        if (this.task == null) {
            this.task = task;
        } else {
            fence.next = new ChainedTransaction(task, executor);
            fence.next.previous = this;
            fence = fence.next;
        }
    }

    public boolean commit() {
        checkThread();
        // Only the first commit enqueues; later calls return false without enqueuing again.
        if (!commited) {
            commited = true;
            return executor.enqueue(this);
        }
        return false;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
        if (next != null) {
            next.run();
        }
    }

    @Override
    public String toString() {
        checkThread();
        // Walks back to the head so the whole chain is printed from any node.
        var head = this;
        while (head.previous != null) {
            head = head.previous;
        }
        var builder = new StringBuilder();
        while (head.next != null) {
            builder.append(head.describeNode());
            builder.append(" -> ");
            head = head.next;
        }
        builder.append(head.describeNode());
        return builder.toString();
    }

}
