/*
 * Initializes ScanBridgeInitializer with the context from UIUtils, without overriding
 * getScheduler.
 */
package app.launcher.task;

import app.scan2.ScanBridgeInitializer;
import app.task.AbstractTask;
import app.ui.util.UIUtils;

public class NetworkInitTask extends AbstractTask {
    @Override
    public void doWork() {
        ScanBridgeInitializer.init(UIUtils.getContext());
    }
}
