/*
 * Registers the StorageBridgeRegistrar adapter with the context from AppContextHolder, without
 * overriding getScheduler.
 */
package app.launcher.task;

import app.core2.AppContextHolder;
import app.storage2.StorageBridgeRegistrar;
import app.task.AbstractTask;

public class SecurityInitTask extends AbstractTask {

    @Override
    public void doWork() {
        StorageBridgeRegistrar.registerAdapter(AppContextHolder.getContext());
    }
}
