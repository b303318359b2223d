/*
 * Java side of the native vdr-engine library: static native methods take GPS and sensor samples,
 * map-match, tunnel, slope, speed-limit and timing context, and return position, speed, attitude,
 * motion states and confidences. Loading the class loads the library and runs three native init
 * hooks. The plain static methods send log text to SdkLogger and events to Omega, and read a named
 * toggle into an ApolloToggleNative holding its allow flag and its parameters as strings.
 */
package com.didi.vdr;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.vdr.entity.CarAttitude;
import com.didi.vdr.entity.GPSData;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.Speed;
import com.didi.vdr.entity.VDRElevatedRoadDecRes;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.entity.VDRPosition;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import shared.config.toggle.sdk.EmptyExperiment;
import shared.config.toggle.sdk.Experiment;
import shared.config.toggle.sdk.Toggle;
import shared.config.toggle.sdk.ToggleCenter;
import shared.core.log.SdkLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Keep
@Deprecated
public class VDRUtils {

    static {
        // The library load and the three init calls share one try, so a failure at any step skips
        // the rest. Catching Throwable lets class initialization finish even when the library
        // cannot load; native calls then fail later with UnsatisfiedLinkError.
        try {
            System.loadLibrary("vdr-engine");
            //jni 层初始化
            LogJavaInit();
            OmegaJavaInit();
            ApolloJavaInit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static native void initLogSystem(final String folderPath);

    @Keep
    public static native float initDiDiVDR(String oaid, String carId, boolean isForeign) throws Throwable;

    @Keep
    public static native void releaseDiDiVDR();

    @Keep
    public static native void updateGps(GPSData gpsData) throws Throwable;

    @Keep
    public static native void updateGyroscope(float[] data) throws Throwable;

    @Keep
    public static native void updateAcceleration(float[] data) throws Throwable;

    @Keep
    public static native void updatePressure(float[] data) throws Throwable;

    @Keep
    public static native int getVDRStatus() throws Throwable;

    @Keep
    public static native int getStaticStatus() throws Throwable;

    @Keep
    public static native VDRPosition getPosition(int state) throws Throwable;

    @Keep
    public static native int getCarState() throws Throwable;

    @Keep
    public static native int getPhoneState() throws Throwable;

    @Keep
    public static native float getCarStateConfidence() throws Throwable;

    @Keep
    public static native float getPhoneStateConfidence() throws Throwable;

    @Keep
    public static native void setModelPath(String modelPath) throws Throwable;

    @Keep
    public static native void setTCNModelPath(String modelPath) throws Throwable;

    @Keep
    public static native Speed getSpeed(int resultType) throws Throwable;

    @Keep
    public static native void setMMInfo(VDRLinkInfo info) throws Throwable;

    @Keep
    public static native void setSpeedLimit(float speedLimit, float probability, float adiosWeight, int speedGroup) throws Throwable;

    @Keep
    public static native void setSlopeStatus(int slopeStatus) throws Throwable;

    @Keep
    public static native double mapPos2TunnelDist(GPSData gpsData, Boolean isByMM) throws Throwable;

    @Keep
    public static native void setTunnelStatus(int tunnelStatus) throws Throwable;

    @Keep
    public static native CarAttitude getCarAttitude(int resultType, int attitude) throws Throwable;

    @Keep
    public static native VDRElevatedRoadDecRes getElevatedRoadDetectionResult() throws Throwable;

    @Keep
    public static native float getRelativeDiffAngle(int angleType) throws Throwable;

    @Keep
    public static native void setVDRInertialConfig(boolean doCycleNow, Map<String, String> inertialConfig) throws Throwable;

    @Keep
    public static native void setTimeManagerType(int type) throws Throwable;

    @Keep
    public static native void setTimeManagerCurGPSMS(long gpsUs) throws Throwable;

    @Keep
    public static native void setTimeManagerCurUS(long phoneUs) throws Throwable;

    @Keep
    public static native void setPhoneModelCustomParams(long[] params) throws Throwable;

    @Keep
    public static native long getTimeGapForLastGpsUpdate() throws Throwable;

    @Keep
    public static native void setTunnelGeoPoints(GeoPoint[] points) throws Throwable;

    @Keep
    public static native void setVDRRestartInTunnel(int status) throws Throwable;

    @Keep
    public static native int getRecallState() throws Throwable;

    @Keep
    public static native void handleSensorException() throws Throwable;

    @Keep
    public static native void printVDRLocationToLogFile(final String message);

    @Keep
    public static native void printGPSLocationToLogFile(final String message);

    @Keep
    public static native void printSensorToLogFile(final String message);

    @Keep
    public static native String stringFromJNI();

    @Keep
    public static native void printSDKLog(String log) throws Throwable;

    @Keep
    public static native void LogJavaInit() throws Throwable;

    @Keep
    public static native void OmegaJavaInit() throws Throwable;

    @Keep
    public static native void ApolloJavaInit() throws Throwable;

    @Keep
    public static void logNative(String message) {
        // Normal log level; forceLogNative below uses SdkLogger's forceLog instead.
        SdkLogger.getInstance().log(message);
    }

    @Keep
    public static void forceLogNative(String message) {
        SdkLogger.getInstance().forceLog(message);
    }


    @Keep
    public static void omegaNative(String eventId, Map<String, String> params) {
        // A null or empty event id sends nothing.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        Event event = new Event(eventId);
        // Attributes are attached only when params is non-null and non-empty; the raw Map cast
        // passes the string map to putAllAttrs unchanged.
        if (params != null && params.size() > 0) {
            event.putAllAttrs((Map) params);
        }
        Omega.trackEvent(event);
    }

    /**
     * Builds a new snapshot on each call, so each call reads ToggleCenter again.
     */
    @Keep
    public static ApolloToggleNative apolloNative(String expName) {
        return new ApolloToggleNative(expName);
    }

    /**
     * Snapshot of one toggle: allow holds isAllowed at construction time, and params holds the
     * experiment's parameters with every value turned into a string.
     */
    @Keep
    public static class ApolloToggleNative {
        @Keep
        public boolean allow;

        @Keep
        public Map<String, String> params = new HashMap<>();

        /**
         * Fills params in up to two tries: first the public field mParamMap read by reflection,
         * then, if that fails or is not a Map, the getAllParam method. An EmptyExperiment returns
         * right after allow is set, leaving params empty. Values go through String.valueOf, so 3
         * becomes "3" and null becomes "null".
         */
        public ApolloToggleNative(String expName) {
            Toggle apollo = ToggleCenter.getToggle(expName);
            Experiment experiment = apollo.getExperiment();
            allow = apollo.isAllowed();
            if (experiment instanceof EmptyExperiment) {
                return;
            }
            // fail marks that the first try failed and fail2 that the second one did; logMsg
            // collects the reasons from both.
            boolean fail = false;
            boolean fail2 = false;
            StringBuilder logMsg = new StringBuilder();
            try {
                // getField finds only public fields, inherited ones included; a missing field
                // throws NoSuchFieldException, which the catch below records in logMsg.
                Field mParamMap = experiment.getClass().getField("mParamMap");
                mParamMap.setAccessible(true);
                Object obj = mParamMap.get(experiment);
                if (obj instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) obj;
                    if (map != null) {
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            ((Map) params).put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                } else {
                    logMsg.append("Experiment.mParamMap not instanceof Map; ");
                    fail = true;
                }
            } catch (Exception e) {
                logMsg.append(e.getMessage() + ";");
                fail = true;
            }
            // The second try runs only when the first failed, and it appends to the same logMsg,
            // so the report below carries the reasons from both tries.
            if (fail) {
                try {
                    Method getAllParam = experiment.getClass().getMethod("getAllParam");
                    getAllParam.setAccessible(true);
                    Object obj = getAllParam.invoke(experiment);
                    if (obj instanceof Map) {
                        Map<?, ?> map = (Map<?, ?>) obj;
                        if (map != null) {
                            for (Map.Entry<?, ?> entry : map.entrySet()) {
                                ((Map) params).put(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                    } else {
                        logMsg.append("Experiment.getAllParam() return object not instanceof Map; ");
                        fail2 = true;
                    }
                } catch (Exception e) {
                    logMsg.append(e.getMessage() + ";");
                    fail2 = true;
                }
            }

            // Reported only when both tries failed, as an Omega event with the combined reasons
            // and as a forced log line; allow stays set, and params keeps any entries already
            // copied.
            if (fail2) {
                Map<String, Object> openParam = new HashMap<>();
                openParam.put("reason", logMsg.toString());
                Omega.trackEvent("tech_locsdk_get_apollo_exception", openParam);
                SdkLogger.getInstance().forceLog("[ERROR] : get apollo exception : " + logMsg.toString());
            }
        }
    }

}
