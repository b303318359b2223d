/*
 * Declares the navigation engine's contract. Configuration lives in a mutable NaviOption that is
 * read with getOption and applied with setOption. The remaining calls fall into three groups:
 * calculating routes, starting and stopping guidance, and controlling the map, camera and markers.
 * Results and guidance events come back through listener interfaces registered with
 * setNaviCallback, setCalculateRouteCallback, setSearchRouteCallbck and setSearchOffRouteCallback.
 * startNavi takes a RouteInfo, the same type CalculateRouteResult carries in its routes list. The
 * Simple* classes give empty bodies so a caller overrides only the events it needs. Many methods
 * carry @MainThread, so lint expects them on the UI thread.
 */
package app.navi.engine;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.model.BitmapDescriptor2;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.PolygonOverlay;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;

import app.map.traffic.TrafficEventPoint;

import app.navi.state.CarState;
import app.navi.route.RouteDownloader;
import app.navi.route.RouteRequestParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航引擎
 */
public interface NavigationEngine {

    /**
     * Plain int codes whose values overlap across groups: STATUS_RUNNING and STATUS_ACTIVE are
     * both 1, STATUS_INVALID and STATUS_UNKNOWN both -1, STATUS_STOPPED and STATUS_OFF both 0. A
     * switch over these ints therefore cannot have case labels for both names of one value,
     * because Java rejects duplicate case constants.
     */
    int STATUS_STOPPED = 0;
    int STATUS_RUNNING = 1;
    /**
     * No STATUS_ constant takes the value 2, so ARRIVED at 3 leaves a gap after RUNNING at 1.
     */
    int STATUS_ARRIVED = 3;
    int STATUS_ACTIVE = 1;
    int STATUS_INVALID = -1;
    int STATUS_UNKNOWN = -1;
    int STATUS_OFF = 0;
    int STATUS_ON = 1;
    /**
     * Ordered as 0, 1, 2, so LOW < MID < HIGH can be compared numerically.
     */
    int LEVEL_LOW = 0;
    int LEVEL_MID = 1;
    int LEVEL_HIGH = 2;

    /**
     * Mutable option bag. Every field is public and most also have a getter or setter, so both
     * routes reach the same state. The default setters at the bottom of the interface read an
     * instance with getOption, change one field and hand the same object back to setOption.
     */
    class NaviOption {

        /**
         * voiceEnabled and trafficEnabled start false, so voice and traffic stay off until their
         * setters are called with true.
         */
        public boolean voiceEnabled = false;
        public boolean trafficEnabled = false;
        /**
         * offRouteThreshold defaults to 5000 and maxRerouteDistance to 8000. Their setters check
         * no range, so zero or negative values are stored as given.
         */
        public int offRouteThreshold = 5000;
        public int maxRerouteDistance = 8000;
        /**
         * updateFrequency and viewLevel (below) both default to 10, and their setters store any
         * int unchanged.
         */
        public int updateFrequency = 10;
        public final boolean lockedMode = false;
        /**
         * Null until setRouteCallback is called, so getRouteCallback can return null.
         */
        public NaviController.RouteConfig routeCallback;
        public int viewLevel = 10;
        public boolean showLane = false;
        public boolean showSignBoard = false;
        public boolean overviewEnabled = true;
        /**
         * packageDirName and voicePackage start as empty strings, not null. setPackageDirName
         * stores a null argument as given, while setVoicePackage ignores null.
         */
        public String packageDirName = "";
        /**
         * showTrafficBar, autoNightMode, showCarMarker and showRoadName default to true, as does
         * overviewEnabled. showLane, showSignBoard, showDestAoi and showRouteLine default to
         * false.
         */
        public boolean showTrafficBar = true;
        public boolean autoNightMode = true;
        public boolean showCarMarker = true;
        public boolean showRoadName = true;
        /**
         * naviMode starts at 1; setNaviMode stores any value without checking it.
         */
        public int naviMode = 1;
        public boolean showDestAoi = false;
        public boolean showRouteLine = false;
        public String voicePackage = "";

        /* The route service's and the overlay's settings the engine facade hands on (NaviWrapper.setOption). */
        public boolean crossingEnlargePictureEnable = true;
        public boolean electriEyesPictureEnable = true;
        /**
         * Fields in this section without an initializer start at Java's defaults, 0 for ints and
         * false for booleans, until something assigns them.
         */
        public int vehicle;
        public int navigationLineWidth;
        public boolean autoChooseNaviRoute;
        public int overlayStyle;
        public int markerStyle;
        public boolean dynamicRouteEnable;
        public boolean dynamicRouteForced;
        /**
         * timeoutMillis and retryTimeoutMillis default to 5000 and maxRetries to 10. Like the
         * other fields in this section they have getters but no setters, so callers change them by
         * assigning the public field.
         */
        public int timeoutMillis = 5000;
        public int retryTimeoutMillis = 5000;
        public int maxRetries = 10;
        public int planMode;
        public int autoOperationModel;

        public boolean isCrossingEnlargePictureEnable() {
            return crossingEnlargePictureEnable;
        }

        public boolean isElectriEyesPictureEnable() {
            return electriEyesPictureEnable;
        }

        public int getVehicle() {
            return vehicle;
        }

        public int getNavigationLineWidth() {
            return navigationLineWidth;
        }

        public boolean isAutoChooseNaviRoute() {
            return autoChooseNaviRoute;
        }

        public int getOverlayStyle() {
            return overlayStyle;
        }

        public int getMarkerStyle() {
            return markerStyle;
        }

        public boolean isDynamicRouteEnable() {
            return dynamicRouteEnable;
        }

        public boolean isDynamicRouteForced() {
            return dynamicRouteForced;
        }

        public int getTimeoutMillis() {
            return timeoutMillis;
        }

        public int getRetryTimeoutMillis() {
            return retryTimeoutMillis;
        }

        public int getMaxRetries() {
            return maxRetries;
        }

