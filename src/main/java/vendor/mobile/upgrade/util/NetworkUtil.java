/*
 * Reads the active network through DeviceInfo.context, so it reports "unknown" until
 * DeviceInfo.init has run. getOperator instead uses the context its caller passes in.
 */
package vendor.mobile.upgrade.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The kind of network the device is on, and its mobile operator, for the download reports. */
public class NetworkUtil {

    public static String getNetworkType() {
        Context context = DeviceInfo.context;
        if (context == null) {
            return "unknown";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network and a network that is not connected both give "none"; any connected
        // type other than Wi-Fi, Ethernet included, reports "mobile".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string, not null, when there is no telephony service or no operator
        // name.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
