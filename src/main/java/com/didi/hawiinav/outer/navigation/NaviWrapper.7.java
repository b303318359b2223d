package com.didi.hawiinav.outer.navigation;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MainThreadChecker;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;
import com.didichuxing.omega.sdk.Omega;
import app.map.model.MapOverlay2;
import map.enlarge.cache.TwoLevelCache;
import app.map.mjo.ApolloConfig;
import map.navigation.camera.EngineConfig;
import navigation.view.NaviMapController;
import navigation.view.NaviSessionState;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NavigationPlanner;
import navigation.view.VecRouteBinder;
import app.navi.core.route.model.RouteResult;
import app.navi.engine.outer.data.RouteDownloader;
import app.navi.engine.ByteDataCallback;
import app.navi.engine.GpsLocation;
import app.navi.engine.outer.navigation.NavigationCallbacks;
import app.navi.engine.NavigationEngine;
import app.navi.engine.outer.navigation.RouteController;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsListener;
import app.navi.hook.method.annotation.MethodMatch;
import app.navi.hook.method.annotation.TrackedMethod;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements NavigationEngine by forwarding to NavigationWrapper_V2 and caching route state
 * (start, end, way points, cached route, enlarge-map link id). Most entry points call
 * MainThreadChecker with the "nav_sdk" tag, so they are meant to be called on the main thread.
 */
