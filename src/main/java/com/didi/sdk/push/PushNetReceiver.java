/*
 * On each broadcast, checks connectivity and tells the NetworkStateManager singleton whether the
 * network is connected or disconnected.
 */
package com.didi.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.control.NetworkStateManager;
import app.push.control.NetworkUtils;

/**
 * comments:PUSH广播接收器
 */
public class PushNetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions from either step are caught and dropped, so no Exception escapes onReceive.
        try {
            if (NetworkUtils.isNetworkConnected(context)) {
                NetworkStateManager.getInstance().onNetworkConnected(context);
            } else {
                NetworkStateManager.getInstance().onNetworkDisconnected(context);
            }
        } catch (Exception e) {
        }

    }
}
