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
    /* The trip's state as the navigation wrapper keeps it (its "navigation flag"). */

    /** The navigation stage (5 stopped) and state (0 planning, 1 guiding, 5 ended), type and scene. */
    public int stage;
    public int naviState;
    public int naviType;
    public int naviScene;
    /** 0 normal guidance; other modes as the wrapper sets them. */
    public int mode;
    public int planMode;
    /** -1 before a route is chosen, 0 the driver's own route. */
    public int routeType = -1;
    /** -1 no search yet, 1 a search running. */
    public int searchState = -1;
    public long refreshTime;
    /** The shortest time between two manual route refreshes, ms. */
    public long refreshInterval = 60_000L;
    public String bizType = "";
    public String orderStage = "";
    public String driverId = "";
    public String cityId = "";
    /** The last way-out (off route) report. */
    public int wayOutLevel;
    public float wayOutSpeed;
    public int wayOutDistance;
    public int wayOutEvent;
    public int wayOutFlag;
    public int wayOutMode;

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setNaviState(int naviState) {
        this.naviState = naviState;
    }

    public int getNaviState() {
        return naviState;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviScene(int naviScene) {
        this.naviScene = naviScene;
    }

    public int getNaviScene() {
        return naviScene;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setPlanMode(int planMode) {
        this.planMode = planMode;
    }

    public int getRouteType() {
        return routeType;
    }

    public int getSearchState() {
        return searchState;
    }

    /** A route id as text; one that is not a number leaves the active route id as it is. */
    public void setRouteId(String routeId) {
        try {
            this.activeRouteId = Long.parseLong(routeId);
        } catch (NumberFormatException e) {
            // not a route id of the engine
        }
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId == null ? "" : orderId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setOrderStage(String orderStage) {
        this.orderStage = orderStage;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setWayOutLevel(int level) {
        this.wayOutLevel = level;
    }

    public void setWayOutSpeed(float speed) {
        this.wayOutSpeed = speed;
    }

    public void setWayOutDistance(int distance) {
        this.wayOutDistance = distance;
    }

    public void setWayOutEvent(int event) {
        this.wayOutEvent = event;
    }

    public void setWayOutFlag(int flag) {
        this.wayOutFlag = flag;
    }

    public void setWayOutMode(int mode) {
        this.wayOutMode = mode;
    }

    /* The car's last matched position, as the engine records it on each fix. */

    public LatLng getCurPoint() {
        return currentPoint;
    }

    public LatLng getCurrentLatLng() {
        return currentPoint;
    }

    public LatLng getLastBindPoint() {
        return currentPoint;
    }

    public int getCoorStart() {
        return segmentIndex;
    }

    public int getCurrentIndex() {
        return segmentIndex;
    }

    public int getBindIndex() {
        return segmentIndex;
    }

    public long getLastGpsTime() {
        return lastGpsTime;
    }

    public long getLastBindTime() {
        return gpsTime;
    }

    public long getLastBindGpsTime() {
        return gpsTime;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public boolean isArrivedDestination() {
        return arrivedDestination;
    }

    public boolean hasArrived() {
        return arrivedDestination;
    }

    /* The last matched fix as a reroute reports it, and what the route requests carry besides. */

    public float bindDirection;
    public float bindSpeed;
    public float bindAccuracy;
    /** Counts the matched fixes; a route request sends it with the last fix's time. */
    public int timeSeq;
    /** Why the car left the route, as the engine reported it, and whether it used the second off-route check. */
    public int yawType;
    public boolean yawV2;
    public int sourceType;
    /** 0 full guidance, other values light guidance. */
    public int lightNaviFlag;
    public String sfcParam = "";
    public String didiVersion = "";

    /** Records the direction, speed and accuracy of a fix the engine matched to the route. */
    public void setBindFix(float direction, float speed, float accuracy) {
        this.bindDirection = direction;
        this.bindSpeed = speed;
        this.bindAccuracy = accuracy;
        this.timeSeq++;
    }

    public float getBindDirection() {
        return bindDirection;
    }

    public float getBindSpeed() {
        return bindSpeed;
    }

    public float getBindAccuracy() {
        return bindAccuracy;
    }

    public float getCurAccuracy() {
        return bindAccuracy;
    }

    /** The last matched fix's time, as the engine's fixes carry it (seconds). */
    public long getTimeTag() {
        return gpsTime;
    }

    public int getTimeSeq() {
        return timeSeq;
    }

    public void setYawType(int yawType) {
        this.yawType = yawType;
    }

    public int getYawType() {
        return yawType;
    }

    public boolean isYawV2() {
        return yawV2;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getLightNaviFlag() {
        return lightNaviFlag;
    }

    public String getSfcParam() {
        return sfcParam;
    }

    public String getDidiVersion() {
        return didiVersion;
    }

    /* Read by the engine facade (NaviWrapper). */

    /** Whether route searches are for a trip being guided. */
    public boolean getSearchParams() {
        return navigating;
    }

    /** The car's last matched position, where the map centres. */
    public LatLng getCenter() {
        return currentPoint;
    }

    /** The trip's trace id, which its reports and route requests carry. */
    public String getTraceId() {
        return app.navi.engine.NavUtils.getTraceId();
    }

    /** The map data version of the last route answer. */
    public String getSessionKey() {
        return navigation.view.NaviSessionState.sessionKey;
    }

    /* Also kept for the engine facade (NaviWrapper): the page guiding (0 the navigation page), how the last way out
     * was found (yaw source, checked), the voice request's sentence, the map mode while guiding, the last bound fix's
     * value, the route strategy type (-1 none sent), the voice package and play mode, and the navigation options. */
    public int naviPage;
    public int yawSource;
    public boolean yawChecked;
    public String sentence;
    public int mapMode;
    public int lastBindValue;
    public int routeStrategyType = -1;
    public String mp3PkgDirName = "";
    public int ngVoicePlayMode;
    public app.navi.engine.NavigationEngine.NaviOption option;

    public int getNaviPage() {
        return naviPage;
    }

    public int getYawSource() {
        return yawSource;
    }

    public boolean isYawChecked() {
        return yawChecked;
    }

    public String getSentence() {
        return sentence;
    }

    public int getMapMode() {
        return mapMode;
    }

    public int getLastBindValue() {
        return lastBindValue;
    }

    public int getRouteStrategyType() {
        return routeStrategyType;
    }

    public void setMp3PkgDirName(String dirName) {
        mp3PkgDirName = dirName;
    }

    public void setNGVoicePlayMode(int mode) {
        ngVoicePlayMode = mode;
    }

    public void setOption(app.navi.engine.NavigationEngine.NaviOption option) {
        this.option = option;
    }

    public void setBizType(int bizType) {
        this.bizType = String.valueOf(bizType);
    }

    public void setOrderStage(int orderStage) {
        this.orderStage = String.valueOf(orderStage);
    }

    /** The best-view setting of the map: its type (1 the navigation's vision) and state (1 on). */
    public int visionType;
    public int visionState;

    public int getVisionType() {
        return visionType;
    }

    public int getVisionState() {
        return visionState;
    }

    /** The trip's fish-bone bubble mode (0 all bubbles, else gray bubbles only) and 3D arrow mode (0 no 3D arrow). */
    private int fishBoneMode;
    private int arrowMode = 1;

    public int getFishBoneMode() {
        return fishBoneMode;
    }

    public void setFishBoneMode(int fishBoneMode) {
        this.fishBoneMode = fishBoneMode;
    }

    public int getArrowMode() {
        return arrowMode;
    }

    public void setArrowMode(int arrowMode) {
        this.arrowMode = arrowMode;
    }
}
