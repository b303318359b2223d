/*
 * Tracks network connectivity for device-token work. isNetworkAvailable gives a one-off check, and
 * registerReceiver installs a single shared broadcast receiver that calls back when connectivity
 * changes and a network is present. The receiver lives in a static field, so only the first
 * callback passed in is used until unregisterReceiver clears the field.
 */
package com.didi.security.uuid.newtoken;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Keep;

import com.didi.security.wireless.WSGConnectionChangeReceiver;

@Keep
public class DeviceTokenNetworkMonitor {

    public interface NetworkChangeCallback {
        void onNetworkChanged();
    }

    /**
     * Treats a null context or a missing ConnectivityManager as "available". Otherwise it returns
     * true only if some entry is CONNECTED, and false for a null or empty array.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return true;
        }
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo networkinfo : info) {
                if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared by all callers; null means no receiver is installed, and a non-null value blocks any
     * new registration.
     */
    public static  WSGConnectionChangeReceiver myReceiver;
    public static void registerReceiver(final Context context, final NetworkChangeCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (myReceiver == null) {
                IntentFilter myFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                // The callback is captured here. It runs only when hasNetwork is true, and
                // anything it throws is swallowed so the broadcast still completes.
                myReceiver = new WSGConnectionChangeReceiver(){
                    @Override
                    public void changeNetStatus(boolean hasNetwork) {
                        if (hasNetwork) {
                            try {
                                callback.onNetworkChanged();
                            } catch (Throwable e) {

                            }
                        }
                    }
                };
                context.registerReceiver(myReceiver, myFilter);
            }
        } catch (Throwable th) {
        }
    }

    public static void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (myReceiver != null) {
                context.unregisterReceiver(myReceiver);
                // Resetting the field lets a later registerReceiver install a fresh receiver with
                // a new callback.
                myReceiver = null;
            }
        } catch (Throwable th) {
            String msg = "unregisterReceiver error  " + th;
        }
    }

}
