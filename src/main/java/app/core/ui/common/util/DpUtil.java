package app.core.ui.common.util;

import android.content.Context;

import app.ui.common.util.DensityUtils;

/**
 * Converts density-independent pixels to pixels for the given context's screen.
 */
public class DpUtil {

    public static int toPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
