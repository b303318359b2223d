/*
 * Passes the application from AppContextHolder to AppInit.init, without overriding getScheduler.
 */
package app.launcher.task;

import app.init.AppInit;

import app.core2.AppContextHolder;
import app.task.AbstractTask;

public class AppInitTask extends AbstractTask {
    @Override
    public void doWork() {
        AppInit.init(AppContextHolder.getApplication());
    }
}
