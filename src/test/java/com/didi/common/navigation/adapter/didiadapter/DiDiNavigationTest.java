/*
 * Builds a DiDiNavigation through NavigationFactory on a MapView initialised with
 * MapVendor.GOOGLE, and runs real route searches against a local backend. The searches finish
 * asynchronously, so each test polls: it idles the main looper and sleeps 50 ms, for up to 100
 * rounds (about 5 s), until the callback events appear. The first test follows a search, the
 * request's fields and the start of guidance. The second shows that a route removed before its
 * search returns leaves no line in mLines.
 */
package com.didi.common.navigation.adapter.didiadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.common.map.MapVendor;
import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.hawiinav.outer.navigation.NaviWrapper;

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
import app.navi.driver.NavigationDelegate;
import app.navi.driver.NavigationFactory;
import app.navi.engine.NavigationEngine;
import app.navi.net.RequestListener2;
import app.ui.util.EnvManager;
import backend.BackendServer;
import navi.api.NaviController;
import navi.listener.callback.RouteCallback;
import navi.model.ExtraStatisticalInfo;
import navi.model.NaviRoute;

/** The adapter the factory builds for a Google-tiled map: its route search and guidance run in the in-app engine. */
@RunWith(RobolectricTestRunner.class)
public class DiDiNavigationTest {

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // The login store gets a token before any route request is made.
        LoginStore.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        // The shared EnvManager is reset so the local backend address does not outlive this class.
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void aRouteOnAGoogleTiledMapIsSearchedAndGuidedByTheEngine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        mapView.init(MapVendor.GOOGLE);
        // Runs whatever MapView.init posted before mapView.map is used.
        shadowOf(Looper.getMainLooper()).idle();

        // the factory's Google-tile branch (taken when the tile setting is on)
        NaviController navigation = NavigationFactory.instantiate(context, mapView.map,
                Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation"));
        // Instantiating by class name gives a DiDiNavigation whose manager is a NaviWrapper.
        assertTrue(navigation instanceof DiDiNavigation);
        NavigationEngine engine = ((DiDiNavigation) navigation).getManager();
        assertTrue(engine instanceof NaviWrapper);

        ExtraStatisticalInfo order = new ExtraStatisticalInfo();
        order.sourceType = 1;
        order.orderId = "o2";
        // These statistics are set before the search so that the engine's route request carries
        // them.
        navigation.setExtraStatisticalInfo(order);

        final List<String> events = new ArrayList<>();
        final List<NaviRoute> routes = new ArrayList<>();
        LatLng from = new LatLng(39.9409, 116.4340);
        LatLng to = new LatLng(39.9365, 116.4551);
        // true means the search was accepted; routes arrive later through the callback.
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
        // The loop stops once both "begin" and "finished" are recorded, or after 100 rounds.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // If nothing arrived, get(-1) throws; otherwise the last event must be "finished".
        assertEquals("finished", events.get(events.size() - 1));
        assertFalse(routes.isEmpty());
        List<LatLng> points = routes.get(0).getRoutePoints();
        // The route starts at the origin's latitude and ends at the destination's longitude, each
        // within 0.001 degrees.
        assertEquals(from.latitude, points.get(0).latitude, 1e-3);
        assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-3);
        // the engine's request names the order and the scene the adapter maps its source to (1 -> 5)
        RequestListener2 request = engine.getRouteDownloader().getRequestListener();
        assertEquals(5, request.sourceType);
        assertEquals("o2", request.orderId);
        // guiding hands the engine the route it found
        assertTrue(navigation.startNavi(routes.get(0)));
        // The current route is the one just passed to startNavi, matched by routeId.
        assertEquals(routes.get(0).routeId, navigation.getCurrentRoute().routeId);
    }

    @Test
    public void aRouteRemovedBeforeItsSearchEndsIsNotDrawn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        mapView.init(MapVendor.GOOGLE);
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> events = new ArrayList<>();
        // The subclass wraps the adapter's drawing callback so the test learns when the search
        // ended.
        DiDiNavigation navigation = new DiDiNavigation(context, mapView.map) {
            @Override
            public boolean calculateRoute(NavigationDelegate.RoutePlan plan, final RouteCallback drawer) {
                return super.calculateRoute(plan, new RouteCallback() {
                    public void onBeginToSearch() {
                    }

                    public void onRouteSearchFinished(ArrayList<NaviRoute> found, String errMsg) {
                        // The adapter's drawer runs before the event is recorded, so the loop
                        // below ends only after drawing was attempted.
                        drawer.onRouteSearchFinished(found, errMsg);
                        events.add("finished");
                    }
                });
            }
        };

        // The id from addRoute is removed at once, before any search result can come back.
        int id = navigation.addRoute(new NavigationDelegate.RoutePlan(new LatLng(39.9409, 116.4340), new LatLng(39.9365, 116.4551)));
        navigation.removeRoute(id);
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("finished", events.get(0));
        // Either no line map exists yet or it has no entry for the removed id.
        assertTrue(navigation.mLines == null || navigation.mLines.get(id) == null);
    }
}
