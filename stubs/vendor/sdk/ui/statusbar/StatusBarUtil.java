// Stand-in for the vendor UI library's status bar helper: light mode asks for dark status bar icons.
package vendor.sdk.ui.statusbar;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
