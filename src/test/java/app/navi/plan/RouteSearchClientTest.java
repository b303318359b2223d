/*
 * Drives RouteSearchClient against a local BackendServer and checks both the returned PlanState
 * and the raw bytes the downloader kept. Each test builds a RouteDownloader whose request carries
 * the trip's two ends, then runs searchRouteAndParse through the search helper. backend() must
 * point EnvManager at the server before any search, and tearDown clears that address so a later
 * test does not inherit it. The second test repoints the back end partway through, to an address
 * expected to give no answer, to reach the failed-request path.
 */
package app.navi.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.map.outer.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;
import app.navi.net.RequestListener2;
import app.navi.route.RouteDownloader;
import navigation.view.PlanState;
import order_route_api_proto.OrderRouteApi;
import app.ui.util.EnvManager;
import backend.BackendServer;

/** A route search from a start to an end, as the navigation wrapper makes it, through the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RouteSearchClientTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // BackendServer.start() gives a running server, and its baseUrl becomes the back end for
        // every request this test's searches make.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
    }

    @After
    public void tearDown() {
        // Null undoes the override set in backend().
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** The order's downloader: its request names the trip's two ends, as the order flow hands them on. */
    private static RouteDownloader session(final LatLng start, final LatLng end) {
        // createRequest fills fixed order, driver and ticket fields, so only the two points differ
        // between sessions.
        return new RouteDownloader() {
            @Override
            public RequestListener2 createRequest() {
                RequestListener2 request = new RequestListener2();
                request.sourceType = 1;
                request.orderId = "o1";
                request.driverId = "42";
                request.ticket = "t1";
                // The points come from the same LatLng objects that are passed to search, so the
                // request and the search name the same trip.
                request.startPoint = new RequestListener2.Point(start.latitude, start.longitude);
                request.endPoint = new RequestListener2.Point(end.latitude, end.longitude);
                return request;
            }
        };
    }

    /** Searches as NaviWrapper's search task does: a fresh search (plan 0) from start to end. */
    private static PlanState search(Context context, LatLng start, LatLng end, RouteDownloader session) throws Exception {
        // A new client is made on each call, and the session is attached before the search so the
        // downloader's request is the one used.
        RouteSearchClient client = new RouteSearchClient(null, false);
        client.setSearchSession(session);
        // Every argument after end is the same fixed value in each test, so only the points and
        // the session change between searches.
        return client.searchRouteAndParse(context, start, end, 0f, false, false, false, false, null, 5, 0f, "",
                0, 0, "", 0L, false, 0);
    }

    @Test
    public void aSearchHandsThePlannedRoutesToTheSession() throws Exception {
        LatLng start = new LatLng(39.9409, 116.4340), end = new LatLng(39.9365, 116.4551);
        RouteDownloader session = session(start, end);
        PlanState state = search(context, start, end, session);
        assertNotNull(state);
        assertNotNull(session.getData());
        assertEquals(1, state.plans.size());
        // One plan comes back, and the session also keeps the raw reply, so getData is non-null
        // after a found route.
        assertTrue(state.plans.get(0).getDistance() > 1000);
    }

    @Test
    public void noRouteOrNoBackendGivesNoPlans() throws Exception {
        LatLng here = new LatLng(39.9409, 116.4340);
        RouteDownloader none = session(here, here);
        // Start equals end, so the server finds no route: plans stays null and count carries the
        // code.
        PlanState same = search(context, here, here, none);
        assertNull(same.plans);
        assertEquals(30012, same.count); // the back end's 30011 (no route) is reported as 30012
        // getData holds the server's raw protobuf reply, so its ret can be parsed here and
        // compared with the count reported above.
        assertEquals(30011, OrderRouteApi.DriverOrderRouteRes.parseFrom(none.getData()).getRet());

        // With no answer from this address, the search returns null instead of a PlanState, and
        // the session stores no data.
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:9");
        LatLng end = new LatLng(39.9365, 116.4551);
        RouteDownloader session = session(here, end);
        assertNull(search(context, here, end, session));
        assertNull(session.getData());
    }
}
