/*
 * Both values come from the context's display metrics, read afresh on every call with nothing
 * cached.
 */
package platform.core.payment.card.base.util;

import android.content.Context;

/** The screen's width in pixels and its density. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
