/*
 * Drives the SDK's location loop under Robolectric. setUp clears the process-wide Bluetooth,
 * scan-manager and GPS singletons so no state carries over between tests. startWithGpsFix starts
 * the work and net threads and a LocConfessor whose listener collects fixes into a list, and run
 * pumps the main, work and net loopers so their posted tasks execute. One test checks that the
 * collected GPS fix is converted from WGS-84 to GCJ-02. The other sets a toggle that puts a scan
 * fence at the fix's converted position, then checks that the BluetoothMonitor starts scanning and
 * keeps a reported beacon.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.ddtaxi.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.bluetooth.BluetoothMonitor;
import app.bluetooth.TraceParams;
import app.geo.CoordinateConverter;
import configcenter.ConfigCenter;

/**
 * The location loop runs the full strategy: a GPS fix reaches the loop's listener (in GCJ-02), and
 * a fix inside a Bluetooth scan fence starts the BLE scan, whose sightings the monitor keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class DIDILocationStrategyTest {
    /**
     * WGS-84 coordinates fed to the simulated GPS provider; the tests compare results against
     * their GCJ-02 conversion.
     */
    private static final double LAT = 39.9087;
    private static final double LNG = 116.3975;

    /**
     * Filled by the internal listener; the tests poll it while pumping loopers and read the first
     * entry.
     */
    private final List<DIDILocation> fixes = new ArrayList<>();
    private Application app;
    /**
     * Kept so tearDown can stop the loop; it stays null if a test failed before starting one.
     */
    private LocConfessor confessor;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the Bluetooth settings and monitor are process singletons: read them anew
        TraceParams.bluetoothParams = null;
        BluetoothMonitor.instance = null;
        newScanManager();
        // the GPS manager is a process singleton too: a fix an earlier test gave is not this test's
        Field lastGps = GpsManager.class.getDeclaredField("mLastGps");
        lastGps.setAccessible(true);
        lastGps.set(GpsManager.getInstance(), null);
        // Turns location and the GPS provider on, and grants the location and Bluetooth-scan
        // permissions that the loop and the scan use.
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setLocationEnabled(true);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
    }

    @After
    public void tearDown() {
        if (confessor != null) {
            // The loop and the monitor are stopped so nothing this test scheduled keeps running on
            // the shared threads.
            confessor.stop();
        }
        if (BluetoothMonitor.instance != null) {
            BluetoothMonitor.instance.stopScan();
        }
        // Resets the toggles to an empty list so a fence set by one test does not reach the next.
        setToggles("[]");
    }

    /** The scan manager (a process singleton) made anew: it has not tried a scan yet. */
    private static void newScanManager() throws Exception {
        // Reflection reaches the private static instance; null works as the target object because
        // the field is static.
        Field manager = BluetoothScanManager.class.getDeclaredField("bluetoothScanManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /**
     * Writes the toggles JSON to the preferences ConfigCenter reads, then re-inits it so the new
     * toggles load. commit is synchronous, so the write is done before init reads it.
     */
    private void setToggles(String json) {
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles", json).commit();
        ConfigCenter.setBaseUrl(null);
        ConfigCenter.init(app);
    }

    /**
     * Each round advances the main looper's clock by 100 ms and runs everything due on the work
     * and net loopers. The 5 ms real sleep lets background threads progress, so five rounds equal
     * half a second of main-looper time.
     */
    private void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(ThreadDispatcher.getWorkThread().getHandler().getLooper()).idle();
            shadowOf(ThreadDispatcher.getNetThread().getHandler().getLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Builds a fresh GPS Location at LAT/LNG with 5 m accuracy, stamped with the current
     * wall-clock and elapsed-realtime values so each call is a new fix, and hands it to the shadow
     * location manager.
     */
    private void gpsFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Starts the loop as the SDK's instance does, and gives the phone a GPS fix. */
    private void startWithGpsFix() throws Exception {
        // Both SDK threads are started before the LocConfessor is built, because run() reads their
        // handlers' loopers.
        ThreadDispatcher.getWorkThread().start();
        ThreadDispatcher.getNetThread().start();
        confessor = new LocConfessor(app, false);
        confessor.setInternalLocationListener(new LocationUpdateInternalListener() {
            @Override
            public void onLocationUpdate(DIDILocation location, long monotonicTime) {
                fixes.add(location);
            }

            @Override
            public void onLocationErr(ErrInfo errInfo, long monotonicTime) {
            }
        });
        // The five rounds before the fix give the started loop time to run its first tasks before
        // the simulated fix arrives.
        confessor.setInterval(1000);
        confessor.start();
        run(5);
        gpsFix();
        // Polls up to 100 rounds (10 s of main-looper time) and stops at the first fix. If none
        // arrives, fixes.get(0) in the test throws.
        for (int i = 0; i < 100 && fixes.isEmpty(); i++) {
            run(1);
        }
    }

    @Test
    public void theGpsFixReachesTheLoopsListener() throws Exception {
        setToggles("[]");
        startWithGpsFix();

        // With empty toggles, the loop must be running DIDILocationStrategy.
        assertTrue(confessor.mLocationStrategy instanceof DIDILocationStrategy);
        DIDILocation loc = fixes.get(0);
        assertEquals(DIDILocation.SOURCE_GPS, loc.getSource());
        // The converter returns {lat, lng} in that index order; 1e-6 degrees is about a tenth of a
        // metre.
        double[] gcj = CoordinateConverter.wgs84ToGcj02(LAT, LNG);
        assertEquals(gcj[0], loc.getLatitude(), 1e-6);
        assertEquals(gcj[1], loc.getLongitude(), 1e-6);
    }

    @Test
    public void aFixInAScanFenceStartsTheBluetoothScan() throws Exception {
        // The fence string puts longitude first, so gcj[1] is formatted before gcj[0], and
        // Locale.ENGLISH keeps a dot as the decimal separator. The fix sits exactly on the first
        // fence, and the second fence is far away.
        double[] gcj = CoordinateConverter.wgs84ToGcj02(LAT, LNG);
        setToggles(String.format(Locale.ENGLISH, "[{\"name\":\"locsdk_trace_bluetooth_params\",\"allow\":1,\"params\":"
                + "{\"bleEnable\":1,\"isScanFencesEnable\":1,\"scanFencesDistThreshold\":300,"
                + "\"scanFences\":\"%.6f,%.6f;121.47,31.23\",\"bleScanLooperTimeThreshold\":1000}}]", gcj[1], gcj[0]));
        // Enables the shadow adapter and declares BLE support, so the device looks able to scan.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        startWithGpsFix();
        // the first try (before the fix) holds off the next for 30 s: a manager that has not tried yet
        newScanManager();
        // Up to 20 attempts, each with a fresh fix and 15 rounds (1.5 s of main-looper time),
        // until the monitor reports that it is running.
        for (int i = 0; i < 20 && !BluetoothMonitor.getInstance(app).isRunning(); i++) {
            gpsFix();
            run(15);
        }

        BluetoothMonitor monitor = BluetoothMonitor.getInstance(app);
        assertTrue(monitor.isRunning());
        // scanHandler is set off the test thread, so the test waits up to a second of real time
        // for it before using its looper.
        for (int i = 0; i < 100 && monitor.scanHandler == null; i++) {
            Thread.sleep(10);
        }
        // the scan loop has started the BLE scan
        shadowOf(monitor.scanHandler.getLooper()).idleFor(Duration.ofSeconds(1));
        // A positive lastRestartTime shows that the scan loop has started the scan at least once.
        assertTrue(monitor.lastRestartTime > 0);

        // a beacon the scan sees is kept, and the monitor reports it
        monitor.scanCallback.onScanResult(1, new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), null, -60,
                SystemClock.elapsedRealtimeNanos()));
        // The callback's work is idled on the scan looper before the monitor is queried.
        shadowOf(monitor.scanHandler.getLooper()).idle();
        // The single sighting must come back with the address and RSSI given in the scan result.
        List<BluetoothInfo.Bluetooth> seen = monitor.getRecentBleDevices(15, 50);
        assertEquals(1, seen.size());
        assertEquals("AA:BB:CC:DD:EE:01", seen.get(0).address);
        assertEquals(-60, (int) seen.get(0).rssi);
    }
}
