/*
 * Posted to the main thread by DistinctTask once a message id is found to be new; resumes the
 * chain with the task's message.
 */
package push.intercept;

public class ProceedRunnable implements Runnable {

    public final DistinctTask task;

    public ProceedRunnable(DistinctTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.chain.proceed(task.message);
    }

}
