/*
 * Runs on the main scheduler, initializes DeviceUtil2 with the application from AppContextHolder,
 * then logs this task's simple class name under the shared launcher tag.
 */
package app.launcher.task;

import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.task.AbstractTask;
import device.util.DeviceUtil2;

/**
 * 第三方框架初始化
 */
public class ThirdPartyInitTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        DeviceUtil2.init(AppContextHolder.getApplication());
        AppLog.log("oil==launcher", "launcher==" + ThirdPartyInitTask.class.getSimpleName());
    }
}
