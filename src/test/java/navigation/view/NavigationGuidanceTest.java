/*
 * Plans a route by posting an order-route request to the local backend and parsing the answer,
 * then guides the car along it with the navigation manager from a new wrapper. One test feeds
 * every second shape point as a GPS fix, and checks that the reported car positions run from the
 * route start to the end point's longitude. The other test feeds three on-route fixes and then two
 * fixes north of the street, and checks for one way-out report and one off-route report at the
 * last matched point. Setup registers the context and the local backend, and teardown clears the
 * backend override.
 */
package navigation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.hawaii.net.NetUtil;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.outer.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.map.config.ApiUrls;
import app.core2.AppContextHolder;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NavUtils;
import app.navi.engine.NaviEventAdapter;
import app.navi.gps.engine.CarNavInternalEngine;
import app.ui.util.EnvManager;
import backend.BackendServer;
import map.navigation.camera.PbParser;
import map.navigation.route.RoutePoint;
import map.navigation.route.RouteResult;
import order_route_api_proto.Basic;
import order_route_api_proto.OrderRouteApi;

/** A route planned by the back end is guided: the manager reports the car's position on it as the fixes move along. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGuidanceTest {

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Sends the same request as the parsing test with a fixed ticket and returns the first parsed
     * route; an answer with no route makes the get call throw and the test fail.
     */
    private static RouteResult plan(double fromLat, double fromLng, double toLat, double toLng) {
        OrderRouteApi.DriverOrderRouteReq req = OrderRouteApi.DriverOrderRouteReq.newBuilder()
                .setTicket("t1")
                .setStartPoint(Basic.DoublePoint.newBuilder().setLat((float) fromLat).setLng((float) fromLng))
                .setEndPoint(Basic.DoublePoint.newBuilder().setLat((float) toLat).setLng((float) toLng).setName("Shell Sanlitun"))
                .build();
        byte[] answer = NetUtil.doPost(NavUtils.resolveUrl(ApiUrls.orderRouteUrl), req.toByteArray(), null).bytResponse;
        RoutePoint from = new RoutePoint();
        from.latLng = new LatLng(fromLat, fromLng);
        RoutePoint to = new RoutePoint();
        to.latLng = new LatLng(toLat, toLng);
        return new PbParser(answer).parse(0, from, to).routes.get(0);
    }

    /**
     * Builds a fix from the gps provider with 5 m accuracy, speed 10 and the given time; callers
     * add a second per fix so the fixes arrive in order.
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

    @Test
    public void fixesAlongTheRouteMoveTheCarOnIt() {
        RouteResult route = plan(39.9409, 116.4340, 39.9365, 116.4551);
        NavigationWrapper_V2 wrapper = new NavigationWrapper_V2(RuntimeEnvironment.getApplication(), false);
        NavigationPlanner manager = wrapper.getNaviManager();
        final List<CarLocation> positions = new ArrayList<>();
        manager.addNaviCallback(new NaviEventAdapter() {
            @Override
            public void onRouteUpdate(String routeId, CarLocation location, NavSignInfo signInfo) {
                positions.add(location);
            }
        });
        // The plan is set before navigation starts, and the assertion below confirms the start
        // took effect.
        manager.setNavigationPlan(new NavigationPlanDescriptor(route), false);
        manager.startNavi();
        assertTrue(manager.isNavigating());

        long time = 1_700_000_000_000L;
        // Takes every second shape point, so the fixes step forward along the route without
        // repeating.
        for (int i = 0; i < route.routePoints.size(); i += 2) {
            manager.onLocationChanged(fix(route.routePoints.get(i), time += 1000), 0, "gps");
        }
        // Runs the callbacks the manager posted to the main looper before the positions are read.
        ShadowLooper.idleMainLooper();

        // the car starts at the route's start and is reported as far as the station's corner
        assertFalse(positions.isEmpty());
        assertEquals(route.routePoints.get(0).latitude, positions.get(0).point.latitude, 1e-4);
        assertEquals(route.routePoints.get(0).longitude, positions.get(0).point.longitude, 1e-4);
        double east = 0;
        for (CarLocation p : positions) {
            east = Math.max(east, p.point.longitude);
        }
        // The largest reported longitude reaches the end point's 116.4551 within 0.001 degree.
        assertEquals(116.4551, east, 1e-3);
    }

    @Test
    public void aFixOffTheRouteReportsTheWayOutFromTheLastMatchedPoint() {
        RouteResult route = plan(39.9409, 116.4340, 39.9365, 116.4551);
        NavigationPlanner manager = new NavigationWrapper_V2(RuntimeEnvironment.getApplication(), false).getNaviManager();
        final List<CarNavInternalEngine.OutWayInfo> offRoute = new ArrayList<>();
        final List<CarNavInternalEngine.OutWayInfo> wayOut = new ArrayList<>();
        manager.setNaviCallback(new NaviEventAdapter() {
            @Override
            public void onOffRoute(CarNavInternalEngine.OutWayInfo info) {
                offRoute.add(info);
            }
        });
        // Collects way-out reports apart from the off-route callback so each channel can be
        // counted on its own.
        manager.setWayOutListener(wayOut::add);
        manager.setNavigationPlan(new NavigationPlanDescriptor(route), false);
        manager.startNavi();

        long time = 1_700_000_000_000L;
        for (int i = 0; i <= 2; i++) {
            manager.onLocationChanged(fix(route.routePoints.get(i), time += 1000), 0, "gps");
        }
        // two fixes ~330 m north of the street: the car left the route once
        LatLng left = route.routePoints.get(2);
        // 0.003 degree of latitude is about 333 m, and the second fix lies a little farther out.
        manager.onLocationChanged(fix(new LatLng(left.latitude + 0.003, left.longitude), time += 1000), 0, "gps");
        manager.onLocationChanged(fix(new LatLng(left.latitude + 0.0035, left.longitude), time += 1000), 0, "gps");
        ShadowLooper.idleMainLooper();

        // Two off-route fixes give one report on each channel, not one report per fix.
        assertEquals(1, wayOut.size());
        assertEquals(1, offRoute.size());
        assertEquals(left.latitude, offRoute.get(0).position.latitude, 1e-4);
        assertEquals(left.longitude, offRoute.get(0).position.longitude, 1e-4);
        // The off-route report carries the last matched shape point, index 2, rather than the
        // stray fix.
        assertEquals(2, offRoute.get(0).coorIdx);
    }
}
