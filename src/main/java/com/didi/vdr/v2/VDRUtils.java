/*
 * Exposes a native engine library to Java, and exposes a few Java services back to that engine.
 * Loading the class runs the static block, which loads vdr-engine-v2 and then calls the log, Omega
 * and Apollo init natives in that order. Sensor, GPS and map-matching input goes in through the
 * update and set natives, and positions, speed and states come out through the get natives. The
 * Keep-annotated static Java methods forward log text to Logger and events to Omega. apolloNative
 * returns a snapshot of a named toggle's allow flag and its parameters as strings.
 */
package com.didi.vdr.v2;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.vdr.entity.CarAttitude;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GPSData;
import com.didi.vdr.entity.Speed;
import com.didi.vdr.entity.VDRElevatedRoadDecRes;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.entity.VDRPosition;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import lib.config.toggle.sdk.DefaultExperiment;
import lib.config.toggle.sdk.Experiment;
import lib.config.toggle.sdk.Toggle;
import lib.config.toggle.sdk.ToggleManager;
import lib.core.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Keep
public class VDRUtils {
    @Keep
    public static native String stringFromJNI();

    /**
     * Natives declared throws Throwable force every Java caller to catch Throwable. That catch
     * also covers the UnsatisfiedLinkError raised when the library failed to load.
     */
    @Keep
    public static native float initDiDiVDR(String modelPath, String id, boolean enableFLP) throws Throwable;

    @Keep
    public static native void releaseDiDiVDR();

    @Keep
    public static native void updateFLP(FLPPosition flpPosition) throws Throwable;

    @Keep
    public static native void updateAcceleration(float[] acc) throws Throwable;

    @Keep
    public static native void updateGyroscope(float[] gyr) throws Throwable;

    @Keep
    public static native void updatePressure(float[] pressure) throws Throwable;

    @Keep
    public static native VDRPosition getPosition(int vdrMode) throws Throwable;

    @Keep
    public static native CarAttitude getCarAttitude(int mountMode, int moduleType) throws Throwable;

    @Keep
    public static native void setSpeedLimit(float minSpeed, float maxSpeed, float avgSpeed, int speedSource) throws Throwable;

    @Keep
    public static native void setTCNModelPath(String modelPath) throws Throwable;

    @Keep
    public static native void LogJavaInit() throws Throwable;

    @Keep
    public static native void ApolloJavaInit() throws Throwable;

    @Keep
    public static native void OmegaJavaInit() throws Throwable;

    @Keep
    public static native void handleSensorException() throws Throwable;

    @Keep
    public static native Speed getSpeed(int vdrMode) throws Throwable;

    @Keep
    public static native long getTimeGapForLastGpsUpdate() throws Throwable;

    @Keep
    public static native float getCarStateConfidence() throws Throwable;

    @Keep
    public static native int getCarState() throws Throwable;
    
    @Keep
    public static native int getPhoneState() throws Throwable;

    @Keep
    public static native float getPhoneStateConfidence() throws Throwable;

    @Keep
    public static native int getVDRStatus() throws Throwable;

    @Keep
    public static native int getStaticStatus() throws Throwable;

    @Keep
    public static native int getRecallState() throws Throwable;
  
    @Keep
    public static native void setTimeManagerCurUS(long ms) throws Throwable;

    @Keep
    public static native void setTimeManagerType(int type) throws Throwable;

    @Keep
    public static native void setTimeManagerCurGPSMS(long ms) throws Throwable;

    @Keep
    public static native void setVDRRestartInTunnel(int restart) throws Throwable;

    @Keep
    public static native void setTunnelStatus(int status) throws Throwable;

    @Keep
    public static native void setPhoneModelCustomParams(long[] params) throws Throwable;

    @Keep
    public static native float getRelativeDiffAngle(int vdrMode) throws Throwable;

    @Keep
    public static native void updateGps(GPSData gpsData) throws Throwable;

    @Keep
    public static native void setModelPath(String path) throws Throwable;

    @Keep
    public static native void setMMInfo(VDRLinkInfo vdrLinkInfo) throws Throwable;

    @Keep
    public static native void setSlopeStatus(int status) throws Throwable;

    /**
     * The print and initLogSystem natives declare no exceptions, so callers are not forced to
     * catch anything. A missing library still surfaces as an unchecked UnsatisfiedLinkError.
     */
    @Keep
    public static native void printGPSLocationToLogFile(String logPrefix);

    @Keep
    public static native void printSensorToLogFile(String logPrefix);

    @Keep
    public static native void printVDRLocationToLogFile(String logPrefix);

    @Keep
    public static native VDRElevatedRoadDecRes getElevatedRoadDetectionResult() throws Throwable;

    @Keep
    public static native void printSDKLog(String logPrefix) throws Throwable;

