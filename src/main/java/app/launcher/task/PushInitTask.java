/*
 * Calls PushHelper.init with no arguments, then logs this task's simple class name under the
 * launcher tag.
 */
package app.launcher.task;

import com.didi.oil.push.PushHelper;

import app.core2.AppLog;
import app.task.AbstractTask;

/**
 * 推送初始化
 */
public class PushInitTask extends AbstractTask {

    @Override
    public void doWork() {
        PushHelper.init();
        AppLog.log("oil==launcher", "launcher==" + PushInitTask.class.getSimpleName());
    }
}
