/*
 * Robolectric tests drive the process-wide location manager against a shadowed system location
 * service. setUp switches location and the GPS provider on, and each test grants or withholds the
 * fine-location permission. Each test then feeds fixes through the shadow and runs the queued
 * looper work before checking what the shared listener put into fixes and errors. The manager, the
 * fused provider and the remote config all outlive a single test, so tearDown stops navigation and
 * the fused provider and clears their statics.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.flp.drift.NavEphemerisManager;
import app.flp.drift.WorkerThread2;
import app.gnss.trace.VdrSensorConfig;
import app.location.fusion.LocationProvider;
import app.vdr.trace.TraceManager;
import app.ui.util.EnvManager;
import backend.BackendServer;
import com.didi.flp.utils.ApolloProxy;
import configcenter.ConfigCenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The location SDK as the app asks it for one position: the fix of the system's location service
 * reaches every one-time listener once, and a missing permission or a switched-off location
 * gives an error instead; the navigation's locate with the fused provider on gets fused fixes and records a trace,
 * and starting the fused provider fetches the engine's GNSS ephemeris.
 */
@RunWith(RobolectricTestRunner.class)
public class DIDILocationManagerTest {
    private Application app;
    private LocationManager system;
    /**
     * JUnit builds a new test instance for each test, so these lists start empty every time,
     * unlike the manager singleton, which keeps its state across tests.
     */
    private final List<DIDILocation> fixes = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();

