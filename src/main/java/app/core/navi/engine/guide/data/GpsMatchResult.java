package app.core.navi.engine.guide.data;

import com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint;

import nav.util.RouteGuidanceJniWrapper;

/** The engine's answer to a GPS fix: the fix matched onto the route, and the ETA as it stood then, and the guidance after it. */
public class GpsMatchResult {
    public RouteGuidanceGPSPoint matchResult;
    public EtaTracker etaSnapshot;
    /** The guidance the engine gives after this fix; null when it reports none. */
    public RouteGuidanceJniWrapper.GuidanceInfo guidance;
}