        public int getPlanMode() {
            return planMode;
        }

        public int getAutoOperationModel() {
            return autoOperationModel;
        }

        /**
         * Most setters from here assign their argument to the matching field without range or null
         * checks.
         */
        public void setNaviMode(int naviMode) {
            this.naviMode = naviMode;
        }

        public void setAutoNightMode(boolean isOpen) {
            this.autoNightMode = isOpen;
        }

        public void setMaxRerouteDistance(int maxRerouteDistance) {
            this.maxRerouteDistance = maxRerouteDistance;
        }

        public void setOverviewEnabled(boolean overviewEnabled) {
            this.overviewEnabled = overviewEnabled;
        }

        public void setPackageDirName(String dirName) {
            this.packageDirName = dirName;
        }

        @Deprecated
        public void setLegacyFlag(boolean b) {
        }

        public void setRouteCallback(NaviController.RouteConfig callback) {
            this.routeCallback = callback;
        }

        public void setShowCarMarker(boolean show) {
            this.showCarMarker = show;
        }

        public void setShowDestAoi(boolean showDestAoi) {
            this.showDestAoi = showDestAoi;
        }

        public void setShowLane(boolean show) {
            this.showLane = show;
        }

        public void setShowRoadName(boolean showRoadName) {
            this.showRoadName = showRoadName;
        }

        public void setShowRouteLine(boolean show) {
            this.showRouteLine = show;
        }

        public void setShowSignBoard(boolean show) {
            this.showSignBoard = show;
        }

        public void setShowTrafficBar(boolean show) {
            this.showTrafficBar = show;
        }

        public void setTrafficEnabled(boolean enabled) {
            this.trafficEnabled = enabled;
        }

        public void setVoiceEnabled(boolean enabled) {
            this.voiceEnabled = enabled;
        }

        public void setVoicePackage(String dirName) {
            // A null dirName is dropped and voicePackage keeps its previous value. getVoicePackage
            // therefore returns null only if the public field was assigned null directly.
            if (dirName != null) {
                this.voicePackage = dirName;
            }
        }

        public void setViewLevel(int viewLevel) {
            this.viewLevel = viewLevel;
        }

        public void setOffRouteThreshold(int offRouteThreshold) {
            this.offRouteThreshold = offRouteThreshold;
        }

        public void setUpdateFrequency(int frequency) {
            this.updateFrequency = frequency;
        }

        public int getNaviMode() {
            return naviMode;
        }

        public boolean isAutoNightMode() {
            return autoNightMode;
        }

        public NaviController.RouteConfig getRouteCallback() {
            return routeCallback;
        }

        public boolean isShowCarMarker() {
            return showCarMarker;
        }

        public boolean isShowDestAoi() {
            return showDestAoi;
        }

        public boolean isShowLane() {
            return showLane;
        }

        public boolean isLegacyMode() {
            return false;
        }

        public boolean isShowRouteLine() {
            return showRouteLine;
        }

        public boolean isShowRoadName() {
            return showRoadName;
        }

        public boolean isShowSignBoard() {
            return showSignBoard;
        }

        public boolean isShowTrafficBar() {
            return showTrafficBar;
        }

        public int getMaxRerouteDistance() {
            return maxRerouteDistance;
        }

        public boolean isVoiceEnabled() {
            return voiceEnabled;
        }

        public String getVoicePackage() {
            return voicePackage;
        }

        public int getViewLevel() {
            return viewLevel;
        }

        public boolean isTrafficEnabled() {
            return trafficEnabled;
        }

        public int getOffRouteThreshold() {
            return offRouteThreshold;
        }

        public int getUpdateFrequency() {
            return updateFrequency;
        }

        public String getPackageDirName() {
            return packageDirName;
        }

        public boolean isOverviewEnabled() {
            return overviewEnabled;
        }
    }

    /**
     * Plain holder returned by getTrafficInfo. Every field starts at false, 0 or null and nothing
     * here validates them.
     */
    class TrafficInfo {
        public boolean inJamSection;
        public int type;
        public String roadName;
        public int distance;
        public int time;

        @Override
        public String toString() {
            // Example: inJamSection=true, type=2, roadName="Ring Road", distance=1200, time=300
            // gives TrafficInfo{inJamSection=true, type=2, roadName='Ring Road', distance=1200,
            // time=300}. A null roadName prints as 'null' inside the quotes.
            return "TrafficInfo{" +
                    "inJamSection=" + inJamSection +
                    ", type=" + type +
                    ", roadName='" + roadName + '\'' +
                    ", distance=" + distance +
                    ", time=" + time +
                    '}';
        }
    }

    /**
     * Passed to CalculateRouteCallback.onCalculated. routes has no initializer, so it is null
     * unless the producer fills it; errorCode and retryCount start at 0 and message at null.
     */
    class CalculateRouteResult {
        public ArrayList<RouteInfo> routes;
        public int errorCode;
        public String message;
        public int retryCount;
    }

    interface CalculateRouteCallback {
        void onCalculated(CalculateRouteResult result);
    }

    /**
     * startExtraRouteSearch and changeDestination take one of these per call, while
     * setSearchRouteCallbck registers one on the engine. onFinishToSearch carries the result
     * wrapper and onRetryFail has no data.
     */
    interface SearchRouteListener {
        void onBeginToSearch();

        void onFinishToSearch(SearchRouteResultWrapper result);

        void onRetryFail();
    }

    /**
     * Registered with setSearchOffRouteCallback. Start, success, fail and error mark the off-route
     * search itself; the list methods deliver routes together with a query string.
     */
    interface OffRouteSearchListener {
        void onOffRouteStart();

        void onOffRouteSuccess();

        void onOffRouteFail();

        void onRouteListReady(ArrayList<RouteInfo> list, String query);

        void onRouteListEmpty();

        void onRouteListUpdate(ArrayList<RouteInfo> list, String query);

