/*
 * Turns each connectivity broadcast into one yes-or-no call to a subclass, which decides what to
 * do with it; the receiver keeps no state, so each broadcast is judged afresh.
 */
package com.didi.security.wireless;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Hears the device's connectivity change, and says whether a network is now connected. */
public abstract class WSGConnectionChangeReceiver extends BroadcastReceiver {

    public abstract void changeNetStatus(boolean hasNetwork);

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        changeNetStatus(info != null && info.isConnected());
    }
}
