package app.navi.nav.routing.api;

import app.navi.gps.engine.CarNavInternalEngine;

/**
 * Told when the car leaves the route (way out), so that its owner can search a new route from where the car is.
 */
public interface WayOutListener {
    void onWayOut(CarNavInternalEngine.OutWayInfo info);
}