        /**
         * Same arguments as onRouteListUpdate plus one boolean flag; the two are separate methods,
         * so handling one does not cover the other.
         */
        void onRouteListUpdateFlagged(ArrayList<RouteInfo> list, String query, boolean flag);

        void onOffRouteError(int code);

        /** Routes refreshed on the way out (the facade forwards its route service's refresh here). */
        default void onRouteListRefresh(ArrayList<RouteInfo> list, String query) {
        }
    }

    interface NavigationRequestStateListener {
        void onStateEnter(@NonNull NavigationStateWrapper wrapper);

        void onStateUpdate(@NonNull NavigationStateWrapper wrapper);

        void onStateError(@NonNull NavigationStateWrapper wrapper);

        void onStateExit(@NonNull NavigationStateWrapper wrapper);
    }

    @SuppressLint("NewApi")
    interface NaviEventListener {

        /**
         * The methods up to getEventCode are abstract, so a direct implementer must define every
         * one of them; SimpleNaviEventListener supplies bodies for all of them.
         */
        void onCameraListUpdate(String routeId, ArrayList<CameraDescriptor> cameras);

        void onTrafficNodeClick(TrafficEventPoint point);

        void onDriveOffRoute();

        void onTrafficUpdate(RouteInfo routeInfo);

        void onTunnelStateChanged(boolean inTunnel);

        void onRouteSearching();

        void onVoiceTextUpdate(String voiceText, String voiceResId);

        void onRecalcDone();

        void onZoom(int zoomLevel);

        void onRoadTypeUpdate(int roadType);

        void onRemainingDistanceUpdate(int distance);

        void onSignBoardShown(String textContent, Drawable picture);

        void onTrafficNodesChanged(List<TrafficEventPoint> points);

        /**
         * Deprecated events are still abstract, so implementers still need bodies for them.
         */
        @Deprecated
        void onSpecialEventUpdate(boolean enabled);

        @Deprecated
        void onProgressUpdate(int current, int total);

        void onPassedLinkIds(List<Long> ids);

        void onExposedBubbleClicked(ClickBlockBubbleParam param);

        void onSpeedInfoUpdate(NavSpeedInfo speedInfo);

        void onRouteLoaded();

        void onTipText(String tipText);

        void onParallelRoadChanged(ParallelRoadInfo parallelRoadInfo);

        void onGuidanceUpdate(String text, CarLocation location, NavSignInfo signInfo);

        void onEventShown(long eventId, String title);

        void onHighwayFacilities(ArrayList<NavHighwayFacility> list);

        void onSatelliteStateChanged(boolean on);

        void onCameraStateChanged(boolean on);

        void onSpeedOverLimited(boolean isLimited);

        void onHasArrivedWaypoint();

        void onLaneImageChanged(String imageUrl, LanePictureInfo info);

        void onTrafficLightIds(int trafficLightCount, long[] ids);

        void onServiceAreaList(ArrayList<NavHighwayFacility> list);

        void onSetDestinationView();

        void onHideDestinationView();

        void onRouteDownload(String requestId, List<LatLng> pointList);

        @Deprecated
        void onArriveWaypoint();

        @Deprecated
        void onDestinationChanged(LatLng latLng);

        void onAddVoice(int voiceType, String voiceText);

        @Deprecated
        void onCloseToDest(NavIcon navIcon);

        void onNaviBackground();

        void onRemainTimeUpdate(int totalTime, int totalDistance, long arrivedTime);

        void onSwitchNightMode(boolean isNightMode);

        void onArriveDest(NavArrivedEventBackInfo navArrivedEventBackInfo);

        void onCurRoadNameUpdate(String roadName);

        void onIconShown(String textContent, Drawable icon, int type);

        void onTrafficResult(NavigationTrafficResult result);

        void onNaviForeground();

        void onCameraCountUpdate(int cameraCount);

        void onPreloadRouteComplete();

        void onGpsStatus(boolean weak);

        void onFullScreenChanged(boolean isFullScreen);

        void onTunnelTypeChanged(int tunnelType);

        void onArriveDestWithName(String name, NavArrivedEventBackInfo arrivedEventBackInfo);

        void onPassPointsUpdate(ArrayList<Integer> indexes, ArrayList<LatLng> points);

        void onNaviNotice(String notice);

        @Deprecated
        void onFirstZoom();

        void onCurrentCityUpdate(String city);

        @Deprecated
        void onLaneUpdate();

        void onEndEmulatorNavi();

        void onNaviSearchFail();

        @Deprecated
        void onCarGpsValidChanged(boolean valid);

        void onActiveBackgroundDubDataSuccess();

        @Deprecated
        void onMissionEnd();

        void onTrafficEventsUpdate(List<TrafficEventPoint> points);

        void onActiveBackgroundDubDataFailed();

        @Deprecated
        void onPageClose();

        void onVoiceDataLoadSuccess();

        void onParallelRoadUpdate(ParallelRoadInfo parallelRoadInfo);

        void onTrafficNodeVisible(TrafficEventPoint point, boolean isVisible);

        void onVoiceDataLoadFailed();

        void onBetterRouteAppeared();

        void onRecommendPageCreated();

        void onRecommendPageClose();

        void onStreetViewOfDest(StreetViewOfDest streetView);

        void onHashChanged(String hash);

        void onLaneDrawTypeChanged(int distance, LanePictureInfo info);

        @Deprecated
        void onRouteSearchCancel();

        /**
         * One of only two abstract members here that return a value to the engine;
         * SimpleNaviEventListener answers false.
         */
        boolean needBreakCarLocationForDownSampling();

        void onUpdateRectIndex(int updateRectIndex);

        void onDynamicBizInfo(String bizInfo);

        void onCameraInfoUpdated(ArrayList<CameraDescriptor> list);

        void onTotalLeftDistTimeUpdate(long totalDistance, int leftDist, int leftTime);

        @Deprecated
        void onFirstJourney(boolean isFirstJourney);

        void onCarSet(int type, double value, float ratio);

        void onBackground();

