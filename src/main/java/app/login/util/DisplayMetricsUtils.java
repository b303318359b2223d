/*
 * Supplies screen density and width in pixels from the context's display metrics, caching them in
 * static fields.
 */
package app.login.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayMetricsUtils {

    public static final String TAG = "LoginDisplayMetrics";

    public static float densityCache;
    public static int widthPixelsCache;

    public static float getDensity(Context context) {
        // Density is read from the display metrics on the first call made while the cache is not
        // yet positive, and that value is reused afterwards.
        if (densityCache <= 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            densityCache = displayMetrics.density;
        }

        return densityCache;
    }

    public static int getWidthPixels(Context context) {
        // widthPixelsCache is filled only by setWidthPixels; until then, every call reads and logs
        // the live width.
        if (widthPixelsCache <= 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            LoginLogUtils.log(TAG + " getWidthPixels:" + displayMetrics.widthPixels);
            return displayMetrics.widthPixels;
        }
        return widthPixelsCache;
    }

    public static void setWidthPixels(int widthPixels) {
        widthPixelsCache = widthPixels;
    }
}
