package app.energy.base.util;

import android.app.Activity;

import app.view.status.bar.StatusBarUtil2;

/** A screen's common window set-up: the content under a transparent status bar with dark icons. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        StatusBarUtil2.setup(activity, true);
    }
}
