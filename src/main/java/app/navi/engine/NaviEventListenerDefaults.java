/*
 * Gives default handling for eight navigation events: each public method only builds a label and
 * passes it to unhandled, which writes one HWLog line under the "navsdk" tag naming the listener's
 * runtime class. Only the traffic-node and lane events put an argument into the label, and the
 * other arguments go unread.
 */
package app.navi.engine;

import com.didi.hawaii.log.HWLog;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.navi.core.model.ParallelRoadInfo;

import java.util.List;

import app.map.traffic.TrafficEventPoint;

/**
 * What NavigationEngine.SimpleNaviEventListener does with the events a listener leaves alone: it notes that the
 * listener did not take them.
 */
public final class NaviEventListenerDefaults {

    private NaviEventListenerDefaults() {
    }

    /**
     * A null listener throws NullPointerException at getClass before anything is logged; with a
     * listener of class a.b.MyListener, onRouteLoaded logs "onRouteLoaded not handled by
     * a.b.MyListener".
     */
    static void unhandled(NavigationEngine.NaviEventListener listener, String event) {
        HWLog.j("navsdk", event + " not handled by " + listener.getClass().getName());
    }

    public static void onTrafficNodesChanged(NavigationEngine.NaviEventListener l, List<TrafficEventPoint> points) {
        // A null list is logged as size 0, so it reads the same as an empty one; three points give
        // "onTrafficNodesChanged(3)".
        unhandled(l, "onTrafficNodesChanged(" + (points == null ? 0 : points.size()) + ")");
    }

    public static void onExposedBubbleClicked(NavigationEngine.NaviEventListener l, ClickBlockBubbleParam param) {
        unhandled(l, "onExposedBubbleClicked");
    }

    public static void onRouteLoaded(NavigationEngine.NaviEventListener l) {
        unhandled(l, "onRouteLoaded");
    }

    public static void onParallelRoadChanged(NavigationEngine.NaviEventListener l, ParallelRoadInfo info) {
        unhandled(l, "onParallelRoadChanged");
    }

    public static void onBetterRouteAppeared(NavigationEngine.NaviEventListener l) {
        unhandled(l, "onBetterRouteAppeared");
    }

    public static void onRecommendPageClose(NavigationEngine.NaviEventListener l) {
        unhandled(l, "onRecommendPageClose");
    }

    public static void onStreetViewOfDest(NavigationEngine.NaviEventListener l, StreetViewOfDest streetView) {
        unhandled(l, "onStreetViewOfDest");
    }

    /**
     * The distance goes into the label unchanged, so 150 gives "onLaneDrawTypeChanged(150)".
     */
    public static void onLaneDrawTypeChanged(NavigationEngine.NaviEventListener l, int distance, LanePictureInfo info) {
        unhandled(l, "onLaneDrawTypeChanged(" + distance + ")");
    }
}
