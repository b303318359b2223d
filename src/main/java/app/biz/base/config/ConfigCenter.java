package app.biz.base.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * The window set-up that a page gets by default: its screen orientation (an ActivityInfo.SCREEN_ORIENTATION_*
 * value); with rotate, the sensor may turn it within that orientation.
 */
public class ConfigCenter {

    public static void configure(Activity activity, int orientation, boolean rotate) {
        if (rotate && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            activity.setRequestedOrientation(orientation);
        }
    }
}
