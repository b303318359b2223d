package navigation.view;

import app.nav.engine.impl.adapter.bridge.OffRouteEvents;

/**
 * Told by the guidance engine when the car leaves the route.
 */
public interface Route2 {
    void onOffRoute(OffRouteEvents.RouteEvent event);
}
