/*
 * Sends a text payload as an explicit broadcast to one fixed receiving package, using the
 * application context held by a shared cache. Failures never propagate: a missing context, a
 * security refusal or any other exception is only logged.
 */
package com.didichuxing.bigdata.dp.locsdk.check;

import android.content.Context;
import android.content.Intent;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;

public class SendBroadCastUtil {

    public static void sendBradCastToTheWay(String info) {
        Context context = DAppContextCache.INSTANCE.getApplicationContext();
        // Without a cached application context nothing can be sent, so the call logs and returns
        // early.
        if(context == null) {
            LogHelper.forceLogBamai("sendBradCastToTheWay fail: context = null");
            return;
        }
        try {
            Intent intent = new Intent("com.didi.map.qa.theway.MOCK");
            // Setting the package makes the broadcast explicit, so only that one app can receive
            // it.
            intent.setPackage("com.didi.map.qa.theway");
            intent.putExtra("type", "location_sdk_info");
            intent.putExtra("info", info);
            context.sendBroadcast(intent);
            LogHelper.forceLogBamai("sendBradCastToTheWay successfully");
        } catch (SecurityException e) {
            LogHelper.forceLogBamai("sendBradCastToTheWay: Missing broadcast permission");
        } catch (Exception e) {
            LogHelper.forceLogBamai("sendBradCastToTheWay failed:" + e);
        }
    }

}
