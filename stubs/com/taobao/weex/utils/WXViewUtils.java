package com.taobao.weex.utils;

import android.content.res.Resources;

/** Stand-in for the Weex SDK: size conversions (pages lay out on a 750-unit-wide viewport). */
public class WXViewUtils {
    public static final int DEFAULT_VIEWPORT = 750;

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A size in the page's units, in pixels of this screen's width. */
    public static float getRealPxByWidth(float value) {
        return value * Resources.getSystem().getDisplayMetrics().widthPixels / DEFAULT_VIEWPORT;
    }
}
