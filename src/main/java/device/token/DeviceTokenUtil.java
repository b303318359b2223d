package device.token;

import android.content.Context;

import device.info2.PackageUtils;

/** The device token sent with requests: the app's kept install id. */
public final class DeviceTokenUtil {

    private DeviceTokenUtil() {
    }

    public static String getDeviceToken(Context context) {
        return PackageUtils.getDeviceId(context);
    }
}
