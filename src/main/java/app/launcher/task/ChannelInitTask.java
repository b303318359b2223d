/*
 * Initializes ImageBridgeInitializer with the context from AppContextHolder, without overriding
 * getScheduler.
 */
package app.launcher.task;

import app.core2.AppContextHolder;
import app.image.ImageBridgeInitializer;
import app.task.AbstractTask;

public class ChannelInitTask extends AbstractTask {

    @Override
    public void doWork() {
        ImageBridgeInitializer.init(AppContextHolder.getContext());
    }
}