        /**
         * Abstract int query; SimpleNaviEventListener returns 0.
         */
        int getEventCode();
    
        /* The events as the engine facade hands them on from the guidance (NaviWrapper's callbacks); each does
         * nothing unless a listener takes it. */
        default boolean isSilentMode() { return false; }
        /**
         * The defaults from here on have empty bodies, so the engine can call them on any
         * listener. SimpleNaviEventListener overrides none of them, so they stay no-ops unless a
         * subclass overrides them.
         */
        default void onAngleUpdate(int value, double amount, float angle) {}
        default void onArrived() {}
        /**
         * onArrived is overloaded: the no-argument form and the NavArrivedEventBackInfo form are
         * separate methods, so overriding one leaves the other empty.
         */
        default void onArrived(NavArrivedEventBackInfo info) {}
        default void onArrivedEvent(String text, NavArrivedEventBackInfo info) {}
        default void onArrivedNearby() {}
        default void onBubbleClicked(ClickBlockBubbleParam param) {}
        default void onCameraCountChanged(int value) {}
        default void onCameraModeChanged(boolean on) {}
        default void onCarMarkersChanged(List<TrafficEventPoint> list) {}
        default void onDayNightSwitch() {}
        default void onDestinationReached() {}
        default void onDestinationViewReady(StreetViewOfDest streetView) {}
        default void onDetourStateChanged(boolean on) {}
        default void onElementsChanged(List<TrafficEventPoint> list) {}
        default void onForeground() {}
        default void onGpsLost() {}
        default void onGpsSignalChanged(boolean on) {}
        default void onGuideInfoUpdate(String text, CarLocation location, NavSignInfo signInfo) {}
        default void onHideVecEnlargeMap() {}
        default void onLaneChanged(int value) {}
        default void onLaneGuide(int value, LanePictureInfo info) {}
        default void onLanePictureUpdate(String text, LanePictureInfo info) {}
        default void onLegacyStart() {}
        default void onLegacyUpdate() {}
        default void onMapLoaded() {}
        default void onMarkerClicked(TrafficEventPoint point) {}
        default void onMarkerVisibilityChanged(TrafficEventPoint point, boolean on) {}
        default void onMarkersUpdate(ArrayList<Integer> list, ArrayList<LatLng> list2) {}
        default void onModeChanged(int value) {}
        default void onNaviFinished() {}
        default void onNaviPaused() {}
        default void onNaviStarted() {}
        default void onNaviTip(String text) {}
        default void onNightModeChanged(boolean on) {}
        default void onOffRoute() {}
        default void onPlayFinished(String text) {}
        default void onProgressChanged(int value) {}
        default void onReachedWaypoint() {}
        default void onRemainDistanceUpdate(int value) {}
        default void onRemainingStageChanged(int value) {}
        default void onRerouteStart() {}
        default void onRoadNameChanged(String text) {}
        default void onRouteInfoList(String text, ArrayList<CameraDescriptor> list) {}
        default void onRouteListUpdateAll(ArrayList<CameraDescriptor> list) {}
        default void onRoutePointsUpdate(String text, List<LatLng> list) {}
        default void onRouteProgress(int value, int value2, long time) {}
        default void onRouteReady() {}
        default void onRouteRecalculated() {}
        default void onRouteRestore() {}
        default void onRouteStart() {}
        default void onSatelliteChanged(boolean on) {}
        default void onSpeedAlarm(boolean on) {}
        default void onStatusMessage(int value, String text) {}
        default void onTimeProgress(long time, int value, int value2) {}
        default void onToastText(String text) {}
        default void onTrackStart() {}
        default void onTrafficInfoUpdate(RouteInfo route) {}
        default void onVoicePlay(int value, String text) {}
    }

    /**
     * Empty implementation of all three search stages; subclass it and override only the stages
     * needed.
     */
    class SimpleSearchRouteListener implements SearchRouteListener {
        @Override
        public void onBeginToSearch() {}

        @Override
        public void onFinishToSearch(SearchRouteResultWrapper result) {}

        @Override
        public void onRetryFail() {}
    }

    /**
     * Leaves onRouteListRefresh alone, so it keeps the interface's empty default.
     */
    class SimpleOffRouteSearchListener implements OffRouteSearchListener {
        @Override
        public void onOffRouteStart() {}

        @Override
        public void onOffRouteSuccess() {}

        @Override
        public void onOffRouteFail() {}

        @Override
        public void onRouteListReady(ArrayList<RouteInfo> list, String query) {}

        @Override
        public void onRouteListEmpty() {}

        @Override
        public void onRouteListUpdate(ArrayList<RouteInfo> list, String query) {}

        @Override
        public void onRouteListUpdateFlagged(ArrayList<RouteInfo> list, String query, boolean flag) {}

        @Override
        public void onOffRouteError(int code) {}
    }

    /**
     * Base listener. Most events have empty bodies; a few forward to NaviEventListenerDefaults
     * with this listener as the first argument. An override of a forwarding method that does not
     * call super skips that forwarding.
     */
    class SimpleNaviEventListener implements NaviEventListener {
        @Override
        public void onCameraListUpdate(String routeId, ArrayList<CameraDescriptor> cameras) {}

        @Override
        public void onTrafficNodeClick(TrafficEventPoint point) {}

        @Override
        public void onDriveOffRoute() {}

        @Override
        public void onTrafficUpdate(RouteInfo routeInfo) {}

        @Override
        public void onTunnelStateChanged(boolean inTunnel) {}

        @Override
        public void onRouteSearching() {}

        @Override
        public void onVoiceTextUpdate(String voiceText, String voiceResId) {}

        @Override
        public void onRecalcDone() {}

        @Override
        public void onZoom(int zoomLevel) {}

        @Override
        public void onRoadTypeUpdate(int roadType) {}

        @Override
        public void onRemainingDistanceUpdate(int distance) {}

        @Override
        public void onSignBoardShown(String textContent, Drawable picture) {}

