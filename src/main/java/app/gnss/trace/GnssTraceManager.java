/*
 * Collects GNSS input from the Android location stack (raw measurements, NMEA sentences, satellite
 * status, location fixes) and forwards it to the TraceManager singleton while a trace is running.
 * init reads the feature flags from VdrSensorConfig, and startTrace then starts TraceManager and
 * attaches the listeners those flags select. A raw-measurement callback stays registered for as
 * long as the listener set is non-empty. Location fixes either try to auto-start a trace inside a
 * configured fence or re-arm a 15 s restart timer. A 10 s timeout marks gaps in measurements,
 * which are reported when data resumes.
 */
package app.gnss.trace;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.map.util.GeoUtils;
import app.gnss.trace.sampling.SampleModeChecker;
import app.vdr.trace.TraceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class GnssTraceManager {

    /**
     * Set to true only at the end of a successful startTrace and cleared by stopTrace. Location,
     * status and restart handling branch on it.
     */
    public volatile boolean started = false;

    /**
     * Zero turns startTrace into a no-op. The value is in seconds and is multiplied by 1000 before
     * it is passed to updateMaxTimestamp, so 300 becomes 300000.
     */
    public long traceTimeSec = 0;

    /**
     * Measurement and NMEA callbacks are delivered through this handler, and timers are posted to
     * it. While it is null, the timeout and restart scheduling are skipped.
     */
    public volatile Handler handler = null;
    /**
     * When true, startTrace adds noopListener, which registers the measurement callback.
     * restartRunnable and tryAutoStart force it to true.
     */
    public boolean traceActive = false;
    public boolean nmeaEnabled = false;
    public boolean gnssEnabled = false;
    public boolean periodicRestart = false;

    public LocationManager locationManager;

    /**
     * Copy-on-write lets the measurement callback iterate while listeners are added or removed.
     * Set semantics keep a single noopListener entry even across repeated starts.
     */
    public CopyOnWriteArraySet<GnssMeasurementListener> listeners = new CopyOnWriteArraySet<>();

    public GnssMeasurementsEvent.Callback gnssCallback;

    /**
     * Held as Object and cast to OnNmeaMessageListener where it is registered and removed.
     */
    public Object nmeaListener;
    public VdrSensorConfig.VdrSensorSample config = null;
    /**
     * Set when the measurement callback is registered with the gap feature enabled. reportTrace
     * measures the trace duration from this value.
     */
    public long traceStartMs = 0L;
    public long pauseDurationSec = 0L;
    public long lastChangeMs = 0L;//上次状态变化时间
    public static final long TIMEOUT_MS = 10 * 1000L;//超时时间
    public Location lastLocation = null;

    public boolean timeoutFlag = false;

    /**
     * Only raises a flag. The gap is reported by the next measurement callback, once data has
     * resumed.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutFlag = true;
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean updateGnssMeasurements(GnssMeasurementsEvent eventArgs) {
        try {
            return TraceManager.getInstance().onGnssMeasurements(eventArgs);
        } catch (Exception e) {
            SdkLogger.getInstance().forceLog("updateGnssMeasurements e:" + Log.getStackTraceString(e));
            return false;
        }
    }

    private void recordNmea(String message, long timestamp) {
        TraceManager.getInstance().onNmeaSentence(message, timestamp);

    }

    /**
     * Does nothing if a callback already exists, so repeated addListener calls register the
     * callback only once. Without location permission the callback is reset to null, so the next
     * call tries again. It reads context, so init must run first.
     */
    private void registerGnssListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (gnssCallback != null) {
                return;
            }

            gnssCallback = new GnssMeasurementsEvent.Callback() {
                @Override
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {

                    // Reporting happens before lastChangeMs is refreshed below, so reportTrace
                    // still sees the time of the last measurement before the gap.
                    if (timeoutFlag) {
                        reportTrace();
                        timeoutFlag = false;
                    }
                    // Every measurement pushes the pending timeout forward, so the flag is raised
                    // only after TIMEOUT_MS with no measurements at all.
                    if (VdrSensorConfig.isGnssMeaEnabled()) {
                        lastChangeMs = System.currentTimeMillis();
                        resetTimeout();
                    }

                    updateGnssMeasurements(eventArgs);

                    String parseRes = GnssMeasurementSerializer.serialize(eventArgs);

                    // Listeners are notified only when the serialized text contains a semicolon;
                    // other results still reach the log below.
                    if (parseRes.contains(";")) {
                        for (GnssMeasurementListener listener : listeners) {
                            listener.onGnssMeasurementsReceived(parseRes);
                        }
                    }
                    if (SdkConfig.IS_ESKF_ENABLED) {
                        SdkLogger.getInstance().forceLog("parseRes:" + parseRes);
                    }
                }
            };

            if (LocationPermissionUtils.hasLocationPermission(context)) {
                if (SdkConfig.IS_ESKF_ENABLED) {
                    SdkLogger.getInstance().forceLog("启动 GNSS 监听");
                }
                if (locationManager == null) {
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                }
                locationManager.registerGnssMeasurementsCallback(gnssCallback, handler);
                SdkLogger.getInstance().forceLog("addGnssMeasurementsListener");
                // The timeout is armed only when the measurement-gap feature is enabled, so that
                // feature alone controls timeoutFlag.
                if (VdrSensorConfig.isGnssMeaEnabled()) {
                    traceStartMs = System.currentTimeMillis();
                    if (handler != null) {
                        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
                    }
                }
            } else {
                gnssCallback = null;
            }
        }
    }

    /**
     * Removing the runnable before posting it again keeps at most one timeout pending.
     */
    private void resetTimeout() {
        if (handler == null) return;
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    /**
     * Creates a new listener on every call. Any exception is swallowed, so startTrace goes on and
     * sets started even if NMEA registration failed.
     */
    private void registerNmeaListener() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                nmeaListener = new OnNmeaMessageListener() {
                    @Override
                    public void onNmeaMessage(String message, long timestamp) {
                        recordNmea(message, timestamp);
                    }
                };
                locationManager.addNmeaListener((OnNmeaMessageListener) nmeaListener, handler);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The holder class builds the instance lazily, on the first getInstance call, under the JVM's
     * class-initialization guarantee.
     */
    public static class InstanceHolder {
        public static final GnssTraceManager instance = new GnssTraceManager();
    }

    public static GnssTraceManager getInstance() {
        return GnssTraceManager.InstanceHolder.instance;
    }

    public void setTraceTime(long timeSec) {
        traceTimeSec = timeSec;
    }

    public void setSampleRate(int hz) {
        TraceManager.getInstance().recordEvent(hz);
    }

    public void setBatchSize(int size) {
        TraceManager.getInstance().setBatchSize(size);
    }

    public void setTag(String tag) {
        TraceManager.getInstance().setTraceId(tag);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The steps run in order: set the maximum timestamp in milliseconds, obtain the
     * LocationManager, start TraceManager, then attach the listeners. started is set last, so any
     * Throwable along the way leaves it false and a later call can retry.
     */
    public void startTrace() {
        if (traceTimeSec == 0) return;
        if (started) {
            return;
        }
        try {
            TraceManager.getInstance().updateMaxTimestamp(traceTimeSec * 1000);
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            TraceManager.getInstance().startTrace();

            if (nmeaEnabled) registerNmeaListener();

            if (traceActive) addListener(noopListener);
            started = true;

        } catch (Throwable e) {
            started = false;
        }

    }

    public void stopTrace() {
        if (!started) {
            return;
        }
        try {
            // Sentences are cleared only after the NMEA listener is removed, so no new sentence
            // arrives after the clear.
            if (nmeaEnabled) {
                unregisterNmeaListener();
                flushRecords();
            }

            if (traceActive) removeListener(noopListener);
            // Cancels the pending restart, so a stopped trace is not cycled again.
            if (periodicRestart && handler != null) {
                handler.removeCallbacks(restartRunnable);
            }
            TraceManager.getInstance().stopTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Cleared even after a Throwable, so the next startTrace is not blocked.
        started = false;
    }

    /**
     * While stopped, the fix is used for the throttled fence check. While running, scene 2 is
     * removed, the fix is forwarded and restartRunnable is pushed RESTART_DELAY_MS ahead. The
     * restart therefore fires only after 15 s without any location update.
     */
    public void onLocationChanged(Location location) {
        if (!started) {
            tryAutoStart(location);
        } else {
            TraceManager.getInstance().removeScene(2);
            TraceManager.getInstance().onLocationUpdate(location);

            lastLocation = location;
            if (periodicRestart && handler != null) {
                handler.removeCallbacks(restartRunnable);
                handler.postDelayed(restartRunnable, RESTART_DELAY_MS);
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onGnssStatusChanged(GnssStatus status) {
        // Status is dropped unless the status flag is on and a trace is running.
        if (status != null && gnssEnabled && started)
            TraceManager.getInstance().onGnssStatus(status);
    }

    public void onGpsStatusChanged(GpsStatus status) {
        if (status != null && gnssEnabled && started)
            TraceManager.getInstance().onGpsStatus(status);
    }

    public void onRawMeasurements(byte[] data, long[] elapsedMs, long utcSeconds) {
        TraceManager.getInstance().updateNavData(data, elapsedMs, utcSeconds);
    }

    public void recordSample(String sentence, long timestamp, double alt, double x, double v) {
        TraceManager.getInstance().insertRtdData(sentence, timestamp, alt, x, v);
    }

    public void recordSensor(float x, float y, float z, int sensorType, long timestamp) {
        TraceManager.getInstance().onSensorSample(x, y, z, sensorType, timestamp);
    }

    private void flushRecords() {
        TraceManager.getInstance().clearSentences();
    }

    /**
     * Each add calls registerGnssListener, which returns early if the callback already exists.
     */
    public void addListener(GnssMeasurementListener listener) {
        listeners.add(listener);
        registerGnssListener();
    }

    public void startCollector() {
        TraceManager.getInstance().resetTraceTimer();
    }

    public Context context;

    /**
     * Must run before startTrace or addListener, which both use context. If reading the config
     * throws, the error is logged and the flags read before the failure keep their new values.
     */
    public void init(Context context) {
        this.context = context;
        TraceManager.getInstance().init(this.context);
        try {
            traceActive = VdrSensorConfig.isGnssEnabled();
            nmeaEnabled = VdrSensorConfig.isNmeaEnabled();
            gnssEnabled = VdrSensorConfig.isGnssStatusEnabled();
            periodicRestart = VdrSensorConfig.isLostGpsEnabled();

            config = VdrSensorConfig.getVdrSensorSample();
        } catch (Exception e) {
            SdkLogger.getInstance().forceLog(Log.getStackTraceString(e));
        }

    }

    /**
     * Keeps the listener set non-empty, which keeps the measurement callback registered while
     * tracing. Removing it unregisters the callback only if no other listener remains.
     */
    public GnssMeasurementListener noopListener = new GnssMeasurementListener() {
        @Override
        public void onGnssMeasurementsReceived(@Nullable String raw) {
        }
    };

    /**
     * Runs when no fix has arrived for RESTART_DELAY_MS during a trace. It forces traceActive so
     * that the restarted trace re-adds noopListener, cycles the trace, and adds scene 2, which the
     * next fix removes.
     */
    public Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (started) {
                traceActive = true;
                scheduleRestart();

                TraceManager.getInstance().addScene(2);
            }
        }
    };

    /**
     * The stop is posted immediately and the start 2000 ms later on the same handler, so the stop
     * always runs first. Called while stopped (from tryAutoStart), stopTrace returns early and
     * only the delayed start takes effect.
     */
    public void scheduleRestart() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopTrace();
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTrace();
            }
        }, 2000L);
    }

    private void unregisterNmeaListener() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && locationManager != null
                    && nmeaListener != null) {
                locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The callback is unregistered only when the last listener leaves.
     */
    public void removeListener(GnssMeasurementListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            unregisterGnssListener();
        }
    }

    /**
     * Clearing gnssCallback lets a later registerGnssListener register a new callback. The pending
     * timeout is cancelled together with the callback.
     */
    private void unregisterGnssListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (SdkConfig.IS_ESKF_ENABLED) {
                SdkLogger.getInstance().forceLog("退出 GNSS 监听");
            }
            if (locationManager != null && gnssCallback != null) {
                locationManager.unregisterGnssMeasurementsCallback(gnssCallback);
                SdkLogger.getInstance().forceLog("removeGnssMeasurementsListener");
                gnssCallback = null;
                if (handler != null) handler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    public void setTraceActive(boolean traceActive) {
        this.traceActive = traceActive;
    }

    public static final long RESTART_DELAY_MS = 15 * 1000L;
    /**
     * Time of the last auto-start attempt, whether or not it succeeded. tryAutoStart uses it to
     * throttle attempts.
     */
    public long lastAutoStartMs = 0;
    /**
     * Cache of parsed fences. Once it is non-empty, it is returned without re-reading
     * config.scanFences.
     */
    public List<Location> fenceLocations = new ArrayList<>();

    /**
     * Attempts are throttled to one per 30 s, and the timestamp is recorded before any check, so a
     * failed attempt also uses up the window. With attempts at t=0 and t=20 s, the second returns
     * at once.
     */
    private void tryAutoStart(Location location) {
        long now = System.currentTimeMillis();
        if (now - lastAutoStartMs < 30 * 1000L) {
            return;
        }
        lastAutoStartMs = now;
        if (context != null) {
            boolean startTrace = false;
            // Auto-start is off when there is no config or isScanFencesEnable is zero or negative.
            if (config == null || config.isScanFencesEnable <= 0) {
                return;
            }
            List<Location> scanFences = parseFenceLocations(config.scanFences);
            if (scanFences.isEmpty()) {
                SdkLogger.getInstance().forceLog("tryAutoStartTrace fail: scanFencesList isEmpty");
                return;
            }
            for (int i = 0; i < scanFences.size(); i++) {
                Location loc = scanFences.get(i);
                // The first fence closer than scanFencesDistThreshold (metres) starts the trace.
                double fenceDist = GeoUtils.distanceBetween(loc.getLatitude(), loc.getLongitude(), location.getLatitude(), location.getLongitude());
                if (fenceDist < config.scanFencesDistThreshold) {
                    startTrace = true;
                    break;
                }
            }

            // Sets the trace length from scanMaxTimeThreshold, then lets scheduleRestart start the
            // trace 2 s later.
            if (startTrace) {
                traceActive = true;
                startCollector();
                setTraceTime(config.scanMaxTimeThreshold);
                scheduleRestart();
                SdkLogger.getInstance().forceLog("tryAutoStartTrace start traceTime:" + config.scanMaxTimeThreshold);
            }

        }
    }

    /**
     * Returns null for null, blank or unparsable input, after trimming whitespace, so " 116.4 "
     * gives 116.4.
     */
    private Double parseCoordinate(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // 解析scanFences字符串为List<Location>
    private List<Location> parseFenceLocations(String scanFences) {
        // The input is "lon,lat" pairs separated by semicolons. "116.1,39.9;116.2,39.8" yields two
        // fences, and "116.1,39.9;" yields one because split drops the trailing empty piece. A
        // single pair with no semicolon yields an empty list. An empty result is not cached, so
        // the next call parses again.
        if (fenceLocations != null && !fenceLocations.isEmpty()) return fenceLocations;
        if (scanFences == null || scanFences.isEmpty()) return fenceLocations == null ? new ArrayList<>() : fenceLocations;

        // 按分号分割多个经纬度坐标点
        if (!scanFences.contains(";")) {
            return fenceLocations == null ? new ArrayList<>() : fenceLocations;
        }

        String[] pointsArray = scanFences.split(";");
        for (String point : pointsArray) {
            // Points without a comma, or without a second field, are skipped. Fields after the
            // second are ignored.
            if (point.contains(",")) {
                String[] coords = point.split(",");
                if (coords.length > 1) {
                    Location location = new Location("gps");
                    try {
                        Double lon = parseCoordinate(coords[0]);//经度
                        Double lat = parseCoordinate(coords[1]);//纬度
                        if (lon == null || lat == null) continue;

                        location.setLongitude(lon);
                        location.setLatitude(lat);

                        if (fenceLocations == null) fenceLocations = new ArrayList<>();
                        fenceLocations.add(location);
                    } catch (Exception e) {
                        SdkLogger.getInstance().forceLog("parseLocations e:" + e.getMessage());
                    }
                }
            }
        }
        return fenceLocations == null ? new ArrayList<>() : fenceLocations;
    }

    /**
     * Durations are whole seconds. Example: a trace started 65000 ms ago with its last measurement
     * 12000 ms ago gives traceDuration 65 and pauseDurationSec 12. lastGnss is "lon,lat,time", or
     * empty when no fix has been seen.
     */
    private void reportTrace() {
        long now = System.currentTimeMillis();
        long traceDuration = (now - traceStartMs) / 1000L;
        if (lastChangeMs > 0) {
            pauseDurationSec = (now - lastChangeMs) / 1000L;
        }

        String lastGnss = lastLocation == null ? "" : lastLocation.getLongitude() + "," + lastLocation.getLatitude() + "," + lastLocation.getTime();
        SampleModeChecker.report(now, traceDuration, traceStartMs, pauseDurationSec, lastGnss);
    }

}
