/*
 * Converts dp to pixels and reads screen size, status bar height and density. Each value is cached
 * in a public static field the first time it is read, so later calls skip the system lookups. This
 * class only fills a cache while it is null, so each keeps its first value unless other code
 * assigns the field. resetFontScale works separately, writing a default configuration into the
 * context's resources.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.WindowManager;

public class DisplayUtil {

    public static Integer screenWidth;
    public static Integer screenHeight;

    public static Float density;

    public static Integer statusBarHeight;

    /**
     * dp to px
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28 px.
        return (int) (dpVal * getDensity(context) + 0.5);
    }

    public static float getDensity(Context context) {
        if (density == null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * 获取屏幕高度，同时缓存屏幕宽度
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight != null)
            return screenHeight;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is cached only here, so screenWidth stays null until getScreenHeight has run once.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        return screenHeight;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != null)
            return statusBarHeight;

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // When the platform dimension is not found, the height falls back to 25dp. For example, at
        // density 3 this gives 75.5, which truncates to 75 px.
        if (resourceId <= 0) {
            statusBarHeight = dp2px(context, 25);
            return statusBarHeight;
        }

        try {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            // A lookup that fails after a valid id uses the same 25dp fallback, which is then
            // cached like a real value.
            statusBarHeight = dp2px(context, 25);
        }

        return statusBarHeight;
    }

    /**
     * 重置配置为默认值(字体缩放为1.0)
     */
    public static void resetFontScale(Context context) {
        Resources resources = context.getResources();
        Configuration config = new Configuration();
        // setToDefaults sets the font scale to 1 together with the other default fields before the
        // configuration is applied to these resources.
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
