package navigation.view;

import com.didi.map.base.TrafficEventRoutePoint;

import java.util.ArrayList;
import java.util.List;

/** The traffic events on the route (accidents, works...) the map listener reports, and whether they are shown. */
public class TrafficEventOverlay {
    private final List<TrafficEventRoutePoint> points = new ArrayList<>();
    private boolean shown = true;

    public void addRoutePoint(TrafficEventRoutePoint point) {
        if (point != null) {
            points.add(point);
        }
    }

    public boolean isShown() {
        return shown;
    }

    public void refresh(boolean shown) {
        this.shown = shown;
    }

    public List<TrafficEventRoutePoint> getPoints() {
        return points;
    }
}
