/*
 * Keeps a lazily created shared ContextHolder and a static application Context, which stays null
 * until init runs.
 */
package app.context2;

import android.annotation.SuppressLint;
import android.content.Context;

public class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static ContextHolder instance;

    public static ContextHolder getInstance() {
        if (instance == null) {
            instance = new ContextHolder();
        }
        return instance;
    }

    public void init(Context context) {
        // Stores the application context rather than the possibly shorter-lived context passed in.
        appContext = context.getApplicationContext();
    }


}
