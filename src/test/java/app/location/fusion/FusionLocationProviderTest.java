package app.location.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.v3.VDRLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.flp.drift.WorkerThread2;
import app.geo.CoordinateConverter;

/**
 * The fused-location provider as the location SDK drives it: a GNSS fix handed to LocationProvider goes through the
 * data centre into the fusion engine (its stand-in passes fixes through) and comes back to the provider's listener
 * as a fused GCJ-02 fix; raw fixes reach the listener themselves while the provider is stopped or the engine is
 * silent, and the engine's invalid fixes reach no one.
 */
@RunWith(RobolectricTestRunner.class)
public class FusionLocationProviderTest {

    private static final double LAT = 39.9087;
    private static final double LNG = 116.3975;

    private final List<DLocation> fused = Collections.synchronizedList(new ArrayList<>());
    private final List<Location> raw = Collections.synchronizedList(new ArrayList<>());
    private LocationProvider provider;

    @Before
    public void setUp() {
        LocationProvider.INSTANCE = null;
        provider = LocationProvider.getInstance(RuntimeEnvironment.getApplication());
        provider.setListener(new LocationListener2() {
            @Override
            public void onLocationChanged(Location location) {
                raw.add(location);
            }

            @Override
            public void onLocationError(int code) {
            }

            @Override
            public void onDLocationChanged(DLocation loc) {
                fused.add(loc);
            }
        });
    }

    @After
    public void tearDown() {
        provider.reset();
        LocationProvider.INSTANCE = null;
    }

    private static DLocation gpsFix(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setSpeed(12f);
        location.setBearing(90f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return new DLocation(location);
    }

    /** Runs what the provider's and the engine's threads have been given. */
    private static void settle() {
        for (int i = 0; i < 2; i++) {
            shadowOf(WorkerThread2.timerHandler().getLooper()).idle();
            shadowOf(WorkerThread2.getHandler().getLooper()).idle();
        }
    }

    @Test
    public void gpsFixComesBackFromTheEngineAsFusedGcj02Fix() {
        assertTrue(provider instanceof app.flp.drift.FusionLocationProvider);
        provider.start();
        settle();

        provider.onDLocationReceived(gpsFix(LAT, LNG), 9);
        settle();

        assertEquals(1, fused.size());
        DLocation out = fused.get(0);
        double[] gcj = CoordinateConverter.wgs84ToGcj02(LAT, LNG);
        assertEquals(gcj[0], out.getLatitude(), 1e-9);
        assertEquals(gcj[1], out.getLongitude(), 1e-9);
        assertEquals("flp-vdr", out.getSource());
        assertEquals(12f, out.getSpeed(), 0f);
        DLocationExtraOriginGPSInfo origin = out.getDLocationExtra(DLocationExtraOriginGPSInfo.class);
        assertNotNull(origin);
        assertNotNull(out.getExtraInfo().getString("bundle_key_flp_strategy"));
        assertNotNull(out.getExtraInfo().getString("bundle_key_flp_simplified_strategy"));
        assertTrue(raw.isEmpty());
    }

    @Test
    public void rawFixesReachTheListenerWhileStoppedOrWhenTheEngineFallsSilent() {
        // Not started: the fix goes straight back, converted, and the caller's copy keeps WGS-84.
        DLocation fix = gpsFix(LAT, LNG);
        provider.onDLocationReceived(fix, 9);
        assertEquals(1, fused.size());
        double[] gcj = CoordinateConverter.wgs84ToGcj02(LAT, LNG);
        assertEquals(gcj[0], fused.get(0).getLatitude(), 1e-9);
        assertEquals(LAT, fix.getLatitude(), 0);

        // Started, but the engine gives nothing: after 3 s without engine output the next raw fix is passed on.
        provider.start();
        settle();
        VDRLocationPlugin.vdrLocationPlugin.stop();
        settle();
        fused.clear();
        provider.onDLocationReceived(gpsFix(LAT, LNG), 9);
        settle();
        assertTrue(fused.isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        settle();
        provider.onDLocationReceived(gpsFix(LAT + 0.001, LNG), 9);
        settle();
        assertEquals(1, fused.size());
        assertEquals("gps", fused.get(0).getSource());
        assertEquals(CoordinateConverter.wgs84ToGcj02(LAT + 0.001, LNG)[0], fused.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void engineFixAtZeroZeroIsDroppedNotDispatched() {
        provider.start();
        settle();
        provider.onDLocationReceived(gpsFix(0, 0), 9);
        settle();
        assertTrue(fused.isEmpty());

        provider.onDLocationReceived(gpsFix(LAT, LNG), 9);
        settle();
        assertEquals(1, fused.size());
    }
}
