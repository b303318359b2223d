/*
 * Sets the colour of a window's status bar.
 */
package sdk.common.core.base.util;

import android.view.Window;
import android.view.WindowManager;

/** Colours a guide page's status bar. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Window window, int color) {
        // A null window does nothing.
        if (window == null) {
            return;
        }
        // Without this flag the window does not paint the status bar background, so the colour
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
