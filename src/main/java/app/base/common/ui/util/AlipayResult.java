package app.base.common.ui.util;

import android.content.Context;
import android.content.res.Resources;

/** Screen helpers of the common UI library (the name is the library's). */
public final class AlipayResult {

    private AlipayResult() {
    }

    /** The status bar's height in pixels, from the system dimension; 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
