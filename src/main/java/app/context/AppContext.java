/*
 * Holds the process-wide Application. init stores only the first non-null value passed, and
 * getApplication returns null until then.
 */
package app.context;

import android.app.Application;

public class AppContext {
    public static Application application;


    public static Application getApplication() {
        return application;
    }

    public static void init(Application application) {
        if (!isInitialized()) {
            AppContext.application = application;
        }
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
