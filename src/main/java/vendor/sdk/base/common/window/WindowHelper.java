package vendor.sdk.base.common.window;

import android.app.Activity;

/** Window flag helper of the screen base. */
public final class WindowHelper {

    private WindowHelper() {
    }

    /** Sets (on) or clears (off) the window flags of the activity. */
    public static void setFlags(Activity activity, int flags, boolean on) {
        if (on) {
            activity.getWindow().addFlags(flags);
        } else {
            activity.getWindow().clearFlags(flags);
        }
    }
}
