package com.didi.hawiinav.outer.navigation;

import android.graphics.Rect;

import androidx.annotation.Keep;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MainThreadChecker;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;

import app.hook.annotation.Hack;
import app.hook.annotation.MethodMatch;
import app.map.model.BitmapDescriptor2;
import app.map.model.MapOverlay2;
import app.map.model.PolygonOverlay;
import app.navi.data.RequestListener2;
import app.navi.data.RouteDownloader;
import app.navi.engine.ByteDataCallback;
import app.navi.engine.NaviConfig;
import app.navi.engine.NaviController;
import app.navi.engine.NavigationEngine;
import app.navi.engine.NavUtils;
import map.navigation.camera.EngineConfig;
import navigation.view.NavigationPlanner;
import navigation.view.NaviMapController;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade over wrapperV2, navigationOverlay, navigationManager and navigationFlag. Most calls only
 * log and forward. Methods that call MainThreadChecker.checkMainThread("nav_sdk") must run on the
 * main thread; the others do not check.
 */
@Keep
@MethodMatch(methodModifiers = 1, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {
    public RouteDownloader navigationDataDownloaderJson;
    public NaviMapController navigationOverlay = null;
    public NavigationPlanner navigationManager = null;
    public INaviPlanner innerNaviPlaner;
    public INaviPlanner multiNaviPlanner;
    public MapView mapView;
    public DidiMap didiMap;
    public LatLng end;
    public List<LatLng> passPoints;
    public NaviOption option;
    public EngineConfig navigationFlag;
    /**
     * Link id that hideNewVecEnlargeMap hides and optionally destroys.
     */
    public String cacheVecLinkId = "";

    public NaviController.NaviCallback onNavigationListener;
    public NaviEventListener navigationListener;
    public SearchRouteListener navigationPlanListener;
    public OffRouteSearchListener navigationLostListener;
    public CalculateRouteCallback calculateRouteListener;
    public NavigationRequestStateListener mNavigationRequestSateListener;
    public SearchStateForwarder mNavigationRequestState;
    public final NavigationWrapper_V2 wrapperV2;

    public ByteDataCallback navigationTrafficForPushListener;

    @Override
    public RouteDownloader getRouteDownloader() {
        HWLog.log("hw", "NaviWrapper: getRouteDownloader ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.getRouteDownloader();
    }

    @Override
    public TrafficInfo getTrafficInfo() {
        HWLog.log("hw", "NaviWrapper: getTrafficInfo ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.getTrafficInfo();
    }

    @Override
    public float getTurnDistancePercent() {
        HWLog.log("hw", "NaviWrapper: getTurnDistancePercent ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.getTurnDistancePercent();
    }

    /**
     * Returns a new list on each call, holding a new LatLng built from each stored pass point, so
     * a caller cannot change passPoints through the result. Returns null, not an empty list, when
     * no pass points are set.
     */
    @Override
    @Hack
    public List<LatLng> getWayPoints() {
        if (passPoints != null) {
            List<LatLng> list = new ArrayList<>();
            for(LatLng l : passPoints) {
                list.add(new LatLng(l));
            }
            return list;
        }
        return null;
    }

    @Override
    public void hideNewVecEnlargeMap(boolean destroyMap) {
        HWLog.log("hw", "NaviWrapper: hideNewVecEnlargeMap (" + destroyMap + ")");
        // With no map there is nothing to hide, so the method stops quietly.
        if (getDidiMap() == null) {
            return;
        }
        // The map must be a DidiMapExt here, or the cast throws.
        DidiMapExt dm = (DidiMapExt) getDidiMap();
        HWLog.log("nav", "hideNewVecEnlargeMap cacheVecLinkId = " + cacheVecLinkId + ", destroy = " + destroyMap);
        // The view is hidden first and destroyed only on request. Both failures are logged and
        // never thrown, so callers cannot tell whether either step worked.
        if (!dm.setVecEnlargeVisible(cacheVecLinkId, false)) {
            HWLog.log("hideNewVecEnlargeMap","failed");
        }
        if (destroyMap) {
            if (!dm.destroyVecEnlarge(cacheVecLinkId)) {
                HWLog.log("hideNewVecEnlargeMap","destroy failed");
            }
        }
    }

    @Override
    public boolean isArrivedDestination() {
        HWLog.log("hw", "NaviWrapper: isArrivedDestination ()");
        // navigationFlag must already be set. There is no null check and no main-thread check.
        return navigationFlag.isArrivedDestination();
    }

    @Override
    public boolean isNight() {
        HWLog.log("hw", "NaviWrapper: isNight ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.isNight();
    }

    @Override
    public void navPushData(int dataType, String jsonString) {
        HWLog.log("hw", "NaviWrapper: navPushData (" + dataType + "," + jsonString + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // navigationManager must already be set; it is not null-checked here.
        this.navigationManager.navPushData(dataType, jsonString);
    }

    @Override
    public void naviMissionDialogDisMiss() {
        HWLog.log("hw", "NaviWrapper: naviMissionDialogDisMiss ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.naviMissionDialogDisMiss();
    }

    @Override
    public void naviMissionDialogShow(long missionID) {
        HWLog.log("hw", "NaviWrapper: naviMissionDialogShow (" + missionID + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.naviMissionDialogShow(missionID);
    }

    @Override
    @Hack
    public void notifyBigShow(boolean isBigShow, float percent) {
        wrapperV2.notifyBigShow(isBigShow, percent);
    }

    @Override
    public void notifyTrafficDialogShow(long eventID, boolean show) {
        HWLog.log("hw", "NaviWrapper: notifyTrafficDialogShow (" + eventID + "," + show + ")");
        // navigationOverlay must already be set; it is not null-checked here.
        this.navigationOverlay.notifyTrafficDialogShow(eventID, show);
    }

    @Override
    public void onDestroy() {
        HWLog.log("hw", "NaviWrapper: onDestroy ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        // Resets the first-route flag so that the next navigation session starts as a first route.
        wrapperV2.setIsFirstRoute(true);
        if (navigationOverlay != null) {
            // Hides every bubble and the route name while the overlay is still reachable, before
            // wrapperV2 tears itself down.
            LableMarkerManager.BubblesSwitch betSwitch = new LableMarkerManager.BubblesSwitch();
            betSwitch.all(false);
            navigationOverlay.setBubblesVisible(false, betSwitch);
            navigationOverlay.setRouteNameVisible(false);
        }
        wrapperV2.onDestroy();
        navigationDataDownloaderJson = null;
        // Writes the same state to the global NaviConfig and to navigationFlag so both report the
        // same value.
        NaviConfig.naviState = 5;
        navigationFlag.setNaviState(5);
        mapView = null;
        // Detaches this wrapper's listener from the map before dropping the reference, so the map
        // no longer calls back into a destroyed wrapper.
        if (didiMap != null) {
            DidiMapExt cbMap = (DidiMapExt) didiMap;
            cbMap.setNaviListener(null);
        }
        didiMap = null;
        navigationPlanListener = null;
        calculateRouteListener = null;
        navigationTrafficForPushListener = null;
        navigationLostListener = null;
        mNavigationRequestSateListener = null;
        navigationListener = null;
        // navigationManager, navigationOverlay and navigationFlag stay referenced after destroy;
        // only their listeners and the downloader are cleared.
        if (navigationManager != null) {
            navigationManager.setTtsListener(null);
            navigationManager.setRouteDownloader(null);
        }
        // Cancels any route planning still in flight so it cannot report into the cleared
        // listeners.
        if (innerNaviPlaner != null) {
            innerNaviPlaner.cancel();
        }
        if (multiNaviPlanner != null) {
            multiNaviPlanner.cancel();
        }
        // The order id is cleared in both places, matching setRouteDownloader, which sets it on
        // navigationFlag.
        NavUtils.setOrderId("");
        navigationFlag.setOrderId("");
    }

    @Override
    public boolean playMannalVoice() {
        HWLog.log("hw", "NaviWrapper: playMannalVoice ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        return navigationManager.playMannalVoice();
    }

    @Override
    public void refreshRoute(int captainId) {
        HWLog.log("hw", "NaviWrapper: refreshRoute (" + captainId + ")");
        // Delegates to the two-argument overload with null as the second argument.
        refreshRoute(captainId, null);
    }

    @Override
    public void rejectChargeRoute() {
        HWLog.log("hw", "NaviWrapper: rejectChargeRoute ()");
        wrapperV2.getRouteStrategy().rejectCharge();

    }

    @Override
    public void removeFromMap() {
        HWLog.log("hw", "NaviWrapper: removeFromMap ()");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationOverlay != null) {
            navigationOverlay.removeFromMap();
        }
    }

    @Override
    public void selectMapLine(long lineId) {
        HWLog.log("hw", "NaviWrapper: selectMapLine (" + lineId + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.clickMapLine(lineId, 7);
    }

    @Override
    public void sendActionToNG(int action) {
        HWLog.log("hw", "NaviWrapper: sendActionToNG (" + action + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        this.navigationManager.sendActionToNG(action);
    }

    @Override
    public void set3D(boolean is3D) {
        HWLog.log("hw", "NaviWrapper: set3D (" + is3D + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.set3D(is3D);
    }

    @Override
    public void setAccidentDialogState(long eventID, boolean isShow) {
        HWLog.log("hw", "NaviWrapper: setAccidentDialogState (" + eventID + "," + isShow + ")");
        wrapperV2.setAccidentDialogState(eventID, isShow);
    }

    @Override
    public void setAutoSetNaviMode(boolean autoSet) {
        HWLog.log("hw", "NaviWrapper: setAutoSetNaviMode (" + autoSet + ")");
        wrapperV2.setAutoSetNaviMode(autoSet);
    }

    @Override
    public void setCalculateRouteCallback(CalculateRouteCallback callback) {
        HWLog.log("hw", "NaviWrapper: setCalculateRouteCallback (" + callback + ")");
        this.calculateRouteListener = callback;
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor2 icon, BitmapDescriptor2 reverseIcon) {
        HWLog.log("hw", "NaviWrapper: setCarMarkerBitmap (" + icon + "," + reverseIcon + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationOverlay != null) {
            navigationOverlay.setCarMarkerBitmap(icon);
        }
    }

    @Override
    public void setCurRoadNameVisible(boolean visible) {
        HWLog.log("hw", "NaviWrapper: setCurRoadNameVisible (" + visible + ")");
        wrapperV2.setCurRouteNameVisibleOut(visible);
    }

    @Override
    public void setDayNight(boolean isDay) {
        HWLog.log("hw", "NaviWrapper: setDayNight (" + isDay + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setDayNight(isDay);
    }

    @Override
    public void setDestinationAOI(PolygonOverlay destAOI) {
        HWLog.log("hw", "NaviWrapper: setDestinationAOI (" + destAOI + ")");
        if (navigationOverlay != null) {
            navigationOverlay.setDestinationAOI(destAOI);
        }
    }

    /**
     * wrapperV2 gets the destination before it is cached in end.
     */
    @Override
    public void setDestinationPosition(LatLng destinationPosition) {
        HWLog.log("hw", "NaviWrapper: setDestinationPosition (" + destinationPosition + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setDestinationPosition(destinationPosition);
        end = destinationPosition;
    }

    @Override
    @Hack
    public void setDidiMap(DidiMap map) {
        HWLog.log("NaviWrapper",
                "" + NaviWrapper.this + "setDidiMap = " + map);
        MainThreadChecker.checkMainThread("nav_sdk");
        // Kept locally because onDestroy uses it to detach the map's navi listener.
        didiMap = map;
        wrapperV2.setDidiMap(map);
    }

    @Override
    public void setDynamicRouteListener(DynamicRouteListener dynamicRouteListener) {
        HWLog.log("hw", "NaviWrapper: setDynamicRouteListener (" + dynamicRouteListener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setDynamicRouteListener(dynamicRouteListener);
    }

    @Override
    public void setElements4FullScreen(List<MapOverlay2> elements) {
        HWLog.log("hw", "NaviWrapper: setElements4FullScreen (" + elements + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setElements4FullScreen(elements);
    }

    @Override
    public void setFullScreenViewBounds(List<DidiMap.ViewBounds> viewBoundsList, int left, int top, int right, int bottom) {
        HWLog.log("hw", "NaviWrapper: setFullScreenViewBounds (" + viewBoundsList + "," + left + "," + top + "," + right + "," + bottom + ")");
        if (navigationOverlay == null) {
            return;
        }
        // The four margins become a Rect padding; for example 10, 20, 10, 40 gives Rect(10, 20,
        // 10, 40). Nothing is applied without an overlay.
        Rect padding = new Rect(left, top, right, bottom);
        navigationOverlay.setFullScreenViewBounds(viewBoundsList, padding);
    }

    @Override
    public void setGuideInfo(NaviPoi naviPoi, String token) {
        HWLog.log("hw", "NaviWrapper: setGuideInfo (" + naviPoi + "," + token + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setGuideInfo(naviPoi, token);
    }

    @Override
    public void setGuidelineDest(LatLng latLng) {
        HWLog.log("hw", "NaviWrapper: setGuidelineDest (" + latLng + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setGuidelineDest(latLng);
    }

    @Override
    public void setKeepTrafficEvent(boolean isKept) {
        HWLog.log("hw", "NaviWrapper: setKeepTrafficEvent (" + isKept + ")");
        wrapperV2.setKeepTrafficEvent(isKept);
    }

    @Override
    public void setLandScapeView(boolean isLandscape) {
        HWLog.log("hw", "NaviWrapper: setLandScapeView (" + isLandscape + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationOverlay != null) {
            navigationOverlay.setLandScapeView(isLandscape);
        }
        // The orientation is recorded even when there is no overlay to update.
        OmegaExtParams.setScreenOrientation(isLandscape);
    }

    @Override
    public void setMJOEnable(boolean isEnable) {
        HWLog.log("hw", "NaviWrapper: setMJOEnable (" + isEnable + ")");
        // navigationOverlay must already be set; it is not null-checked here.
        navigationOverlay.setMJOEnable(isEnable);
    }

    @Override
    public void setMapView(MapView mapView) {
        HWLog.log("hw", "NaviWrapper: setMapView (" + mapView + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        this.mapView = mapView;
        wrapperV2.setMapView(mapView);
        if (navigationOverlay != null) {
            // mapView must be non-null whenever an overlay exists, because getMap() is called on
            // it.
            navigationOverlay.setMap(mapView.getMap());
        }
    }

    @Override
    public void setMapVisibility(boolean isVisible) {
        HWLog.log("hw", "NaviWrapper: setMapVisibility (" + isVisible + ")");
        // navigationOverlay must already be set; it is not null-checked here.
        navigationOverlay.setMapVisibility(isVisible);
    }

    @Override
    public void setMp3PkgDirName(String dirName) {
        HWLog.log("hw", "NaviWrapper: setMp3PkgDirName (" + dirName + ")");
        // navigationFlag always receives the value, null included. wrapperV2 only gets a non-null
        // name, so a null name leaves its earlier directory in place.
        navigationFlag.setMp3PkgDirName(dirName);
        if (dirName != null) {
            wrapperV2.setMp3PkgDirName(dirName);
        }
    }

    @Override
    public void setNGVoicePlayMode(int action) {
        HWLog.log("hw", "NaviWrapper: setNGVoicePlayMode (" + action + ")");
        navigationFlag.setNGVoicePlayMode(action);
        wrapperV2.setNGVoicePlayMode(action);
    }

    @Override
    public void setNaviCallback(NaviEventListener listener) {
        HWLog.log("hw", "NaviWrapper: setNaviCallback (" + listener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        navigationListener = listener;
        wrapperV2.setNaviCallback(onNavigationListener);
    }

    @Override
    public void setNaviMissionListener(NaviMissionListener naviMissionListener) {
        HWLog.log("hw", "NaviWrapper: setNaviMissionListener (" + naviMissionListener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setNaviMissionListener(naviMissionListener);
    }

    @Override
    public void setNaviScene(int state) {
        HWLog.log("hw", "NaviWrapper: setNaviScene (" + state + ")");
        // The old scene must be compared before it is overwritten. The main route drawing is
        // cleared only when the scene really changes, so repeating the same scene keeps it.
        if(navigationFlag.getNaviScene() != state) {
            wrapperV2.clearMainRouteDraw();
        }
        navigationFlag.setNaviScene(state);
        // Only state 1 turns rapid arrival on; every other value turns it off.
        wrapperV2.getRouteStrategy().setRapidArrival(state == 1);
        // Called last, after navigationFlag and the route strategy already hold the new scene.
        wrapperV2.setNaviScene();
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        HWLog.log("hw", "NaviWrapper: setNavigationLineMargin (" + left + "," + top + "," + right + "," + bottom + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setNavigationLineMargin(left, top, right, bottom);
    }

    @Override
    public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) {
        HWLog.log("hw", "NaviWrapper: setNavigationLineMargin3DOffset (" + left + "," + top + "," + right + "," + bottom + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setNavigationLineMargin3DOffset(left, top, right, bottom);
    }

    @Override
    public void setNavigationRequestStateCallback(NavigationRequestStateListener listener) {
        HWLog.log("hw", "NaviWrapper: setNavigationRequestStateCallback (" + listener + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        mNavigationRequestSateListener = listener;
        // Forwards the mNavigationRequestState field, not the listener argument; the argument is
        // only stored.
        wrapperV2.setNavigationRequestStateCallback(mNavigationRequestState);
    }

    @Override
    @Hack
    public void setOption(NaviOption option) {
        // option must be non-null; it is dereferenced with no check.
        MainThreadChecker.checkMainThread("nav_sdk");
        this.option = option;
        wrapperV2.setCrossingEnlargePictureEnable(option.isCrossingEnlargePictureEnable());
        wrapperV2.setElectriEyesPictureEnable(option.isElectriEyesPictureEnable());
        wrapperV2.setVehicle(option.getVehicle());
        wrapperV2.setNavigationLineWidth(option.getNavigationLineWidth());
        wrapperV2.setAutoChooseNaviRoute(option.isAutoChooseNaviRoute());
        // Overlay styles apply only if the overlay already exists. This method does not reapply
        // them to an overlay set later.
        if (this.navigationOverlay != null) {
            this.navigationOverlay.setOverlayStyle(option.getOverlayStyle());
            this.navigationOverlay.setMarkerStyle(option.getMarkerStyle());
        }
        // Dynamic routing is on when it is either enabled or forced.
        wrapperV2.setDynamicRouteState(option.isDynamicRouteEnable() || option.isDynamicRouteForced());
        // without a route config, build one from the option's own values
        if (option.getRouteConfig() == null) {
            NaviController.RouteConfig config = new NaviController.RouteConfig();
            config.timeoutMillis = option.getTimeoutMillis();
            config.retryTimeoutMillis = option.getRetryTimeoutMillis();
            config.maxRetries = option.getMaxRetries();
            // The built config is stored in the caller's option, so later calls reuse it and do
            // not read the timeout and retry values again.
            option.setRouteConfig(config);
        }
        wrapperV2.setConfig(option.getRouteConfig());
        navigationFlag.setPlanMode(option.getPlanMode());
        wrapperV2.setAutoOperationModel(option.getAutoOperationModel());
        // Handed over last, so navigationFlag sees the option with its route config already filled
        // in.
        navigationFlag.setOption(this.option);
    }

    @Override
    public boolean setPassPointNavMode(int state) {
        HWLog.log("hw", "NaviWrapper: setPassPointNavMode (" + state + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        return wrapperV2.setPassPointNavMode(state);
    }

    @Override
    public void setRealDayNight(boolean isRealDay) {
        HWLog.log("hw", "NaviWrapper: setRealDayNight (" + isRealDay + ")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setRealDayNight(isRealDay);
    }

    @Override
    @Hack
    public void setRouteDownloader(RouteDownloader downloader) {
        HWLog.log("NaviWrapper",
                "" + NaviWrapper.this + "setRouteDownloader = " + downloader);
        MainThreadChecker.checkMainThread("nav_sdk");
        navigationDataDownloaderJson = downloader;
        wrapperV2.setRouteDownloader(downloader);
        RequestListener2 param;
        // A null downloader or null request params leaves navigationFlag's order fields as they
        // were, without clearing them. The downloader itself is still stored and forwarded.
        if (downloader != null && (param = downloader.getRequestParams()) != null) {
            navigationFlag.setOrderId(param.orderId);
            navigationFlag.setBizType(param.bizType);
            navigationFlag.setOrderStage(param.orderStage);
            navigationFlag.setDriverId(param.driverId);
            navigationFlag.setCityId(param.cityId);
            OmegaExtParams.setTripId(param.tripId);
        }
    }

}