        @Override
        public void onTrafficNodesChanged(List<TrafficEventPoint> points) {
            // Hands this listener and the points to the static helper instead of dropping the
            // event.
            NaviEventListenerDefaults.onTrafficNodesChanged(this, points);
        }

        @Override
        public void onSpecialEventUpdate(boolean enabled) {}

        @Override
        public void onProgressUpdate(int current, int total) {}

        @Override
        public void onPassedLinkIds(List<Long> ids) {}

        @Override
        public void onExposedBubbleClicked(ClickBlockBubbleParam param) {
            // Forwards the same way as onTrafficNodesChanged, passing this listener plus the
            // bubble parameter.
            NaviEventListenerDefaults.onExposedBubbleClicked(this, param);
        }

        @Override
        public void onSpeedInfoUpdate(NavSpeedInfo speedInfo) {}

        @Override
        public void onRouteLoaded() {
            NaviEventListenerDefaults.onRouteLoaded(this);
        }

        @Override
        public void onTipText(String tipText) {}

        @Override
        public void onParallelRoadChanged(ParallelRoadInfo parallelRoadInfo) {
            NaviEventListenerDefaults.onParallelRoadChanged(this, parallelRoadInfo);
        }

        @Override
        public void onGuidanceUpdate(String text, CarLocation location, NavSignInfo signInfo) {}

        @Override
        public void onEventShown(long eventId, String title) {}

        @Override
        public void onHighwayFacilities(ArrayList<NavHighwayFacility> list) {}

        @Override
        public void onSatelliteStateChanged(boolean on) {}

        @Override
        public void onCameraStateChanged(boolean on) {}

        @Override
        public void onSpeedOverLimited(boolean isLimited) {}

        @Override
        public void onHasArrivedWaypoint() {}

        @Override
        public void onLaneImageChanged(String imageUrl, LanePictureInfo info) {}

        @Override
        public void onTrafficLightIds(int trafficLightCount, long[] ids) {}

        @Override
        public void onServiceAreaList(ArrayList<NavHighwayFacility> list) {}

        @Override
        public void onSetDestinationView() {}

        @Override
        public void onHideDestinationView() {}

        @Override
        public void onRouteDownload(String requestId, List<LatLng> pointList) {}

        @Override
        public void onArriveWaypoint() {}

        @Override
        public void onDestinationChanged(LatLng latLng) {}

        @Override
        public void onAddVoice(int voiceType, String voiceText) {}

        @Override
        public void onCloseToDest(NavIcon navIcon) {}

        @Override
        public void onNaviBackground() {}

        @Override
        public void onRemainTimeUpdate(int totalTime, int totalDistance, long arrivedTime) {}

        @Override
        public void onSwitchNightMode(boolean isNightMode) {}

        @Override
        public void onArriveDest(NavArrivedEventBackInfo navArrivedEventBackInfo) {}

        @Override
        public void onCurRoadNameUpdate(String roadName) {}

        @Override
        public void onIconShown(String textContent, Drawable icon, int type) {}

        @Override
        public void onTrafficResult(NavigationTrafficResult result) {}

        @Override
        public void onNaviForeground() {}

        @Override
        public void onCameraCountUpdate(int cameraCount) {}

        @Override
        public void onPreloadRouteComplete() {}

        @Override
        public void onGpsStatus(boolean weak) {}

        @Override
        public void onFullScreenChanged(boolean isFullScreen) {}

        @Override
        public void onTunnelTypeChanged(int tunnelType) {}

        @Override
        public void onArriveDestWithName(String name, NavArrivedEventBackInfo arrivedEventBackInfo) {}

        @Override
        public void onPassPointsUpdate(ArrayList<Integer> indexes, ArrayList<LatLng> points) {}

        @Override
        public void onNaviNotice(String notice) {}

        @Override
        public void onFirstZoom() {}

        @Override
        public void onCurrentCityUpdate(String city) {}

        @Override
        public void onLaneUpdate() {}

        @Override
        public void onEndEmulatorNavi() {}

        @Override
        public void onNaviSearchFail() {}

        @Override
        public void onCarGpsValidChanged(boolean valid) {}

        @Override
        public void onActiveBackgroundDubDataSuccess() {}

        @Override
        public void onMissionEnd() {}

        @Override
        public void onTrafficEventsUpdate(List<TrafficEventPoint> points) {}

        @Override
        public void onActiveBackgroundDubDataFailed() {}

        @Override
        public void onPageClose() {}

        @Override
        public void onVoiceDataLoadSuccess() {}

        @Override
        public void onParallelRoadUpdate(ParallelRoadInfo parallelRoadInfo) {}

        @Override
        public void onTrafficNodeVisible(TrafficEventPoint point, boolean isVisible) {}

        @Override
        public void onVoiceDataLoadFailed() {}

        @Override
        public void onBetterRouteAppeared() {
            // One of the forwarding events; an override without super.onBetterRouteAppeared() no
            // longer reaches NaviEventListenerDefaults.
            NaviEventListenerDefaults.onBetterRouteAppeared(this);
        }

        @Override
        public void onRecommendPageCreated() {}

        @Override
        public void onRecommendPageClose() {
            NaviEventListenerDefaults.onRecommendPageClose(this);
        }

        @Override
        public void onStreetViewOfDest(StreetViewOfDest streetView) {
            NaviEventListenerDefaults.onStreetViewOfDest(this, streetView);
        }

        @Override
        public void onHashChanged(String hash) {}

        @Override
        public void onLaneDrawTypeChanged(int distance, LanePictureInfo info) {
            // Passes distance and lane info through unchanged, together with this listener.
            NaviEventListenerDefaults.onLaneDrawTypeChanged(this, distance, info);
        }

        @Override
        public void onRouteSearchCancel() {}

        @Override
        public boolean needBreakCarLocationForDownSampling() {
            // Answers false for subclasses that do not override it.
            return false;
        }

        @Override
        public void onUpdateRectIndex(int updateRectIndex) {}

