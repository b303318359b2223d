package app.core;

import android.os.Looper;

import com.weldavel.launcher.executor.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.launch2.AppLauncher;
import app.task.AbstractTask;
import app.task.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Boot orchestration (job 1's launcher): AppLauncher orders the tasks with TaskSorter and runs each on its
 * scheduler's executor; a task waits for the tasks it depends on, and tasks added last wait for the depended ones.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static final List<String> RAN = new CopyOnWriteArrayList<>();

    abstract static class Step extends AbstractTask {
        final Schedulers scheduler;

        Step(Schedulers scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Schedulers getScheduler() {
            return scheduler;
        }

        @Override
        public void doWork() {
            RAN.add(getClass().getSimpleName() + "@" + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "pool"));
        }
    }

    static class SystemInfo extends Step {
        SystemInfo() {
            super(Schedulers.COMPUTATION);
        }

        @Override
        public void doWork() {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            super.doWork();
        }
    }

    static class Analytics extends Step {
        Analytics() {
            super(Schedulers.MAIN);
        }

        @Override
        public List<Class<? extends Task>> getDependencies() {
            return new java.util.ArrayList<>(Collections.<Class<? extends Task>>singletonList(SystemInfo.class));
        }
    }

    static class Modules extends Step {
        Modules() {
            super(Schedulers.MAIN);
        }
    }

    @Test
    public void dependentsRunAfterTheirPrerequisitesAndLastTasksAtTheEnd() throws Exception {
        RAN.clear();
        new AppLauncher.Builder()
                .addTask(new Analytics())
                .addTask(new SystemInfo())
                .addLastTask(new Modules())
                .start();
        for (int i = 0; i < 300 && RAN.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("SystemInfo@pool", "Analytics@main", "Modules@main"), RAN);
    }

    @Test(expected = IllegalStateException.class)
    public void aDependencyMissingFromTheListIsRefused() {
        new AppLauncher.Builder().addTask(new Analytics()).start();
    }

    @Test
    public void taskSortingPutsPrerequisitesFirst() {
        AppLauncher launcher = new AppLauncher.Builder().addTask(new Analytics()).addTask(new SystemInfo()).build();
        assertTrue(launcher.getTasks().get(0) instanceof SystemInfo);
    }
}