    /**
     * Records only fix deliveries and error numbers; status updates are ignored because no test
     * asserts on them.
     */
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

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The error test switches both of these off, so setUp turns them back on for every test.
        shadowOf(system).setLocationEnabled(true);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // Both stops run even after tests that never started navigation or the fused provider,
        // since the singleton carries over to the next test.
        DIDILocationManager.getInstance(app).stopNavLocate();
        DIDILocationManager.getInstance(app).stopFlp();
        // Cleared together with the cached experiment values below, so values read under one
        // test's toggles are not reused by the next test.
        LocationProvider.INSTANCE = null;
        // the remote config and what was read from it start afresh, as in a new process
        setToggles("[]");
        VdrSensorConfig.experimentParams = null;
        ApolloProxy.gnssExperiment = null;
    }

    private void setToggles(String json) {
        // commit() writes synchronously, so init below already reads the new toggles.
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles", json).commit();
        // no fetch from a toggle server an earlier test named: its answer would replace these toggles
        ConfigCenter.setBaseUrl(null);
        ConfigCenter.init(app);
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(8f);
        // The timestamp is the current clock, so the fix is fresh at the moment it is simulated.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void oneTimeRequestGetsTheNextFixOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        final List<DIDILocation> second = new ArrayList<>();
        // Only the first request's return value is checked; 0 means it was accepted.
        assertEquals(0, manager.requestLocationUpdateOnce(listener, "home"));
        manager.requestLocationUpdateOnce(new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                second.add(location);
            }

            @Override
            public void onLocationError(int errNo, ErrInfo errInfo) {
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        }, "map");
        assertTrue(manager.isRunning());

        // The second fix has different coordinates. The latitude asserted below shows that only
        // the first fix reached each listener and that the request ended after it.
        shadowOf(system).simulateLocation(fix(39.9087, 116.3975));
        // Delivery is posted to the main looper, so the main looper must be idled before anything
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(system).simulateLocation(fix(31.2304, 121.4737));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(39.9087, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(116.3975, fixes.get(0).getLongitude(), 1e-9);
        assertEquals(DIDILocation.SOURCE_GPS, fixes.get(0).getSource());
        assertEquals(1, second.size());
        // Once every one-time listener has been served, the manager reports that it is no longer
        // running.
        assertFalse(manager.isRunning());
        assertNotNull(manager.getLastKnownLocation());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void oneTimeRequestAfterAllListenersWereRemovedGetsTheFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        manager.requestLocationUpdateOnce(listener, "home");
        // Goes straight to the implementation to drop both registrations, and the next request
        // must start delivery again. Because the first registration was removed, the listener gets
        // the fix once even though it was registered twice.
        DIDILocationManagerImpl.getInstance(app).removeAllListeners();
        manager.requestLocationUpdateOnce(listener, "map");

        shadowOf(system).simulateLocation(fix(39.9087, 116.3975));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
    }

    @Test
    public void noPermissionOrLocationOffGivesAnError() {
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        // The permission was never granted here, and the error arrives synchronously, without
        // idling any looper.
        manager.requestLocationUpdateOnce(listener, "home");
        assertEquals(1, errors.size());
        assertEquals(ErrInfo.ERROR_NO_PERMISSION, (int) errors.get(0));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted now, so the switch-off is the only thing left that can fail the
        // request.
        shadowOf(system).setLocationEnabled(false);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        manager.requestLocationUpdateOnce(listener, "home");
        assertEquals(2, errors.size());
        assertEquals(ErrInfo.ERROR_LOCATION_SWITCH_OFF, (int) errors.get(1));
        assertTrue(fixes.isEmpty());
        assertFalse(manager.isRunning());
    }

    @Test
    public void navigationLocateWithFlpGetsFusedFixesAndRecordsATrace() {
        // the remote config gives the VDR trace a sample time
        setToggles("[{\"name\":\"map_loc_duid_locsdk_use_eskf_experiment\",\"allow\":1,\"params\":{\"group\":0,\"sample_time\":600}}]");
        // Cleared after the toggles are set, so the experiment values are read again from the new
        // config.
        VdrSensorConfig.experimentParams = null;
        LocationProvider.INSTANCE = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        manager.setUseFlp(true);

        // A return value of 0 means the navigation request was accepted.
        assertEquals(0, manager.startNavLocate(listener, "HawaiiSDK"));
        // Tracing is checked only after settle has run the work queued on the worker loopers.
        settle();
        assertTrue(TraceManager.getInstance().isTracing());

        shadowOf(system).simulateLocation(fix(39.9087, 116.3975));
        settle();

        assertEquals(1, fixes.size());
        assertEquals(DIDILocation.SOURCE_FLP_VDR, fixes.get(0).getSource());
        // the engine works in GCJ-02; the SDK hands WGS-84 back, as it was asked
        assertEquals(DIDILocation.COORDINATE_TYPE_WGS84, fixes.get(0).coordinateType);
        // The tolerance is looser than in the one-time test because the coordinates go through a
        // conversion out to GCJ-02 and back.
        assertEquals(39.9087, fixes.get(0).getLatitude(), 1e-5);
        assertEquals(116.3975, fixes.get(0).getLongitude(), 1e-5);

        manager.stopNavLocate();
        settle();
        assertFalse(TraceManager.getInstance().isTracing());
    }

    @Test
    public void startingFlpFetchesTheEphemerisForTheEngine() throws Exception {
        setToggles("[{\"name\":\"map_loc_duid_locsdk_gnss_experiment2\",\"allow\":1,\"params\":{\"is_open_gnss\":1}}]");
        ApolloProxy.gnssExperiment = null;
        // These statics are reset so the assertions below see only this test's download: the path
        // must be set again and lastDownloadMillis must rise above zero.
        NavEphemerisManager.lastDownloadMillis = 0;
        NavEphemerisManager.lastFailMillis = 0;
        NavEphemerisManager.ephFilePath = "";
        LocationProvider.INSTANCE = null;
        // The fetch goes to a local backend server. The finally block clears it so later tests do
        // not reach a server that this test started.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        try {
            DIDILocationManager.getInstance(app).startFlp();
            settle();
        } finally {
            EnvManager.getInstance().setLocalBackend(null);
        }

        // the last hour that has ended is published (the current one is not): its file, unzipped, for the engine
        File eph = new File(NavEphemerisManager.ephFilePath);
        // Hourly broadcast-ephemeris naming: a three-digit day of year, an hour letter from a to
        // x, a two-digit year and n for navigation data.
        assertTrue(eph.getName(), eph.getName().matches("brdc\\d{3}[a-x]\\.\\d{2}n"));
        assertEquals(app.getFilesDir().getAbsolutePath(), eph.getParent());
        try (BufferedReader in = new BufferedReader(new FileReader(eph))) {
            // The first header line of a RINEX file ends with this label, which shows the file was
            // stored unzipped.
            assertTrue(in.readLine().endsWith("RINEX VERSION / TYPE"));
        }
        assertTrue(NavEphemerisManager.lastDownloadMillis > 0);
    }

    /** Runs what the main, fused-provider, engine and ephemeris threads have been given. */
    private static void settle() {
        // Three rounds are used because work one looper posts to another can be queued after that
        // other looper has already been idled.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // These are the three worker loopers (timer, main handler and background handler) that
            // the fused provider and the ephemeris fetch post to.
            shadowOf(WorkerThread2.timerHandler().getLooper()).idle();
            shadowOf(WorkerThread2.getHandler().getLooper()).idle();
            shadowOf(WorkerThread2.getBackgroundHandler().getLooper()).idle();
        }
    }
}