        @Override
        public void onDynamicBizInfo(String bizInfo) {}

        @Override
        public void onCameraInfoUpdated(ArrayList<CameraDescriptor> list) {}

        @Override
        public void onTotalLeftDistTimeUpdate(long totalDistance, int leftDist, int leftTime) {}

        @Override
        public void onFirstJourney(boolean isFirstJourney) {}

        @Override
        public void onCarSet(int type, double value, float ratio) {}

        @Override
        public void onBackground() {}

        @Override
        public int getEventCode() {
            // 0 is the code reported by listeners that do not define their own.
            return 0;
        }
    }

    /**
     * Empty callback, for callers that must pass a CalculateRouteCallback but ignore the result.
     */
    class SimpleCalculateRouteCallback implements CalculateRouteCallback {
        @Override
        public void onCalculated(CalculateRouteResult result) {}
    }

    /**
     * type starts at -1 and text at null. An instance, or null, is the second argument of
     * refreshRoute(int, CrossImageInfo).
     */
    class CrossImageInfo {
        public String text;
        public int type = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface StateType {}

    @Retention(RetentionPolicy.SOURCE)
    @interface NaviStatus {}

    /**
     * 设置显示导航选项
     */
    @MainThread
    void setOption(NaviOption option);

    /**
     * 获取导航器当前的显示选项
     */
    @MainThread
    NaviOption getOption();

    /**
     * 计算路径
     */
    @MainThread
    boolean calculateRoute(int naviMode);

    /**
     * 利用算好的RouteInfo开启导航
     */
    @MainThread
    void startNavi(RouteInfo routeInfo);

    /**
     * 停止导航
     */
    @MainThread
    void stopNavi();

    /**
     * 是否是强制本地算路
     */
    @MainThread
    boolean IsMandatoryLocalNav();

    /**
     * 获取当前路线信息
     */
    @MainThread
    RouteInfo getCurrentRoute();

    /**
     * 获取剩余路程时间
     */
    @MainThread
    int getRemainingTime(int routeId);

    /**
     * 获取剩余路程距离
     */
    @MainThread
    int getRemainingDistance(int routeId);

    /**
     * 获取当前已行驶路程距离
     */
    @MainThread
    float getDrivedDistance();

    /**
     * 获取当前小车坐标
     */
    @MainThread
    LatLng getCarPosition();

    /**
     * Returns the car's MapMarker object, whereas getCarPosition returns a coordinate.
     */
    @MainThread
    MapMarker getCarMarker();

    @MainThread
    int getRecentlyPassedIndex();

    /**
     * Returns a CarState rather than a coordinate; getMatchedPoint below gives the LatLng form.
     */
    @MainThread
    CarState getMatchedRouteInfo();

    /**
     * 设置导航监听
     */
    @MainThread
    void setNaviCallback(NaviEventListener l);

    /**
     * 设置算路结果监听
     */
    void setCalculateRouteCallback(CalculateRouteCallback l);

    /**
     * 设置路线搜索监听
     */
    @MainThread
    void setSearchRouteCallbck(SearchRouteListener l);

    /**
     * 设置偏航时候的算路监听
     */
    @MainThread
    void setSearchOffRouteCallback(OffRouteSearchListener l);

    /**
     * Takes a ByteDataCallback; setTrafficDataForPush is the method here that passes traffic bytes
     * into the engine.
     */
    @MainThread
    void setTrafficForPushListener(ByteDataCallback l);

    /**
     * Takes the SDK's own listener type directly, unlike the engine-defined listener interfaces
     * above.
     */
    @MainThread
    void setDynamicRouteListener(DynamicRouteListener listener);

    @MainThread
    void setNaviMissionListener(NaviMissionListener listener);

    /**
     * 设置默认的位置信息
     */
    @MainThread
    void updateDefaultPosition(LatLng lat, float lng);

    /**
     * 设置终点
     */
    @MainThread
    void setDestinationPosition(LatLng lat);

    /**
     * 设置算路起点
     */
    @MainThread
    void setStartPosition(GpsLocation lat);

    /**
     * 设置地图对象
     *
     * @param didiMap 地图对象
     */
    @MainThread
    void setDidiMap(DidiMap didiMap);

    /**
     * 设置地图View
     *
     * @param mapView 地图对象
     */
    @Deprecated
    @MainThread
    void setMapView(MapView mapView);

    /**
     * 设置导航的引导点
     */
    @MainThread
    void setGuidelineDest(LatLng latLng);

    /**
     * 设置导航的多个途经点
     */
    @MainThread
    void setWayPoints(List<LatLng> point);

    /**
     * Counterpart of setWayPoints. Whether the returned list is the one passed in or a copy
     * depends on the implementation.
     */
    @MainThread
    List<LatLng> getWayPoints();

    /**
     * 选择路线
     */
    @MainThread
    void selectMapLine(long mapId);

    /**
     * 切换到全屏2D模式
     */
    @MainThread
    void fullScreen2D(int type);

    /**
     * Overlays for full-screen mode; fullScreen2D and setFullScreenViewBounds are the related
     * calls.
     */
    @MainThread
    void setElements4FullScreen(List<MapOverlay2> elements);

    void setFullScreenViewBounds(List<DidiMap.ViewBounds> viewBounds, int left, int top, int right, int bottom);

    /**
     * 选择新路线
     */
    @MainThread
    void chooseNewRoute();

    /**
     * Takes no argument, like chooseNewRoute, so which route counts as old is up to the engine's
     * own state.
     */
    @MainThread
    void chooseOldRoute();

    /**
     * true selects 3D and false 2D; setNavigationLineMargin3DOffset holds the margins used
     * alongside it.
     */
    @MainThread
    void set3D(boolean is3D);

    /**
     * 是否夜景模式
     */
    @MainThread
    boolean isNight();

    /**
     * 设置日夜模式
     */
    @MainThread
    void setDayNight(boolean isDay);

    /**
     * Same boolean isDay parameter as setDayNight, where true means day.
     */
    @MainThread
    void setRealDayNight(boolean isDay);

