package navigation.view;

import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MarkerOptions;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import map.navigation.route.RouteResult;

/**
 * Markers of the toll stretch of the focus route (its ends), shown while the time range set covers the trip's
 * position; the view counts them among its overlays when fitting the map.
 */
public class TollRouteMarkers {
    private final NavigationView view;
    private final NavigationPlanner planner;
    private final List<MapOverlay2> markers = new ArrayList<>();
    private long rangeStart;
    private long rangeDuration;

    public TollRouteMarkers(NavigationView view, NavigationPlanner planner) {
        this.view = view;
        this.planner = planner;
    }

    /** Shows the toll markers of the focus route from pos for duration; a toll-free route shows none. */
    public void setTimeRange(long pos, long duration) {
        rangeStart = pos;
        rangeDuration = duration;
        clearAll();
        DidiMap map = view.getMap();
        RouteResult route = planner == null ? null : planner.getFocusRoute();
        if (map == null || route == null || route.getRouteId() == null || duration <= 0
                || !planner.isChargeRoute(Long.parseLong(route.getRouteId()))) {
            return;
        }
        for (LatLng end : new LatLng[]{route.startPoint == null ? null : route.startPoint.latLng,
                route.endPoint == null ? null : route.endPoint.latLng}) {
            if (end != null) {
                MapMarker marker = map.addMarker(new MarkerOptions(end).anchor(0.5F, 1.0F));
                markers.add(marker);
            }
        }
    }

    public List<MapOverlay2> getOverlays() {
        return markers;
    }

    public List<MapOverlay2> getAllMarkers() {
        return new ArrayList<>(markers);
    }

    public void clearAll() {
        for (MapOverlay2 marker : markers) {
            if (marker instanceof MapMarker) {
                ((MapMarker) marker).remove();
            }
        }
        markers.clear();
    }
}
