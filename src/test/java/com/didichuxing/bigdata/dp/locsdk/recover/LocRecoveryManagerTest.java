/*
 * Crashes the SDK's work thread and checks that it recovers. After a first Wi-Fi fix through a
 * local backend, the test records the current LocConfessor and the work thread's looper, posts a
 * task that throws, and waits for that thread to die. It then idles the main looper, where
 * recovery runs, and checks that a new work thread is alive. Next it advances 1000 ms for the
 * delayed loop restart, asserts that a different LocConfessor replaced the old one, and waits for
 * a new Wi-Fi fix. runUntilFix reads the work thread again each round, so it follows the
 * replacement.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocConfessor;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.util.EnvManager;
import backend.BackendServer;
import configcenter.ConfigCenter;

/**
 * When the location SDK's work thread dies of an uncaught exception, the recovery manager restarts
 * the thread and the location loop, and the listeners get fixes again.
 */
@RunWith(RobolectricTestRunner.class)
public class LocRecoveryManagerTest {
    /**
     * The listener appends each fix here; the test clears it after the crash to wait for a fresh
     * one.
     */
    private final List<DIDILocation> fixes = new ArrayList<>();
    private final DIDILocationListener listener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            fixes.add(location);
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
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
     * Every access point gets the same -50 level and 2412 MHz frequency; only the BSSID differs.
     */
    private static ScanResult ap(String bssid) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = "ap";
        result.level = -50;
        result.frequency = 2412;
        return result;
    }

    /**
     * getWorkThread() is looked up each round, so after recovery the new thread's looper is idled,
     * not the dead one's.
     */
    private void runUntilFix() throws InterruptedException {
        for (int i = 0; i < 200 && fixes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(ThreadDispatcher.getWorkThread().getHandler().getLooper()).idle();
            shadowOf(ThreadDispatcher.getNetThread().getHandler().getLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aCrashedWorkThreadIsRestartedAndTheLoopLocatesAgain() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles", "[]").commit();
        ConfigCenter.setBaseUrl(null);
        ConfigCenter.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(ap("A4:5E:60:C1:10:01"), ap("a4:5e:60:c1:10:02")));
        // The return value is not checked; the first runUntilFix and the assert after it show that
        // updates started.
        DIDILocationManager.getInstance(app).requestLocationUpdates(listener, new DIDILocationUpdateOption());
        runUntilFix();
        assertFalse(fixes.isEmpty());
        DIDILocationManagerImpl sdk = DIDILocationManagerImpl.getInstance(app);
        // Kept to prove that recovery builds a new loop instead of reusing this one.
        LocConfessor before = sdk.locConfessor;
        // Captured before the crash, because afterwards getWorkThread() returns the replacement
        // thread.
        Looper crashed = ThreadDispatcher.getWorkThread().getHandler().getLooper();

        // a task of the loop throws: the work thread dies
        ThreadDispatcher.getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                // Thrown inside a looper task, the exception is uncaught, so the thread running
                // the looper terminates.
                throw new IllegalStateException("strategy failed");
            }
        });
        // Waits up to 2 s of real time for the thread to terminate.
        for (int i = 0; i < 200 && crashed.getThread().isAlive(); i++) {
            Thread.sleep(10);
        }
        assertFalse(crashed.getThread().isAlive());

        // the recovery (on the main thread) starts the thread anew, then the loop after its delay
        fixes.clear();
        // Runs only what is due now: the new thread is already alive here, while the loop restart
        // is posted with a delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ThreadDispatcher.getWorkThread().isAlive());
        // Advancing the clock by 1000 ms runs the delayed loop restart, after which the confessor
        // instance differs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotSame(before, sdk.locConfessor);
        runUntilFix();
        // The restarted loop locates by Wi-Fi again, just as before the crash.
        assertEquals(DIDILocation.SOURCE_NLP_WIFI, fixes.get(0).getSource());
    }
}
