package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The strategies' GPS: listens to the system's GPS provider while any GPS listener is registered
 * (at the SDK's shortest listen interval; in the power-saving mode one fix at a time), keeps the
 * last fix and its satellite count, and hands each fix to the listeners.
 */
public final class GpsManager {
    /** A GPS fix older than this no longer counts as the current one. */
    public static final long GPS_VALID_MILLIS = 10000;

    private static final GpsManager INSTANCE = new GpsManager();

    private Context mContext;
    private LocationManager mSystem;
    private final List<GPSListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile OSLocationWrapper mLastGps;
    private volatile int mFixSatelliteNum;
    private long mListenInterval = -1;
    private boolean mListening;

    /** Gets each GPS fix. */
    public interface GPSListener {
        void onLocationChanged(OSLocationWrapper location);
    }

    private final LocationListener mSystemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Bundle extras = location.getExtras();
            mFixSatelliteNum = extras == null ? 0 : extras.getInt("satellites");
            OSLocationWrapper wrapper = new OSLocationWrapper(location, System.currentTimeMillis());
            mLastGps = wrapper;
            for (GPSListener listener : mListeners) {
                listener.onLocationChanged(wrapper);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            mLastGps = null;
        }
    };

    private GpsManager() {
    }

    public static GpsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        mSystem = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void requestListenGps(GPSListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        startListening();
    }

    public synchronized void removeListenGps(GPSListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            stopListening();
        }
    }

    /** The last GPS fix while it is fresh, else null. */
    public OSLocationWrapper getGPSLocation() {
        OSLocationWrapper last = mLastGps;
        if (last == null || System.currentTimeMillis() - last.getLocalTime() > GPS_VALID_MILLIS) {
            return null;
        }
        return last;
    }

    /** Listens again with the current mode and interval (after the locate mode changed). */
    public synchronized void reset() {
        stopListening();
        if (!mListeners.isEmpty()) {
            startListening();
        }
    }

    /** In the power-saving mode: one GPS fix, asked for after the interval. */
    public void delayExecuteSingleGpsLocate(long interval) {
        ThreadDispatcher.getWorkThread().postDelayed(new Runnable() {
            @Override
            @SuppressLint("MissingPermission")
            public void run() {
                synchronized (GpsManager.this) {
                    if (mSystem == null || mListeners.isEmpty()) {
                        return;
                    }
                    try {
                        mSystem.requestSingleUpdate(LocationManager.GPS_PROVIDER, mSystemListener, Looper.getMainLooper());
                    } catch (RuntimeException e) {
                        LogHelper.forceLogBamai("single gps locate refused: " + e);
                    }
                }
            }
        }, interval);
    }

    /** Listens again when the SDK's shortest listen interval has changed. */
    public synchronized void tryUpdateGpsMonitorInterval() {
        if (mListening && mListenInterval != Config.sLocListenMinInterval) {
            stopListening();
            startListening();
        }
    }

    public long getGpsMonitorInterval() {
        return mListenInterval;
    }

    /** The satellite count of each fix is read from the fix itself, so there is no separate monitor to switch. */
    public void judgeAndUpdateGpsExtendInfoMonitor() {
    }

    public int getFixLocSatelliteNum() {
        return getGPSLocation() == null ? 0 : mFixSatelliteNum;
    }

    /** 0 (no fix) to 1 (ten or more satellites in the fix). */
    public float getGpsSignalLevel() {
        return Math.min(1f, getFixLocSatelliteNum() / 10f);
    }

    @SuppressLint("MissingPermission")
    private void startListening() {
        if (mListening || mSystem == null || Config.getFinalLocateMode() == Config.LocateMode.SAVE_GPS_POWER) {
            return;
        }
        try {
            mListenInterval = Config.sLocListenMinInterval;
            mSystem.requestLocationUpdates(LocationManager.GPS_PROVIDER, mListenInterval, 0f, mSystemListener, Looper.getMainLooper());
            mListening = true;
        } catch (RuntimeException e) {
            LogHelper.forceLogBamai("gps listen refused: " + e);
        }
    }

    private void stopListening() {
        if (mSystem != null) {
            mSystem.removeUpdates(mSystemListener);
        }
        mListening = false;
        // a fix of an earlier listening is not the current one
        mLastGps = null;
    }
}
