/*
 * Tests the DDMap Weex component the engine registers once started through CFThanosManagerTest.
 * The component class is built reflectively with a new WXSDKInstance, its view is created, and the
 * main looper is idled so its navigator exists. startNav asks for guidance between two fixed
 * points and polls until the NavigationPlanner reports navigating. locationService and fix feed
 * simulated GPS fixes through the shadowed system LocationManager. Tests cover circle drawing,
 * route agreement between planner and component, the car following fixes, and a new route after an
 * off-route fix. tearDown stops navigation before resetting engine state.
 */
package com.didi.thanos.core_sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.didi.hawiinav.location.NaviLocationManager;
import com.didi.hawiinav.outer.navigation.NaviWrapper;
import com.didi.map.outer.model.LatLng;
import com.didi.thanos.cf.CFThanosManagerTest;
import app.login.store.LoginStore;
import app.map.model.MapPolyline;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import map.navigation.route.RouteResult;
import navigation.view.NavigationPlanner;
import navigation.view.NavigationView;

/** A Weex page's map: the engine the app starts makes its DDMap component, whose startNav guides through NaviWrapper. */
@RunWith(RobolectricTestRunner.class)
public class DDMapNavigationTest {

    /**
     * An instance of the other test class whose setUp and tearDown are called here as plain
     * methods.
     */
    private final CFThanosManagerTest engine = new CFThanosManagerTest();
    /**
     * Stays null if a test fails before building the component, hence the check in tearDown.
     */
    private DDMapComponent map;

    @Before
    public void setUp() throws Exception {
        engine.setUp();
        LoginStore.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        // the guidance's locating ends with it, as when the page stops navigating
        if (map != null) {
            map.stopNavigate();
        }
        engine.tearDown();
    }

