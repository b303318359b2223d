/*
 * Static entry points that native code calls back into: they forward log lines to the Java
 * loggers, send tracking events, push fused locations to one registered listener and read feature
 * toggles. A fused location goes through notifyFuseLocFromNative, which stamps it with the current
 * clocks, copies accuracy values from its VDR extra when both extras are present, logs it and
 * hands it to the listener. That listener sits in one static field shared by all callers, so a
 * later setFuseLocNativeListener call replaces the earlier one and passing null stops delivery.
 * ApolloToggleNative takes a snapshot of a feature's allow flag and its parameters as strings for
 * the native side.
 */
package com.didi.flp.v3.jni;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import app.pridazo.FlpLogger;
import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import app.toggle.sdk.core.LightEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * call by native for some proc
 */
@Keep
public class NativeUtils {

    /**
     * Receives each fused location delivered from native code; only one instance is held at a
     * time.
     */
    @Keep
    public interface FuseLocListener4Native {
        /**
         * 定位刷新回调
         *
         * @param location dlocation
         */
        @Keep
        void onFuseLocChanged(DLocation location);
    }

    @Keep
    public static FuseLocListener4Native mFuseLocListener4Native;

    /**
     * Builds a new snapshot on every call; nothing is cached, so each call reads the config item
     * again and repeats the reflection.
     */
    @Keep
    public static ApolloToggleNative apolloNative(String featureKey) {
        return new ApolloToggleNative(featureKey);
    }

    @Keep
    public static void forceLogNative(String message) {
        // Every message goes to the forced log first; the tag check below only decides whether it
        // is also uploaded.
        LogHelper.INSTANCE.forceLogBamai(message);
        // A message that carries any of these five tags is uploaded once, even when it contains
        // several of them.
        if (message.contains("[GNSS_SPP_POS]") || message.contains("[GNSS_SPP_VEL]")
                || message.contains("[IMU_FILTERED]") || message.contains("[MMLOC]")
                || message.contains("[VDR_LOC]")) {
            FlpLogger.logForUploadUgc(message);
        }
    }

    @Keep
    public static void logNative(String message) {
        // Unlike forceLogNative, this uses the normal log and never uploads.
        LogHelper.INSTANCE.logBamai(message);
    }

    @Keep
    public static void notifyFuseLocFromNative(DLocation location) {
        // Reading the field once into a local means the null check and the call below use the same
        // listener, even if another thread clears the field in between.
        FuseLocListener4Native listener = mFuseLocListener4Native;
        if (listener != null) {
            // Both clock fields are overwritten with the moment of delivery on the Java side;
            // getTime() is left as native set it.
            location.setElapsedRealtimeMs(SystemClock.elapsedRealtime());
            location.setLocalTime(System.currentTimeMillis());
            DLocationExtraVDRInfo dLocationExtraVDRInfo = location.getDLocationExtra(DLocationExtraVDRInfo.class);
            DLocationExtraOriginGPSInfo dLocationExtraOriginGPSInfo = location.getDLocationExtra(DLocationExtraOriginGPSInfo.class);
            // The accuracy values are copied only when both extras exist; if either is missing,
            // the setters are skipped and the log puts -1 where the fusion status would go.
            if (dLocationExtraVDRInfo == null || dLocationExtraOriginGPSInfo == null) {
                LogHelper.INSTANCE.forceLogBamai("notifyFuseLocFromNative fuseLoc:" + location.getLongitude() + "," + location.getLatitude()
                        + "," + location.getTime() + "," + location.getSource() + "," + "-1,"
                        + location.getCoordinateType());
            } else {
                location.setSpeedAccuracyMetersPerSecond(dLocationExtraVDRInfo.getSpeedConfidence());
                location.setVerticalAccuracyMeters(dLocationExtraVDRInfo.getVerticalAccuracy());
                location.setBearingAccuracyDegrees(dLocationExtraVDRInfo.getVdrBearingConfidence());
                int vdrStatus = dLocationExtraVDRInfo.getFusionStatus();
                // Logged as lon,lat,time,source,status,coordType;gnssLon,gnssLat,gnssTs, which
                // pairs the fused fix with the raw GNSS fix it came from.
                LogHelper.INSTANCE.forceLogBamai("notifyFuseLocFromNative fuseLoc:" + location.getLongitude() + "," + location.getLatitude()
                        + "," + location.getTime() + "," + location.getSource() + "," + vdrStatus + ","
                        + location.getCoordinateType() + ";" + dLocationExtraOriginGPSInfo.getGnssLon() + "," +
                     dLocationExtraOriginGPSInfo.getGnssLat() + "," + dLocationExtraOriginGPSInfo.getGnssTsMs());
            }

            // Called synchronously on whatever thread invoked this method.
            listener.onFuseLocChanged(location);
        }
    }

