package navigation.view;

import app.map.model.MapPolyline;
import map.navigation.route.RouteResult;

/** The focused route's line on the map in multi-route display: its route, width and polyline. */
public class RouteLineManager {
    private RouteResult route;
    private MapPolyline polyline;
    private int lineWidth;

    public void bindRouteLine(RouteResult route, boolean focus, int lineWidth, MapPolyline polyline) {
        if (!focus) {
            return;
        }
        this.route = route;
        this.lineWidth = lineWidth;
        this.polyline = polyline;
    }

    public RouteResult getRoute() {
        return route;
    }

    public MapPolyline getPolyline() {
        return polyline;
    }

    public int getLineWidth() {
        return lineWidth;
    }
}
