/*
 * Reads the screen width in pixels from the display metrics of the given context's resources.
 */
package ext.lib.share.util;

import android.content.Context;

/** The share panel's screen measures. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
