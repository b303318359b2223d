/*
 * Decides whether the security center's detection service exists on this device, and only then
 * creates a client.
 */
package app.safety.detect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import app.safety.detect.client.MiSafetyDetectClient;

import java.util.List;

public class SafetyDetectUtils {

    public static final String TAG = "MiSafetyDetect";

    public static final  String MANUFACTURER_XIAOMI = "xiaomi";

    public static boolean isSafetyDetectAvailable(Context context) {
        // Devices from other manufacturers are rejected before the PackageManager is queried.
        if (!MANUFACTURER_XIAOMI.equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        boolean available = false;
        // A null list or any exception thrown during the query leaves the answer false.
        try {
            Intent intent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
            intent.setPackage("com.miui.securitycenter");
            // The intent is limited to one package, so only services in that package with this
            // action count.
            List<ResolveInfo> mList = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_SERVICES);
            if (mList != null) {
                available = !mList.isEmpty();
            }
        }
        catch (Exception e) {
        }
        return available;
    }

    public static MiSafetyDetectClient createClient(Context context) {
        if (isSafetyDetectAvailable(context)) {
            return new SafetyDetectClient(context);
        }
        // Callers must handle null, which means the service was not found.
        return null;
    }


}
