package com.taobao.weex.utils;

import android.content.res.Resources;

/** Stand-in for the Weex SDK: size conversions. */
public class WXViewUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
