// Stand-in for the digital-currency (DCEP) pay SDK's activity helper.
package vendor.finance.dcep.core.util;

import android.app.Activity;

public class ActivityUtil {
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
