/*
 * Runs on the main scheduler, initializes ARouter with the application from AppContextHolder, then
 * logs its own simple class name under the shared launcher tag, as the other logging tasks do.
 */
package app.launcher.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.task.AbstractTask;

/**
 * ARouter启动框架
 */
public class ARouterInitTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        ARouter.init(AppContextHolder.getApplication());
        AppLog.log("oil==launcher", "launcher==" + ARouterInitTask.class.getSimpleName());
    }
}