    /**
     * 通知路线刷新导航数据
     */
    void refreshRoute(int type);

    /**
     * 判断是否到终点
     *
     * @return true 到终点   false 未到终点
     */
    @MainThread
    boolean isArrivedDestination();

    /**
     * 强制通过下一小段路径
     *
     * @return 是否成功通过
     */
    @MainThread
    boolean forcePassNext();

    /**
     * 设置地图的边界和道路边界的距离
     *
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     */
    @MainThread
    void setNavigationLineMargin(int left, int top, int right, int bottom);

    /**
     * Same left, top, right, bottom order as setNavigationLineMargin.
     */
    @MainThread
    void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom);

    /**
     * Removes the engine's drawing from the map; onDestroy is the separate lifecycle end.
     */
    @MainThread
    void removeFromMap();

    @MainThread
    boolean playMannalVoice();

    @Deprecated
    @MainThread
    void setTestData(byte[] second);

    /**
     * 设置导航请求状态监听
     */
    @MainThread
    void setNavigationRequestStateCallback(NavigationRequestStateListener l);

    /**
     * 设置TTS监听
     */
    @MainThread
    void setTtsListener(TtsListener listener);

    @MainThread
    void setGuideInfo(NaviPoi navPoiInfo, String checkCarId);

    /**
     * Each of these three setters takes a single boolean or byte array with no return value, so
     * callers get no confirmation.
     */
    @MainThread
    void setSpecialLightMode(boolean enable);

    @MainThread
    void setKeepTrafficEvent(boolean enable);

    @MainThread
    void setTrafficDataForPush(byte[] varName);

    /**
     * 设置车标图片
     */
    @MainThread
    void setCarMarkerBitmap(BitmapDescriptor2 carBitmap, BitmapDescriptor2 noCarBitmap);

    LatLng getMatchedPoint();

    void closeCurrentMJO();

    /**
     * Takes NavigationNodeDescriptor items, unlike setWayPoints, which takes plain LatLng values.
     */
    void doPassPointChangedRequest(List<NavigationNodeDescriptor> waypoints);

    /**
     * Looks up one property by channel id and property id and returns it as a long.
     */
    @MainThread
    long getNavRouteProperty(long channelID, int propId);

    /**
     * setTrafficGuideBarn takes an angle, two screen points and a distance;
     * setTrafficGuideIconState only toggles state.
     */
    void setTrafficGuideIconState(boolean state);

    void setTrafficGuideBarn(double angle, PointF start, PointF end, double distance);

    /**
     * Returns a boolean, so callers can tell whether the mode was applied.
     */
    @MainThread
    boolean setPassPointNavMode(int redirectInfo);

    /**
     * 发送导航相关命令给NG
     */
    @MainThread
    void sendActionToNG(int cmdType);

    void setNaviScene(int type);

    @MainThread
    void switchToRoadType(int type);

    void setNGVoicePlayMode(int benefitInfo);

    /**
     * Takes a calculation type and a version string, both passed through as given.
     */
    @MainThread
    void navPushData(int calType, String version);

    @MainThread
    void onDestroy();

    /**
     * Returns the destination id as a long; naviMissionDialogShow below takes a long id as well.
     */
    @MainThread
    long getNaviDestinationId();

    /**
     * Show and dismiss form a pair; dismiss takes no id, so it acts on whatever dialog the engine
     * has shown.
     */
    @MainThread
    void naviMissionDialogShow(long longSchedulingID);

    @MainThread
    void naviMissionDialogDisMiss();

    /**
     * Getter and setter pair for the engine's RouteDownloader. The default
     * setDefaultRouteDownloader below does nothing, so only setRouteDownloader changes it through
     * this interface.
     */
    @MainThread
    RouteDownloader getRouteDownloader();

    @MainThread
    void setRouteDownloader(RouteDownloader downloader);

    /**
     * Tells the engine arrival has happened, whereas isArrivedDestination only queries it.
     */
    @MainThread
    void arriveDestination();

    /**
     * Takes a long and a boolean, the same shape as setTrafficDialogState and
     * setAccidentDialogState.
     */
    void notifyTrafficDialogShow(long mRouteTotalTimesScenario, boolean startRelease);

    void setAutoSetNaviMode(boolean state);

    /**
     * Returns a float; the range is set by the implementation and not checked here.
     */
    float getTurnDistancePercent();

    @MainThread
    void notifyBigShow(boolean widthMagrin, float bigMapLevel);

    void setMapVisibility(boolean b);

    void zoomToLeftRoute(List<LatLng> latLngs, List<MapOverlay2> overlays, int direction,
                         List<DidiMap.ViewBounds> opt1,
                         int opt2, int opt3, int opt4, int opt5);

    @MainThread
    void zoomToLeftRoute(List<LatLng> latLngs, List<MapOverlay2> overlays, int direction);

    /**
     * Six positional booleans with no names at the call site, so callers must keep the declared
     * order.
     */
    void setRouteStrategy(boolean is, boolean es, boolean is2, boolean is3, boolean is4, boolean is5);

    void setTrafficDialogState(long aLong, boolean interruptionWhenBackground);

    /**
     * Overlays plus four int distances, passed in declaration order.
     */
    void zoomAndOverview(List<MapOverlay2> list, int dis, int dis1, int dis2, int dis3);

    /**
     * Unlike setSearchRouteCallbck, the listener and downloader are given per call.
     * passPoiIdsLatLngs and passPoiCnt are separate arguments, so nothing here forces the count to
     * match the list size.
     */
    @MainThread
    void startExtraRouteSearch(String routeTag, SearchRouteListener routeSearchListener,
                               RouteDownloader downloader,
                               LatLng currentPosLatLng, LatLng endLatLng,
                               float angle, boolean useHighway,
                               boolean useToll, boolean avoidRestricted,
                               boolean useFastest,
                               List<LatLng> passPoiIdsLatLngs,
                               int passPoiCnt, int traffic,
                               float maxSpeed, String param, int usePassPoi,
                               int extParam);

