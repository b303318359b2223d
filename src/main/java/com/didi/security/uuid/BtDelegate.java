/*
 * Caches one Bluetooth collection result in static fields and serves its parts as JSON strings.
 * asyncCollect reads the "wsg_car_bluetooth" toggle to choose the device count and filter, runs
 * BtCollector.collect, stores the result and time, then calls the finish callback. collectByCmd
 * uses asyncCollect to post a ResultMessage built from content afterwards. Each getter returns
 * "{}" when there is no result, its field is null, or serialization throws. The statics are shared
 * without locking; each getter copies cacheBtResult into a local so its check and its use see the
 * same object.
 */
package com.didi.security.uuid;

import android.content.Context;

import androidx.annotation.Keep;

import com.didichuxing.security.bluetooth.BtCallback;
import com.didichuxing.security.bluetooth.BtCollector;
import com.didichuxing.security.bluetooth.BtParam;
import com.didichuxing.security.bluetooth.BtResult;
import com.google.gson.Gson;

import security.runtime.ResultMessage;
import vendor.platform.security.runtime.TaskExecutor;
import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

@Keep
public class BtDelegate {

    /**
     * Null until the first collection finishes; each new result replaces it.
     */
    public static BtResult cacheBtResult;
    /**
     * Zero before any collection, so isCacheExpired returns "1" until a result is stored.
     */
    public static long cacheTime;

    public interface OnFinishCallback {
        void onFinish();
    }

    @Keep
    public static void collectByCmd(Context context, final String content) {
        asyncCollect(context, new OnFinishCallback() {
            @Override
            public void onFinish() {
                // Posted once collection ends, whether it produced a result or threw.
                TaskExecutor.getInstance().post(ResultMessage.fromContent(content));
            }
        });
    }

    @Keep
    public static String getConnectedBt() {
        try {
            BtResult result = cacheBtResult;
            if (result != null && result.connectedbt != null) {
                return new Gson().toJson(result.connectedbt);
            }
        } catch (Throwable ignore) {
        }
        return "{}";
    }

    @Keep
    public static String getBondedBt() {
        try {
            BtResult result = cacheBtResult;
            if (result != null && result.bondedbt != null) {
                return new Gson().toJson(result.bondedbt);
            }
        } catch (Throwable ignore) {
        }
        return "{}";
    }

    @Keep
    public static String getScannedBt() {
        try {
            BtResult result = cacheBtResult;
            if (result != null && result.scanbt != null) {
                return new Gson().toJson(result.scanbt);
            }
        } catch (Throwable ignore) {
        }
        return "{}";
    }

    @Keep
    public static String getBtExtra() {
        try {
            BtResult result = cacheBtResult;
            if (result != null && result.btextra != null) {
                return new Gson().toJson(result.btextra);
            }
        } catch (Throwable ignore) {
        }
        return "{}";
    }

    @Keep
    public static String isCacheExpired() {
        // Measured in milliseconds: a result stored 6000 ms ago gives "1", and one stored 3000 ms
        // ago gives "0".
        return System.currentTimeMillis() - cacheTime > 5000L ? "1" : "0";
    }

    public static void asyncCollect(Context context, final OnFinishCallback callback) {
        try {
            ConfigItem item = ConfigCenter.getToggle("wsg_car_bluetooth", false);
            // These defaults apply when the toggle is off or has no config.
            int deviceCount = 20;
            int scan = 1;
            if (item != null && item.isEnabled()) {
                ApolloConfig config = item.getConfig();
                if (config != null) {
                    deviceCount = config.getParam("device_count", 20);
                    // classic_dual_first set to 1 switches the filter from 1 to 0; any other value
                    // keeps 1.
                    if (1 == config.getParam("classic_dual_first", 0)) {
                        scan = 0;
                    }
                }
            }
            BtCollector.collect(context, new BtParam.Builder().count(deviceCount).filter(scan).build(),
                    new BtCallback() {
                        @Override
                        public void onResult(BtResult btResult) {
                            BtDelegate.cacheBtResult = btResult;
                            BtDelegate.cacheTime = System.currentTimeMillis();
                            callback.onFinish();
                        }
                    });
        } catch (Throwable ignore) {
            // On failure the cache is left unchanged, but the callback still runs so collectByCmd
            // still posts its message.
            callback.onFinish();
        }
    }
}
