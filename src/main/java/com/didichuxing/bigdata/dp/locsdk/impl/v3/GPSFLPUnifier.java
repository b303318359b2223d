package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

import app.geo.CoordinateConverter;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The full strategy's GPS/fused-location source. While any direct listener is registered it
 * listens to the system's GPS ({@link GpsManager}) or, when the fused provider is used, takes the
 * fused fixes of the provider the SDK's instance runs ({@link DIDILocationManagerImpl#startFlp});
 * each fix is kept (in GCJ-02) as the current one and handed to the listeners.
 */
public final class GPSFLPUnifier {
    /** A GPS listened to for this long without a fix is listened to anew. */
    public static final long REBOOT_GPS_MILLIS = 60 * 1000;

    private static final GPSFLPUnifier INSTANCE = new GPSFLPUnifier();

    private Context mContext;
    private final CopyOnWriteArraySet<LocationUpdateInternalListener> mListeners = new CopyOnWriteArraySet<>();
    private volatile GPSFLPLocationWrapper mLastLocation;
    private boolean mUseFlp;
    private boolean mListening;
    private long mListenStartElapsed;
    private Config.LocateMode mLocateMode;

    private final GpsManager.GPSListener mGpsListener = new GpsManager.GPSListener() {
        @Override
        public void onLocationChanged(OSLocationWrapper location) {
            deliver(DIDILocation.loadFromSystemLoc(location, DIDILocation.SOURCE_GPS, DIDILocation.COORDINATE_TYPE_GCJ02));
        }
    };

    private GPSFLPUnifier() {
    }

    public static GPSFLPUnifier getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        GpsManager.getInstance().init(mContext);
    }

    /** Switches between the system's GPS and the fused provider (listening anew when it changed). */
    public synchronized void applyUseFlp(boolean useFlp) {
        if (mUseFlp == useFlp) {
            return;
        }
        boolean listening = mListening;
        stopListening();
        mUseFlp = useFlp;
        if (listening) {
            startListening();
        }
    }

    /**
     * A changed mode makes the GPS listen anew; in the power-saving mode one GPS fix is asked for
     * after each interval.
     */
    public synchronized void applyLocateMode(Config.LocateMode mode, long interval) {
        if (mLocateMode != null && mLocateMode != mode && !mUseFlp) {
            GpsManager.getInstance().reset();
        }
        mLocateMode = mode;
        if (mode == Config.LocateMode.SAVE_GPS_POWER && mListening && !mUseFlp) {
            GpsManager.getInstance().delayExecuteSingleGpsLocate(interval);
        }
    }

    public synchronized void requestListenLoc(LocationUpdateInternalListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
        startListening();
    }

    public synchronized void removeListenLoc(LocationUpdateInternalListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            stopListening();
        }
    }

    /** The last GPS/fused fix while it is fresh, else null. */
    public GPSFLPLocationWrapper getValidGPSFLPLocation() {
        GPSFLPLocationWrapper last = mLastLocation;
        if (last == null || SystemClock.elapsedRealtime() - last.getReceiveElapsedRealtime() > GpsManager.GPS_VALID_MILLIS) {
            return null;
        }
        return last;
    }

    /** Listens to the GPS anew when it has given no fix for a while. */
    public synchronized void tryRebootGPS() {
        if (!mListening || mUseFlp || getValidGPSFLPLocation() != null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        GPSFLPLocationWrapper last = mLastLocation;
        long since = Math.max(mListenStartElapsed, last == null ? 0 : last.getReceiveElapsedRealtime());
        if (now - since > REBOOT_GPS_MILLIS) {
            LogHelper.forceLogBamai("reboot gps");
            GpsManager.getInstance().reset();
            mListenStartElapsed = now;
        }
    }

    private void startListening() {
        if (mListening || mContext == null) {
            return;
        }
        if (!mUseFlp) {
            GpsManager.getInstance().requestListenGps(mGpsListener);
        }
        mListening = true;
        mListenStartElapsed = SystemClock.elapsedRealtime();
    }

    private void stopListening() {
        if (!mListening) {
            return;
        }
        if (!mUseFlp) {
            GpsManager.getInstance().removeListenGps(mGpsListener);
        }
        mListening = false;
        mLastLocation = null;
    }

    /** A fused fix of the SDK's provider: the current fix while the fused provider is used. */
    public void onFusedLocation(DIDILocation fused) {
        synchronized (this) {
            if (!mUseFlp || !mListening) {
                return;
            }
        }
        DIDILocation loc = DIDILocation.cloneFrom(fused);
        if (loc.coordinateType != DIDILocation.COORDINATE_TYPE_GCJ02) {
            double[] gcj = CoordinateConverter.wgs84ToGcj02(loc.latitude, loc.longitude);
            loc.latitude = gcj[0];
            loc.longitude = gcj[1];
            loc.coordinateType = DIDILocation.COORDINATE_TYPE_GCJ02;
        }
        deliver(loc);
    }

    private void deliver(DIDILocation location) {
        if (location == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        mLastLocation = new GPSFLPLocationWrapper(location, now);
        for (LocationUpdateInternalListener listener : mListeners) {
            listener.onLocationUpdate(DIDILocation.cloneFrom(location), now);
        }
    }
}
