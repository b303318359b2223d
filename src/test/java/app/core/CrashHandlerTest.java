/*
 * Checks that ModuleInitTask.doWork makes CrashHandler's instance the process's default
 * uncaught-exception handler only when the application's debuggable flag is set. setUp saves the
 * handler already in place and tearDown restores it, so this global change does not leak into
 * other tests.
 */
package app.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;
import app.crash.CrashHandler;
import app.launcher.task.ModuleInitTask;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/** The crash handler: the start-up task ModuleInitTask makes it the process's handler in debuggable builds only. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private Thread.UncaughtExceptionHandler before;
    private Application app;

    @Before
    public void setUp() {
        before = Thread.getDefaultUncaughtExceptionHandler();
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void onlyADebuggableBuildInstallsTheCrashHandler() {
        // The non-debuggable case runs first, while the saved handler is still installed, so
        // assertNotSame cannot be satisfied by a handler an earlier doWork put there.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        new ModuleInitTask().doWork();
        assertNotSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        new ModuleInitTask().doWork();
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
