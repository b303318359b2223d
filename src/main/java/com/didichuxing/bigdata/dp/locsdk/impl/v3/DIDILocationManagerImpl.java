/*
 * One manager per application context feeds the same listeners from three paths. The first is the
 * system location callbacks, one per listener, on the main looper. The second is the background
 * location loop, started with the first listener and stopped with the last. The third is the fused
 * provider, which takes over GPS fixes while it runs. The listeners map holds each listener's
 * system callback, and the wrappers map holds its option with the fix and elapsed time it was last
 * handed; both maps are changed under the instance lock. A fix that reaches a listener also
 * becomes lastKnownLocation and goes to LocationStorage first.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OnceListenerManager;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import app.flp.drift.NavEphemerisManager;
import app.geo.CoordinateConverter;
import app.gnss.trace.GnssTraceManager;
import app.location.fusion.LocationListener2;
import app.location.fusion.LocationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The location SDK's implementation over the system's location service: each listener gets the
 * fixes of the GPS and network providers that are on, at its option's interval; one-time requests
 * share one listener through OnceListenerManager. A fix that arrives is kept as the last known
 * one.
 */
public class DIDILocationManagerImpl implements IDIDILocationManager {
    public static final String VERSION = "3.0";
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    /**
     * Guarded by the class lock; only the static synchronized methods touch it.
     */
    private static DIDILocationManagerImpl sInstance;

    public final Context context;
    public final LocationManager systemManager;
    /**
     * Maps each SDK listener to the system callback registered for it. Insertion order is kept, so
     * fused deliveries follow registration order.
     */
    public final Map<DIDILocationListener, LocationListener> listeners = new LinkedHashMap<>();
    public final OnceListenerManager onceListenerManager;
    /**
     * Written on the main thread and by getLastKnownLocation, always under the instance lock.
     */
    public DIDILocation lastKnownLocation;
    public ReverseGeoResult lastKnownAddress;
    public int coordinateType = DIDILocation.COORDINATE_TYPE_WGS84;
    public Config.LocateMode locateMode = Config.LocateMode.HIGH_ACCURACY;
    public boolean mockLocationEnabled;
    public DIDIScene scene;
    public String appId;
    public String appVersionName;
    public String uid;
    public String phone;
    public File logDir;
    public boolean useFlp;
    public boolean onlyOSLocationAbroad;
    public DIDILocationListener navListener;
    /** Each listener's option and what it was last handed (for the location loop's results). */
    public final Map<DIDILocationListener, LocationListenerWrapper> wrappers = new LinkedHashMap<>();
    /** The location loop (strategy: GPS, system network provider, network-location service) while any listener is registered. */
    public LocConfessor locConfessor;
    /** Set once a work-thread crash made the recovery degrade the loop; later loops run degraded too. */
    public boolean inDegrade;
    /** The fused-location provider while startFlp has it running; GPS fixes then go through it. */
    public LocationProvider flpProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The application context of the SDK's instance (null before the SDK is first asked for). */
    public static synchronized Context getAppContext() {
        return sInstance == null ? null : sInstance.context;
    }

