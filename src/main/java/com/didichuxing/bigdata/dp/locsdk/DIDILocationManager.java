/*
 * Serves as the public entry point of the location SDK: a lazily created singleton that implements
 * IDIDILocationManager and forwards every interface call to a worker object held in the static
 * field sLocationManagerImpl. When the class loads, it first tries to load a native library and
 * enable ConfigCenter, and logs either outcome. getInstance must run before any instance method,
 * because it creates the singleton and, on every call, stores the worker returned by
 * DIDILocationManagerImpl.getInstance for the application context. A handful of setters and
 * startNavLocate add a log line around the forwarded call; the rest return the worker's result
 * unchanged.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import flp.vdr.trans.config.ConfigCenter;

import java.io.File;
import java.util.List;

/**
 * 该类的作用：
 * （1）这儿是接口定义的单例模式
 * （2）这儿是入口实现类
 * <p>
 * 该部分的作用：
 * （1）初始化部分的工作：入口实现类的初始化
 * （2）具体的逻辑调用
 */
public class DIDILocationManager implements IDIDILocationManager {

    /**
     * Worker that receives every forwarded call; null until initDefaultImpl runs. This class
     * writes and reads it only inside synchronized static methods, which makes a value written on
     * one thread visible on another even though the field is not volatile.
     */
    public static IDIDILocationManager sLocationManagerImpl;   //实体工作类
    /**
     * volatile is required by the double-checked locking in getInstance: without it, another
     * thread could see a non-null reference before the constructor's writes are published.
     */
    public static volatile DIDILocationManager sLocationManager;   //依赖的单例：API入口

    static {
        // Any Throwable is caught so the class still loads, including UnsatisfiedLinkError when
        // the library is absent. ConfigCenter.enable is then skipped, because it sits after the
        // load in the same try.
        try {
            System.loadLibrary("flp-vdr-trans-v2p");
            ConfigCenter.enable(true);
            LogHelper.forceLogBamai("[OLDSO] --> load flp-vdr-trans-v2p so success");
        } catch (Throwable t) {
            LogHelper.forceLogBamai("[FLP] --> load so exception : " + t.toString());
        }
    }

    /**
     * 构造函数：记录SDK初始化时的开机时间和系统时间
     * */
    public DIDILocationManager() {
        // Both clocks are captured once, when the singleton is built. elapsedRealtime counts from
        // boot including deep sleep; currentTimeMillis is wall-clock time that can be changed.
        Utils.setSDKInitBootTimeMs(SystemClock.elapsedRealtime());
        Utils.setSDKInitSystemTimeMs(System.currentTimeMillis());
    }

    /**
     * 获取实体工作类对象
     * */
    public synchronized static IDIDILocationManager getDefaultImpl() {
        // Returns null if initDefaultImpl has never run; in that case every forwarding method
        // below throws NullPointerException.
        return sLocationManagerImpl;
    }

    /**
     * 获取当前的实例化对象(单例模式)
     * */
    public static DIDILocationManager getInstance(Context context) {
        // A null context yields null instead of an exception, so callers must check the result.
        if (context == null) {
            LogHelper.logBamai("DIDILocationManager getInstance => The context cannot be null");
            return null;
        }
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (sLocationManager == null) {
            synchronized (DIDILocationManager.class) {
                if (sLocationManager == null) {
                    sLocationManager = new DIDILocationManager();
                }
            }
        }
        // Runs on every call, not only the first. It passes the application context, so the worker
        // gets the application-scoped context rather than the possibly short-lived one passed in.
        initDefaultImpl(context.getApplicationContext());
        return sLocationManager;
    }

    /**
     * 初始化实体工作类对象
     * */
    public static synchronized void initDefaultImpl(@NonNull Context context) {
        sLocationManagerImpl = DIDILocationManagerImpl.getInstance(context);
    }

    private void removeAllListeners() {
        // Logs the full calling stack, built from a fresh Throwable, so the log shows who cleared
        // the listeners. Removal only happens when the worker is a DIDILocationManagerImpl;
        // otherwise nothing is removed.
        LogHelper.forceLogBamai("DIDILocationManager removeAllListeners trace=" + Log.getStackTraceString(new Throwable()));
        IDIDILocationManager impl = DIDILocationManager.getDefaultImpl();
        if (impl instanceof DIDILocationManagerImpl) {
            ((DIDILocationManagerImpl) impl).removeAllListeners();
        }
    }

    /**
     * 日志相关的接口：静态接口
     * */
    public static void setAllowBamaiLog(boolean enable) {
        // Static, so logging can be switched before any instance or worker exists; it touches only
        // LogHelper.
        LogHelper.setAllowBamaiLog(enable);
    }

    /**
     * Each override from here on calls getDefaultImpl on every invocation rather than caching the
     * worker, so a worker stored by a later getInstance call takes effect immediately.
     */
    @Override
    public void enableLocDrift(boolean enable) {
        getDefaultImpl().enableLocDrift(enable);
    }

    @Override
    public void enableMockLocation(boolean enable) {
        getDefaultImpl().enableMockLocation(enable);
    }

    @Override
    public String getBuildBranch() {
        return getDefaultImpl().getBuildBranch();
    }

    @Override
    public String getBuildVersion() {
        return getDefaultImpl().getBuildVersion();
    }

    @Override
    public int getCellStatus() {
        return getDefaultImpl().getCellStatus();
    }

