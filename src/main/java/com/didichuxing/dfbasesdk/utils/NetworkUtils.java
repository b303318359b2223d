/*
 * Labels the active network "wifi", "mobile" or "none" from its NetworkCapabilities; isWifi and
 * isNetworkAvailable each query afresh and only compare that label.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The network the device is on. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static final class NetInfo {
        /** "wifi", "mobile" or "none". */
        public String type;
    }

    public static NetInfo getNetworkInfo(Context context) {
        NetInfo info = new NetInfo();
        // Stays "none" when there is no ConnectivityManager or no active network, since
        // getNetworkCapabilities then yields null.
        info.type = "none";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
        if (caps != null) {
            // Any active network without the Wi-Fi transport, such as cellular or Ethernet, is
            // reported as "mobile".
            info.type = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi" : "mobile";
        }
        return info;
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(getNetworkInfo(context).type);
    }

    public static boolean isNetworkAvailable(Context context) {
        return !"none".equals(getNetworkInfo(context).type);
    }
}
