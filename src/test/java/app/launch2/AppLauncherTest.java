/*
 * Builds small AppLauncher runs from AbstractTask subclasses and checks the order in which they
 * append to the shared ran list. Dependencies are declared by class through getDependencies. The
 * builder takes tasks through addTask and one more through addLastTask, and start() launches them.
 * Background tasks are awaited with awaitRan, while the Schedulers.MAIN task runs only when the
 * test idles Robolectric's main looper.
 */
package app.launch2;

import android.os.Looper;

import com.weldavel.launcher.executor.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.task.AbstractTask;
import app.task.Task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** HomeInitializer's launcher: a task waits for the tasks it names, the last task for all that declare dependencies. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    /**
     * Static and concurrent because tasks append from their own threads while the test thread
     * reads it; each test that checks it clears it first.
     */
    static final List<String> ran = new CopyOnWriteArrayList<>();

    public static class First extends AbstractTask {
        @Override
        public void doWork() {
            try {
                // The 200 ms pause keeps First running long enough that a dependent that did not
                // wait would log before it.
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
            ran.add("first");
        }
    }

    public static class Second extends AbstractTask {
        @Override
        public List<Class<? extends Task>> getDependencies() {
            List<Class<? extends Task>> list = new ArrayList<>();
            // Names First by class, so a task of that class must be among those added.
            list.add(First.class);
            return list;
        }

        @Override
        public void doWork() {
            ran.add("second");
        }
    }

    public static class Last extends AbstractTask {
        @Override
        public Schedulers getScheduler() {
            return Schedulers.MAIN;
        }

        @Override
        public void doWork() {
            ran.add("last on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "background"));
        }
    }

    public static class Other extends AbstractTask {
        @Override
        public void doWork() {
            ran.add("other");
        }
    }

    public static class AfterFirst extends AbstractTask {
        @Override
        public List<Class<? extends Task>> getDependencies() {
            // An unmodifiable list, where Second returns an ArrayList; the first test checks that
            // dependencies given this way are honoured too.
            return Collections.singletonList(First.class);
        }

        @Override
        public void doWork() {
            ran.add("after first");
        }
    }

    @Test
    public void aTaskThatNamesItsDependencyInAFixedListRunsAfterAllTheOthers() throws Exception {
        ran.clear();
        new AppLauncher.Builder()
                .addTask(new AfterFirst())
                .addTask(new Other())
                .addTask(new First())
                .start();
        awaitRan(3);
        assertEquals(3, ran.size());
        // Other has no dependency and First sleeps 200 ms, so AfterFirst is expected third.
        assertEquals("after first", ran.get(2));
    }

    @Test
    public void tasksRunAfterWhatTheyWaitFor() throws Exception {
        ran.clear();
        new AppLauncher.Builder()
                .addTask(new Second())
                .addTask(new First())
                .addLastTask(new Last())
                .start();
        // Waits only for the two background tasks, since Last needs the main looper.
        awaitRan(2);
        // The last task runs on the main thread: it must not be left waiting there.
        assertEquals(2, ran.size());
        // Idling runs the posted Last task on this thread, which is Robolectric's main thread,
        // hence "last on main".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ran.size());
        assertEquals("first", ran.get(0));
        assertEquals("second", ran.get(1));
        assertEquals("last on main", ran.get(2));
    }

    @Test(expected = IllegalStateException.class)
    public void aDependencyOutsideTheListStopsTheStart() {
        // Second names First, which this builder never received, so start() throws
        // IllegalStateException.
        new AppLauncher.Builder().addTask(new Second()).start();
    }

    public static class Failing extends AbstractTask {
        @Override
        public void doWork() {
            // Throws without logging, so ran ends up holding only the dependent's entry.
            throw new IllegalStateException("init failed");
        }
    }

    public static class AfterFailing extends AbstractTask {
        @Override
        public List<Class<? extends Task>> getDependencies() {
            List<Class<? extends Task>> list = new ArrayList<>();
            list.add(Failing.class);
            return list;
        }

        @Override
        public void doWork() {
            ran.add("after failing");
        }
    }

    @Test
    public void aTaskThatFailsStillReleasesTheTasksWaitingForIt() throws Exception {
        ran.clear();
        new AppLauncher.Builder()
                .addTask(new AfterFailing())
                .addTask(new Failing())
                .start();
        awaitRan(1);
        assertEquals(1, ran.size());
        // The dependent still ran, so Failing's exception released the task waiting for it.
        assertEquals("after failing", ran.get(0));
    }

    /** Waits up to 5 s for the tasks, run off the main thread, to record count runs. */
    private static void awaitRan(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        // Returns quietly on timeout; the size assertion that follows reports the shortfall.
        while (ran.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
