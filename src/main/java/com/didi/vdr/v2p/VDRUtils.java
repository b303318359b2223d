/*
 * Bridges Java to a native dead-reckoning engine: static native methods push GPS, inertial,
 * pressure, magnetometer, FLP and map inputs, set time sources, model paths and flags, and read
 * back position, speed, attitude and state values. The static initializer calls the three native
 * init hooks once, when the class is initialised. It catches any Throwable, so a missing native
 * link only prints a stack trace, the class still loads, and later native calls fail on their own.
 * The plain Java static methods forward log lines to SdkLogger and events to Omega. They also wrap
 * toggle lookups in ApolloToggleNative, whose constructor copies a toggle's allow flag and
 * parameter map.
 */
package com.didi.vdr.v2p;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.vdr.entity.CarAttitude;
import com.didi.vdr.entity.EKFVdrPosition;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GPSData;
import com.didi.vdr.entity.Speed;
import com.didi.vdr.entity.VDRElevatedRoadDecRes;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.entity.VDRPosition;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import external.logging.location.SdkLogger;
import external.toggle.client.core.ToggleManager;
import external.toggle.client.core.EmptyExperiment;
import external.toggle.client.core.Experiment;
import external.toggle.client.core.Toggle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Keep
public class VDRUtils {

    static {
        // One try covers all three calls, so a throw from LogJavaInit skips OmegaJavaInit and
        // ApolloJavaInit, and a throw from OmegaJavaInit skips ApolloJavaInit.
        try {
            LogJavaInit();
            OmegaJavaInit();
            ApolloJavaInit();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Most natives declare Throwable, so every Java caller must catch it; releaseDiDiVDR, the
     * log-file printers and stringFromJNI do not declare it.
     */
    @Keep
    public static native void LogJavaInit() throws Throwable;

    @Keep
    public static native void OmegaJavaInit() throws Throwable;

    @Keep
    public static native void ApolloJavaInit() throws Throwable;

    //更新GPS信息
    @Keep
    public static native void updateGps(GPSData gpsData) throws Throwable;

    //更新Acceleration信息
    @Keep
    public static native void updateAcceleration(float[] acceleration) throws Throwable;

    //更新Gyroscope信息
    @Keep
    public static native void updateGyroscope(float[] gyroscope) throws Throwable;

    //更新气压信息
    @Keep
    public static native void updatePressure(float[] pressure) throws Throwable;

    //更新磁力计信息
    @Keep
    public static native void updateMag(float[] mag) throws Throwable;

    //更新flp信息
    @Keep
    public static native void updateFLP(FLPPosition flpPosition) throws Throwable;

    //获取Car的Attitude信息
    @Keep
    public static native CarAttitude getCarAttitude(int sampleSize, int delay) throws Throwable;

    //获取位置信息
    @Keep
    public static native VDRPosition getPosition(int sampleSize) throws Throwable;

    //获取速度信息
    @Keep
    public static native Speed getSpeed(int sampleSize) throws Throwable;

    //获取静止状态
    @Keep
    public static native int getStaticStatus() throws Throwable;

    //获取是否处于航位推算状态
    @Keep
    public static native int getVDRStatus() throws Throwable;

    //获取车辆状态
    @Keep
    public static native int getCarState() throws Throwable;

    //获取车辆状态置信度
    @Keep
    public static native float getCarStateConfidence() throws Throwable;

    @Keep
    public static native int getPhoneState() throws Throwable;

    @Keep
    public static native float getPhoneStateConfidence() throws Throwable;

    //获取EKF Pos
    @Keep
    public static native EKFVdrPosition getEKFPostion() throws Throwable;

    //设置 GPS回来的时间戳
    @Keep
    public static native void setTimeManagerCurGPSMS(long size) throws Throwable;

    //设置 我们当前的时间戳
    @Keep
    public static native void setTimeManagerCurUS(long size) throws Throwable;

    //设置 TimeManager的 类型
    @Keep
    public static native void setTimeManagerType(int size) throws Throwable;

    //设置 Tunnel状态信息
    @Keep
    public static native void setTunnelStatus(int size) throws Throwable;

    //设置 手机型号特定的数据
    @Keep
    public static native void setPhoneModelCustomParams(long[] params) throws Throwable;

    //设置地图匹配信息
    @Keep
    public static native void setMMInfo(VDRLinkInfo vdrLinkInfo) throws Throwable;

    //设置map上的限速
    @Keep
    public static native void setSpeedLimit(float spdMin, float spdMax, float dist2EndM, int grade) throws Throwable;

    @Keep
    public static native float getRelativeDiffAngle(int sampleSize) throws Throwable;

    @Keep
    public static native int getRecallState() throws Throwable;

    //距上次GPS更新的时间间隔
    @Keep
    public static native long getTimeGapForLastGpsUpdate() throws Throwable;

    @Keep
    public static native void handleSensorException() throws Throwable;

    @Keep
    public static native VDRElevatedRoadDecRes getElevatedRoadDetectionResult() throws Throwable;

    @Keep
    public static native float initDiDiVDR(String configPath, String tcnModelPath, boolean isForceUseWifiModel) throws Throwable;

    @Keep
    public static native void setVDRRestartInTunnel(int flag) throws Throwable;

    @Keep
    public static native void setSlopeStatus(int slopeStatus) throws Throwable;


    @Keep
    public static native void setAoeVersion(int version) throws Throwable;

    @Keep
    public static native void releaseDiDiVDR();

    @Keep
    public static native void setModelPath(String path) throws Throwable;

    @Keep
    public static native void setTCNModelPath(String path) throws Throwable;

    @Keep
    public static native void setTcnDnnPath(String path) throws Throwable;

    @Keep
    public static native void setTcnXgbPath(String path) throws Throwable;

    /**
     * The log-file natives below take a preformatted string and declare no checked exception.
     */
    @Keep
    public static native void initLogSystem(String cacheDir);

    @Keep
    public static native void printSensorToLogFile(String log);

    @Keep
    public static native void printGPSLocationToLogFile(String log);

    @Keep
    public static native void printVDRLocationToLogFile(String log);

    @Keep
    public static native void printSDKLog(String log) throws Throwable;

    @Keep
    public static native String stringFromJNI();

    /**
     * log to logger
     */
    @Keep
    public static void logNative(String logMsg) {
        SdkLogger.getInstance().log(logMsg);
    }

    @Keep
    public static void forceLogNative(String logMsg) {
        // SdkLogger.forceLog is also how ApolloToggleNative reports a failed parameter read.
        SdkLogger.getInstance().forceLog(logMsg);
    }

    /**
     * get abtest
     */
    @Keep
    public static ApolloToggleNative apolloNative(String toggleName) {
        // A new instance is built on every call, and all toggle reading happens in its
        // constructor, so each result is a snapshot taken at call time.
        return new ApolloToggleNative(toggleName);
    }

    @Keep
    public static void omegaNative(String eventId, Map<String, String> paramMap) {
        // TextUtils.isEmpty is true for both null and "", so neither is tracked.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Event event = new Event(eventId);
        // A null or empty map still sends the event, just without attributes; the raw cast lets
        // the Map<String, String> pass where putAllAttrs takes a different map type.
        if (paramMap != null && paramMap.size() > 0) {
            event.putAllAttrs((Map) paramMap);
        }
        Omega.trackEvent(event);
    }

    /**
     * Exposes the toggle's allow flag and its parameters as a map of string values.
     */
    @Keep
    public static class ApolloToggleNative {

        @Keep
        public boolean allow;

        /**
         * Values are stored via String.valueOf, so a null value becomes the string "null"; keys
         * are copied unchanged.
         */
        @Keep
        public Map<String, String> params = new HashMap<>();

        public ApolloToggleNative(String toggleName) {
            Toggle experiment = ToggleManager.getToggle(toggleName);
            Experiment params = experiment.getExperiment();
            allow = experiment.allow();

            // For an EmptyExperiment, params stays empty, but allow is still taken from the
            // toggle.
            if (!(params instanceof EmptyExperiment)) {
                boolean exception = false;
                StringBuilder reason = new StringBuilder();
                // read the parameter map by reflection, falling back to getAllParam()
                try {
                    // getField only finds public fields, including inherited ones; a non-public
                    // mParamMap throws NoSuchFieldException, which the catch below turns into the
                    // fallback path.
                    Field field = params.getClass().getField("mParamMap");
                    field.setAccessible(true);
                    Object mParamMapObj = field.get(params);
                    // instanceof is false for null, so a null mParamMap also lands in the else
                    // branch.
                    if (mParamMapObj instanceof Map) {
                        Map<?, ?> mParamMap = (Map<?, ?>) mParamMapObj;
                        if (mParamMap != null) {
                            for (Map.Entry<?, ?> entry : mParamMap.entrySet()) {
                                ((Map) this.params).put(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                    } else {
                        exception = true;
                        reason.append("Experiment.mParamMap not instanceof Map; ");
                    }
                } catch (Exception e) {
                    exception = true;
                    reason.append(e.getMessage()).append(";");
                }
                // The fallback runs only when the field read failed; entries copied before a
                // mid-loop exception stay in params, and the same keys are overwritten here.
                if (exception) {
                    try {
                        // getMethod likewise finds only public methods; on a Map result, exception
                        // is reset to false, so nothing is reported even though reason still holds
                        // the first failure.
                        Method method = params.getClass().getMethod("getAllParam");
                        method.setAccessible(true);
                        Object getAllParamResultObj = method.invoke(params);
                        if (getAllParamResultObj instanceof Map) {
                            Map<?, ?> allParam = (Map<?, ?>) getAllParamResultObj;
                            if (allParam != null) {
                                for (Map.Entry<?, ?> entry : allParam.entrySet()) {
                                    ((Map) this.params).put(entry.getKey(), String.valueOf(entry.getValue()));
                                }
                            }
                            exception = false;
                        } else {
                            exception = true;
                            reason.append("Experiment.getAllParam() return object not instanceof Map; ");
                        }
                    } catch (Exception e) {
                        // exception is already true on this path, so only the reason text grows; a
                        // null getMessage() appends "null;".
                        reason.append(e.getMessage()).append(";");
                    }
                }
                // Reports once, with the reasons from both attempts joined, e.g. a missing field
                // followed by a non-Map result gives "<field error>;Experiment.getAllParam()
                // return object not instanceof Map; ".
                if (exception) {
                    Map<String, Object> exceptionParamMap = new HashMap<>();
                    exceptionParamMap.put("reason", reason.toString());
                    Omega.trackEvent("tech_locsdk_get_apollo_exception", exceptionParamMap);
                    SdkLogger.getInstance().forceLog("[ERROR] : get apollo exception : " + reason.toString());
                }
            }
        }
    }

}
