package navigation.view;

import android.graphics.Rect;

import app.map.model.MapMarker;
import app.navi.engine.CarLocation;
import nav.util.RouteGuidanceJniWrapper;

/**
 * The car on the navigation view's map: its marker placed at or moved to the matched location, the screen
 * padding kept around it, and whether the destination's street view is up.
 */
public class NaviCarController {
    private final NavigationView view;
    private final Rect padding = new Rect();
    private String label;
    private boolean destStreetView;
    private String routeId;

    public NaviCarController(NavigationView view) {
        this.view = view;
    }

    public void setDestStreetView(boolean shown) {
        destStreetView = shown;
    }

    public boolean isDestStreetView() {
        return destStreetView;
    }

    /** Places the view's car marker at the location at once (after a route switch). */
    public void updateCarMarker(String label, CarLocation location, NavigationPlanDescriptor route,
                                RouteGuidanceJniWrapper.GuidanceInfo guidance) {
        if (location == null || location.point == null || view.vehicleMarker == null) {
            return;
        }
        view.vehicleMarker.moveTo(location.point, location.direction);
        this.label = label;
        this.routeId = route == null ? null : route.getRouteId();
    }

    /** Moves the car marker to the location; the stand-in map shows the end of the move at once. */
    public void animateCarMarker(String label, CarLocation location, boolean animate, NavigationPlanDescriptor route,
                                 RouteGuidanceJniWrapper.GuidanceInfo guidance) {
        updateCarMarker(label, location, route, guidance);
    }

    /** Takes the car marker off the map; the view's next update places a new one at the car. */
    public void clearCarMarker() {
        if (view.vehicleMarker != null) {
            view.vehicleMarker.remove();
            view.vehicleMarker = null;
        }
        routeId = null;
    }

    public MapMarker getCarMarker() {
        return view.vehicleMarker == null ? null : view.vehicleMarker.marker;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getLabel() {
        return label;
    }

    public Rect getPadding() {
        return padding;
    }
}
