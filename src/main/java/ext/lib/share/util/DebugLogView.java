package ext.lib.share.util;

import android.content.Context;

/** The share panel's unit conversion: dp to pixels on this screen. */
public final class DebugLogView {

    private DebugLogView() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