    /**
     * A new manager is made whenever the application context differs by identity from the kept
     * manager's. The new one replaces the kept one, and storage and cache are initialised again
     * for it.
     */
    public static synchronized DIDILocationManagerImpl getInstance(Context context) {
        // Falls back to the given context when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new DIDILocationManagerImpl(appContext);
            // the SDK's shared state: the latest fixes, their broadcast and address lookup, the jump
            // monitor, and the caches of earlier fixes sent with network-location requests
            LocationStorage.getInstance().init(appContext);
            LocCacheManager.getInstance().init(appContext);
        }
        return sInstance;
    }

    private DIDILocationManagerImpl(Context context) {
        this.context = context;
        this.systemManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.onceListenerManager = new OnceListenerManager(this);
    }

    /**
     * GPS is checked before network, so the list order is fixed. A missing system service gives an
     * empty list, which callers read as the location switch being off.
     */
    private List<String> enabledProviders() {
        List<String> providers = new ArrayList<>();
        if (systemManager == null) {
            return providers;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (systemManager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (RuntimeException e) {
                // a provider the device lacks
            }
        }
        return providers;
    }

    /**
     * Whether the permission strategy lets the SDK locate now (Utils reads the app's permission
     * and the system's switch as the strategy asks).
     */
    private boolean hasPermission() {
        return Utils.isPermissionStrategyAllowed(context);
    }

    private static String sourceOf(String provider) {
        // Every provider other than GPS (network, passive, fused) is labelled as an OS network
        // fix.
        return LocationManager.GPS_PROVIDER.equals(provider) ? DIDILocation.SOURCE_GPS : DIDILocation.SOURCE_OS_NLP;
    }

    private DIDILocation toDidiLocation(Location location) {
        DIDILocation loc = DIDILocation.loadFromSystemLoc(location, sourceOf(location.getProvider()), coordinateType);
        // A mock fix is kept but marked ineffective unless enableMockLocation(true) was called,
        // and the system callback then drops it.
        if (loc != null && location.isFromMockProvider() && !mockLocationEnabled) {
            loc.setEffective(false);
        }
        return loc;
    }

    @Override
    public synchronized int requestLocationUpdates(final DIDILocationListener listener, DIDILocationUpdateOption option) {
        // Checks run in order: null listener, location switch, permission, duplicate. A failed
        // switch or permission check is reported through the listener before returning.
        if (listener == null) {
            return RESULT_ERROR;
        }
        List<String> providers = enabledProviders();
        if (providers.isEmpty() || Utils.isLocationSwitchOff(context)) {
            listener.onLocationError(ErrInfo.ERROR_LOCATION_SWITCH_OFF, new ErrInfo(ErrInfo.ERROR_LOCATION_SWITCH_OFF, "location switched off"));
            return RESULT_ERROR;
        }
        if (!hasPermission()) {
            listener.onLocationError(ErrInfo.ERROR_NO_PERMISSION, new ErrInfo(ErrInfo.ERROR_NO_PERMISSION, "no location permission"));
            return RESULT_ERROR;
        }
        // A listener that is already registered keeps its first option; the new option is ignored
        // and no second system callback is made.
        if (listeners.containsKey(listener)) {
            return RESULT_OK;
        }
        // the kept address is restored, and the address lookup of the fixes to come set up (when its switch is on)
        getLastKnownAddress();
        LocationListener osListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // While the fused provider runs, its GPS fixes stop here and come back through
                // deliverFused instead.
                if (feedFlp(location)) {
                    return;
                }
                DIDILocation loc = toDidiLocation(location);
                if (loc == null || !loc.isEffective() || !Utils.isDIDILocationCorrect(loc)) {
                    return;
                }
                // The callback runs on the main looper outside any synchronized method, so this
                // write takes the lock itself.
                synchronized (DIDILocationManagerImpl.this) {
                    lastKnownLocation = loc;
                }
                LocationStorage.getInstance().updateCurrentLocation(loc, "os-" + location.getProvider());
                // Recording the fix before delivery lets the loop path see this listener's newest
                // time and skip older network fixes.
                notified(listener, loc);
                listener.onLocationChanged(loc);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, STATUS_ON, "enabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, STATUS_OFF, "disabled");
            }
        };
        listeners.put(listener, osListener);
        LocationListenerWrapper wrapper = new LocationListenerWrapper(listener, option == null ? getDefaultLocationUpdateOption() : option);
        // Starting the clock now makes the loop's error path wait one full interval before this
        // listener gets its first error.
        wrapper.setNotifyLocTime(android.os.SystemClock.elapsedRealtime());
        wrappers.put(listener, wrapper);
        // Runs after the wrapper is added, so the loop's interval already counts this listener.
        startLocLoop();
        // A null option uses the NORMAL interval here, while the wrapper was given the default
        // option object.
        long interval = option == null ? DIDILocationUpdateOption.IntervalMode.NORMAL.getValue() : option.getInterval().getValue();
        for (String provider : providers) {
            // In SAVE_GPS_POWER mode GPS is skipped only when network is also on: [gps, network]
            // registers network alone, while [gps] alone still registers GPS.
            if (locateMode == Config.LocateMode.SAVE_GPS_POWER && LocationManager.GPS_PROVIDER.equals(provider) && providers.size() > 1) {
                continue;
            }
            try {
                // Callbacks come on the main looper with no minimum distance; the interval is the
                // minimum time between them.
                systemManager.requestLocationUpdates(provider, interval, 0f, osListener, Looper.getMainLooper());
            } catch (SecurityException e) {
                // A refused provider is only logged; the other providers are still tried and the
                // call still returns RESULT_OK.
                LogHelper.forceLogBamai("requestLocationUpdates refused: " + e);
            }
        }
        LogHelper.logBamai("requestLocationUpdates " + (option == null ? null : option.getModuleKey()) + " on " + providers);
        // The kept fix is handed over at once, on the calling thread and under the lock, before
        // any fresh fix arrives.
        if (option != null && option.isDirectNotify() && lastKnownLocation != null) {
            listener.onLocationChanged(lastKnownLocation);
        }
        return RESULT_OK;
    }

    @Override
    public synchronized int removeLocationUpdates(DIDILocationListener listener) {
        // Removing a listener that is not registered fails without touching the loop.
        LocationListener osListener = listeners.remove(listener);
        if (osListener == null) {
            return RESULT_ERROR;
        }
        systemManager.removeUpdates(osListener);
        wrappers.remove(listener);
        // Stops the loop when this was the last wrapper; otherwise the loop moves to the shortest
        // interval among the remaining listeners.
        updateLocLoop();
        return RESULT_OK;
    }

    /**
     * Starts the location loop with the first listener (the SDK's work and network threads with it),
     * or hands it the listeners' shortest interval.
     */
    private void startLocLoop() {
        if (locConfessor == null) {
            if (!ThreadDispatcher.getWorkThread().isAlive()) {
                ThreadDispatcher.getWorkThread().start();
            }
            if (!ThreadDispatcher.getNetThread().isAlive()) {
                ThreadDispatcher.getNetThread().start();
            }
            Config.sLocateMode = locateMode;
            // A loop built after a DEGRADE recovery gets inDegrade true, and nothing here resets
            // the flag.
            locConfessor = new LocConfessor(context, inDegrade);
            locConfessor.setInternalLocationListener(loopListener);
            locConfessor.setInterval(shortestInterval());
            locConfessor.start();
        }
        // Also runs for a loop that already existed, handing it the new listener set.
        updateLocLoop();
    }

    /**
     * Restarts the location loop after a crash of the work thread (called by
     * {@link LocRecoveryManager} once the thread runs again): after the delay the running loop is
     * stopped and a new one started, in degrade mode when the strategy says so.
     */
    public void try2Recovery(final LocRecoveryManager.RecoveryStrategy strategy, final String reason, long delayMillis) {
        LogHelper.forceLogBamai("try2Recovery " + strategy + " " + reason);
        // The restart is posted to the main thread, and a negative delay is treated as zero.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (DIDILocationManagerImpl.this) {
                    if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                        // The flag is set even when no loop is running, so the next loop a
                        // listener starts is degraded.
                        inDegrade = true;
                    }
                    if (locConfessor == null) {
                        // With no loop running there is nothing to restart.
                        return;
                    }
                    locConfessor.stop();
                    locConfessor = null;
                    // startLocLoop builds the new loop from the current wrappers and interval.
                    startLocLoop();
                }
            }
        }, Math.max(0, delayMillis));
    }

    /** The loop listens at the shortest interval asked for; it stops with the last listener. */
    private void updateLocLoop() {
        if (locConfessor == null) {
            return;
        }
        if (wrappers.isEmpty()) {
            locConfessor.stop();
            locConfessor = null;
            return;
        }
        if (locConfessor.getInterval() != shortestInterval()) {
            locConfessor.setInterval(shortestInterval());
        }
        // The loop gets a fresh set of the current wrappers, so later changes to the map reach it
        // only at the next update.
        locConfessor.updateListenerInfo(new java.util.LinkedHashSet<>(wrappers.values()));
    }

    private long shortestInterval() {
        // Starting from BATTERY_SAVE caps the result at that value, and gives that value when
        // there are no wrappers. For example, wrappers at 1000 and 3000 ms give 1000 ms if
        // BATTERY_SAVE is above that.
        long shortest = DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE.getValue();
        for (LocationListenerWrapper wrapper : wrappers.values()) {
            shortest = Math.min(shortest, wrapper.getOption().getInterval().getValue());
        }
        return shortest;
    }

    /**
     * Synchronized because the system callback and the fused delivery call it from the main thread
     * outside the manager's lock.
     */
    private synchronized void notified(DIDILocationListener listener, DIDILocation loc) {
        LocationListenerWrapper wrapper = wrappers.get(listener);
        if (wrapper != null) {
            wrapper.setNotifyLastLocation(loc);
            wrapper.setNotifyLocTime(android.os.SystemClock.elapsedRealtime());
        }
    }

    /**
     * The loop's results (in GCJ-02), handed on the main thread to each listener whose interval
     * has passed: a network fix newer than the one the listener has (GPS fixes reach it directly), and
     * an error only when the listener has had nothing for a whole interval.
     */
    public final LocationUpdateInternalListener loopListener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(final DIDILocation location, long monotonicTime) {
            if (DIDILocation.SOURCE_GPS.equals(location.getSource())) {
                // GPS fixes reach the listeners straight from the system's location service
                return;
            }
            // Converted once; the same object then goes to every chosen listener.
            final DIDILocation loc = toCoordinateType(location);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<LocationListenerWrapper> targets = new ArrayList<>();
                    synchronized (DIDILocationManagerImpl.this) {
                        long now = android.os.SystemClock.elapsedRealtime();
                        for (LocationListenerWrapper wrapper : wrappers.values()) {
                            DIDILocation last = wrapper.getNotifyLastLocation();
                            // A listener with no fix yet always gets this one; otherwise it needs
                            // a newer fix time and a full interval since its last delivery. For
                            // example, with a 3000 ms interval and the last delivery at elapsed
                            // 10000, a fix at 12000 is skipped (2000 < 3000), while a newer fix at
                            // 13500 goes through.
                            if (last != null && (loc.getTime() <= last.getTime()
                                    || now - wrapper.getNotifyLocTime() < wrapper.getOption().getInterval().getValue())) {
                                continue;
                            }
                            wrapper.setNotifyLastLocation(loc);
                            wrapper.setNotifyLocTime(now);
                            targets.add(wrapper);
                        }
                        if (!targets.isEmpty()) {
                            // The kept fix changes only when some listener took this one.
                            lastKnownLocation = loc;
                        }
                    }
                    // Storage is updated and listeners are called after the lock is released.
                    if (targets.isEmpty()) {
                        return;
                    }
                    LocationStorage.getInstance().updateCurrentLocation(loc, "loop");
                    for (LocationListenerWrapper wrapper : targets) {
                        wrapper.getListener().onLocationChanged(loc);
                    }
                }
            });
        }

        @Override
        public void onLocationErr(final ErrInfo errInfo, long monotonicTime) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<LocationListenerWrapper> targets = new ArrayList<>();
                    synchronized (DIDILocationManagerImpl.this) {
                        long now = android.os.SystemClock.elapsedRealtime();
                        for (LocationListenerWrapper wrapper : wrappers.values()) {
                            // A listener handed a fix within the last interval hears no error. An
                            // error resets the clock, so one listener gets at most one error per
                            // interval.
                            if (now - wrapper.getNotifyLocTime() >= wrapper.getOption().getInterval().getValue()) {
                                wrapper.setNotifyLocTime(now);
                                targets.add(wrapper);
                            }
                        }
                    }
                    for (LocationListenerWrapper wrapper : targets) {
                        wrapper.getListener().onLocationError(errInfo.getErrNo(), errInfo);
                    }
                }
            });
        }
    };

    /** A loop result (GCJ-02) in the coordinate type the SDK was asked for. */
    private DIDILocation toCoordinateType(DIDILocation location) {
        // Works on a clone, so the loop's own object stays unchanged.
        DIDILocation loc = DIDILocation.cloneFrom(location);
        // Only GCJ-02 to WGS-84 is converted; any other pair leaves the coordinates and tag as
        // they came.
        if (loc.coordinateType == DIDILocation.COORDINATE_TYPE_GCJ02 && coordinateType == DIDILocation.COORDINATE_TYPE_WGS84) {
            double[] wgs = CoordinateConverter.gcj02ToWgs84(loc.latitude, loc.longitude);
            loc.latitude = wgs[0];
            loc.longitude = wgs[1];
            loc.coordinateType = coordinateType;
        }
        return loc;
    }

    /**
     * Adds the listener to the one-time listeners; the first fix or error goes to all of them,
     * and then the shared request ends.
     */
    @Override
    public synchronized int requestLocationUpdateOnce(DIDILocationListener listener, String tag) {
        if (listener == null) {
            return RESULT_ERROR;
        }
        // Only the first caller of a round starts the shared request, and its tag becomes the
        // module key; later callers just join the waiting listeners.
        boolean running = !onceListenerManager.isEmpty();
        onceListenerManager.addListener(listener);
        if (running) {
            return RESULT_OK;
        }
        onceListenerManager.setModuleKey(tag);
        // Goes through requestLocationUpdates, so the switch and permission checks apply and their
        // errors reach the shared once-listener.
        return requestLocationUpdates(onceListenerManager.getOnceListener(), onceListenerManager.getOnceListenerOption());
    }

    public synchronized void removeAllListeners() {
        // Every system callback is removed before the maps are cleared.
        for (LocationListener osListener : listeners.values()) {
            systemManager.removeUpdates(osListener);
        }
        listeners.clear();
        wrappers.clear();
        onceListenerManager.mLocOnceListeners.clear();
        // With no wrappers left, this stops the loop.
        updateLocLoop();
    }

    /**
     * While the fused provider runs, a GPS fix goes to it (and to the trace recorder) instead of straight to the
     * listeners; its fused fix then reaches every listener through {@link #deliverFused}.
     */
    private boolean feedFlp(Location location) {
        LocationProvider provider;
        // The provider is read under the lock and used outside it, since this runs on the main
        // looper.
        synchronized (this) {
            provider = flpProvider;
        }
        // Network fixes, and every fix while no fused provider runs, take the direct path.
        if (provider == null || !LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            return false;
        }
        GnssTraceManager.getInstance().onLocationChanged(location);
        Bundle extras = location.getExtras();
        // The satellite count is read from the fix's extras under "satellites", and is 0 when the
        // fix has no extras.
        provider.onDLocationReceived(new DLocation(location), extras == null ? 0 : extras.getInt("satellites"));
        return true;
    }

    private static String sourceOfFused(String source) {
        if ("flp-vdr".equals(source)) {
            return DIDILocation.SOURCE_FLP_VDR;
        }
        // Any other label, including a plain provider name, counts as FLP GPS. For example, the
        // raw fixes from startFlp's onLocationChanged carry the provider name as their source and
        // end up as FLP GPS.
        return "flp-inertial".equals(source) ? DIDILocation.SOURCE_FLP_INERTIAL : DIDILocation.SOURCE_FLP_GPS;
    }

    /** A fused fix in the coordinate type the SDK was asked for, handed to every listener on the main thread. */
    private void deliverFused(DLocation fused) {
        final DIDILocation loc = new DIDILocation();
        double lat = fused.getLatitude();
        double lng = fused.getLongitude();
        // Converts in whichever direction the requested type needs; equal types are left as they
        // are.
        if (fused.getCoordinateType() == DLocation.COORDINATE_TYPE_GCJ02 && coordinateType == DIDILocation.COORDINATE_TYPE_WGS84) {
            double[] wgs = CoordinateConverter.gcj02ToWgs84(lat, lng);
            lat = wgs[0];
            lng = wgs[1];
        } else if (fused.getCoordinateType() == DLocation.COORDINATE_TYPE_WGS84 && coordinateType == DIDILocation.COORDINATE_TYPE_GCJ02) {
            double[] gcj = CoordinateConverter.wgs84ToGcj02(lat, lng);
            lat = gcj[0];
            lng = gcj[1];
        }
        loc.latitude = lat;
        loc.longitude = lng;
        loc.altitude = fused.getAltitude();
        loc.accuracy = fused.getAccuracy();
        loc.bearing = fused.getBearing();
        loc.speed = fused.getSpeed();
        loc.time = fused.getTime();
        loc.localTime = System.currentTimeMillis();
        // elapsedRealtime here is the moment of delivery, not the time of the fix.
        loc.elapsedRealtime = android.os.SystemClock.elapsedRealtime();
        loc.provider = LocationManager.GPS_PROVIDER;
        loc.source = sourceOfFused(fused.getSource());
        loc.coordinateType = coordinateType;
        // The extras Bundle is the fused fix's own object, not a copy.
        loc.extras = fused.getExtraInfo();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<DIDILocationListener> targets;
                synchronized (DIDILocationManagerImpl.this) {
                    lastKnownLocation = loc;
                    // Every registered listener is taken, with no interval or newer-fix check,
                    // from a copy made under the lock.
                    targets = new ArrayList<>(listeners.keySet());
                }
                LocationStorage.getInstance().updateCurrentLocation(loc, "flp");
                GPSFLPUnifier.getInstance().onFusedLocation(loc);
                for (DIDILocationListener listener : targets) {
                    // Recording each delivery keeps the loop path from handing over an older
                    // network fix right afterwards.
                    notified(listener, loc);
                    listener.onLocationChanged(loc);
                }
            }
        });
    }

    @Override
    public int startNavLocate(DIDILocationListener listener, String tag) {
        DIDILocationUpdateOption option = getDefaultLocationUpdateOption();
        // Navigation always asks for the HIGH_FREQUENCY interval.
        option.setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        option.setModuleKey(tag);
        navListener = listener;
        Config.mNaviLocListener = listener;
        // The fused provider starts before the listener is registered, so even the first GPS fix
        // goes through fusion.
        if (useFlp) {
            startFlp();
        }
        return requestLocationUpdates(listener, option);
    }

    @Override
    public void stopNavLocate() {
        if (navListener != null) {
            // Removes only the listener kept by startNavLocate, then stops the fused provider.
            removeLocationUpdates(navListener);
            navListener = null;
            Config.mNaviLocListener = null;
            stopFlp();
        }
    }

    @Override
    public synchronized DIDILocation getLastKnownLocation() {
        // The system is asked only while nothing is kept; once a fix is kept it is returned
        // however old it is.
        if (lastKnownLocation == null && hasPermission()) {
            Location best = null;
            for (String provider : enabledProviders()) {
                try {
                    Location location = systemManager.getLastKnownLocation(provider);
                    // Picks the provider fix with the latest wall-clock time; on a tie the earlier
                    // provider wins, and GPS comes first.
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    // not allowed
                }
            }
            if (best != null) {
                // Goes through toDidiLocation, so a mock fix may come back marked ineffective.
                lastKnownLocation = toDidiLocation(best);
            }
        }
        return lastKnownLocation;
    }

    @Override
    public Location getLastKnownOsLocation(@NonNull String src) {
        try {
            // An unknown provider and refused access both end as null.
            return hasPermission() ? systemManager.getLastKnownLocation(src) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    @Override
    public boolean isGpsLocationAvailable() {
        return enabledProviders().contains(LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean isNetLocationAvailable() {
        return enabledProviders().contains(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public boolean isHighAccuracyLocationAvailable() {
        return isGpsLocationAvailable() && isNetLocationAvailable();
    }

    @Override
    public boolean isLocationSwitchOff() {
        return enabledProviders().isEmpty();
    }

    @Override
    public synchronized boolean isRunning() {
        // Counts every registered listener, the shared once-listener included.
        return !listeners.isEmpty();
    }

    @Override
    public int getGpsStatus() {
        return isGpsLocationAvailable() ? STATUS_ON : STATUS_OFF;
    }

    @Override
    public int getWifiStatus() {
        // Wi-Fi and cell status both follow the network provider.
        return isNetLocationAvailable() ? STATUS_ON : STATUS_OFF;
    }

    @Override
    public int getCellStatus() {
        return isNetLocationAvailable() ? STATUS_ON : STATUS_OFF;
    }

    @Override
    public synchronized String getListenersInfo() {
        return listeners.size() + " listeners";
    }

    @Override
    public ReverseGeoResult getLastKnownAddress() {
        // Storage's address wins when it has one; otherwise the address kept here is returned.
        ReverseGeoResult address = LocationStorage.getInstance().getLastKnownAddress();
        if (address != null) {
            lastKnownAddress = address;
        }
        return lastKnownAddress;
    }

    @Override
    public void setLastKnownAddress(@NonNull ReverseGeoResult lastAddress, @NonNull String timeStampSrc) {
        lastKnownAddress = lastAddress;
        LocationStorage.getInstance().setLastKnownAddress(lastAddress, timeStampSrc);
    }

    @Override
    public void resetLocPermission(boolean isGranted) {
        Utils.resetLocPermission(isGranted);
    }

    @Override
    public void setCoordinateType(int type) {
        // Applies to fixes converted from now on; the kept last fix is not converted.
        coordinateType = type;
    }

    @Override
    public void setLocateMode(Config.LocateMode mode) {
        // Providers registered earlier stay as they are; GPS skipping for the mode applies only to
        // later registrations.
        locateMode = mode;
        Config.sLocateMode = mode;
    }

    @Override
    public void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy) {
        Config.sPermissionStrategy = strategy;
    }

    @Override
    public void enableMockLocation(boolean enable) {
        mockLocationEnabled = enable;
    }

    @Override
    public void updateLocScene(DIDIScene didiScene) {
        scene = didiScene;
        DIDISceneHelper.updateLocScene(didiScene);
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getBuildVersion() {
        return VERSION;
    }

    @Override
    public String getBuildBranch() {
        return "";
    }

    @Override
    public void setAppid(String id) {
        appId = id;
    }

    @Override
    public void setAppVersionName(String versionName) {
        appVersionName = versionName;
    }

    @Override
    public void setUid(String id) {
        uid = id;
    }

    @Override
    public void setPhonenum(String phonenum) {
        phone = phonenum;
    }

    @Override
    public void setLogPath(File logDir) {
        this.logDir = logDir;
    }

    @Override
    public void setUseFlp(boolean useFlp) {
        this.useFlp = useFlp;
        Config.sUseFlp = useFlp;
    }

    @Override
    public void setOnlyOSLocationAbroad(boolean onlyOSLocationAbroad) {
        this.onlyOSLocationAbroad = onlyOSLocationAbroad;
    }

    // Drift features need the native engine's drift model, which its stand-in has not: they report no drift.

    @Override
    public void enableLocDrift(boolean enable) {
    }

    @Override
    public boolean isDriftLocationStatus() {
        return false;
    }

    @Override
    public boolean isDriftAndLowConfidenceStatus() {
        return false;
    }

    @Override
    public boolean isLocLowConfidenceStatus() {
        return false;
    }

    @Override
    public int getFlpAllSceneDelayTime() {
        return 0;
    }

    /**
     * Starts the fused-location provider (the navigation locate does when useFlp is on): from then on GPS fixes
     * are fused before the listeners get them. The engine's ephemeris is fetched when due.
     */
    @Override
    public synchronized void startFlp() {
        // A second call while the provider runs does nothing.
        if (flpProvider != null) {
            return;
        }
        flpProvider = LocationProvider.getInstance(context);
        flpProvider.setListener(new LocationListener2() {
            @Override
            public void onLocationChanged(Location location) {
                // a raw fix the provider has converted to GCJ-02
                DLocation raw = new DLocation(location);
                raw.setCoordinateType(DLocation.COORDINATE_TYPE_GCJ02);
                deliverFused(raw);
            }

            @Override
            public void onLocationError(int code) {
                // Fused errors are only logged; listeners hear nothing of them.
                LogHelper.forceLogBamai("fused location error " + code);
            }

            @Override
            public void onDLocationChanged(DLocation loc) {
                deliverFused(loc);
            }
        });
        flpProvider.start();
        // the engine's GNSS solution needs the current broadcast ephemeris (when the GNSS experiment is on)
        NavEphemerisManager.checkAndDownload();
    }

    @Override
    public synchronized void stopFlp() {
        if (flpProvider == null) {
            return;
        }
        // Once the provider is reset and the field cleared, GPS fixes go straight to the listeners
        // again.
        flpProvider.reset();
        flpProvider = null;
    }

    @Override
    public void setApolloToggleName(String str) {
    }

    @Override
    public void setOrderStartEnd(String travelId, String orderId, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> poiBaseInfos) {
        // Passed straight to LocationStorage; nothing is kept here.
        LocationStorage.getInstance().setOrderStartEnd(travelId, orderId, start, end, poiBaseInfos);
    }

    @Override
    public void setTimeServiceImpl(Object impl) {
    }
}
