/*
 * Runs an AMap location client as a process-wide singleton and caches the most recent fix it
 * delivers. startLocation builds the client once with a 1000 ms interval in high-accuracy mode
 * without address lookup, then registers this object as the listener and starts it. Each callback
 * stores the fix and its wall-clock receive time, and passes the fix to GpsWeakStat. The getters
 * read that cached fix and return fixed defaults until the first callback arrives.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v2.stat;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.stat.GpsWeakStat;

class AMapLocationCenter implements AMapLocationListener {

    private AMapLocation mLastLocation;
    private long mLastLocationRecvTime;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    private AMapLocationCenter(){}

    public static AMapLocationCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    void startLocation(Context context){
        // The client and option are built only on the first call, so the context from that call is
        // the one handed to the client; later calls reuse both.
        if (mLocationClient == null || mLocationOption == null) {
            mLocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(1000);
            // 设置是否返回地址信息
            mLocationOption.setNeedAddress(false);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
        // After the block above this check always passes. The listener is set again on every start
        // before the client is started.
        if (mLocationClient != null && mLocationOption != null) {
            LogHelper.forceLogBamai("ALocationCenter startLocation");
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 启动定位
            mLocationClient.startLocation();
        }
    }

    void stopLocation(Context context) {
        if (mLocationClient != null && mLocationOption != null) {
            // Stopping only when the client reports it is started, so calling this before any
            // start does nothing.
            if (mLocationClient.isStarted()) {
                LogHelper.forceLogBamai("ALocationCenter stopLocation");
                mLocationClient.stopLocation();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        mLastLocation = location;
        // This is the time the callback ran, not the fix time; getLastLocationString reports both.
        mLastLocationRecvTime = System.currentTimeMillis();
        if (GpsWeakStat.getInstance().isDidiNaviRunning()) {
            LogHelper.forceLogBamai("ALocationCenter loc=" + getLastLocationString());
        }
        GpsWeakStat.getInstance().onAMapLocationChanged(location);
    }

    AMapLocation getLastLocation() {
        return mLastLocation;
    }

    String getLastLocationString() {
        // Each field is read once into a local, so the formatted line uses one consistent snapshot
        // of each value.
        AMapLocation location = mLastLocation;
        long locationTime = mLastLocationRecvTime;
        String res = "";
        if (location != null) {
            // The fields are joined by ';' in this order: longitude, latitude, type, accuracy,
            // speed, bearing, fix time, receive time. The result is "" until a fix has arrived.
            res = StatUtils.formatLatLng(location.getLongitude()) + ";" +
                    StatUtils.formatLatLng(location.getLatitude()) + ";" +
                    StatUtils.getLocationType(location) + ";" +
                    location.getAccuracy() + ";" +
                    location.getSpeed() + ";" +
                    location.getBearing() + ";" +
                    location.getTime() + ";" +
                    locationTime;
        }
        return res;
    }

    int getSatelliteNumber() {
        AMapLocation location = mLastLocation;
        // With no fix yet, the satellite count is 0, the accuracy status is -1 and the trusted
        // level is 4.
        return location != null ? location.getSatellites() : 0;
    }

    int getGpsAccuracyStatus() {
        AMapLocation location = mLastLocation;
        return location != null ? location.getGpsAccuracyStatus() : -1;
    }

    int getTrustedLevel() {
        AMapLocation location = mLastLocation;
        return location != null ? location.getTrustedLevel() : 4;
    }

    /**
     * The JVM initialises the holder class only on the first getInstance call, and it does so once
     * even when threads race.
     */
    private static class SingletonHolder {
        static final AMapLocationCenter INSTANCE = new AMapLocationCenter();
    }
}
