/*
 * Registers with PlatformBridge a version provider that always returns the same fixed integer,
 * without overriding getScheduler.
 */
package app.launcher.task;

import app.task.AbstractTask;
import platform.bridge.PlatformBridge;
import platform.bridge.VersionProvider;

/**
 * Platform模块桥梁初始化
 */
public class PlatformBridgeInitTask extends AbstractTask {

    @Override
    public void doWork() {
        PlatformBridge.registerProvider(new VersionProvider() {
            @Override
            public int getVersion() {
                return 120560;
            }
        });
    }
}
