/*
 * Assembles a flat JSON object string of camera best-view parameters from the controller's four
 * region points, the planner's intersection search and guidance info, the engine config and the
 * car state. A missing controller, planner, point set, intersection result or config yields "{}".
 */
package navigation.view;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;
import map.navigation.camera.EngineConfig;
import app.navi.state.CarState;
import nav.util.RouteGuidanceJniWrapper;

public final class BestViewParams {

    public static String buildBestViewParam(NaviMapController naviMapController, NavigationPlanner planner, boolean trackMode, EngineConfig config, CarState carState) {
        if (naviMapController == null || planner == null) {
            return "{}";
        }
        LatLng[] points = naviMapController.getRegionPoints();
        if (points == null || points.length < 4) {
            return "{}";
        }
        LatLng startPos = points[0];
        LatLng endPos = points[1];
        RouteGuidanceJniWrapper.IntersectionResult result = planner.buildRouteRequest(startPos, endPos, points[2], points[3]);
        RouteGuidanceJniWrapper.IntersectionInfo intersectionInfo = planner.getGuidanceInfo();
        if (result == null || config == null) {
            return "{}";
        }
        float curSpeed = carState == null ? 0.0f : carState.velocity;
        // Built by plain concatenation. trackingMode is the inverse of trackMode, visionMode is 1
        // only when vision type and state both equal 1, and repairRoute is fixed at 1; e.g. a hit
        // at index 12 with trackMode true starts "bestVisionDist":12,"trackingMode":0.
        String param = "{\"bestVisionDist\":" + (result.found ? result.pointIndex : 0) + ",\"trackingMode\":" + (!trackMode ? 1 : 0) + ",\"visionMode\":" + (config.getVisionType() == 1 && config.getVisionState() == 1 ? 1 : 0) + ",\"curSpeed\":" + curSpeed + ",\"timestamp\":" + (HWSystem.currentTime() / 1000) + ",\"nextTurnDist\":" + (intersectionInfo != null ? intersectionInfo.segmentLeftDistance : 0) + ",\"repairRoute\":" + 1 + "}";
        HWLog.j("BestViewParam", "interaction=" + result.position + ", isInteract=" + result.found + ", nextTurnDist=" + (intersectionInfo == null ? "null" : String.valueOf(intersectionInfo.segmentLeftDistance)));
        return param;
    }
}
