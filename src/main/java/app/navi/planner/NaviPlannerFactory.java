/*
 * Offers static factories that each build one task object from a DriverParams and a NaviParams,
 * plus a listener in all but one factory, and return an anonymous INaviPlanner whose cancel and
 * execute forward to that task. Each call creates a separate task, so cancelling one planner does
 * not reach another planner's task. Two factories also give their task a state listener and a
 * delay before returning it.
 */
package app.navi.planner;

import com.didi.hawiinav.v2.request.planner.INaviPlanner;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import map.navigation.camera.BasicNaviTask;
import map.navigation.camera.DefaultNaviTask;
import map.navigation.camera.FallbackNaviTask;
import map.navigation.camera.MultiRouteRequester;
import map.navigation.camera.ParallelRouteRequester;
import map.navigation.camera.RerouteNaviTask;
import map.navigation.camera.RerouteRequester;
import map.navigation.camera.RouteSearchCallback;
import map.navigation.camera.SearchRequester;
import map.navigation.camera.SimpleNaviTask;

public class NaviPlannerFactory {

    /**
     * Wraps a BasicNaviTask. This is the only factory here whose task receives no listener.
     */
    public static INaviPlanner createBasicPlanner(DriverParams driverParams, NaviParams naviParams) {
        BasicNaviTask task = new BasicNaviTask(driverParams, naviParams);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                // Reaches the task captured when the factory ran; the local must stay effectively
                // final for the anonymous class to use it.
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }
        };
    }

    /**
     * Wraps a RerouteRequester that takes an OffRouteSearchListener, unlike the
     * SearchRouteListener used by the retry, pass, fallback, timed and simple factories.
     */
    public static INaviPlanner createProgressPlanner(DriverParams driverParams, NaviParams naviParams,
                                                       NavigationEngine.OffRouteSearchListener callback) {
        final RerouteRequester task = new RerouteRequester(driverParams, naviParams, callback);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }

        };
    }

    /**
     * Wraps a RerouteNaviTask. The state listener and the interval, passed to setDelay, are set
     * before the planner is returned, so both are in place before any execute call.
     */
    public static INaviPlanner createRerouteTimedPlanner(DriverParams driverParams, NaviParams naviParams,
                                                          NavigationEngine.OffRouteSearchListener callback,
                                                          NavigationEngine.NavigationRequestStateListener stateListener,
                                                          int interval) {
        final RerouteNaviTask rerouteRequester = new RerouteNaviTask(driverParams, naviParams, callback);
        rerouteRequester.setStateListener(stateListener);
        rerouteRequester.setDelay(interval);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                rerouteRequester.cancel();
            }

            @Override
            public void execute() {
                rerouteRequester.execute();
            }
        };
    }

    /**
     * Wraps a MultiRouteRequester with a SearchRouteListener.
     */
    public static INaviPlanner createRetryPlanner(DriverParams driverParams, NaviParams naviParams,
                                                      NavigationEngine.SearchRouteListener callback) {
        final MultiRouteRequester task = new MultiRouteRequester(driverParams, naviParams, callback);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }
        };
    }

    /**
     * Wraps a ParallelRouteRequester configured the same way as createRerouteTimedPlanner: the
     * state listener first, then setDelay with the given delay.
     */
    public static INaviPlanner createDelayedPlanner(DriverParams driverParams, NaviParams naviParams,
                                                      NavigationEngine.OffRouteSearchListener callback,
                                                      NavigationEngine.NavigationRequestStateListener stateListener,
                                                      int delay) {
        final ParallelRouteRequester task = new ParallelRouteRequester(driverParams, naviParams, callback);
        task.setStateListener(stateListener);
        task.setDelay(delay);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }
        };
    }

    /**
     * Wraps a SimpleNaviTask with a SearchRouteListener.
     */
    public static INaviPlanner createPassPlanner(DriverParams driverParams, NaviParams naviParams,
                                                   NavigationEngine.SearchRouteListener callback) {
        final SimpleNaviTask task = new SimpleNaviTask(driverParams, naviParams, callback);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }
        };
    }

    /**
     * Wraps a RouteSearchCallback; the FallbackNaviTask class is built by createSimplePlanner, not
     * here.
     */
    public static INaviPlanner createFallbackPlanner(DriverParams driverParams, NaviParams naviParams,
                                                       NavigationEngine.SearchRouteListener callback) {
        final RouteSearchCallback task = new RouteSearchCallback(driverParams, naviParams, callback);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }
        };
    }

    /**
     * Wraps a SearchRequester; unlike the two factories that call setDelay, this one configures no
     * delay or state listener.
     */
    public static INaviPlanner createTimedPlanner(DriverParams driverParams, NaviParams naviParams,
                                                    NavigationEngine.SearchRouteListener callback) {
        final SearchRequester task = new SearchRequester(driverParams, naviParams, callback);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }
        };
    }

    /**
     * Wraps a FallbackNaviTask with a SearchRouteListener.
     */
    public static INaviPlanner createSimplePlanner(DriverParams driverParams, NaviParams naviParams,
                                                      NavigationEngine.SearchRouteListener callback) {
        final FallbackNaviTask task = new FallbackNaviTask(driverParams, naviParams, callback);
        return new INaviPlanner() {
            @Override
            public void cancel() {
                task.cancel();
            }

            @Override
            public void execute() {
                task.execute();
            }
        };
    }
}
