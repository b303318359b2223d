/*
 * Static helper that reports whether an Activity is going away.
 */
package app.permission.view;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {
    /**
     * 判断Activity是否处于finishing/destroy的状态.
     *
     * @param activity 给定的Activity实例
     * @return 是否处于finishing/destroy的状态
     */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        // A null activity yields false, and isDestroyed is only checked on API 17 and above, so
        // older devices rely on isFinishing alone.
        return activity != null && (activity.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
