/*
 * Listens to the system's network-location provider between start and stop, keeping the latest fix
 * with its local receive time and passing each fix to LocCacheManager. init must run first to
 * obtain the LocationManager. getOriginNLPLocation reads the kept fix through the volatile field
 * without locking, and returns null once the fix is more than a minute old.
 */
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

/**
 * The system's network-location provider: while started it keeps the provider's last fix (the
 * strategies' fallback when the network-location service fails) and hands each fix to the cache
 * sent with network-location requests.
 */
public final class OSNLPManager {
    /** A system network fix older than this is not used. */
    public static final long NLP_VALID_MILLIS = 60000;

    private static final OSNLPManager INSTANCE = new OSNLPManager();

    private LocationManager mSystem;
    private volatile OSLocationWrapper mLastNlp;
    private boolean mStarted;

    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The wall-clock receive time stored here is what getOriginNLPLocation measures
            // freshness against.
            mLastNlp = new OSLocationWrapper(location, System.currentTimeMillis());
            LocCacheManager.getInstance().updateOSNLPLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private OSNLPManager() {
    }

    public static OSNLPManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mSystem = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        // Start does nothing when already started or before init. A disabled provider leaves
        // mStarted false, so a later start tries again.
        if (mStarted || mSystem == null) {
            return;
        }
        try {
            if (mSystem.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // The interval is read once here, so a later change to
                // Config.sLocListenMinInterval applies only after a stop and start.
                mSystem.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, Config.sLocListenMinInterval, 0f, mListener, Looper.getMainLooper());
                mStarted = true;
            }
        } catch (RuntimeException e) {
            // A refused request, such as a SecurityException when permission is missing, is logged
            // and leaves mStarted false.
            LogHelper.forceLogBamai("os nlp listen refused: " + e);
        }
    }

    public synchronized void stop() {
        if (mStarted) {
            mSystem.removeUpdates(mListener);
            mStarted = false;
            // Clearing the fix keeps a fix from an earlier session from being returned after a
            // restart.
            mLastNlp = null;
        }
    }

    /** The system network provider's last fix while it is fresh, else null. */
    public OSLocationWrapper getOriginNLPLocation() {
        OSLocationWrapper last = mLastNlp;
        // For example, a fix received at local time T is returned until T+60000 ms, and null is
        // returned after that.
        if (last == null || System.currentTimeMillis() - last.getLocalTime() > NLP_VALID_MILLIS) {
            return null;
        }
        return last;
    }
}
