/*
 * Resets the three singletons (trace manager, time limiter and trace store) through their instance
 * fields before each test, so every test starts with fresh state. It then initialises the manager
 * with the application context and takes the store that records are written to. Fixes are fed
 * through onLocationUpdate and the writes land asynchronously, so tests poll the store's record
 * count. The stop in tearDown ends any trace a test left running.
 */
package app.vdr.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.telemetry.Session;
import app.telemetry.Telemetry;

/**
 * Trace recording: while tracing, each fix is written to the trace database (vdr_trace_data.db) as a telemetry
 * record, and the stored records come back as one session; after the stop, and once today's tracing time is used up,
 * nothing more is written.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceManagerTest {

    private Context context;
    private TraceManager trace;
    private VdrTraceStore store;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Nulling these fields makes each getInstance call build a new object; otherwise records
        // or used time from an earlier test would carry over.
        TraceManager.instance = null;
        TraceTimeLimiter.instance = null;
        VdrTraceStore.instance = null;
        trace = TraceManager.getInstance();
        trace.init(context);
        store = VdrTraceStore.getInstance(context);
    }

    @After
    public void tearDown() {
        trace.stopTrace();
    }

    private static Location fix(double lat, double lng, float speed, float bearing) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed(speed);
        location.setBearing(bearing);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void awaitRecords(long count) throws InterruptedException {
        // Polls up to 300 times at 10 ms each, about three seconds in all, and stops early once
        // the count is reached. The final assert then reports the actual count if it never
        // arrived.
        for (int i = 0; i < 300 && store.getRecordCount() < count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, store.getRecordCount());
    }

    @Test
    public void fixesWhileTracingAreStoredAndComeBackAsOneSession() throws Exception {
        trace.setOrderId("order-42");
        assertTrue(trace.startTrace());
        trace.onLocationUpdate(fix(39.9087, 116.4605, 12.5f, 90f));
        awaitRecords(1);
        trace.onLocationUpdate(fix(39.9090, 116.4610, 13f, 45f));
        awaitRecords(2);

        // drainRecent(10) returns up to ten records and removes them from the store, so the count
        // drops from 2 to 0.
        ArrayList<VdrTraceStore.TraceRecord> records = store.drainRecent(10);
        assertEquals(0, store.getRecordCount());
        // encodeRecords gives the protobuf bytes of a Session, and Wire parses them back into the
        // generated Session class.
        Session session = new Wire().parseFrom(store.encodeRecords(records), Session.class);
        assertEquals(2, session.headers.size());
        // newest first; each fix's values in the telemetry fields the recorder puts them in
        Telemetry newest = session.headers.get(0);
        // Pins the recorder's mapping: latitude lands in speed, longitude in heading, speed in
        // temperature and bearing in trackAngle.
        assertEquals(39.9090, newest.speed, 1e-9);
        assertEquals(116.4610, newest.heading, 1e-9);
        assertEquals(13f, newest.temperature, 1e-6);
        assertEquals(45f, newest.trackAngle, 1e-6);
        assertEquals("order-42", newest.label);
        // The older fix, with bearing 90, comes second.
        assertEquals(90f, session.headers.get(1).trackAngle, 1e-6);
    }

    @Test
    public void nothingIsStoredAfterTheStopOrOnceTodaysTimeIsUsedUp() throws Exception {
        assertTrue(trace.startTrace());
        // Starting and then stopping shows that the stop closes recording, so a fix arriving
        // afterwards must not be written.
        trace.stopTrace();
        trace.onLocationUpdate(fix(39.9087, 116.4605, 1f, 1f));
        // A fixed wait is used here because, when no record is expected, there is no count to poll
        // for.
        Thread.sleep(50);
        assertEquals(0, store.getRecordCount());

        // today's tracing time already exceeds the day's limit
        TraceTimeLimiter limiter = TraceTimeLimiter.getInstance(context);
        // Both counters are set one millisecond past maxDuration. startTrace must then return
        // false and leave the tracing flag unset.
        limiter.elapsedMillis = limiter.maxDuration + 1;
        limiter.sinceRestart = limiter.maxDuration + 1;
        assertFalse(trace.startTrace());
        assertFalse(trace.tracing);
    }
}
