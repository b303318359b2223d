package com.didi.ph.foundation.impl.utils.blankj;

import android.app.Application;

/**
 * Stand-in for the utility library (AndroidUtilCode's Utils) as the platform foundation SDK repackages it (outside
 * code): init keeps the application for the library's helpers.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        if (application != null) {
            app = application;
        }
    }
}
