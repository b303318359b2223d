/*
 * Runs on the main scheduler, initializes CFThanosManager with a new ThanosContextImpl, then logs
 * this task's simple class name under the launcher tag.
 */
package app.launcher.task;

import com.didi.thanos.cf.CFThanosManager;
import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppLog;
import app.task.AbstractTask;
import thanos.bridge.ThanosContextImpl;

/**
 * 灭霸组件初始化Task
 */
public class ThanosInitTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        CFThanosManager.init(new ThanosContextImpl());
        AppLog.log("oil==launcher", "launcher==" + ThanosInitTask.class.getSimpleName());
    }
}