    @Override
    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return getDefaultImpl().getDefaultLocationUpdateOption();
    }

    @Override
    public int getFlpAllSceneDelayTime() {
        return getDefaultImpl().getFlpAllSceneDelayTime();
    }

    @Override
    public int getGpsStatus() {
        return getDefaultImpl().getGpsStatus();
    }

    @Nullable
    @Override
    public ReverseGeoResult getLastKnownAddress() {
        return getDefaultImpl().getLastKnownAddress();
    }

    @Override
    public DIDILocation getLastKnownLocation() {
        return getDefaultImpl().getLastKnownLocation();
    }

    @Nullable
    @Override
    public Location getLastKnownOsLocation(@NonNull String src) {
        return getDefaultImpl().getLastKnownOsLocation(src);
    }

    @Override
    public String getListenersInfo() {
        return getDefaultImpl().getListenersInfo();
    }

    @Override
    public String getVersion() {
        return getDefaultImpl().getVersion();
    }

    @Override
    public int getWifiStatus() {
        return getDefaultImpl().getWifiStatus();
    }

    @Override
    public boolean isDriftAndLowConfidenceStatus() {
        return getDefaultImpl().isDriftAndLowConfidenceStatus();
    }

    @Override
    public boolean isDriftLocationStatus() {
        return getDefaultImpl().isDriftLocationStatus();
    }

    @Override
    public boolean isGpsLocationAvailable() {
        return getDefaultImpl().isGpsLocationAvailable();
    }

    @Override
    public boolean isHighAccuracyLocationAvailable() {
        return getDefaultImpl().isHighAccuracyLocationAvailable();
    }

    @Override
    public boolean isLocLowConfidenceStatus() {
        return getDefaultImpl().isLocLowConfidenceStatus();
    }

    @Override
    public boolean isLocationSwitchOff() {
        return getDefaultImpl().isLocationSwitchOff();
    }

    @Override
    public boolean isNetLocationAvailable() {
        return getDefaultImpl().isNetLocationAvailable();
    }

    @Override
    public boolean isRunning() {
        return getDefaultImpl().isRunning();
    }

    /**
     * The int results of the listener methods come straight from the worker; this class neither
     * checks nor maps them.
     */
    @Override
    public int removeLocationUpdates(DIDILocationListener listener) {
        return getDefaultImpl().removeLocationUpdates(listener);
    }

    @Override
    public int requestLocationUpdateOnce(DIDILocationListener listener, String tag) {
        return getDefaultImpl().requestLocationUpdateOnce(listener, tag);
    }

    @Override
    public int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return getDefaultImpl().requestLocationUpdates(listener, option);
    }

    @Override
    public void resetLocPermission(boolean isGranted) {
        getDefaultImpl().resetLocPermission(isGranted);
    }

    @Override
    public void setApolloToggleName(String str) {
        getDefaultImpl().setApolloToggleName(str);
    }

    @Override
    public void setAppVersionName(String versionName) {
        getDefaultImpl().setAppVersionName(versionName);
    }

    @Override
    public void setAppid(String id) {
        getDefaultImpl().setAppid(id);
    }

    @Override
    public void setCoordinateType(int type) {
        getDefaultImpl().setCoordinateType(type);
    }

    @Override
    public void setLastKnownAddress(@NonNull ReverseGeoResult lastAddress, @NonNull String timeStampSrc) {
        getDefaultImpl().setLastKnownAddress(lastAddress, timeStampSrc);
    }

    /**
     * The mode is logged before forwarding, so the log line appears even if the worker call
     * throws.
     */
    @Override
    public void setLocateMode(Config.LocateMode mode) {
        LogHelper.logBamai("setLocateMode mode=" + mode);
        getDefaultImpl().setLocateMode(mode);
    }

    @Override
    public void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy) {
        LogHelper.logBamai("setLocatePermissonStrategy strategy=" + strategy);
        getDefaultImpl().setLocatePermissonStrategy(strategy);
    }

    @Override
    public void setLogPath(File logDir) {
        getDefaultImpl().setLogPath(logDir);
    }

    @Override
    public void setOnlyOSLocationAbroad(boolean onlyOSLocationAbroad) {
        LogHelper.logBamai("setOnlyOSLocationAbroad " + onlyOSLocationAbroad);
        getDefaultImpl().setOnlyOSLocationAbroad(onlyOSLocationAbroad);
    }

    @Override
    public void setOrderStartEnd(String from, String to, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> poiBaseInfos) {
        getDefaultImpl().setOrderStartEnd(from, to, start, end, poiBaseInfos);
    }

    @Override
    public void setPhonenum(String phonenum) {
        getDefaultImpl().setPhonenum(phonenum);
    }

    /**
     * Still forwarded unchanged despite being deprecated; the untyped Object argument is passed
     * through as is.
     */
    @Override
    @Deprecated
    public void setTimeServiceImpl(Object impl) {
        getDefaultImpl().setTimeServiceImpl(impl);
    }

    @Override
    public void setUid(String id) {
        getDefaultImpl().setUid(id);
    }

    @Override
    public void setUseFlp(boolean useFlp) {
        LogHelper.logBamai("set use flp:" + useFlp);
        getDefaultImpl().setUseFlp(useFlp);
    }

    @Override
    public void startFlp() {
        getDefaultImpl().startFlp();
    }

    @Override
    public int startNavLocate(DIDILocationListener listener, String tag) {
        // Unlike the other forwarded results, this error code is written with forceLogBamai before
        // being returned.
        int result = getDefaultImpl().startNavLocate(listener, tag);
        LogHelper.forceLogBamai("startNavLocate errCode=" + result);
        return result;
    }

    @Override
    public void stopFlp() {
        getDefaultImpl().stopFlp();
    }

    @Override
    public void stopNavLocate() {
        getDefaultImpl().stopNavLocate();
    }

    @Override
    @Deprecated
    public void updateLocScene(DIDIScene didiScene) {
        // Deprecated, but still forwarded to the worker rather than handled in this class.
        getDefaultImpl().updateLocScene(didiScene);
    }
}
