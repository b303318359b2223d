package com.didichuxing.diface.utils;

import android.content.Context;

/**
 * Stand-in for the face-verification SDK's display helper (a vendor SDK no registry serves): dp to pixels.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The status bar's height (0 when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
