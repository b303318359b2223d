/*
 * Decides whether the device is a foldable in its wide state by combining a vendor feature flag,
 * read by reflection, with a width check in density-independent pixels. Both checks must pass for
 * isFoldableLargeScreen to return true.
 */
package app.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Display;

import java.lang.reflect.Method;

public class DeviceUtils2 {

    public static final String TAG = "DevicesUtils";

    /**
     * 判断是否为 OPPO Fold 设备的大屏模式（宽度达到 600dp）
     *
     * @param activity Activity 实例
     * @return true 表示是平板大屏模式，false 表示不是
     */
    public static boolean isFoldableLargeScreen(Activity activity) {
        return isOplusFold() && isTabletWidth(activity);
    }

    /**
     * 判断 Activity 当前屏幕大小是否为 tablet 宽度（平板），通常为 dp >= 600
     *
     * @param activity Activity 实例
     * @return true 表示屏幕是平板宽度
     */
    public static boolean isTabletWidth(Activity activity) {

        if (activity == null) {
            return false;
        }


        Display display = activity.getWindowManager().getDefaultDisplay();
        int physicalWidth = 0;
        int physicalHeight = 0;
        // Below API 23 the display mode is not queried, both sizes stay 0 and the check returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            physicalWidth = display.getMode().getPhysicalWidth();
            physicalHeight = display.getMode().getPhysicalHeight();
        }
        float density = activity.getResources().getConfiguration().densityDpi;

        // Uses the shorter physical side converted to dp; e.g. 1080 px at 420 dpi gives 1080 / 420
        // * 160 ≈ 411 dp, under 600, while 1800 px at 420 dpi gives about 686 dp.
        float screenWidthDp = Math.min(physicalWidth, physicalHeight) / density * 160f;

        return screenWidthDp >= 600;
    }


    public static boolean isOplusFold() {
        // Any failure, such as the class or method being absent, is caught and yields false, as
        // does a result that is not a Boolean.
        try {
            final String className = "com.oplus.content.OplusFeatureConfigManager";
            final String foldFeature = "oplus.hardware.type.fold";
            Class<?> featureConfigClass = Class.forName(className);
            Method getInstanceMethod = featureConfigClass.getMethod("getInstance");
            Object instance = getInstanceMethod.invoke(null);
            Method hasFeatureMethod = featureConfigClass.getDeclaredMethod("hasFeature", String.class);
            Object result = hasFeatureMethod.invoke(instance, foldFeature);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable t) {
            String logMessage = "OPPO fold detection failed: " + t.getMessage();
        }
        return false;
    }


}
