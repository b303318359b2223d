/*
 * Debug hooks for the location SDK. openDebugAction registers a receiver for one fixed broadcast
 * action. Its int extra "type" is passed to handleActionType, which posts a crashing runnable to
 * one of the ThreadDispatcher threads. forceLogBamai tags each step.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Button;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;

public class TestUtils {

    /**
     * Writes the prefixed message to both Utils.logForLcyDebug and LogHelper.forceLogBamai.
     */
    public static void forceLogBamai(String log) {
        String message = "TestUtils " + log;
        Utils.logForLcyDebug(message);
        LogHelper.forceLogBamai(message);
    }

    public static void handleActionType(int type) {

        // Deliberately throws a NullPointerException on the chosen thread for debugging
        Runnable testRunnable = new Runnable() {
            @Override
            public void run() {
                Button button = null;
                button.setText("");
            }
        };

        // Types 1 to 4 pick the work, net, getFlpRequestDidiNlpThread and extra work threads; any
        // other value posts nothing.
        switch (type) {
            case 1:
                ThreadDispatcher.getWorkThread().post(testRunnable);
                break;
            case 2:
                ThreadDispatcher.getNetThread().post(testRunnable);
                break;
            case 3:
                ThreadDispatcher.getFlpRequestDidiNlpThread().post(testRunnable);
                break;
            case 4:
                ThreadDispatcher.getExtraWorkThread().post(testRunnable);
                break;
            default:
                break;
        }
    }

    public static void openDebugAction(Context appContext) {
        TestUtils.forceLogBamai("openDebug, context:" + appContext);
        String action = "action_debug_locsdk";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (action.equals(intent.getAction())) {
                    // A broadcast without the extra reads as 0, so it reaches the default branch
                    // and does nothing.
                    int type = intent.getIntExtra("type", 0);
                    TestUtils.forceLogBamai("onReceive action_debug_locsdk, type:" + type);
                    handleActionType(type);
                }
            }
        };

        int targetSdkGreaterT = 33;
        // Above API 33, for example API 34, registration passes RECEIVER_NOT_EXPORTED so
        // broadcasts from other apps are not delivered; older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT > targetSdkGreaterT) {
            appContext.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
