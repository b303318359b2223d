package app.core.navi.engine.guide.data;

import com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint;

/** The engine's answer to a GPS fix: the fix matched onto the route, and the ETA as it stood then. */
public class GpsMatchResult {
    public RouteGuidanceGPSPoint matchResult;
    public EtaTracker etaSnapshot;
}
