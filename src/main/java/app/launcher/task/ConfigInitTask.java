package app.launcher.task;

import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppLog;
import app.task.AbstractTask;
import app.ui.util.EnvManager;

/**
 * 环境配置初始化: loads the stored server environment before the pages read their hosts.
 */
public class ConfigInitTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        EnvManager.init();
        AppLog.log("oil==launcher", "launcher==" + ConfigInitTask.class.getSimpleName() + " env=" + EnvManager.getEnvName());
    }
}
