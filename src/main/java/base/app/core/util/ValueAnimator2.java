package base.app.core.util;

import android.app.Activity;
import android.view.WindowManager;

/** Window helpers for a page screen. */
public final class ValueAnimator2 {

    private ValueAnimator2() {
    }

    /** The screen takes the whole display: the status bar is hidden. */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
