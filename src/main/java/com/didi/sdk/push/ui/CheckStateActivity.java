package com.didi.sdk.push.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The push state check's network line, as PushStateDisplayService shows it (the check page itself is not in the tree):
 * the active network's type name and state, or "无网络" when there is none.
 */
public class CheckStateActivity {

    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "无网络";
        }
        return info.getTypeName() + " " + info.getState();
    }
}
