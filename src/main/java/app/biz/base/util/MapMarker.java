package app.biz.base.util;

import android.app.Activity;
import android.os.Build;

/**
 * Marks an activity's window translucent, so that the activity below shows while this one slides away.
 */
public class MapMarker {

    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