    /** The page's map component, made by the engine as for a page element of its tag, guiding to the station. */
    private void startNav() throws Exception {
        CFThanosManagerTest.startEngine();
        Class<? extends WXComponent> type = WXSDKEngine.getComponent("DDMap");
        assertSame(DDMapComponent.class, type);
        // the engine builds a page element of that tag with the element's data, then its view
        map = (DDMapComponent) type
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(new WXSDKInstance(RuntimeEnvironment.getApplication()), null, new BasicComponentData("1", "DDMap", "_root"));
        // Creating the view posts work to the main looper. The idle lets it run so that mDidiNav
        // is set before it is checked.
        map.createView();
        ShadowLooper.idleMainLooper();
        assertTrue(map.mDidiNav instanceof NaviWrapper);

        JSONObject trip = new JSONObject();
        trip.put("fromLat", 39.9409);
        trip.put("fromLng", 116.4340);
        trip.put("toLat", 39.9365);
        trip.put("toLng", 116.4551);
        map.startNav(trip);

        NavigationPlanner guidance = ((NaviWrapper) map.mDidiNav).wrapperV2.getNaviManager();
        // Polls up to 200 times, 50 ms apart, and ends without failing. The callers then assert
        // that guidance is running or use its route.
        for (int i = 0; i < 200 && !guidance.isNavigating(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aCircleWithoutColoursIsSkippedAndTheOthersAreDrawn() throws Exception {
        CFThanosManagerTest.startEngine();
        map = (DDMapComponent) WXSDKEngine.getComponent("DDMap")
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(new WXSDKInstance(RuntimeEnvironment.getApplication()), null, new BasicComponentData("1", "DDMap", "_root"));
        map.createView();
        ShadowLooper.idleMainLooper();

        // The first circle has neither strokeColor nor fillColor; the second has both. So exactly
        // one circle on the map means the first was skipped.
        map.setCircles(com.alibaba.fastjson.JSON.parseArray("[{\"latitude\":39.94,\"longitude\":116.43,\"radius\":100},"
                + "{\"latitude\":39.94,\"longitude\":116.44,\"radius\":100,\"strokeColor\":\"#FF0000\",\"fillColor\":\"#330000FF\"}]"));
        // Advances the looper clock by one second and runs the tasks that fall due, which includes
        // delayed drawing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, map.mMap.circles.size());
    }

    /** The system's location service, on and allowed, as the device has it while guiding. */
    private static LocationManager locationService() {
        // the navigation locating starts afresh on this test's app, as in a new process
        NaviLocationManager.getInstance().listeners.clear();
        // NaviLocationManager is a singleton, so its listeners are cleared here and registration
        // happens again against this test's application.
        NaviLocationManager.getInstance().didiLocationListener = null;
        Context app = RuntimeEnvironment.getApplication();
        // With the permission granted and GPS enabled, location requests on the GPS provider
        // receive the fixes simulated below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setLocationEnabled(true);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return system;
    }

    /** A GPS fix there one second after the last one. */
    private static void fix(LocationManager system, double lat, double lng) {
        // Advancing the clock one second first keeps fixes one second apart. Their wall time and
        // elapsed time are read after the advance. Each fix claims 5 m accuracy and 10 m/s speed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5f);
        fix.setSpeed(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(system).simulateLocation(fix);
        // Delivers the simulated fix to the listeners on the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startNavOnThePagesMapGuidesAlongTheBackEndsRoute() throws Exception {
        startNav();
        NavigationPlanner guidance = ((NaviWrapper) map.mDidiNav).wrapperV2.getNaviManager();
        assertTrue(guidance.isNavigating());
        assertNotNull(guidance.getCurrentRoute());
        // The component reports the same route the planner guides.
        assertEquals(guidance.getCurrentRoute().getRouteId(), map.mDidiNav.getCurrentRoute().getRouteId());

        map.stopNavigate();
        // Stopping through the component also stops the planner.
        assertTrue(!guidance.isNavigating());
    }

    private static boolean near(LatLng expected, LatLng actual) {
        // 1e-6 degrees of latitude is about 0.11 m, so the positions must match almost exactly. A
        // null position counts as not near.
        return actual != null && actual.equalsWithThreshold(expected.latitude, expected.longitude, 1e-6);
    }

    @Test
    public void thePositionCallsAnswerWhileGuiding() throws Exception {
        startNav();
        NaviWrapper navi = (NaviWrapper) map.mDidiNav;
        RouteResult route = navi.wrapperV2.getNaviManager().getCurrentRoute();
        // before the first fix the car stands at the route's start
        assertTrue(near(route.routePoints.get(0), navi.getCarPosition()));
        // Before any fix the matched route is already the guided one.
        assertEquals(route.getRouteId(), navi.getMatchedRouteInfo().routeId);
    }

    @Test
    public void theCarMarkerFollowsTheSystemsFixesAlongTheRoute() throws Exception {
        LocationManager system = locationService();
        startNav();
        NaviWrapper navi = (NaviWrapper) map.mDidiNav;
        NavigationView view = (NavigationView) navi.wrapperV2.getNaviOverlay();
        List<LatLng> route = navi.wrapperV2.getNaviManager().getCurrentRoute().routePoints;

        // Each route point is fed as a fix in order, so the car is checked at every point of the
        // route.
        for (LatLng p : route) {
            fix(system, p.latitude, p.longitude);
            // each fix is matched onto the route and the car marker drawn there
            assertTrue(near(p, navi.getCarPosition()));
            assertTrue(near(p, view.getCarMarker().getPosition()));
        }
        // The car marker is one of the markers the component's map holds.
        assertTrue(map.mMap.markers.contains(view.getCarMarker()));
    }

    @Test
    public void aFixFarOffTheRouteEndsWithTheNewRouteGuidedAndDrawn() throws Exception {
        LocationManager system = locationService();
        startNav();
        NaviWrapper navi = (NaviWrapper) map.mDidiNav;
        RouteResult old = navi.wrapperV2.getNaviManager().getCurrentRoute();
        // Three fixes on the first three route points (i = 0, 1, 2) put the car on the route
        // before it leaves it.
        for (int i = 0; i <= 2; i++) {
            fix(system, old.routePoints.get(i).latitude, old.routePoints.get(i).longitude);
        }
        // ~330 m north of the street
        LatLng left = old.routePoints.get(2);
        fix(system, left.latitude + 0.003, left.longitude);
        String newId = null;
        // Polls up to 200 times, 50 ms apart, until the current route id differs from the old one.
        // If it never changes, the assertion below fails.
        for (int i = 0; i < 200 && (newId == null || newId.equals(old.getRouteId())); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            newId = navi.getCurrentRoute().getRouteId();
        }

        assertFalse(newId.equals(old.getRouteId()));
        // the engine guides the new route; only its line is drawn
        assertEquals(newId, navi.getMatchedRouteInfo().routeId);
        // Every drawn line must belong to the new route. The loop alone would pass with no lines,
        // hence the non-empty check after it.
        for (MapPolyline line : map.mMap.polylines) {
            assertEquals(newId, String.valueOf(line.getRouteId()));
        }
        assertFalse(map.mMap.polylines.isEmpty());
    }
}
