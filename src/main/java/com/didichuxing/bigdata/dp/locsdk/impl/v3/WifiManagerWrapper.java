package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;

import java.util.Collections;
import java.util.List;

/**
 * The Wi-Fi access points the phone sees, from the system's Wi-Fi service; while in use it asks
 * for a new scan at most once per scan interval (the SDK's listen interval).
 */
public final class WifiManagerWrapper implements IWifiManagerWrapper {
    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

    private WifiManager mWifi;
    private volatile long mScanInterval = 10000;
    private long mLastScan;

    private WifiManagerWrapper() {
    }

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        mWifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public synchronized void destroy() {
        mLastScan = 0;
    }

    public void updateWifiScanInterval(long interval) {
        mScanInterval = interval;
    }

    @Override
    public boolean wifiEnabled() {
        return mWifi != null && mWifi.isWifiEnabled();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return mWifi == null ? null : mWifi.getConnectionInfo();
    }

    /** The last scan's access points; a new scan is asked for when the last is older than the interval. */
    @SuppressLint("MissingPermission")
    @Override
    public List<ScanResult> getScanResults() {
        if (!wifiEnabled()) {
            return Collections.emptyList();
        }
        try {
            long now = System.currentTimeMillis();
            synchronized (this) {
                if (now - mLastScan >= mScanInterval) {
                    mLastScan = now;
                    mWifi.startScan();
                }
            }
            List<ScanResult> results = mWifi.getScanResults();
            return results == null ? Collections.<ScanResult>emptyList() : results;
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }
}
