package app.nav.engine.impl.adapter.bridge;

import app.navi.gps.engine.CarNavInternalEngine;

/**
 * The events the guidance engine sends when the car leaves its route.
 */
public final class OffRouteEvents {

    private OffRouteEvents() {
    }

    /** The car left the route: where, when and how (the engine's way-out report). */
    public static class RouteEvent {
        public final CarNavInternalEngine.OutWayInfo detail;

        public RouteEvent(CarNavInternalEngine.OutWayInfo detail) {
            this.detail = detail;
        }
    }
}
