// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the device facts sent with an authentication.
package threeds.sdk.internal;

import android.app.Activity;
import android.os.Build;

public final class ActivityInfoProvider {
    private ActivityInfoProvider() {
    }

    public static String getPackageName(Activity activity) {
        return activity.getPackageName();
    }

    public static String getDeviceModel(Activity activity) {
        return Build.MODEL;
    }

    public static String getOsVersion(Activity activity) {
        return Build.VERSION.RELEASE;
    }
}
