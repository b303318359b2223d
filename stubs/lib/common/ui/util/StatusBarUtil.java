// Stand-in for the vendor common UI library's status bar helper: light asks for dark status bar icons.
package lib.common.ui.util;

import android.app.Activity;

public class StatusBarUtil {
    public static void setLightStatusBar(Activity activity, boolean light) {
        vendor.sdk.ui.statusbar.StatusBarUtil.setStatusBarLightMode(activity, light);
    }
}