    @Keep
    public static native void initLogSystem(String logPath);

    /**
     * Both logging entry points pass the message unchanged to the shared Logger, forceLog here and
     * log below. Keep stops shrinking tools from renaming or removing them.
     */
    @Keep
    public static void forceLogNative(String msg) {
        Logger.getInstance().forceLog(msg);
    }

    @Keep
    public static void logNative(String msg) {
        Logger.getInstance().log(msg);
    }

    /**
     * Built in one step by its constructor. allow always reflects the toggle, while params is
     * filled only for non-default experiments and only when one of the two reflective reads
     * succeeds.
     */
    @Keep
    public static class ApolloToggleNative {

        /**
         * Values are stored with String.valueOf, so an Integer 3 becomes "3" and a null value
         * becomes the text "null".
         */
        @Keep
        public Map<String, String> params = new HashMap<>();

        @Keep
        public boolean allow;


        public ApolloToggleNative(String name) {

            Toggle apolloToggle = ToggleManager.getToggle(name);

            Experiment experiment = apolloToggle.getExperiment();

            this.allow = apolloToggle.allow();

            // allow has already been set by this point, so a default experiment yields the
            // toggle's flag with an empty params map.
            if(experiment instanceof DefaultExperiment) {
                return;
            }

            StringBuilder message = new StringBuilder();

            boolean next = false;

            // read the parameters from the field first, then fall back to getAllParam()
            try {
                // getField finds only public fields, including inherited ones. A non-public
                // mParamMap throws NoSuchFieldException, which the catch below turns into the
                // getAllParam fallback.
                Field field = experiment.getClass().getField("mParamMap");

                field.setAccessible(true);

                Object paramMap = field.get(experiment);

                // A null field value also fails this instanceof test, so it sends control to the
                // fallback as well.
                if(!(paramMap instanceof Map)) {
                    message.append("Experiment.mParamMap not instanceof Map; ");

                    next = true;
                }
                else {
                    Map map = (Map) paramMap;

                    if(map != null) {
                        Set<Map.Entry> entrys = map.entrySet();

                        for (Map.Entry entry : entrys) {
                            ((Map) params).put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                }
            } catch (Exception e) {
                // Each failure reason is appended with a trailing semicolon. A null exception
                // message appears as "null;".
                message.append(e.getMessage() + ";");

                next = true;
            }

            // next is true only when the field read failed, so getAllParam is tried only as a
            // second attempt.
            if(next) {
                try {
                    // Like getField, getMethod resolves only public methods. A missing or
                    // non-public getAllParam throws and leaves next set.
                    Method method = experiment.getClass().getMethod("getAllParam");

                    method.setAccessible(true);

                    Object paramMap = method.invoke(experiment);

                    if(!(paramMap instanceof Map)) {
                        message.append("Experiment.getAllParam() return object not instanceof Map; ");

                        next = true;
                    }
                    else {
                        Map map = (Map) paramMap;

                        if(map != null) {
                            Set<Map.Entry> entrys = map.entrySet();

                            for (Map.Entry entry : entrys) {
                                ((Map) params).put(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                        // A successful fallback clears next, which suppresses the failure report
                        // below.
                        next = false;
                    }
                } catch (Exception e) {
                    message.append(e.getMessage() + ";");
                }
            }

            // Reached only when both reads failed. The message then lists each reason, separated
            // by semicolons, and params may be empty or partly filled if the first loop threw
            // midway.
            if(next) {
                Map<String, Object> reasonMap = new HashMap<>();

                reasonMap.put("reason", message.toString());

                Omega.trackEvent("tech_locsdk_get_apollo_exception", reasonMap);

                Logger.getInstance().forceLog("[ERROR] : get apollo exception : " + message.toString());
            }
        }
    }

    /**
     * Returns without sending anything for a null or empty event id. Attributes are copied through
     * a raw cast only when the map is non-null and non-empty, so an empty map sends a bare event.
     */
    @Keep
    public static void omegaNative(String eventId, Map<String, String> eventParams) {

        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        Event event = new Event(eventId);

        if (eventParams != null && eventParams.size() > 0) {
            event.putAllAttrs((Map) eventParams);
        }

        Omega.trackEvent(event);
    }

    /**
     * Builds a fresh snapshot on every call, reading the toggle's state at that moment, so
     * separate calls can return different values.
     */
    @Keep
    public static ApolloToggleNative apolloNative(String name) {
        return new ApolloToggleNative(name);
    }

    static {
        // The library must load before the three init natives can run. If loading throws, the init
        // calls are skipped, and every Throwable is printed and swallowed so class initialisation
        // itself still succeeds.
        try {
            System.loadLibrary("vdr-engine-v2");
            LogJavaInit();
            OmegaJavaInit();
            ApolloJavaInit();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }
}
