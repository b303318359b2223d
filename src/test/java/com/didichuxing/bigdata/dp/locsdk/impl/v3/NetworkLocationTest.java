/*
 * Runs the SDK's full loop with no GPS fix, so any position must come from Wi-Fi through a local
 * backend. start() resets the toggles, points the backend at a test server, and enables location
 * and Wi-Fi with the given scan results. It then registers the shared listener and pumps the main,
 * work and net loopers until the listener records a fix or an error. One test feeds three access
 * points and checks the returned Wi-Fi position, accuracy and cache entry; the other feeds none
 * and checks the error code. tearDown removes the listener from the manager singleton.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.geo.CoordinateConverter;
import app.ui.util.EnvManager;
import backend.BackendServer;
import configcenter.ConfigCenter;

/**
 * Without a GPS fix, the location SDK's loop (LocConfessor and its strategy) locates by the Wi-Fi
 * access points the phone sees at the network-location service, and its listeners get that
 * position; with nothing to locate by, they get the error that says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLocationTest {
    /**
     * Filled by the listener; start() stops polling as soon as either list has an entry.
     */
    private final List<DIDILocation> fixes = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private final DIDILocationListener listener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            fixes.add(location);
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
            errors.add(errNo);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };
    private Application app;

    @After
    public void tearDown() {
        DIDILocationManager.getInstance(app).removeLocationUpdates(listener);
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Builds a Wi-Fi scan result with the given BSSID and signal level; every access point shares
     * the same SSID and 2412 MHz frequency.
     */
    private static ScanResult ap(String bssid, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = "ap";
        result.level = level;
        result.frequency = 2412;
        return result;
    }

    private void start(ScanResult... seen) throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Empty toggles, written synchronously and reloaded, so no switch left by another test
        // changes the loop.
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles", "[]").commit();
        ConfigCenter.setBaseUrl(null);
        ConfigCenter.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setLocationEnabled(true);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Grants the Wi-Fi state permission and turns Wi-Fi on, so the scan results set on the
        // shadow below are the ones reported.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(seen));
        // 0 is the required result code. No GPS fix is ever simulated here, so any fix must come
        // from the network path.
        assertEquals(0, DIDILocationManager.getInstance(app).requestLocationUpdates(listener, new DIDILocationUpdateOption()));
        // At most 200 rounds of 100 ms main-looper time plus 10 ms real sleep, which is up to 20 s
        // of simulated time.
        for (int i = 0; i < 200 && fixes.isEmpty() && errors.isEmpty(); i++) {
            // the SDK's work and network threads run what is due on the test's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(ThreadDispatcher.getWorkThread().getHandler().getLooper()).idle();
            shadowOf(ThreadDispatcher.getNetThread().getHandler().getLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutGpsTheAccessPointsGiveThePosition() throws Exception {
        // The first two BSSIDs are written in upper and lower case and have equal -50 levels; the
        // third is stronger at -40. The expected midpoint between the first two shows the third
        // does not move the answer.
        start(ap("A4:5E:60:C1:10:01", -50), ap("a4:5e:60:c1:10:02", -50), ap("00:11:22:33:44:55", -40));

        // If this fails, the message lists the error codes that arrived.
        assertTrue("errors: " + errors, errors.isEmpty());
        DIDILocation fix = fixes.get(0);
        assertEquals(DIDILocation.SOURCE_NLP_WIFI, fix.getSource());
        // midway between the two known access points (equal signals), handed back in WGS-84 as asked
        double[] wgs = CoordinateConverter.gcj02ToWgs84(39.909025, 116.46060);
        assertEquals(wgs[0], fix.getLatitude(), 1e-6);
        assertEquals(wgs[1], fix.getLongitude(), 1e-6);
        assertEquals(40f, fix.getAccuracy(), 0.5f);
        // the answer is kept among the earlier ones sent with the next request
        assertEquals(116.46060, LocCacheManager.getInstance().getReqNlpPreDDNLPList(true).get(0).lon, 1e-6);
    }

    @Test
    public void withNothingToLocateByTheListenerGetsTheError() throws Exception {
        start();

        // No fix and at least one error: the loop reported the failure to the listener.
        assertTrue(fixes.isEmpty());
        assertFalse(errors.isEmpty());
        // no Wi-Fi access point and no cell
        assertEquals(103, (int) errors.get(0));
    }
}
