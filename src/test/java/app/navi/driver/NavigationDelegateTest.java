/*
 * Tests the vendor-neutral NavigationDelegate on a DiDi map against the local backend. The main
 * test checks that the delegate picks the DiDi adapter, whose engine is a NaviWrapper. It then
 * plans a route between two points, waits while idling the main looper for the begin and finished
 * callbacks, and starts guiding on the route found. Last, it reads the engine's last route
 * request, which should hold the order data passed through the adapter. Further tests check the
 * engine's line width and that a route removed before its search ends has no line.
 */
package app.navi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.common.map.MapVendor;
import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppContextHolder;
import app.login.store.LoginStore;
import app.ui.util.EnvManager;
import backend.BackendServer;
import navi.listener.callback.RouteCallback;
import navi.model.ExtraStatisticalInfo;
import navi.model.NaviRoute;
import app.navi.engine.NavigationEngine;
import app.navi.net.RequestListener2;
import com.didi.hawiinav.outer.navigation.NaviWrapper;

/** The vendor-neutral navigation on a DiDi map: the factory loads the DiDi adapter by name, whose route search runs in the in-app engine. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDelegateTest {

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Every route request in these tests goes to this server; tearDown resets the backend to
        // null.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        LoginStore.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void aRoutePlannedOnADiDiMapComesFromTheEngineThroughTheDiDiAdapter() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        mapView.init(MapVendor.DIDI);
        // Runs the tasks init posted to the main looper before the delegate reads mapView.map.
        shadowOf(Looper.getMainLooper()).idle();

        NavigationDelegate navigation = new NavigationDelegate(context, mapView.map);
        assertTrue(navigation.navigation instanceof DiDiNavigationNewApi);
        // getManager exposes the adapter's engine so the test can read its request and end point
        // afterwards.
        NavigationEngine engine = ((DiDiNavigationNewApi) navigation.navigation).getManager();
        assertTrue(engine instanceof NaviWrapper);

        ExtraStatisticalInfo order = new ExtraStatisticalInfo();
        // The order says source type 2 with bizType as the string "260"; the engine's request is
        // later expected to hold source type 6 and bizType as the int 260.
        order.sourceType = 2;
        order.orderId = "o1";
        order.driverId = "7";
        order.bizType = "260";
        navigation.navigation.setExtraStatisticalInfo(order);

        final List<String> events = new ArrayList<>();
        final List<NaviRoute> routes = new ArrayList<>();
        LatLng from = new LatLng(39.9409, 116.4340);
        LatLng to = new LatLng(39.9365, 116.4551);
        // calculateRoute returns true once the search is started; the routes come later through
        // the callback.
        assertTrue(navigation.calculateRoute(new NavigationDelegate.RoutePlan(from, to), new RouteCallback() {
            public void onBeginToSearch() {
                events.add("begin");
            }

            public void onRouteSearchFinished(ArrayList<NaviRoute> found, String errMsg) {
                events.add("finished");
                if (found != null) {
                    routes.addAll(found);
                }
            }
        }));
        // At most 100 rounds of idling plus a 50 ms sleep, about 5 s, give the search time to
        // finish off the main thread and post its callbacks; the loop stops once both events are
        // in.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("begin", events.get(0));
        assertEquals("finished", events.get(1));
        // the route service's answer to the adapter's scene request, along the streets from start to end
        assertFalse(routes.isEmpty());
        List<LatLng> points = routes.get(0).getRoutePoints();
        // A 1e-3 degree tolerance lets the first route point sit near the start latitude and the
        // last near the end longitude rather than exactly on them.
        assertEquals(from.latitude, points.get(0).latitude, 1e-3);
        assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-3);
        // guiding along it hands the engine its own route back
        assertTrue(navigation.startNavi(routes.get(0)));
        // getCurrentRoute must report the very route passed to startNavi, matched by routeId.
        assertEquals(routes.get(0).routeId, navigation.getCurrentRoute().routeId);
        // the engine's route request names the order and the scene the adapter maps its source to
        RequestListener2 request = engine.getRouteDownloader().getRequestListener();
        assertEquals(6, request.sourceType);
        assertEquals("o1", request.orderId);
        assertEquals("7", request.driverId);
        assertEquals(260, request.bizType);
        assertEquals(to.latitude, ((NaviWrapper) engine).end.latitude, 1e-6);
    }

    @Test
    public void theDelegatesRouteLineWidthIsTheEnginesLineWidth() {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        mapView.init(MapVendor.DIDI);
        shadowOf(Looper.getMainLooper()).idle();

        NavigationDelegate navigation = new NavigationDelegate(context, mapView.map);
        NavigationEngine engine = ((DiDiNavigationNewApi) navigation.navigation).getManager();
        // No option is set in this test, so 10 is the width the engine reports for a newly built
        // delegate.
        assertEquals(10, engine.getOption().getNavigationLineWidth());
    }

    @Test
    public void aRouteRemovedBeforeItsSearchEndsIsNotDrawn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        mapView.init(MapVendor.DIDI);
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> events = new ArrayList<>();
        // The subclass wraps the drawer's callback so the test learns the search finished only
        // after the adapter's own drawing code ran.
        DiDiNavigationNewApi navigation = new DiDiNavigationNewApi(context, mapView.map) {
            @Override
            public boolean calculateRoute(NavigationDelegate.RoutePlan plan, final RouteCallback drawer) {
                return super.calculateRoute(plan, new RouteCallback() {
                    public void onBeginToSearch() {
                    }

                    public void onRouteSearchFinished(ArrayList<NaviRoute> found, String errMsg) {
                        drawer.onRouteSearchFinished(found, errMsg);
                        events.add("finished");
                    }
                });
            }
        };

        int id = navigation.addRoute(new NavigationDelegate.RoutePlan(new LatLng(39.9409, 116.4340), new LatLng(39.9365, 116.4551)));
        // The route is removed right after being added, so its search is still running when the id
        // goes away.
        navigation.removeRoute(id);
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("finished", events.get(0));
        // Either no line map was ever made or it holds nothing for the removed id.
        assertTrue(navigation.mLines == null || navigation.mLines.get(id) == null);
    }
}
