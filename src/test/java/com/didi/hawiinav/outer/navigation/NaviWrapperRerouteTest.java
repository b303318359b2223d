package com.didi.hawiinav.outer.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import app.navi.engine.GpsLocation;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import backend.BackendServer;
import app.ui.util.EnvManager;
import navigation.view.NavigationPlanner;

/** The engine facade: a route searched at the back end is guided; leaving it searches a new one for the way-out listener. */
@RunWith(RobolectricTestRunner.class)
public class NaviWrapperRerouteTest {

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        LoginStore.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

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

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void leavingTheGuidedRouteSearchesANewOneForTheWayOutListener() throws Exception {
        NaviWrapper navi = new NaviWrapper(RuntimeEnvironment.getApplication(), null);
        final List<RouteInfo> planned = new ArrayList<>();
        navi.setSearchRouteCallbck(new NavigationEngine.SearchRouteListener() {
            public void onBeginToSearch() { }
            public void onFinishToSearch(SearchRouteResultWrapper result) { planned.addAll(result.getRoutes()); }
            public void onRetryFail() { }
        });
        navi.setStartPosition(fix(new LatLng(39.9409, 116.4340), 0));
        navi.setDestinationPosition(new LatLng(39.9365, 116.4551));
        assertTrue(navi.calculateRoute(0));
        waitFor(() -> !planned.isEmpty());
        assertFalse(planned.isEmpty());

        navi.startNavi(planned.get(0));
        NavigationPlanner guidance = navi.wrapperV2.getNaviManager();
        assertTrue(guidance.isNavigating());

        final List<String> wayOut = new ArrayList<>();
        final List<RouteInfo> newRoutes = new ArrayList<>();
        navi.setSearchOffRouteCallback(new NavigationEngine.OffRouteSearchListener() {
            public void onOffRouteStart() { wayOut.add("start"); }
            public void onOffRouteSuccess() { }
            public void onOffRouteFail() { }
            public void onRouteListReady(ArrayList<RouteInfo> list, String query) { }
            public void onRouteListEmpty() { wayOut.add("none"); }
            public void onRouteListUpdate(ArrayList<RouteInfo> list, String query) { }
            public void onRouteListUpdateFlagged(ArrayList<RouteInfo> list, String query, boolean flag) { newRoutes.addAll(list); }
            public void onOffRouteError(int code) { wayOut.add("error " + code); }
        });

        List<LatLng> line = planned.get(0).getRoutePoints();
        long time = 1_700_000_000_000L;
        for (int i = 0; i <= 2; i++) {
            guidance.onLocationChanged(fix(line.get(i), time += 1000), 0, "gps");
        }
        // ~330 m north of the street: the car left the route
        LatLng left = line.get(2);
        guidance.onLocationChanged(fix(new LatLng(left.latitude + 0.003, left.longitude), time += 1000), 0, "gps");
        guidance.onLocationChanged(fix(new LatLng(left.latitude + 0.0035, left.longitude), time += 1000), 0, "gps");
        waitFor(() -> !newRoutes.isEmpty());

        assertEquals("start", wayOut.get(0));
        assertNotNull(navi.wrapperV2.getPreRouteIds());
        assertFalse(newRoutes.isEmpty());
        assertEquals(planned.get(0).getEndPoint().latitude, newRoutes.get(0).getEndPoint().latitude, 1e-3);
    }
}
