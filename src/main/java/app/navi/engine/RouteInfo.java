package app.navi.engine;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * One route that the engine planned: its id, ends and shape points. navigation.view.NavigationPlanDescriptor is the
 * engine's implementation.
 */
public interface RouteInfo {

    String getRouteId();

    LatLng getStartPoint();

    LatLng getEndPoint();

    List<LatLng> getRoutePoints();
}
