/*
 * Keeps the app-wide grey flag and applies it: enable repaints the current activity's window at
 * once, and ColorFilterManager reads the flag for each window it paints.
 */
package common.platform.biz.util.colorfilter;

import android.app.Activity;
import android.os.Bundle;

import app.core2.AppContextHolder;
import app.crash.ActivityLifecycleAdapter;

/**
 * The app-wide grey mode (remote theme style 1): once on, every activity's window is drawn in grey, those open now
 * and those created later.
 */
public class ColorFilterSwitch {

    private static boolean enabled;
    private static boolean registered;

    public static boolean isEnabled() {
        return enabled;
    }

    public static synchronized void enable(boolean enable) {
        enabled = enable;
        Activity current = AppContextHolder.getCurrentActivity();
        if (current != null) {
            ColorFilterManager.getInstance().applyColorFilter(current.getWindow().getDecorView());
        }
        // The callback is registered only once, on the first enable(true) with an application
        // available. It stays registered after enable(false), and then it clears the filter on new
        // activities.
        if (enable && !registered && AppContextHolder.getApplication() != null) {
            registered = true;
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ColorFilterManager.getInstance().applyColorFilter(activity.getWindow().getDecorView());
                }
            });
        }
    }
}
