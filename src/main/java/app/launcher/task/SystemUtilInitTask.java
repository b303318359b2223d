/*
 * Runs on the main scheduler, calls SystemUtil.init with the application, then logs.
 * AnalyticsInitTask names this task as its only dependency.
 */
package app.launcher.task;

import com.didi.sdk.util.SystemUtil;
import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.task.AbstractTask;

/**
 * SystemUtil初始化一些系统相关属性
 */
public class SystemUtilInitTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        SystemUtil.init(AppContextHolder.getApplication());
        AppLog.log("oil==launcher", "launcher==" + SystemUtilInitTask.class.getSimpleName());
    }
}
