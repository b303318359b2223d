/*
 * Runs on the main scheduler, installs CrashHandler only in debuggable builds, then logs under the
 * launcher tag.
 */
package app.launcher.task;

import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.crash.CrashHandler;
import app.task.AbstractTask;

public class ModuleInitTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        // Non-debuggable builds skip CrashHandler entirely. The log line below runs either way.
        if (AppContextHolder.isDebuggable()) {
            CrashHandler.getInstance().init(AppContextHolder.getContext());
        }
        AppLog.log("oil==launcher", "launcher==" + ModuleInitTask.class.getSimpleName());
    }
}
