/*
 * Runs a shared fused-location pipeline that is live only while at least one FLPListener is
 * registered: the first requestListenFLP call starts it and removing the last listener stops it.
 * start() obtains a LocationProvider, gives it a logger and a result listener, then attaches GPS,
 * NMEA and Bluetooth feeds that push raw fixes, satellite status and extra positions into it.
 * Fused results come back through the provider's listener, get their timestamps adjusted and are
 * posted to the work thread, which hands them to every registered listener. mFLPProvider,
 * mGpsManager and mBTTransferManager are set in start() and cleared in stop(), so each feed checks
 * the provider for null before using it.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.bigdata.dp.locsdk.UgcLogUploadManager;
import com.didichuxing.bigdata.dp.locsdk.check.LocationStabilityCheckManager;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import app.common.device.config.GestureConfig;
import app.location.fusion.FlpBuildConfig;
import app.location.fusion.LocationListener2;
import app.location.fusion.LocationLogger;
import app.location.fusion.LocationProvider;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public class FLPManager {
    /**
     * Tunnel states; getTunnelFlag returns the provider's mode as is and falls back to
     * TUNNEL_UNKNOWN only when no provider exists.
     */
    public static final int TUNNEL_UNKNOWN = -1;
    public static final int TUNNEL_EXIT = 0;
    public static final int TUNNEL_READY = 1;
    public static final int TUNNEL_IN = 2;

    public Context mContext;

    /**
     * Reset to true in stop(), so the first fused fix of each new session is flagged to
     * tryRequestRTDData.
     */
    public boolean isFirstReceiverLocation = true; //用于标记是否是注册后回调的第一个位置信息

    public LocationProvider mFLPProvider;

    /**
     * Previous GPS fix, recorded even when no provider runs; used to measure the gap between fixes
     * for the permission check and as the GPS input to RTD updates.
     */
    public OSLocationWrapper mLastOSLocationWrapper = null;

    public GpsManager mGpsManager; // GPS 管理类

    public GpsManager.GPSListener mGPSListener = new GpsManager.GPSListener() {

        @Override
        public void onLocationChanged(OSLocationWrapper location) {
            if (mFLPProvider != null && !FlpBuildConfig.FLAG_ALIAS_E) {
                if (mGpsManager != null) {
                    // API 24 is where GnssStatus exists; older devices report through the legacy
                    // GpsStatus path.
                    if (Build.VERSION.SDK_INT >= 24) {
                        mFLPProvider.onGnssStatusChanged(mGpsManager.getSystemGnssStatus(), mGpsManager.getSystemGpsStatusTime());
                    } else {
                        mFLPProvider.onGpsStatusChanged(mGpsManager.getSystemGpsStatus(), mGpsManager.getSystemGpsStatusTime());
                    }
                }

                {
                    // -1 is passed when no GPS manager is there to supply a fixed-satellite count.
                    int fixSatelliteNum = -1;
                    if (mGpsManager != null) {
                        fixSatelliteNum = mGpsManager.getFixLocSatelliteNum();
                    }
                    mFLPProvider.onDLocationReceived(new DLocation(location.getLocation()), fixSatelliteNum);
                }

                //判断系统权限设置情况
                if (mLastOSLocationWrapper != null) {
                    // A buffer of zero or less turns the check off. Example: with a buffer of 10
                    // the permission level is re-sent only when two consecutive fixes are more
                    // than 10000 ms apart by local time; the long literal keeps the product in
                    // long arithmetic.
                    if (ApolloProxy.getLocPermissionUpdateTimeBuffer() > 0) {
                        long curFix = location.getLocalTime();
                        long lastFix = mLastOSLocationWrapper.getLocalTime();
                        if ((curFix - lastFix) > ApolloProxy.getLocPermissionUpdateTimeBuffer() * 1000l) {
                            mFLPProvider.onGnssStatusCode(PermissionSwitchUtils.getInstance().getLocationPermissionLevel(mContext));
                        }
                    }

                }

                mFLPProvider.onOrderPoi(LocationStorage.getInstance().getOrderPoi()); //Order poi
            }

            // Stored after the comparison above, so the check always compares against the previous
            // fix rather than the current one.
            mLastOSLocationWrapper = location;
        }
    };

    //蓝牙位置信息监听
    public BluetoothTransferManager mBTTransferManager;
    public BluetoothTransferManager.BluetoothLocationListener mBluetoothLocListener = new BluetoothTransferManager.BluetoothLocationListener(){

        @Override
        public void onLocationChanged(BluetoothLocation btLocation) {
            // The Bluetooth receive elapsed-realtime and source byte ride as extras on the
            // converted Location; setExtras replaces any extras toLocation may have set.
            if (mFLPProvider != null && mBluetoothLocListener != null) {
                Location location = btLocation.toLocation();
                Bundle bundle = new Bundle();
                bundle.putLong("didi_bt_loc_elapsed_realtime", btLocation.getLocalElapsedRealtime());
                bundle.putByte("didi_bt_loc_source", btLocation.getSource());
                location.setExtras(bundle);
                mFLPProvider.onFusedLocation(location);
            }
        }
    };

    //gps消息监听
    public GpsManager.GpsExtendInfoListener mGpsExtendInfoListener = new GpsManager.GpsExtendInfoListener() {
        @Override
        public void onNmeaInfoListener(String raw, long timestamp) {
            // NMEA sentences are forwarded with the timestamp first, the reverse of this
            // callback's argument order.
            if (mFLPProvider != null) {
                mFLPProvider.onNmeaMessage(timestamp, raw);
            }
        }
        @Override
        public void onGpsStatusListener() {
        }
    };

    /**
     * Copy-on-write set: each notification loop iterates a snapshot, so listeners added or removed
     * during a fan-out do not disturb it, and adding the same listener twice keeps one entry.
     */
    public CopyOnWriteArraySet<FLPListener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Holder idiom: the single instance is created on the first getInstance call, with thread
     * safety from class initialization.
     */
    public static class InstanceHolder {
        public static final FLPManager sInstance = new FLPManager();
    }

    private FLPManager() {
    }

    public static FLPManager getInstance() {
        return InstanceHolder.sInstance;
    }

    public interface FLPListener {
        void onLocationChanged(Location location);
        void onDLocationChanged(DLocation location);

        void onLocationErr(int err);

    }

    /**
     * Must run before the first requestListenFLP; otherwise start() returns early on a null
     * context and, since the set is no longer empty afterwards, later registrations never retry
     * start.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Synchronized with removeListenFLP so the empty check, start or stop, and the set change
     * happen as one step.
     */
    public synchronized void requestListenFLP(FLPListener listener) {
        if (mListeners.isEmpty()) {
            start();
            LogHelper.forceLogBamai("requestListenFLP start");

        }
        mListeners.add(listener);
    }

    /**
     * stop() runs whenever the set is empty after removal, including when the removed listener was
     * never registered.
     */
    public synchronized void removeListenFLP(FLPListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            stop();
            LogHelper.forceLogBamai("removeListenFLP stop");
        }
    }

    /**
     * Dropped silently when no provider is running.
     */
    public void updateDidiWifiLocation(DIDILocation location) {
        if (mFLPProvider != null) {
            DidiWifiLocation didiWifiLocation = location.toWifiLocation();
            mFLPProvider.onWifiLocation(didiWifiLocation);
        }
    }

    /**
     * Called only from runnables posted to the work thread, so listeners are notified there.
     */
    private void notifyListenersLocation(DLocation location) {
        for (FLPListener listener : mListeners) {
            listener.onDLocationChanged(location);
        }
    }
    private void notifyListenersLocation(Location location) {
        for (FLPListener listener : mListeners) {
            listener.onLocationChanged(location);
        }
    }

    // 启动 FLP 定位
    private void start() {
        if (mContext == null) {
            return;
        }

        ThreadDispatcher.getFlpRequestDidiNlpThread().start();

        mFLPProvider = LocationProvider.getInstance(mContext.getApplicationContext());

        // 设置日志回调
        mFLPProvider.setLogger(new LocationLogger() {
            @Override
            public void log(String msg) {
                LogHelper.logBamai(msg);
            }

            @Override
            public void forceLog(String msg) {
                LogHelper.forceLogBamai(msg);
            }

            @Override
            public void logForUploadUGC(String msg) {
                UgcLogUploadManager.getInstance().logForUploadUGC(msg);
            }
        });

        // 设置监听
        mFLPProvider.setListener(new LocationListener2() {
            @Override
            public void onLocationChanged(final Location location) {
                // Timestamp is adjusted on the provider's callback thread before posting, so
                // listeners receive the adjusted time.
                LocNTPHelper.adjustDIDIFLPTimestamp(location);

                DIDILocationLowConfidenceHelper.getInstance().setLowConfidenceStatus(false);

                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListenersLocation(location);
                    }
                });
            }

            @Override
            public void onDLocationChanged(final DLocation location) {

                LocNTPHelper.adjustDIDIFLPTimestamp(location);

                // Fixes whose source is the inertial marker leave the low-confidence status
                // unchanged; every other fused fix clears it.
                if (!Objects.equals(location.getSource(), "flp-inertial")) {
                    DIDILocationLowConfidenceHelper.getInstance().setLowConfidenceStatus(false);
                }

                // True only for the first fused fix since start(); cleared right after.
                tryRequestRTDData(location, isFirstReceiverLocation);
                isFirstReceiverLocation = false;

                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListenersLocation(location);
                    }
                });
            }

            @Override
            public void onLocationError(int i) {
            }
        });

        // 初始化
        {
            String info = GestureConfig.getInfo(mContext);
            mFLPProvider.onInfo(info);
        }

        // Called after logger, listener and device info are set, so they are in place when the
        // provider starts.
        mFLPProvider.start2();

        /**
         * 初始化GPS
         */
        mGpsManager = GpsManager.getInstance();
        // GPS listening begins only after the provider exists, so early GPS callbacks pass its
        // null check.
        mGpsManager.init(mContext);
        mGpsManager.requestListenGps(mGPSListener);
        mGpsManager.addGpsExtendInfoListener(mGpsExtendInfoListener);

        /**
         * 初始化蓝牙
         */
        mBTTransferManager = BluetoothTransferManager.getInstance();
        mBTTransferManager.requestListenerLocation(mBluetoothLocListener);

        /**
         * 定位准确性测量
         */
        LocationStabilityCheckManager.INSTANCE.start();
    }

    // 停止 FLP 定位
    private void stop() {

        LogHelper.logBamai("FLPManager stop mFLPProvider="+mFLPProvider+ " mGpsManager="+mGpsManager);

        // Listeners are detached before references are nulled, so feeds that arrive later find a
        // null provider and do nothing.
        ThreadDispatcher.getFlpRequestDidiNlpThread().stop();

        if(mGpsManager != null) {
            mGpsManager.removeListenGps(mGPSListener);
            mGpsManager.removeGpsExtendInfoListener(mGpsExtendInfoListener);
            mGpsManager = null;
        }

        if (mFLPProvider != null) {
            mFLPProvider.reset();
            mFLPProvider = null;
        }
        if (mBTTransferManager != null) {
            mBTTransferManager.removeListenerLocation(mBluetoothLocListener);
            mBTTransferManager = null;
        }

        {
            // 定位准确性测量
            LocationStabilityCheckManager.INSTANCE.stop();
        }

        // Re-arms the first-fix flag for the next start().
        isFirstReceiverLocation = true;
    }

    /**
     * 实验开关开启时，用最近的 GPS 位置和 FLP 位置更新 RTD 数据
     */
    private void tryRequestRTDData(DLocation dLocation, boolean isFirstLoc) {
        // The experiment switch is read on every fused fix, so toggling it takes effect without
        // restarting.
        boolean isNeedTrace = com.didi.flp.utils.ApolloProxy.getInstance().getRtdExperiment().isNeedSensorTrace;
        if(!isNeedTrace){
            return;
        }
        // A null GPS location is passed when no GPS fix has arrived yet.
        DIDIRTDRequesterHelper.updateGps(mContext, mLastOSLocationWrapper == null ? null : mLastOSLocationWrapper.getLocation(), dLocation , isFirstLoc);
    }

    /**
     * Without a running provider the state is only logged and not kept for later.
     */
    public void setNaviStopInfo(int state) {
        if (mFLPProvider != null) {
            mFLPProvider.onGpsState(state);
        } else {
            LogHelper.forceLogBamai("FLPManager::setNaviStopInfo mFLPProvider is null");
        }
    }

    //获取TunnelFlag
    public int getTunnelFlag() {
        // The provider's mode is returned without mapping onto the tunnel constants.
        if (mFLPProvider != null) {
            return mFLPProvider.getMode();
        }
        return TUNNEL_UNKNOWN;
    }
}
