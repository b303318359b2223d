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
}
