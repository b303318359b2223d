/*
 * Lets the page's content draw under a see-through status bar and picks dark or light status
 * icons.
 */
package app.view.status.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the status bar transparent over the page's content, with dark icons when darkIcons is set.
 */
public final class StatusBarUtil2 {

    private StatusBarUtil2() {
    }

    public static void setup(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        // Cleared because while it is set the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for the window to paint the status bar with its own colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Clearing the light-icon bit when darkIcons is false undoes a dark-icon setting left by
        // an earlier call.
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