    @Keep
    public static void omegaNative(String omegaEvent, Map<String, Object> omegaEventParams) {
        // A null or empty event name is dropped without tracking anything.
        if (TextUtils.isEmpty(omegaEvent)) {
            return;
        }
        Event event = new Event(omegaEvent);
        // With a null or empty map the event is still sent, just without attributes.
        if (omegaEventParams != null && omegaEventParams.size() > 0) {
            event.putAllAttrs(omegaEventParams);
        }
        Omega.trackEvent(event);
    }

    @Keep
    public static void setFuseLocNativeListener(FuseLocListener4Native listener) {
        mFuseLocListener4Native = listener;
    }

    @Keep
    public static class ApolloToggleNative {
        @Keep
        public boolean allow;
        @Keep
        public Map<String, String> params = new HashMap<>();

        public ApolloToggleNative(String featureKey) {
            String exceptionKey = "feature:" + featureKey;
            ConfigItem item = ConfigCenter
                    .getConfigItem(featureKey);
            ApolloConfig experiment = item.getApolloConfig();
            // allow comes straight from the config item, whether or not the parameters below can
            // be read.
            allow = item.isAllowed();

            // For a LightEvent the constructor returns here with params left empty and no failure
            // reported.
            if (experiment instanceof LightEvent) {
                String unInitFeature = "EmptyExperiment:" + featureKey;
                return;
            }
            StringBuilder reason = new StringBuilder();
            //获取mParamMap
            boolean failed = true;
            // First attempt: read the public field mParamMap. Each value is stored through
            // String.valueOf, so 0.5 becomes "0.5" and a null value becomes "null".
            try {
                //反射获取内部mParamMap字段值
                Field paramMap = experiment.getClass().getField("mParamMap");
                paramMap.setAccessible(true);
                Object obj1 = paramMap.get(experiment);
                if (!(obj1 instanceof Map)) {
                    reason.append("Experiment.mParamMap not instanceof Map; ");
                } else {
                    Map<String, Object> paramMapObj = (Map<String, Object>)obj1;
                    if (paramMapObj != null) {
                        for (Map.Entry<String, Object> each : paramMapObj.entrySet()) {
                            params.put(each.getKey(), String.valueOf(each.getValue()));
                        }
                    }
                    // failed is cleared only when the field really held a Map.
                    failed = false;
                }
            } catch (Exception e) {
                reason.append(e.getMessage() + ";");
            }
            if (failed) {
                // Second attempt, run only when the first one did not produce a Map: call the
                // public no-argument getAllParam().
                try {
                    //反射调用内部getAllParam方法
                    Method method = experiment.getClass().getMethod("getAllParam");
                    method.setAccessible(true);
                    Object obj2 = method.invoke(experiment);
                    if (!(obj2 instanceof Map)) {
                        reason.append("Experiment.getAllParam() return object not instanceof Map; ");
                    } else {
                        Map<String, Object> paramMapObj = (Map<String, Object>)obj2;
                        if (paramMapObj != null) {
                            for (Map.Entry<String, Object> each : paramMapObj.entrySet()) {
                                params.put(each.getKey(), String.valueOf(each.getValue()));
                            }
                        }
                        failed = false;
                    }
                } catch (Exception e) {
                    reason.append(e.getMessage() + ";");
                }
            }
            // When both attempts fail, reason holds both messages joined by ";" (an exception with
            // no message adds "null;"), params stays empty and allow keeps the config value.
            if (failed) {
                Map<String, Object> map = new HashMap<>();
                map.put("reason", reason.toString());
                Omega.trackEvent("tech_locsdk_get_apollo_exception", map);
                FlpLogger.forceLogMessage("[ERROR] : get apollo exception : " + reason.toString());
            }
        }

    }

}
