/*
 * Runs NaviPlannerFactory's timed planners against a local BackendServer and records what reaches
 * a SearchRouteListener. The listener counts begin calls in started and collects each finish
 * result in answers. Because a planner answers asynchronously, waitForAnswer idles the Robolectric
 * main looper and sleeps until an answer lands or about ten seconds pass. One test checks a found
 * route and then a no-route end. The other cancels straight after execute and checks that only the
 * cancellation result is ever delivered.
 */
package app.navi.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;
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
import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import app.ui.util.EnvManager;
import backend.BackendServer;

/** The facade's route refreshes: a planner asks the route service, and its answer or its end reaches the listener once. */
@RunWith(RobolectricTestRunner.class)
public class NaviPlannerFactoryTest {

    /**
     * Shared by both tests; JUnit makes a new instance for each test method, so the list starts
     * empty in each.
     */
    private final List<SearchRouteResultWrapper> answers = new ArrayList<>();
    private int started;
    private final NavigationEngine.SearchRouteListener listener = new NavigationEngine.SearchRouteListener() {
        // The first test expects exactly one begin call for its first refresh.
        public void onBeginToSearch() { started++; }
        public void onFinishToSearch(SearchRouteResultWrapper result) { answers.add(result); }
        public void onRetryFail() { }
    };

    @Before
    public void backend() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The hawaii context provider gets the application too, besides AppContextHolder, before
        // any planner is created.
        HWContextProvider.setContextIfNecessary(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    private static NaviParams trip(LatLng from, LatLng to) {
        NaviPoi start = new NaviPoi();
        start.point = from;
        NaviPoi end = new NaviPoi();
        end.point = to;
        return new NaviParams(start, end, null);
    }

    private static DriverParams driver() {
        // The same fixed driver identity is used for every planner built here.
        return new DriverParams("t1", "app", "42", "6.0", "1", 0, 1, "", "");
    }

    private void waitForAnswer() throws InterruptedException {
        // Up to 200 rounds of 50 ms each, about 10 s in all; the loop stops at the first answer,
        // so it waits for one answer only.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            // Idling the main looper lets results posted to it reach the listener.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aRefreshFindsTheRoutesOrEndsWithTheServicesCodeWithoutRetrying() throws Exception {
        LatLng here = new LatLng(39.9409, 116.4340);
        INaviPlanner planner = NaviPlannerFactory.createTimedPlanner(driver(), trip(here, new LatLng(39.9365, 116.4551)), listener);
        planner.execute();
        waitForAnswer();
        assertEquals(1, started);
        assertEquals(1, answers.size());
        assertNotNull(answers.get(0).getRoutes());
        assertTrue(answers.get(0).getRoutes().size() > 0);

        // no route between one point and itself: the service's code ends it (the table retries no 30000s)
        answers.clear();
        // answers was just cleared, so the wait below stops on this refresh's result and not on
        // the earlier one.
        NaviPlannerFactory.createTimedPlanner(driver(), trip(here, here), listener).execute();
        waitForAnswer();
        assertEquals(1, answers.size());
        assertNull(answers.get(0).getRoutes());
        // The error code arrives as a string in the result's message.
        assertEquals("30012", answers.get(0).getErrMessage());
    }

    @Test
    public void aCancelledRefreshEndsAsCancelledAndDropsTheAnswer() throws Exception {
        INaviPlanner planner = NaviPlannerFactory.createTimedPlanner(driver(),
                trip(new LatLng(39.9409, 116.4340), new LatLng(39.9365, 116.4551)), listener);
        planner.execute();
        // No looper idle comes between cancel and the assert, so the cancellation result is
        // already with the listener when cancel returns.
        planner.cancel();
        assertEquals(1, answers.size());
        assertEquals("90000", answers.get(0).getErrMessage());
        // Half a second and an idle give a late route answer time to arrive; the count staying at
        // one shows it was dropped.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
    }
}
