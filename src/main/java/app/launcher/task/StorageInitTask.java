/*
 * Static init, not an AbstractTask. It calls RouterInitializer.init with the application from
 * AppContextHolder.
 */
package app.launcher.task;

import app.core2.AppContextHolder;
import app.router.RouterInitializer;

/**
 * 路由初始化
 */
public class StorageInitTask {

    public static void init() {
        RouterInitializer.init(AppContextHolder.getApplication());
    }
}
