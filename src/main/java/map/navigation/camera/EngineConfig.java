package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

import app.core.navi.wrapper.api.GestureConfig;

/**
 * The guidance engine's settings and the state it keeps while a trip runs: how it speaks and guides, the order and
 * user it reports for, whether vector junction views are on, and the last matched position, segment and GPS times.
 */
public class EngineConfig extends GestureConfig {
    /** 0 plays the full voice, 1 the brief one. */
    public int speakMode;
    /** -1 before guidance starts, 0 guiding, 1 guiding in the background. */
    public int guideState = -1;
    public boolean vecEnlargeEnabled = true;
    public String orderId = "";
    public String userId = "";
    public String mapVersion = "";
    public boolean navigating;
    public boolean arrivedDestination;
    public long activeRouteId;
    public LatLng currentPoint;
    public LatLng lastGpsPoint;
    public int segmentIndex = -1;
    public long gpsTime;
    public long lastGpsTime;
    public long gpsElapsed;

    public EngineConfig() {
    }

    public EngineConfig(boolean navigating) {
        this.navigating = navigating;
    }

    public int getSpeakMode() {
        return speakMode;
    }

    public int getGuideState() {
        return guideState;
    }

    public boolean isVecEnlargeEnabled() {
        return vecEnlargeEnabled;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMapVersion() {
        return mapVersion;
    }

    public long getActiveRouteId() {
        return activeRouteId;
    }

    public void setRouteId(long routeId) {
        this.activeRouteId = routeId;
    }

    public void setArrivedDestination(boolean arrived) {
        this.arrivedDestination = arrived;
    }

    public void updateGpsTime(long time) {
        this.lastGpsTime = time;
    }

    public void updateLastGpsPoint(LatLng point) {
        this.lastGpsPoint = point;
    }

    public void setCurrentPoint(LatLng point) {
        this.currentPoint = point;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public void setGpsElapsed(long gpsElapsed) {
        this.gpsElapsed = gpsElapsed;
    }
}
