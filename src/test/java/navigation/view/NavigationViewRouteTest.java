package navigation.view;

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
import app.map.model.MapPolyline;
import app.navi.engine.GpsLocation;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.ui.util.EnvManager;
import backend.BackendServer;

/** The navigation overlay: a route guided from the engine facade on a map is drawn there as the route's line. */
@RunWith(RobolectricTestRunner.class)
public class NavigationViewRouteTest {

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

    @Test
    public void aGuidedRouteIsDrawnOnTheMapAsItsLine() throws Exception {
        DidiMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        NaviWrapper navi = new NaviWrapper(RuntimeEnvironment.getApplication(), map);
        final List<RouteInfo> planned = new ArrayList<>();
        navi.setSearchRouteCallbck(new NavigationEngine.SearchRouteListener() {
            public void onBeginToSearch() { }
            public void onFinishToSearch(SearchRouteResultWrapper result) { planned.addAll(result.getRoutes()); }
            public void onRetryFail() { }
        });
        GpsLocation start = new GpsLocation();
        start.latitude = 39.9409;
        start.longitude = 116.4340;
        navi.setStartPosition(start);
        navi.setDestinationPosition(new LatLng(39.9365, 116.4551));
        assertTrue(navi.calculateRoute(0));
        for (int i = 0; i < 200 && planned.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertFalse(planned.isEmpty());

        navi.startNavi(planned.get(0));
        ShadowLooper.idleMainLooper();

        List<LatLng> route = planned.get(0).getRoutePoints();
        boolean drawn = false;
        for (MapPolyline line : map.polylines) {
            drawn |= line.isVisible() && line.getPoints().equals(route);
        }
        assertTrue(drawn);
    }
}
