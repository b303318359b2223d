/*
 * Contract for a runnable unit of startup work that names its dependency classes, scheduler and
 * trace names, and is linked to other tasks through dependents and a countdown.
 */
package app.task;

import app.launch2.Tracer;
import com.weldavel.launcher.executor.Schedulers;

import java.util.List;

public interface Task extends Runnable {

    void addDependent(Task task);

    void signalDone();

    void setTracer(Tracer tracer);

    Schedulers getScheduler();

    void setDependencyCount(int count);

    boolean isCompleted();

    List<String> getTraceNames();

    List<Class<? extends Task>> getDependencies();
}
