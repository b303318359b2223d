/*
 * Runs one fix end to end through the SDK into LocationStorage, with a local backend answering the
 * address lookup. The test enables the reverse-address toggle and copies its parameters into the
 * storage singleton by hand. It then starts the app's location task and an activity, requests
 * updates, and simulates a GPS fix. While idling the main looper, it polls the manager for an
 * address, then checks the local broadcast, the recent-fix list, the network-location request
 * cache and the returned address. tearDown resets the singleton fields, the backend and the
 * toggles so later tests start clean.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.oil.location.LocationTask;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import configcenter.ConfigCenter;

/**
 * A fix of the system's location service, through the location SDK, reaches its storage: the
 * storage broadcasts it, keeps it among the recent fixes and in the cache sent with network-location
 * requests, and looks up its address at the POI service, which the SDK then answers with (the app's location start
 * has the SDK told when the app is in the foreground).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationStorageTest {

    @After
    public void tearDown() {
        // The storage is a process singleton, so the fields this test set by hand are cleared,
        // along with the backend URL.
        EnvManager.getInstance().setLocalBackend(null);
        setToggles(RuntimeEnvironment.getApplication(), "[]");
        LocationStorage.getInstance().mGeoAddressManager = null;
        LocationStorage.getInstance().mReverseAddressParams = null;
    }

    private static void setToggles(Application app, String json) {
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles", json).commit();
        ConfigCenter.setBaseUrl(null);
        ConfigCenter.init(app);
    }

    @Test
    public void aFixReachesTheStorageAndItsAddressIsLookedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Enables reverse-address lookup with the listed parameters, written where ConfigCenter
        // reads them.
        setToggles(app, "[{\"name\":\"locsdk_reverse_address\",\"allow\":1,\"params\":{\"min_dis\":100,\"min_time\":0,\"save_to_local\":0,\"use_none_gps\":0}}]");
        // the storage reads its switch when the process first makes it
        LocationStorage.getInstance().mReverseAddressParams = ApolloProxy.getInstance().getReverseAddressParams();
        // Cleared so that no address manager left by an earlier test is reused.
        LocationStorage.getInstance().mGeoAddressManager = null;
        // Points the app's backend at a server the test starts, which answers the reverse-geocode
        // request.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // the app starts its location services
        AppContextHolder.init(app);
        LocationTask.init();
        // Waits up to a second of real time for AppStateMonitor to register before the activity
        // comes up.
        for (int i = 0; i < 100 && !AppStateMonitor.getInstance().registered; i++) {
            Thread.sleep(10);
        }
        // setup() creates, starts and resumes an Activity, so the app reaches the foreground.
        Robolectric.buildActivity(Activity.class).setup();

        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setLocationEnabled(true);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final List<DIDILocation> broadcast = new ArrayList<>();
        // LocalBroadcastManager delivers on the main looper, which the poll below idles, so the
        // list fills during that loop.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add((DIDILocation) intent.getSerializableExtra(LocationStorage.INTENT_EXTRA_DATA_LOCATION));
            }
        }, new IntentFilter(LocationStorage.ACTION_UPDATE_CURRENT_LOCATION));

        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        DIDILocationListener listener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
            }

            @Override
            public void onLocationError(int errNo, ErrInfo errInfo) {
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };
        // No address exists before any fix, and the poll below treats null as "not yet".
        assertNull(manager.getLastKnownAddress());
        // 0 is the result code the request must return.
        assertEquals(0, manager.requestLocationUpdates(listener, new DIDILocationUpdateOption()));
        // The asserts later read back this same latitude and longitude within 1e-9, so the stored
        // fix keeps the given coordinates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4605);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(system).simulateLocation(fix);
        ReverseGeoResult address = null;
        // Up to 500 rounds of 10 ms each: the main looper is idled so broadcasts and callbacks
        // run, then the manager is asked for an address.
        for (int i = 0; i < 500 && address == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            address = manager.getLastKnownAddress();
            Thread.sleep(10);
        }
        // Updates are removed before the asserts, so a failing assert does not leave the listener
        // registered.
        manager.removeLocationUpdates(listener);

        // One fix must yield exactly one broadcast.
        assertEquals(1, broadcast.size());
        assertEquals(39.9087, broadcast.get(0).getLatitude(), 1e-9);
        assertEquals(116.4605, LocationStorage.getInstance().getRecentLocations(1).get(0).getLongitude(), 1e-9);
        // The network-location request cache must hold this GPS fix as its first entry.
        assertEquals(116.4605, LocCacheManager.getInstance().getReqNlpPreGpsList(true).get(0).lon, 1e-9);
        assertNotNull(address);
        // The city and the first POI's display name come from the local backend's reverse-geocode
        // reply.
        assertEquals("Beijing", address.city_name);
        assertEquals("Guomao Mall", address.rego_result.get(0).base_info.displayname);
    }
}
