/*
 * A single instance, made on first use, owns one passive listener. The first addLocationListener
 * registers that listener with the system, and removing the last listener unregisters it. Both
 * methods are synchronized, and mRegistered keeps the system registration to one. If registering
 * throws, for example for lack of permission, the listener is still kept, and the next add tries
 * again.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The trace SDK's location feed: while any listener is added it hears the fixes other parts of the
 * app asked the system for (the passive provider), and hands each to the listeners.
 */
public final class LocationHelper {
    @SuppressLint("StaticFieldLeak")
    private static volatile LocationHelper sInstance;

    private final LocationManager mSystem;
    /**
     * Copy-on-write, so the fan-out on the main thread walks a snapshot while listeners are added
     * or removed on other threads.
     */
    private final CopyOnWriteArraySet<LocationListener> mListeners = new CopyOnWriteArraySet<>();
    private boolean mRegistered;

    private final LocationListener mPassive = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (LocationListener listener : mListeners) {
                listener.onLocationChanged(location);
            }
        }
    };

    private LocationHelper(Context context) {
        // The application context keeps the singleton from holding an activity; a null service
        // makes both methods skip the system calls.
        mSystem = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first caller's context is used; the context passed to any later call is ignored.
     */
    public static LocationHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationHelper.class) {
                if (sInstance == null) {
                    sInstance = new LocationHelper(context);
                }
            }
        }
        return sInstance;
    }

    @SuppressLint("MissingPermission")
    public synchronized void addLocationListener(LocationListener listener) {
        mListeners.add(listener);
        if (!mRegistered && mSystem != null) {
            try {
                // Zero minimum time and distance deliver every passive fix on the main looper.
                mSystem.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, mPassive, Looper.getMainLooper());
                mRegistered = true;
            } catch (RuntimeException e) {
                Logger.getInstance().d("passive location refused: " + e);
            }
        }
    }

    public synchronized void removeLocationListener(LocationListener listener) {
        // Unregisters only when the listener was actually present and the set is now empty;
        // removing an unknown listener changes nothing.
        if (mListeners.remove(listener) && mListeners.isEmpty() && mSystem != null) {
            mSystem.removeUpdates(mPassive);
            mRegistered = false;
        }
    }
}
