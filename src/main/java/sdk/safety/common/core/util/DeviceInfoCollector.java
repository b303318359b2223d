/*
 * Builds a JSON string from Build's brand, model, release and SDK level, and adds the screen size
 * only once init has stored a context.
 */
package sdk.safety.common.core.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONObject;

/** The device facts the voiceprint step reports with its face events: model, system, screen. */
public final class DeviceInfoCollector {
    private static Context appContext;

    private DeviceInfoCollector() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by this static field.
        appContext = context.getApplicationContext();
    }

    public static String collect() throws Exception {
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", "Android " + Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        // Before init the screen entry is left out instead of failing. For example, a 1080 by 2340
        // display gives "1080x2340".
        if (appContext != null) {
            DisplayMetrics m = appContext.getResources().getDisplayMetrics();
            info.put("screen", m.widthPixels + "x" + m.heightPixels);
        }
        return info.toString();
    }
}
