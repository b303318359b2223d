/*
 * Base for tasks that block on a latch until their dependencies finish, run doWork, then count
 * down the latches of the tasks that depend on them. A sorter must call setDependencyCount and
 * addDependent before run, and each finished dependency then calls signalDone once. The state
 * moves from init through waiting and running to done, and isCompleted reports the last of these.
 * After the work, any trace names are opened on the tracer and the tracer is flushed.
 */
package app.task;

import app.launch2.Tracer;
import com.weldavel.launcher.executor.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public abstract class AbstractTask implements Task {

    public static final int STATE_INIT = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_DONE = 3;
    public final Set<Task> dependents = new HashSet<>();
    public Tracer tracer;
    public int state = STATE_INIT;
    /**
     * Stays null when no dependencies were set, and in that case run starts doWork at once.
     */
    public CountDownLatch latch;

    private void setState(int state) {
        this.state = state;
    }

    @Override
    public final void run() {
        setState(STATE_WAITING);
        awaitDependencies();

        setState(STATE_RUNNING);
        try {
            doWork();
        } finally {
            setState(STATE_DONE);
            // Reached whether doWork returns normally or throws, so dependents are always signalled.
            notifyDependents();
        }

        // Reached only when doWork returns normally, because an exception propagates after the
        // finally block.
        flushTrace();
    }


    private void notifyDependents() {
        if (!dependents.isEmpty()) {
            // The set is a HashSet, so a task added twice is signalled once.
            for (Task dependent : dependents) {
                dependent.signalDone();
            }
        }
    }

    private void flushTrace() {
        if (tracer != null) {
            List<String> traceNames = getTraceNames();
            if (traceNames != null && !traceNames.isEmpty()) {
                for (String name : traceNames) {
                    tracer.beginSection(name);
                }
            }
            tracer.flush();
        }
    }

    public void simulateDelay() {
        //模拟延迟 为了更好的看到耗时情况

        Random random = new Random();
        // nextInt(5) yields 0 to 4, so the sleep ranges from 1000 to 5000 ms.
        int randomNum = random.nextInt(5)+1;
        long sleepTime = randomNum*1000;
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDependent(Task task) {
        dependents.add(task);
    }

    @Override
    public List<Class<? extends Task>> getDependencies() {
        // Null means no declared dependencies, and the sorter treats it like an empty list.
        return null;
    }

    @Override
    public void signalDone() {
        // With no latch, a signal is ignored, since such a task never waits.
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void setTracer(Tracer tracer) {
        this.tracer = tracer;
    }

    public abstract void doWork();

    @Override
    public Schedulers getScheduler() {
        return Schedulers.COMPUTATION;
    }

    @Override
    public void setDependencyCount(int count) {
        // The count must equal the number of signalDone calls this task will receive, or run
        // blocks forever.
        latch = new CountDownLatch(count);
    }

    public String describeDependencies() {
        if (getDependencies() == null || getDependencies().isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // For dependencies A and B this returns "A | B | ", keeping the trailing separator.
        for (Class<? extends Task> task : getDependencies()) {
            result.append(task.getSimpleName()).append(" | ");
        }
        return result.toString();
    }

    public String getThreadName() {
        return Thread.currentThread().getName();
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_DONE;
    }

    @Override
    public List<String> getTraceNames() {
        return null;
    }

    private void awaitDependencies() {
        if (latch != null) {
            boolean interrupted = false;
            // Retries the wait after an interrupt, so doWork never starts before every dependency
            // has signalled. The interrupt flag is restored afterwards for the caller.
            while (true) {
                try {
                    latch.await();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
