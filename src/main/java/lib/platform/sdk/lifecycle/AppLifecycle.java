package lib.platform.sdk.lifecycle;

import app.monitor.AppLifecycleMonitor;

/**
 * Whether the app is active: one of its activities is started (AppLifecycleMonitor counts them once initialised).
 */
public class AppLifecycle {

    private static final AppLifecycle INSTANCE = new AppLifecycle();

    public static AppLifecycle getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return !AppLifecycleMonitor.getInstance().isBackground();
    }
}
