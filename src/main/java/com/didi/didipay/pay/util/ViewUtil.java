/*
 * Sizes a wallet sheet's view to the display's pixel width and its content's height, creating
 * layout params when the view has none.
 */
package com.didi.didipay.pay.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out a wallet sheet: the screen's full width, its own height.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static void setLayoutParams(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Overrides the MATCH_PARENT set above with the display width, e.g. 1080 on a
        // 1080-pixel-wide screen.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
}
