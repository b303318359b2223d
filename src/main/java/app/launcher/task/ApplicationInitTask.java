/*
 * Hands the application given to the constructor to AppContextHolder.init on the main scheduler,
 * then logs. The other tasks here read the application or context back through AppContextHolder.
 */
package app.launcher.task;

import android.app.Application;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.task.AbstractTask;
import com.weldavel.launcher.executor.Schedulers;

/**
 * Application初始化Task
 */
public class ApplicationInitTask extends AbstractTask {

    /**
     * Public and non-final. doWork passes on whatever this field holds when it runs, including
     * null.
     */
    public Application application;

    public ApplicationInitTask(Application application) {
        this.application = application;
    }

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        AppContextHolder.init(application);
        AppLog.log("oil==launcher", "launcher==" + ApplicationInitTask.class.getSimpleName());
    }
}