    /**
     * hideNewVecEnlargeMap takes a boolean while showNewVecEnlargeMap below takes none.
     */
    void hideNewVecEnlargeMap(boolean state);

    void setDestinationAOI(PolygonOverlay polygonDest);

    /**
     * Takes a RouteRequestParams bundle instead of the long parameter list of
     * startExtraRouteSearch; returns a boolean.
     */
    @MainThread
    boolean calculatePassengerRoute(RouteRequestParams routeRequestParams);

    void setAccidentDialogState(long state, boolean enable);

    /**
     * Returns the nested TrafficInfo holder; its fields may still hold their defaults.
     */
    TrafficInfo getTrafficInfo();

    void showNewVecEnlargeMap();

    void setMJOEnable(boolean state);

    /**
     * Returns whether switching to the better route went through.
     */
    boolean changeBetterRoute();

    void voicePlayFinish(@NonNull VoicePlayFinishInfo finishInfo);

    void refreshRoute(int variable, @Nullable CrossImageInfo crossImageInfo);

    /**
     * Returns the voice text for the given type as a String.
     */
    @MainThread
    String getNGVoiceContent(int type);

    @MainThread
    void setLandScapeView(boolean landScapeView);

    void setCurRoadNameVisible(boolean naviDrivePassengerStatus);

    void rejectChargeRoute();

    /**
     * Takes its own SearchRouteListener for this one change, like startExtraRouteSearch.
     */
    void changeDestination(NaviPoi naviPoi, SearchRouteListener searchRouteListener);

    /**
     * Separate from NaviOption.setVoicePackage and setPackageDirName; it goes straight to the
     * engine rather than through setOption.
     */
    void setMp3PkgDirName(String pkgDirName);

    @MainThread
    void setVoiceAssistantState(int state);

    /* Members the Google-tile adapter (DiDiNavigation) calls, named as in the SDK's older engine interface
     * (NaviController). The options go into NaviOption as the DiDi map's adapter (DiDiNavigationNewApi) puts them;
     * the driver's phone is the one NavUtils keeps; the rest have no counterpart in the in-app engine, which
     * ignores them. */
    default void setAutoChooseNaviRoute(boolean auto) { NaviOption o = getOption(); o.autoChooseNaviRoute = auto; setOption(o); }
    /**
     * Each of these reads getOption, changes one field and calls setOption with that same object.
     * If getOption returned null, the field write would throw NullPointerException before
     * setOption runs.
     */
    default void setCrossingEnlargePictureEnable(boolean on) { NaviOption o = getOption(); o.crossingEnlargePictureEnable = on; setOption(o); }
    default void setDynamicRouteState(boolean on) { NaviOption o = getOption(); o.dynamicRouteEnable = on; setOption(o); }
    default void setElectriEyesPictureEnable(boolean on) { NaviOption o = getOption(); o.electriEyesPictureEnable = on; setOption(o); }
    default void setNavigationLineWidth(int level) { NaviOption o = getOption(); o.navigationLineWidth = level; setOption(o); }
    default void setUseDefaultRes(boolean on) { NaviOption o = getOption(); o.setLegacyFlag(on); setOption(o); }
    default void setVehicle(String dirName) { NaviOption o = getOption(); o.setPackageDirName(dirName); setOption(o); }
    default void setConfig(NaviController.RouteConfig config) { NaviOption o = getOption(); o.setRouteCallback(config); setOption(o); }
    default void setDidiDriverPhoneNumber(String phone) { NavUtils.setUserPhoneNum(phone); }
    /**
     * Passes the same descriptor as both arguments of the two-bitmap setCarMarkerBitmap, so the
     * car and no-car markers share one image.
     */
    default void setCarMarkerBitmap(BitmapDescriptor2 car) { setCarMarkerBitmap(car, car); }
    /**
     * No-op by default: the downloader is not stored and getRouteDownloader is unaffected.
     */
    default void setDefaultRouteDownloader(RouteDownloader downloader) {}
    /**
     * From here most defaults have empty bodies; the non-void ones return fixed values.
     */
    default void animateToCarPosition() {}
    default void dynamicRouteChoose() {}
    /**
     * Returns -1 unless an implementation overrides it.
     */
    default int getNaviBarHight() { return -1; }
    default void hideCarMarkerInfoWindow() {}
    default void showCarMarkerInfoWindow(DidiMap.c_2 params) {}
    default void onStatusUpdate(String name, int status, String desc) {}
    default void onLocationChanged(GpsLocation location, int coordType, String coordName) {}
    default void setBusUserPoints(List<LatLng> points) {}
    default void setGetLatestLocationListener(LastLocationProvider provider) {}
    default void setOverSpeedListener(OverSpeedListener listener) {}
    default void setKeDaXunFei(boolean on) {}
    default void setMarkerOvelayVisible(boolean visible) {}
    default void setNavOverlayVisible(boolean visible) {}
    default void showNaviOverlay(boolean show) {}
    default void setNavigationOverlayEnable(boolean on) {}
    default void setNaviBarHighAndBom(int height, int bottom) {}
    default void setNaviFixingProportion(float x, float y) {}
    default void setNaviFixingProportion2D(float x, float y) {}
    default void setNaviRoute(RouteInfo route) {}
    default void setOffRouteEnable(boolean on) {}
    default void setZoomToRouteAnimEnable(boolean on) {}
    /**
     * Returns false unless an implementation overrides it.
     */
    default boolean simulateNavi() { return false; }
    default void stopSimulateNavi() {}
    default void stopCalcuteRouteTask() {}
    default void setDidiOrder(NaviEngine order) {}
    /**
     * The default ignores all three arguments; the fully qualified types keep those classes out of
     * the import list.
     */
    default void setTraverId(boolean enabled, navi.map.PlaceInfo driver, app.navi.driver.route.RouteSession session) {}
}
