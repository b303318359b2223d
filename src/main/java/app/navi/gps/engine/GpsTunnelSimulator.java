/*
 * Watches GPS fixes on a background thread and, while fixes are missing, reports estimated fix
 * times to a listener. start() checks location permission, then replaces any running SignalWatcher
 * with a new one. onGpsLocation hands each fix to that watcher, which records when it arrived and
 * wakes its loop. The loop switches between STATUS_GPS_OK and STATUS_GPS_NOT_VALID by how long ago
 * the last fix came, calling onDeadReckoned while not valid and onExtrapolated while the last fix
 * is over 1100 ms old. setListener must be called after start(), because the listener lives on the
 * watcher that start() creates.
 */
package app.navi.gps.engine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import app.navi.engine.GpsLocation;
import app.map.mjo.ApolloConfig;

public final class GpsTunnelSimulator {

    public final Context appContext;
    /**
     * Set true only once a new watcher thread has started without an exception; stop() clears it.
     */
    public volatile boolean tunnelActive = false;

    @Nullable
    public SignalWatcher signalWatcher;

    public GpsTunnelSimulator(@NonNull final Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static void logInfo(final String msg) {
        logDebug(msg);
    }

    public static void logDebug(final String msg) {
        HWLog.log(1, "TunnelSimulator", msg);
    }

    public synchronized boolean isActive() {
        return tunnelActive;
    }

    public void onGpsLocation(final GpsLocation location) {
        if(signalWatcher != null) {
            signalWatcher.onGpsFix(location);
        }
    }

    public void setListener(final TunnelListener listener) {
        if(signalWatcher != null) {
            signalWatcher.setListener(listener);
        }
    }

    /**
     * If neither fine nor coarse location permission is granted, or the check throws, this returns
     * with no watcher started and tunnelActive unchanged.
     */
    public synchronized void start() {
        boolean bPermission = false;
        try {
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                bPermission = true;
            } else {
                HWLog.log(1, "TunnelSimulator", this + "Failed to get ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
            }
        } catch (final Exception e) {
            bPermission = false;
        }

        if (!bPermission) {
            return;
        }
        try {
            // The old watcher's listener is not carried over to the new one, so setListener has to
            // be called again after every start().
            if (signalWatcher != null && signalWatcher.isAlive()) {
                signalWatcher.shutdown();
            }
            signalWatcher = new SignalWatcher(this);
            signalWatcher.start();
            logDebug(this + " started.");
            tunnelActive = true;
        } catch (final Exception e) {
            logDebug(this + "Failed requestLocation of GPS " + e.getMessage());
            e.printStackTrace();
        }
    }

    public synchronized void stop() {
        tunnelActive = false;
        // The ended watcher stays in signalWatcher, so a later onGpsLocation still reaches it, but
        // its isAlive() check drops the fix once the thread has finished.
        if(signalWatcher != null && signalWatcher.isAlive()) {
            signalWatcher.shutdown();
        }

    }

    public static final class SignalWatcher extends Thread {

        /**
         * Numbers the thread names GPSSignalWatcher0, GPSSignalWatcher1, and so on across all
         * instances.
         */
        public static final AtomicInteger threadCounter = new AtomicInteger(0);
        /**
         * Read once, when the class loads; any fix whose accuracy exceeds it forces
         * STATUS_GPS_NOT_VALID.
         */
        public static final int maxAccuracy = ApolloConfig.getMaxGpsAccuracy(70);

        /**
         * Used only to name the simulator in the shutdown log.
         */
        public final WeakReference<GpsTunnelSimulator> owner;

        public TunnelListener listener;
        public volatile boolean running = true;
        /**
         * True for a loop pass that already sent onDeadReckoned, so that pass does not also send
         * onExtrapolated.
         */
        public boolean predicting = false;
        public int status = 0;
        /**
         * -1 means no fix has been taken since the last timeout; run() resets it to -1 when it
         * drops to STATUS_GPS_NOT_VALID.
         */
        public volatile long lastGpsTime = -1L;

        /**
         * Index 0 holds HWSystem.currentTime() when the last fix arrived, index 1 the fix's own
         * time. Estimates add the elapsed local time to index 1. Both start at 0.
         */
        public final long[] lastFix = new long[2];

        public SignalWatcher(final GpsTunnelSimulator simulator) {
            super("GPSSignalWatcher" + threadCounter.getAndIncrement());
            this.owner = new WeakReference<>(simulator);
        }

        /**
         * Only a real change logs, reaches the listener and wakes threads waiting on this watcher.
         * Because status starts at 0, the first call always counts as a change.
         */
        private void setStatus(final int newStatus, final String msg) {
            if (newStatus < TunnelListener.STATUS_GPS_OK || newStatus > TunnelListener.STATUS_GPS_NOT_VALID) {
                throw new IllegalArgumentException("Status should be greater or equal to STATUS_GPS_OK and less or equal to STATUS_GPS_NOT_VALID");
            }
            if (status != newStatus) {
                HWLog.j("TunnelSimulator", "MoveStatus to " + (newStatus == TunnelListener.STATUS_GPS_OK ? "STATUS_GPS_OK" : "STATUS_GPS_NOT_VALID") + " because of " + msg);
                status = newStatus;
                if(listener != null) {
                    listener.onStatusChanged(status);
                }
                synchronized(this) {
                    this.notifyAll();
                }
            }
        }

        /**
         * The interrupt breaks the loop's wait(), whose InterruptedException handler returns, so
         * the thread ends without waiting out its 1000 ms poll.
         */
        public void shutdown() {
            logInfo(owner.get() + "Shutdown");
            running = false;
            this.interrupt();
        }

        /**
         * Before any fix lastFix[0] is 0, so this is true from the start.
         */
        public boolean isStale() {
            return HWSystem.currentTime() - lastFix[0] > 1100L;
        }

        /**
         * A too-inaccurate fix leaves every timestamp alone. An accepted fix wakes the loop, which
         * on its next pass moves from STATUS_GPS_NOT_VALID to STATUS_GPS_OK.
         */
        public void onGpsFix(final GpsLocation location) {
            synchronized(this) {
                if (isAlive()) {
                    if (location.accuracy > maxAccuracy) {
                        setStatus(TunnelListener.STATUS_GPS_NOT_VALID, "GPS accuracy > " + maxAccuracy + ".");
                        return;
                    }
                    lastGpsTime = HWSystem.currentTime();
                    lastFix[0] = HWSystem.currentTime();
                    lastFix[1] = location.time;
                    synchronized(this) {
                        this.notifyAll();
                    }
                }
            }
        }

        public synchronized void setListener(final TunnelListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            setStatus(TunnelListener.STATUS_GPS_NOT_VALID, "Initial Status as STATUS_GPS_NOT_VALID");
            try {
                synchronized(this) {
                    // Waits up to 5000 ms for a first fix before polling. An interrupt here
                    // re-sets the flag, so the loop's first wait() throws at once and run()
                    // returns.
                    this.wait(5000L);
                }
            } catch (final InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            while(running) {
                synchronized(this) {
                    predicting = false;
                    try {
                        switch(status) {
                            case TunnelListener.STATUS_GPS_NOT_VALID: {
                                if (lastGpsTime != -1L) {
                                    setStatus(TunnelListener.STATUS_GPS_OK, "Received GPS Location.");
                                    // Skips the 1000 ms wait, so the new state is handled at once.
                                    continue;
                                }

                                if(listener != null) {
                                    predicting = true;
                                    // Example: the last fix arrived at local time 10,000 carrying
                                    // time 500,000, and now is 16,200, so this reports 506,200.
                                    listener.onDeadReckoned(lastFix[1] + (HWSystem.currentTime() - lastFix[0]));
                                }
                                break;
                            }
                            case TunnelListener.STATUS_GPS_OK: {
                                // Example: the last fix was at 10,000 and now is 15,100. Since
                                // 5,100 > 5000, the status drops and lastGpsTime goes back to -1.
                                if(HWSystem.currentTime() - lastGpsTime > 5000L) {
                                    setStatus(TunnelListener.STATUS_GPS_NOT_VALID, "GPS Location timeout");
                                    lastGpsTime = -1L;
                                    continue;
                                }
                                break;
                            }
                        }
                        // Applies in STATUS_GPS_OK once the fix is more than 1100 ms old. Example:
                        // last fix at 10,000 with time 500,000, now 12,500, gives 502,500.
                        if(!predicting && isStale() && listener != null) {
                            listener.onExtrapolated(lastFix[1] + (HWSystem.currentTime() - lastFix[0]));
                        }
                        this.wait(1000L);
                    } catch (final InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * setStatus accepts only values 1 and 2. Both long callbacks receive the last fix's time plus
     * the local time elapsed since it arrived.
     */
    public interface TunnelListener {
        int STATUS_GPS_OK = 1;
        int STATUS_GPS_NOT_VALID = 2;

        void onDeadReckoned(long time);

        void onExtrapolated(long time);

        void onStatusChanged(int status);
    }
}
