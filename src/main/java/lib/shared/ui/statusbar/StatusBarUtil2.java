/*
 * Sets a window's status bar colour and toggles the light-status-bar flag so the icons draw dark
 * on a light bar; setStatusBarColor makes the same call.
 */
package lib.shared.ui.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Colours the status bar of a page, with dark icons on a light bar.
 */
public final class StatusBarUtil2 {

    private StatusBarUtil2() {
    }

    public static void setStatusBar(Activity activity, boolean darkIcons, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; every other system UI flag already set on the
        // decor view is kept.
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, boolean darkIcons, int color) {
        setStatusBar(activity, darkIcons, color);
    }
}