@Keep
@MethodMatch(methodModifiers = 1, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {

    public LatLng start; // 起点经纬度
    public LatLng end; // 终点经纬度
    public List<LatLng> passPoints; // 途经点经纬度
    public DidiMap didiMap;
    public NavigationPlanner navigationManager = null;
    public NaviMapController navigationOverlay = null;
    public SearchRouteListener navigationPlanListener;
    public OffRouteSearchListener navigationLostListener;
    public ByteDataCallback navigationTrafficForPushListener;
    public RouteDownloader navigationDataDownloaderJson;
    public EngineConfig navigationFlag;
    public NavigationCallbacks.SearchRouteCallback onNavigationPlanListener;
    public NavigationCallbacks.RouteEventListener onNavigationLostListener;
    public NavigationCallbacks.TrafficPushListener onTrafficForPushListener;
    public boolean isSpecialLightMode = false;
    /**
     * Reset to 0 and null in stopNavi.
     */
    public float drivedDistance = 0f;
    public LatLng drivedPosition = null;
    /**
     * Set elsewhere, then consumed or cleared by switchToRoadType 50 and 60.
     */
    public RouteResult cacheRoute;
    /**
     * Key for the enlarge-map cache lookup and load in showNewVecEnlargeMap.
     */
    public String cacheVecLinkId = "";

    public final NavigationWrapper_V2 wrapperV2;
    public FirstVoiceSearchTask searchRouteTask;

    @Keep
    public NaviWrapper(Context context, DidiMap map) {
        // Delegates with the third argument false.
        this(context, map, false);
        HWLog.j("hw","NaviWrapper: NaviWrapper ("+context+","+map+")");
    }


    @Override
    public void setRouteStrategy(boolean m_camera, boolean hightwayFirst, boolean had7, boolean avoidCharge, boolean timeFirst, boolean highwayFirst) {
        HWLog.j("hw","NaviWrapper: setRouteStrategy ("+m_camera+","+hightwayFirst+","+had7+","+avoidCharge+","+timeFirst+","+highwayFirst+")");
        wrapperV2.getRouteStrategy().setAutoRecommend(m_camera);
        wrapperV2.getRouteStrategy().setTimeFirst(hightwayFirst);
        wrapperV2.getRouteStrategy().setHighwayFirst(had7);
        wrapperV2.getRouteStrategy().setAvoidJam(avoidCharge);
        wrapperV2.getRouteStrategy().setAvoidCharge(timeFirst);
        wrapperV2.getRouteStrategy().setAvoidRestrict(highwayFirst);
    }

    @Override
    public void setSearchOffRouteCallback(OffRouteSearchListener listener) {
        HWLog.j("hw","NaviWrapper: setSearchOffRouteCallback ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        navigationLostListener = listener;
        wrapperV2.setLostListener(onNavigationLostListener);
    }

    @Override
    public void setSearchRouteCallbck(SearchRouteListener listener) {
        HWLog.j("hw","NaviWrapper: setSearchRouteCallbck ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        navigationPlanListener = listener;
        wrapperV2.setSearchRouteCallbck(onNavigationPlanListener);
    }

    @Override
    public void setSpecialLightMode(boolean specialLightMode) {
        HWLog.j("hw","NaviWrapper: setSpecialLightMode ("+specialLightMode+")");
        isSpecialLightMode = specialLightMode;
    }

    @Override
    public void setStartPosition(GpsLocation gpsLocation) {
        HWLog.j("hw","NaviWrapper: setStartPosition ("+gpsLocation+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // gpsLocation must be non-null. The wrapper gets it first, then start is cached from it.
        wrapperV2.setStartPosition(gpsLocation);
        start = new LatLng(gpsLocation.latitude, gpsLocation.longitude);
    }

    @Override
    public void setTrafficDataForPush(byte[] data) {
        HWLog.j("hw","NaviWrapper: setTrafficDataForPush ("+data+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setTrafficDataForPush(data);
    }

    @Override
    public void setTrafficDialogState(long alpha, boolean beta) {
        HWLog.j("hw","NaviWrapper: setTrafficDialogState ("+alpha+","+beta+")");
        wrapperV2.setTrafficDialogState(alpha, beta);
    }

    @Override
    public void setTrafficForPushListener(ByteDataCallback listener) {
        HWLog.j("hw","NaviWrapper: setTrafficForPushListener ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        navigationTrafficForPushListener = listener;
        wrapperV2.setTrafficForPushListener(onTrafficForPushListener);
    }

    @Override
    public void setTrafficGuideBarn(double lon, PointF lat1, PointF lat2, double mag) {
        HWLog.j("hw","NaviWrapper: setTrafficGuideBarn ("+lon+","+lat1+","+lat2+","+mag+")");
        // Ignored without an overlay.
        if (navigationOverlay != null){
            navigationOverlay.setTrafficGuideBarn(lon,lat1,lat2,mag);
        }
    }

    @Override
    public void setTrafficGuideIconState(boolean state) {
        HWLog.j("hw","NaviWrapper: setTrafficGuideIconState ("+state+")");
        if (navigationOverlay != null){
            navigationOverlay.setTrafficGuideIconState(state);
        }
    }

    @Override
    public void setTtsListener(TtsListener listener) {
        HWLog.j("hw","NaviWrapper: setTtsListener ("+listener+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setTtsListener(listener);
    }

    @Override
    public void setVoiceAssistantState(int state) {
        HWLog.j("hw","NaviWrapper: setVoiceAssistantState ("+state+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // navigationManager starts null and is dereferenced here, so it must be assigned before
        // this call.
        navigationManager.setVoiceAssistantState(state);
    }

    @Override
    public void setWayPoints(List<LatLng> wayPoints) {
        HWLog.j("hw","NaviWrapper: setWayPoints ("+wayPoints+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setWayPoints(wayPoints);
        // passPoints holds the same list object the caller passed.
        passPoints = wayPoints;
    }

    @Override
    public void showNewVecEnlargeMap() {
        HWLog.j("hw","NaviWrapper: showNewVecEnlargeMap ()");
        if (getDidiMap() == null) {
            return;
        }
        DidiMapExt map = (DidiMapExt) getDidiMap();
        HWLog.j("nav", "showNewVecEnlargeMap cacheVecLinkId = " + cacheVecLinkId);
        TwoLevelCache.CacheEntry cacheDataEntry = wrapperV2.getNaviManager().getRouteBubble(cacheVecLinkId, true);
        if (cacheDataEntry != null && cacheDataEntry.data != null) {
            map.showEnlargeMap(cacheVecLinkId, cacheDataEntry.data, cacheDataEntry.data.length, (cacheDataEntry.mapType == 2));
        } else {
            // cache问题埋点
            HWLog.j("showNewVecEnlargeMap", "cache enlarge data == null");
            Map<String, Object> params = new HashMap<>();
            params.put("case_type", 6);
            Omega.trackEvent("tech_hawaii_sdk_bad_case", params);
        }
        // Runs whether or not the cache hit. A false result is only logged.
        boolean result = map.loadEnlargeMap(cacheVecLinkId, true);
        if (!result) {
            HWLog.j("showNewVecEnlargeMap", "failed");
        }
    }

    /**
     * Picks one of three paths. With the package-route switch on, the navi model handles
     * everything. An empty action starts a new independent sub task on every call. A non-empty
     * action goes through the single tracked FirstVoiceSearchTask.
     */
    @Override
    public void startExtraRouteSearch(String action, SearchRouteListener callback, RouteDownloader downloader, LatLng features_tts, LatLng oldVersion, float magnetic, boolean autoRecommend, boolean hightwayFirst, boolean success, boolean had7, List<LatLng> supported, int avoidCharge, int timeFirst, float highwayFirst, String avoidRestrict, int correction, int routeStrategy) {
        HWLog.j("hw","NaviWrapper: startExtraRouteSearch ("+action+","+callback+","+downloader+","+features_tts+","+oldVersion+","+magnetic+","+autoRecommend+","+hightwayFirst+","+success+","+had7+","+supported+","+avoidCharge+","+timeFirst+","+highwayFirst+","+avoidRestrict+","+correction+","+routeStrategy+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        if (ApolloConfig.isPkgRouteEnabled()) {
            wrapperV2.getNaviModel().startExtraRouteSearch(action, callback, downloader, features_tts, oldVersion, magnetic, autoRecommend, hightwayFirst, success, had7, supported, avoidCharge, timeFirst, highwayFirst, avoidRestrict, correction, routeStrategy);
        } else if (TextUtils.isEmpty(action)) {
            SearchRouteSubTask task =
                    new SearchRouteSubTask(features_tts, oldVersion, magnetic, autoRecommend, hightwayFirst,
                            success, had7, supported, avoidCharge, timeFirst, highwayFirst, avoidRestrict, correction, routeStrategy);

            task.addCallback(callback);
            task.setListener(downloader);
            task.execute();
        } else {
            // A repeat of the same sentence while the tracked task is still live is dropped. The
            // callback and downloader from this call are not attached to the running task.
            if (searchRouteTask != null && action.equals(FirstVoiceSearchTask.extractSentence(searchRouteTask))
                    && !searchRouteTask.isSearchCancelled()) {
                return;
            }
            if (searchRouteTask != null) {
                // Cancels the previous task before the field is overwritten, because after the
                // next line nothing here references it.
                searchRouteTask.cancelSearch(true);
            }
            searchRouteTask = new FirstVoiceSearchTask(features_tts, oldVersion, magnetic, autoRecommend,
                    hightwayFirst, success, had7, supported, avoidCharge, timeFirst, highwayFirst, avoidRestrict,
                    correction, routeStrategy);
            searchRouteTask.setSentence(action);
            searchRouteTask.addCallback(callback);
            searchRouteTask.setListener(downloader);
            searchRouteTask.execute();
        }
    }

    @Override
    @TrackedMethod
    public void startNavi(RouteInfo routeInfo) {
        HWLog.j("NaviWrapper", this + "startNavi = " + routeInfo);
        MainThreadChecker.checkMainThread("nav_sdk");
        if (navigationDataDownloaderJson != null) {
            // Needs navigationFlag to be non-null whenever a downloader has been set.
            navigationFlag.setRouteId(navigationDataDownloaderJson.getRouteInfo().routeId);
        }
        if (routeInfo != null) {
            NavigationPlanDescriptor descriptor = (NavigationPlanDescriptor) routeInfo;
            // The overlay is attached and the route binder installed before wrapperV2.startNavi
            // runs.
            wrapperV2.setRouteCurrentStartNavi(descriptor);
            DidiMap map = getDidiMap();
            if (map != null) {
                if (navigationOverlay != null) {
                    navigationOverlay.attachMap(map, false);
                }
                ((DidiMapExt) map).setRouteBinder(new VecRouteBinder());

            }
            wrapperV2.startNavi();
            if (navigationManager != null) {
                // Clears the session flag and the mode and turns simulation off, but only when a
                // planner is present.
                NaviSessionState.stateFlagA = 0;
                navigationFlag.setMode(0);
                navigationManager.setSimulationMode(false);
            }
            // Checked after startNavi, so isNavigating reflects the state after start.
            if (ApolloConfig.isNaviSearchEnabled() && navigationFlag.isNavigating()) {
                searchTotalRoutePkg(descriptor);
            }
        } else {
            navigationOverlay.setPositionC(end);
        }
        wrapperV2.registerLocationListener();
    }

    @TrackedMethod
    @Override
    public void stopNavi() {
        HWLog.j("NaviWrapper", this + "stopNavi = ");
        MainThreadChecker.checkMainThread("nav_sdk");
        wrapperV2.setRouteCurrrent(null);
        wrapperV2.stopNavi();
        if (didiMap != null) ((DidiMapExt) didiMap).setRouteBinder(null);

        RouteController.status = 5;
        navigationFlag.setStage(5);
        drivedDistance = 0f;
        drivedPosition = null;
    }

    @Override
    public void switchToRoadType(int type) {
        HWLog.j("hw","NaviWrapper: switchToRoadType ("+type+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        HWLog.j("nv", "switchToRoadType" + type);
        // Types 1 and 2 map to road type 8, and types 3 and 4 map to 6. Any other value besides 50
        // and 60 is only logged.
        switch (type) {
            case 1:
            case 2:
                wrapperV2.SwitchToRoadType(8, type);
                break;
            case 3:
            case 4:
                wrapperV2.SwitchToRoadType(6, type);
                break;
            case 50:
                // Applies the cached parallel route once, then drops it so a second 50 cannot
                // apply it again.
                if (cacheRoute != null) {
                    wrapperV2.changeNavRoute(cacheRoute);
                    cacheRoute = null;
                    wrapperV2.reportRouteChangedForParallelYaw();
                } else {
                    HWLog.j("nv", "choose new paralled error");
                }
                break;
            // Discards the cached parallel route without applying it.
            case 60:
                cacheRoute = null;
                break;
            default:
                HWLog.j("nv", "switchType err" + type);

        }

    }

    @Override
    public void updateDefaultPosition(LatLng position, float direction) {
        HWLog.j("hw","NaviWrapper: updateDefaultPosition ("+position+","+direction+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        DidiMap didiMap = this.getDidiMap();
        if (didiMap != null && navigationOverlay != null) {
            // Rebinds the map on every call, before the position update.
            navigationOverlay.bindMap(didiMap);
            navigationOverlay.updateDefaultPosition(position, direction);
        }
    }

    @Override
    public void voicePlayFinish(@NonNull VoicePlayFinishInfo info) {
        HWLog.j("hw","NaviWrapper: voicePlayFinish ("+info+")");
        // Null is still tolerated here despite @NonNull.
        if (info == null) {
            return;
        }
        HWLog.j("VPF", "NaviWrapper--voicePlayFinish:" + info.toString());
        wrapperV2.voicePlayFinish(info);
    }

    @Override
    public void zoomAndOverview(List<MapOverlay2>overlays, int padding, int namak, int namx, int namx2) {
        HWLog.j("hw","NaviWrapper: zoomAndOverview ("+overlays+","+padding+","+namak+","+namx+","+namx2+")");
        navigationFlag.setStage(5);
        LableMarkerManager.BubblesSwitch bs=new LableMarkerManager.BubblesSwitch();
        bs.all(false);
        navigationOverlay.setBubbles(true,bs);
        navigationOverlay.setLevelI(5);
        navigationOverlay.setLevelL(5, false);
        RouteController.status = 5;
        wrapperV2.cancelTimeoutTask();
        wrapperV2.setAutoOperationModel(0);
        navigationFlag.setStage(5);
        navigationOverlay.setFlagO(false);
        navigationOverlay.setFlagF(false);
        navigationOverlay.stopAnimation();
        navigationOverlay.setFlagI(false);
        navigationOverlay.setFlagL(false);
        navigationOverlay.setFlagX(false);
        navigationOverlay.setFlagR(true);
        navigationOverlay.setFlagG(false);
        set3D(false);

        DidiMap didiMap = wrapperV2.getDidiMap();
        // The compass is hidden and the navi map mode set only when the map has a controller.
        if (didiMap != null && didiMap.getNaviMapController() != null) {
            ((DidiMapExt) didiMap).setCompassVisible(false);
            didiMap.getNaviMapController().setNaviMapMode(5);
        }

        navigationOverlay.zoomAndOverview(overlays, padding, namak, namx, namx2);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapOverlay2>overlays, int overview) {
        HWLog.j("hw","NaviWrapper: zoomToLeftRoute ("+points+","+overlays+","+overview+")");
        MainThreadChecker.checkMainThread("nav_sdk");
        // Returns without zooming when there is no overlay, even though the zoom itself goes
        // through wrapperV2.
        if (navigationOverlay == null)
            return;

        wrapperV2.zoomToLeftRoute(points, overlays, overview);
    }

    @Override
    public void refreshRoute(int arg, @Nullable CrossImageInfo crossImageInfo) {
        // The refresh time is recorded, and the remaining POIs and pass-point count are read, even
        // when arg is not handled.
        HWLog.j("hw","NaviWrapper: refreshRoute ("+arg+","+crossImageInfo+")");
        long nowTime = HWSystem.currentTime();
        navigationFlag.setRefreshTime(nowTime);
        List<NaviPoi> passedPoi = getRemainPassPoiInCurrentRoute();
        int passedNumber = getPassPointCnt();
        switch (arg) {
            // Args 0 and 4 both use code 5 with "manualrefresh" and true. Arg 5 uses code 5 with
            // an empty tag and true. Args 1 and 2/3 use codes 10 and 9 with false. Other values do
            // nothing.
            case 0:
            case 4:
                refreshRoute4Dolphin(5,
                        arg, passedPoi, passedNumber, "manualrefresh", true, nowTime, false, crossImageInfo);
                break;
            case 1:
                refreshRoute4Dolphin(10,
                        arg, passedPoi, passedNumber, "", false, nowTime, false, crossImageInfo);
                break;
            case 2:
            case 3:
                refreshRoute4Dolphin(9,
                        arg, passedPoi, passedNumber, "", false, nowTime, false, crossImageInfo);
                break;
            case 5:
                refreshRoute4Dolphin(5,
                        arg, passedPoi, passedNumber, "", true, nowTime, false, crossImageInfo);
                break;
            default:
        }
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> point, List<MapOverlay2>overlays, int left, final List<DidiMap.ViewBounds>
            list, int height, int width, int up, int down) {
        HWLog.j("hw","NaviWrapper: zoomToLeftRoute ("+point+","+overlays+","+left+","+list+","+height+","+width+","+up+","+down+")");
        if (navigationOverlay == null)
            return;
        // The overlay bounds are updated before the zoom call.
        Rect rect = new Rect(height, width, up, down);
        navigationOverlay.updateBounds(list, rect);
        wrapperV2.zoomToLeftRoute(point, overlays, left);
    }

}
