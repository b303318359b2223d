/*
 * Checks under Robolectric how the navigation overlay reacts to a guided route. The route's points
 * must appear as a visible map polyline. Location updates along the route must advance the auto
 * camera and move the vehicle marker. No-park events handed to the view's map listener must put a
 * marker on the map. Every test first calls guide, which registers a search listener, sets start
 * and destination, asks for a route, pumps the main looper until routes arrive and starts
 * navigation on the first one; setUp points the environment at a freshly started local server and
 * sets a login token, and tearDown resets that setting.
 */
package navigation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.outer.navigation.NaviWrapper;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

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
import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.navi.engine.GpsLocation;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.nopark.NoParkEvent;
import app.ui.util.EnvManager;
import backend.BackendServer;
import map.navigation.camera.AutoCameraController;

/**
 * The navigation overlay: a route guided from the engine facade on a map is drawn there as the route's line, and
 * the car marker follows the guided fixes through its auto camera.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationViewRouteTest {

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // BackendServer.start() runs before every test and its base URL is handed to EnvManager,
        // so the environment points at this local server while the test runs.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        LoginStore.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** A route searched from start to end on the map and guided from the engine facade. */
    private static RouteInfo guide(NaviWrapper navi) throws Exception {
        // Filled by the listener when a search finishes; the loop below reads it to know when to
        // stop waiting.
        final List<RouteInfo> planned = new ArrayList<>();
        navi.setSearchRouteCallbck(new NavigationEngine.SearchRouteListener() {
            public void onBeginToSearch() { }
            public void onFinishToSearch(SearchRouteResultWrapper result) { planned.addAll(result.getRoutes()); }
            public void onRetryFail() { }
        });
        navi.setStartPosition(fix(new LatLng(39.9409, 116.4340), 0));
        navi.setDestinationPosition(new LatLng(39.9365, 116.4551));
        // calculateRoute only has to accept the search and return true; the routes arrive later
        // through onFinishToSearch.
        assertTrue(navi.calculateRoute(0));
        // Waits at most 200 rounds of idling the main looper and sleeping 50 ms, about 10 s, and
        // stops as soon as the listener has added a route.
        for (int i = 0; i < 200 && planned.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertFalse(planned.isEmpty());
        // The looper is idled once more so that work posted by startNavi runs before the caller
        // inspects the map or the view.
        navi.startNavi(planned.get(0));
        ShadowLooper.idleMainLooper();
        return planned.get(0);
    }

    @Test
    public void aGuidedRouteIsDrawnOnTheMapAsItsLine() throws Exception {
        DidiMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        List<LatLng> route = guide(new NaviWrapper(RuntimeEnvironment.getApplication(), map)).getRoutePoints();

        boolean drawn = false;
        // drawn becomes true if any polyline is visible and its points equal the route's, element
        // by element and in the same order, as List.equals requires.
        for (MapPolyline line : map.polylines) {
            drawn |= line.isVisible() && line.getPoints().equals(route);
        }
        assertTrue(drawn);
    }

    @Test
    public void guidedFixesMoveTheCarMarkerThroughTheAutoCamera() throws Exception {
        NaviWrapper navi = new NaviWrapper(RuntimeEnvironment.getApplication(),
                new MapView(RuntimeEnvironment.getApplication()).getMap());
        List<LatLng> route = guide(navi).getRoutePoints();
        // the 2D overview, in which the car marker follows the route through its auto camera
        navi.wrapperV2.getNavigationFlag().mapMode = 2;
        // The cast to NavigationView gives access to its lightBarController, vehicleMarker and
        // naviMapListener fields.
        NavigationView view = (NavigationView) navi.wrapperV2.getNaviOverlay();
        view.setOverviewMode(true);

        // Because time += 1000 is evaluated before each call, the five updates carry this start
        // plus 1000, 2000, 3000, 4000 and 5000 ms, one second apart.
        long time = 1_700_000_000_000L;
        // i takes 0, 2, 4, 6 and 8, so locations are fed at every second route point and the last
        // is point 8, which needs a route of at least nine points; the looper is idled after each
        // so every update is handled before the next.
        for (int i = 0; i <= 8; i += 2) {
            navi.wrapperV2.getNaviManager().onLocationChanged(fix(route.get(i), time += 1000), 0, "gps");
            ShadowLooper.idleMainLooper();
        }
        AutoCameraController camera = view.lightBarController;
        // The camera's index must equal the index of the last point fed, 8.
        assertEquals(8, camera.currentIndex);
        // The marker can reach its place after the index does, so this polls every 10 ms for up to
        // 500 rounds, about 5 s, until it sits on route point 8.
        for (int i = 0; i < 500 && !route.get(8).equals(view.vehicleMarker.getPosition()); i++) {
            Thread.sleep(10);
        }
        // destroy is called before the last assertion, so it runs even when that assertion fails.
        camera.destroy();
        assertEquals(route.get(8), view.vehicleMarker.getPosition());
    }

    @Test
    public void aNoParkStretchOnTheRouteShowsItsIcon() throws Exception {
        DidiMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        NaviWrapper navi = new NaviWrapper(RuntimeEnvironment.getApplication(), map);
        List<LatLng> route = guide(navi).getRoutePoints();
        NavigationView view = (NavigationView) navi.wrapperV2.getNaviOverlay();

        // the engine's no-park event as the manager hands it to the view's map listener
        NoParkEvent event = new NoParkEvent();
        // State 0 with a stretch from route point 2 to 4, and iconPos on point 3 between them.
        event.state = 0;
        event.startCoorIdx = 2;
        event.endCoorIdx = 4;
        event.iconPos = route.get(3);
        view.naviMapListener.onCameraEvent(event);
        ShadowLooper.idleMainLooper();

        // its icon where the route line places it, at the stretch's start
        boolean shown = false;
        // Only a visible marker exactly at route point 2 counts; a marker at iconPos, point 3,
        // would not satisfy this check.
        for (MapMarker marker : map.markers) {
            shown |= route.get(2).equals(marker.getPosition()) && marker.isVisible();
        }
        assertTrue(shown);

        // a stretch first shown as a bubble (it has no icon) toggled again does not crash
        NoParkEvent bubble = new NoParkEvent();
        // State 3 with an eventId and a stretch from point 4 to 5.
        bubble.state = 3;
        bubble.eventId = 5;
        bubble.startCoorIdx = 4;
        bubble.endCoorIdx = 5;
        bubble.iconPos = route.get(4);
        view.naviMapListener.onCameraEvent(bubble);
        // The same event goes in a second time; the test only needs neither call to throw, as no
        // assertion follows.
        view.naviMapListener.onCameraEvent(bubble);
    }

    /**
     * Builds a GpsLocation at the given point with fixed accuracy 5, speed 10 and provider "gps";
     * guide passes time 0 for the start position.
     */
    private static GpsLocation fix(LatLng at, long time) {
        GpsLocation gps = new GpsLocation();
        gps.latitude = at.latitude;
        gps.longitude = at.longitude;
        gps.accuracy = 5;
        gps.speed = 10;
        gps.time = time;
        gps.provider = "gps";
        return gps;
    }
}
