/*
 * Keeps one process-wide monitor holding the application context. init and destroy only flip the
 * running flag that isRunning reports. The GPS check reads the system location service on each
 * call and does not depend on that flag.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

/** Whether the device's GPS is switched on, as the strategies ask before blaming a failed locate on it. */
public final class SensorMonitor {
    private static volatile SensorMonitor sInstance;
    private final Context context;
    private volatile boolean running;

    private SensorMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first context given wins; later calls get the same instance whatever context they pass.
     */
    public static SensorMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SensorMonitor.class) {
                if (sInstance == null) {
                    sInstance = new SensorMonitor(context);
                }
            }
        }
        return sInstance;
    }

    public void init() {
        running = true;
    }

    public void destroy() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service or a provider the device lacks gives false instead of an
        // exception.
        try {
            return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
