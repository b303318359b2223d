/*
 * Connects a navigation engine to the app's listeners. It implements NavigationPlanner by wrapping
 * a CarNavIEngine, either CarNavEngine when ApolloConfig enables SDK V3 or LegacyNaviEngine
 * otherwise, and most queries go to the route engine that getRouteEngine returns. Engine events
 * reach NavigationCallbackAdapter, which copies their data into Message objects under integer
 * codes and posts them to handler. The handler then passes them to navigationCallback,
 * secondaryCallback and overlayCallback on its own thread. naviRouteCurrent, set by
 * setNavigationPlan and cleared by clearRoute, is the shared state that many of these paths check
 * route ids against. Traffic data from addRouteEvent or decodeRouteText is fed to the engine and
 * matched against the route before its results are posted.
 */
package navigation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;

import app.util.RouteIdHelper;
import app.map.mjo.ApolloConfig;
import app.map.mjo.NaviEvents;
import map.navigation.camera.AttachPoint;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.BubbleHelper;
import app.navi.nav.base.CarNavIEngine;
import map.navigation.camera.EngineConfig;
import app.navi.nav.routing.api.WayOutListener;
import map.navigation.camera.EngineCallback;
import app.navi.core.guide.RoadInfo;
import map.navigation.camera.EventItem;
import map.navigation.camera.GeoUtils2;
import app.nav.engine.core.LegacyNaviEngine;
import app.core.navi.engine.guide.NavCallback;
import map.navigation.camera.NaviMapListener;
import map.navigation.camera.RouteMatcher;
import app.navi.engine.NavSignInfo;
import app.navi.nopark.NoParkEvent;
import app.navi.plan.NavGuideHolder;
import app.navi.gps.engine.CarNavEngine;
import app.navi.gps.engine.NaviEngineListener;
import app.nav.engine.impl.adapter.bridge.OffRouteEvents;
import app.navi.gps.engine.RouteSearchListener;
import app.nav.engine.impl.guide.VoiceFormatter;
import nav.util.RouteGuidanceJniWrapper;
import map.enlarge.cache.TwoLevelCache;
import nav.util.LaneInfo;
import app.core.navi.engine.guide.data.EnlargeInfo;
import map.navigation.route.RouteResult;
import app.map.traffic.TrafficEventPoint;
import app.navi.route.RouteDownloader;
import app.navi.net.RequestListener2;
import app.navi.route.TrafficData;
import app.navi.route.RouteTrafficInfo;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.LastLocationProvider;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviEngine;
import app.navi.engine.NaviEventListener;
import app.navi.engine.NavigationEngine;
import app.navi.engine.OverSpeedListener;
import app.navi.engine.TtsData;
import app.navi.engine.TtsListener;
import e.g.navi.route.GeoUtils;
import app.navi.state.CarState;
import app.nav.outer.data.model.TextTip;
import app.navi.model.NavArrivedInfo;
import app.navi.model.NavCheckpoint;

import hawaii.support.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationManager implements NavigationPlanner {
    /**
     * Read live by the V3 engine's EngineCallback.isCrossingEnlargeEnabled, so a later
     * setCrossingEnlargePictureEnable reaches that engine too, besides the direct engine call.
     */
    public boolean crossingEnlargePictureEnabled;
    /**
     * Time value passed in with the latest traffic data by addRouteEvent or decodeRouteText;
     * getRouteTimestamp returns it and startNavi reuses it when it replays pendingTrafficUpdate.
     */
    public long trafficTime;
    /**
     * Only setNavigationPlan with isOffRoute false writes this, so after an off-route plan it
     * still holds the earlier route; getActiveRoute returns it.
     */
    public RouteResult naviRouteOriginal = null;
    /**
     * Written by every setNavigationPlan and nulled by clearRoute; most forwarding paths compare
     * incoming route ids against this route's id and drop data for other routes.
     */
    public RouteResult naviRouteCurrent = null;
    /**
     * The primary listener, replaced by setNaviCallback; most handler cases call it first and then
     * secondaryCallback.
     */
    public NaviEventListener navigationCallback = null;
    /**
     * Map overlay listener set by setCarConfig; it also answers the synchronous engine queries
     * onDataReceived, decodeIcon and getEnlargeInfo.
     */
    public NaviMapListener overlayCallback = null;
    /**
     * Second listener slot, replaced by addNaviCallback; several handler cases reach only this
     * listener, such as 1016, 1040 to 1045 and 5004 to 5006.
     */
    public NaviEventListener secondaryCallback = null;
    /**
     * Set by setRouteSource; unlike the two event listeners it gets the whole
     * OffRouteEvents.RouteEvent rather than only its detail.
     */
    public Route2 routeCallback = null;
    /**
     * Receives TtsData from setMatchedRouteInfo; setTtsListener calls its onReady at once when it
     * is set.
     */
    public TtsListener ttsListener = null;
    /**
     * When false, setMatchedRouteInfo replaces each "[p0]" marker in the spoken text before it
     * reaches ttsListener.
     */
    public boolean keDaXunFeiEnabled = true;
    /**
     * Holds the same "[p0]" marker text that setMatchedRouteInfo looks for.
     */
    public final String voicePausePlaceholder;
    /**
     * Shallow copy of the last traffic items that updateTrafficStatus accepted for the current
     * route; getRouteIncidents returns it.
     */
    public ArrayList<NavCheckpoint> trafficItems;
    /**
     * Stored by handler case 1026; clearRoute and setNavigationPlan empty it in place, so the list
     * object itself is kept.
     */
    public ArrayList<NavTrafficSection> routeTrafficList;
    /**
     * Created lazily by updateTrafficStatus or setTrafficEvents; clearRoute sets it back to null,
     * so the next match after a route reset uses a fresh RouteMatcher.
     */
    public RouteMatcher trafficHelper;
    /**
     * Location provider given to setRouteListener, which also registers it with the engine.
     */
    public LastLocationProvider navigationConfig;
    /**
     * Registered as the engine's route callback in the constructor; it fans one off-route event
     * out to all three listeners that are set.
     */
    public Route2 offRouteCallback;
    /**
     * Bound to the Looper of the thread that builds the manager, because the no-argument Handler
     * constructor is used; every listener callback in handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler;
    /**
     * Last remaining time reported by onUpdateLeftTime; getLastRemainingTime returns 0 instead
     * whenever there is no current route.
     */
    public long remainingTime;
    /**
     * Last remaining distance from onUpdateLeftDistance; getLastRemainingDistance returns 0 when
     * there is no current route.
     */
    public long remainingDistance;
    /**
     * Fallback downloader; getRouteDownloader returns it only while routeDownloader is null.
     */
    public RouteDownloader defaultRouteDownloader;
    /**
     * The engine's listener; it also keeps the last attach point, which resendLastUpdate replays
     * for startTracking and after traffic matches.
     */
    public final NavigationCallbackAdapter callbackAdapter;
    public RouteDownloader routeDownloader;
    /**
     * The last traffic update accepted for the current route; startNavi passes it back through
     * addRouteEvent so traffic received before the start still reaches the engine.
     */
    public RouteTrafficInfo pendingTrafficUpdate;
    public OverSpeedListener overSpeedListener;
    /**
     * May be null; getEngineConfig then returns null and arriveDestination skips the wrapper flag.
     */
    @Nullable
    public final NavigationWrapper_V2 navigationWrapper;
    /**
     * Holds a routeId and a trafficLines list; addRouteEvent writes both, and decodeRouteText and
     * updateTrafficStatus read them.
     */
    public final NavGuideHolder trafficDataParser;
    /**
     * Builds lane bitmaps in onRouteInfo and supplies the hidden lane count in onRouteUpdate; it
     * uses the application context, not the caller's context.
     */
    public final LaneBitmapBuilder mapHelper;
    /**
     * Chosen once in the constructor and never replaced; getInnerEngine reads its route engine,
     * which can be null, whereas the engine itself is not.
     */
    @NonNull
    public final CarNavIEngine engine;

    /**
     * The order of steps matters here: callbackAdapter and navigationWrapper are assigned before
     * the engine is built, because the engine callback returns callbackAdapter and getEngineConfig
     * reads the wrapper. applyVoiceConfig runs last, once the engine exists.
     */
    public NavigationManager(@NonNull Context context, @Nullable NavigationWrapper_V2 naviWrapper) {
        voicePausePlaceholder = "[p0]";
        trafficItems = null;
        routeTrafficList = null;
        trafficHelper = null;
        this.navigationConfig = null;
        // Forwards event.detail to the two event listeners and the full event to routeCallback;
        // any of them may be null and is then skipped.
        offRouteCallback = new Route2() {
            @Override
            public void onOffRoute(OffRouteEvents.RouteEvent event) {
                HWLog.j("hw", "onOffRoute");
                if (navigationCallback != null) {
                    navigationCallback.onOffRoute(event.detail);
                }
                if (secondaryCallback != null) {
                    secondaryCallback.onOffRoute(event.detail);
                }
                if (routeCallback != null) {
                    routeCallback.onOffRoute(event);
                }
            }
        };
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Stops a null message before message.what is read.
                if (message == null) {
                    return;
                }
                // Each case casts message.obj to the type its sender put there, so a sender and
                // its case must agree on the code and the payload type.
                switch (message.what) {
                    // Posted by onAttachPointUpdate. For a valid location that has a point, the
                    // age of its timestamp is checked first; for example, an age of 1500 against a
                    // threshold of 1000 is logged and reported to the engine as reason 2 with 1500
                    // as the extra value.
                    case 1001: {
                        RouteUpdate routeUpdate = (RouteUpdate) message.obj;
                        CarLocation location = routeUpdate.location;
                        if (location.valid && location.point != null) {
                            long delay = HWSystem.currentTime() - routeUpdate.location.timestamp;
                            if (delay > ApolloConfig.getGpsBlockThreshold()) {
                                HWLog.j("GPSBlock", "Spend more than " + delay);
                                notifyEngine(2, delay);
                            }
                        }
                        // The overlay receives the draw flag; secondaryCallback gets an empty
                        // route id and no draw flag.
                        if (overlayCallback != null) {
                            overlayCallback.onRouteUpdate(routeUpdate.location, routeUpdate.signInfo, routeUpdate.draw);
                        } else {
                            HWLog.j("navsdk", "checkroute-----mInternalOverlayCallback==null");
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onRouteUpdate("", routeUpdate.location, routeUpdate.signInfo);
                        }
                        break;
                    }
                    // The Boolean in obj comes from NavigationCallbackAdapter.setEnabled, and case
                    // 2002 below carries setVisible the same way.
                    case 2001:
                        if (navigationCallback != null) {
                            navigationCallback.onEnabledChange((Boolean) message.obj);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onEnabledChange((Boolean) message.obj);
                        }
                        break;
                    case 2002:
                        if (navigationCallback != null) {
                            navigationCallback.onVisibleChange((Boolean) message.obj);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onVisibleChange((Boolean) message.obj);
                        }
                        break;
                    // Posted only by resendLastUpdate, with the last bound location, when the
                    // latest point was not bound; only the overlay receives it.
                    case 4001: {
                        CarLocation location = (CarLocation) message.obj;
                        if (overlayCallback != null) {
                            overlayCallback.onLocationUpdate(location);
                        }
                        break;
                    }
                    // The ParallelRoadInfo is built in onParallelRoadUpdate from its show, road
                    // type and confidence values.
                    case 4002:
                        if (secondaryCallback != null) {
                            secondaryCallback.onParallelRoad((ParallelRoadInfo) message.obj);
                        }
                        break;
                    case 7001:
                        if (secondaryCallback != null) {
                            NaviMissionListener.MissionInfoData missionInfo = (NaviMissionListener.MissionInfoData) message.obj;
                            secondaryCallback.onMissionShow(missionInfo);
                            HWLog.j("nav", "onMissionShow called in NavigationManager");
                        }
                        break;
                    case 7002:
                        if (secondaryCallback != null) {
                            secondaryCallback.onMissionHide();
                        }
                        break;
                    // onContinuousTurn packs the index and road name into a Bundle under "index"
                    // and "roadName"; an index of -1 stands for the engine's 0.
                    case 1003: {
                        Bundle data = message.getData();
                        long index = data.getLong("index");
                        String roadName = data.getString("roadName");
                        if (secondaryCallback != null) {
                            secondaryCallback.onContinuousTurn(index, roadName);
                        }
                        break;
                    }
                    // arg1 is the icon type after onGuideTypeUpdate has changed 0 to 1; the
                    // sections array travels in the Bundle and may be null.
                    case 1004:
                        if (navigationCallback != null) {
                            navigationCallback.onTurnIconUpdate("", message.arg1,
                                    message.getData().getLongArray("sections"));
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onTurnIconUpdate("", message.arg1,
                                    message.getData().getLongArray("sections"));
                        }
                        break;
                    // Road name text from onUpdateRoadName.
                    case 1005:
                        if (navigationCallback != null) {
                            navigationCallback.onRoadNameUpdate("", (String) message.obj);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onRoadNameUpdate("", (String) message.obj);
                        }
                        break;
                    // Turn distance in arg1, from onTurnDistanceUpdate.
                    case 1006:
                        if (navigationCallback != null) {
                            navigationCallback.onTurnDistanceUpdate("", message.arg1);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onTurnDistanceUpdate("", message.arg1);
                        }
                        break;
                    // Remaining route distance in arg1; onUpdateLeftDistance also stores it in
                    // remainingDistance before posting.
                    case 1007:
                        if (navigationCallback != null) {
                            navigationCallback.onRouteLeftDistance("", message.arg1);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onRouteLeftDistance("", message.arg1);
                        }
                        break;
                    case 1008:
                        if (navigationCallback != null) {
                            navigationCallback.onHideGuidePanel();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onHideGuidePanel();
                        }
                        break;
                    case 1009:
                        if (navigationCallback != null) {
                            navigationCallback.onShowGuidePanel();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onShowGuidePanel();
                        }
                        break;
                    // Turn icon Drawable with the isNaviStart int from onDirectionIcon, passed on
                    // unchanged.
                    case 1010: {
                        Drawable icon = (Drawable) message.obj;
                        int isNaviStart = message.arg1;
                        if (navigationCallback != null) {
                            navigationCallback.onTurnIcon("", icon, isNaviStart);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onTurnIcon("", icon, isNaviStart);
                        }
                        break;
                    }
                    case 1011:
                        if (navigationCallback != null) {
                            navigationCallback.onRoadNameHide();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onRoadNameHide();
                        }
                        break;
                    // From onRouteInfo, with a lane bitmap already built; the overlay is told to
                    // show the lane view.
                    case 1012: {
                        LanePictureInfo info = (LanePictureInfo) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onLanePictureShow("", info);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onLanePictureShow("", info);
                        }
                        if (overlayCallback != null) {
                            overlayCallback.setLaneVisible(true);
                        }
                        break;
                    }
                    // From onRouteUpdate; the overlay is told to hide the lane view.
                    case 1013: {
                        LanePictureInfo info = (LanePictureInfo) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onLanePictureHide(info);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onLanePictureHide(info);
                        }
                        if (overlayCallback != null) {
                            overlayCallback.setLaneVisible(false);
                        }
                        break;
                    }
                    // Camera list from onRoadInfos, which drops markers that have no position; a
                    // null obj reaches the listeners as null.
                    case 1014: {
                        ArrayList<CameraDescriptor> markers = message.obj != null
                                ? (ArrayList<CameraDescriptor>) message.obj : null;
                        if (navigationCallback != null) {
                            navigationCallback.onMarkersUpdate("", markers);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onMarkersUpdate("", markers);
                        }
                        break;
                    }
                    // Single marker from onRoadInfo; each listener gets onMarkerShow and then
                    // onMarkerRefresh, in that order.
                    case 1015: {
                        CameraDescriptor descriptor = message.obj != null ? (CameraDescriptor) message.obj : null;
                        if (navigationCallback != null) {
                            navigationCallback.onMarkerShow(descriptor);
                            navigationCallback.onMarkerRefresh();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onMarkerShow(descriptor);
                            secondaryCallback.onMarkerRefresh();
                        }
                        break;
                    }
                    // Marker list from onRoadsUpdate, which keeps markers without a position; only
                    // secondaryCallback receives it.
                    case 1016: {
                        ArrayList<CameraDescriptor> markers = message.obj != null
                                ? (ArrayList<CameraDescriptor>) message.obj : null;
                        if (secondaryCallback != null) {
                            secondaryCallback.onCameraMarkersUpdate(markers);
                        }
                        break;
                    }
                    case 1018: {
                        Drawable image = (Drawable) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onEnlargeImage("", image);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onEnlargeImage("", image);
                        }
                        break;
                    }
                    case 1019:
                        if (navigationCallback != null) {
                            navigationCallback.onEnlargeHide();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onEnlargeHide();
                        }
                        break;
                    // Arrival event from onDestinationArrived.
                    case 1020: {
                        NavArrivedEventBackInfo info = (NavArrivedEventBackInfo) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onArrivedEvent(info);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onArrivedEvent(info);
                        }
                        break;
                    }
                    // Voice info from onArrivalState.
                    case 1024: {
                        NavArrivedInfo voiceInfo = (NavArrivedInfo) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onVoiceInfo(voiceInfo);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onVoiceInfo(voiceInfo);
                        }
                        break;
                    }
                    // Only a match whose route id equals the current route id is forwarded, so
                    // matches computed for a previous route are dropped. The id checked here comes
                    // from trafficDataParser, because updateTrafficStatus overwrites
                    // result.name.
                    case 1025: {
                        RouteMatcher.MatchResult result = (RouteMatcher.MatchResult) message.obj;
                        if (result != null) {
                            RouteResult currentRoute = naviRouteCurrent;
                            if (currentRoute != null && currentRoute.getRouteId() != null
                                    && naviRouteCurrent.getRouteId().equals(result.name)) {
                                // When points matched, the last car position is replayed first, so
                                // the map is brought up to date before the traffic colouring
                                // arrives.
                                if (result.matchedPoints != null) {
                                    callbackAdapter.resendLastUpdate();
                                }
                                // A deep copy for secondaryCallback: each non-null point is
                                // copied, and a null or empty list gives null.
                                ArrayList<LatLng> routePoints = cloneLatLngs(result.matchedPoints);
                                if (navigationCallback != null) {
                                    navigationCallback.onTrafficUpdate(result.endIndices, result.startIndices);
                                }
                                if (secondaryCallback != null) {
                                    secondaryCallback.onTrafficPointsUpdate(result.endIndices, routePoints);
                                }
                            }
                        }
                        break;
                    }
                    case 1026:
                        routeTrafficList = (ArrayList<NavTrafficSection>) message.obj;
                        break;
                    case 1033: {
                        String tip = (String) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onTipText(tip);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onTipText(tip);
                        }
                        break;
                    }
                    case 1034: {
                        // obj true means over speed, so state becomes 0; false gives state 1.
                        // Speed is filled only when getNaviId is positive and the route engine
                        // returns a GPS point; otherwise it keeps OverSpeedInfo's default.
                        int overSpeed = ((Boolean) message.obj).booleanValue() ? 1 : 0;
                        if (overSpeedListener != null) {
                            OverSpeedListener.OverSpeedInfo info = new OverSpeedListener.OverSpeedInfo();
                            info.state = overSpeed ^ 1;
                            long routeId = getNaviId();
                            if (routeId > 0L) {
                                RGGPSPoint_t point = getGpsPoint(routeId);
                                if (point != null) {
                                    info.speed = point.getVelocity();
                                }
                            }
                            overSpeedListener.onOverSpeed(info);
                        }
                        break;
                    }
                    // The route id for both listeners comes from the info object itself, not from
                    // the current route.
                    case 1035: {
                        NavArrivedEventBackInfo info = (NavArrivedEventBackInfo) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onArrivedInfo(info.getRouteId(), info);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onArrivedInfo(info.getRouteId(), info);
                        }
                        break;
                    }
                    case 1036:
                        if (navigationCallback != null) {
                            navigationCallback.onNaviReset();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onNaviReset();
                        }
                        break;
                    case 1037: {
                        String text = (String) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onRemindText(text);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onRemindText(text);
                        }
                        break;
                    }
                    case 1038: {
                        String text = (String) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onHintText(text);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onHintText(text);
                        }
                        break;
                    }
                    // secondaryCallback receives the whole NavSpeedInfo, while the overlay
                    // receives only its GPS speed.
                    case 1039:
                        if (secondaryCallback != null) {
                            NavSpeedInfo speedInfo = (NavSpeedInfo) message.obj;
                            secondaryCallback.onSpeedInfo(speedInfo);
                        }
                        if (overlayCallback != null) {
                            NavSpeedInfo speedInfo = (NavSpeedInfo) message.obj;
                            overlayCallback.onGpsSpeed(speedInfo.getGpsSpeed());
                        }
                        break;
                    case 1040:
                        if (secondaryCallback != null) {
                            secondaryCallback.onVoiceStateChange();
                        }
                        break;
                    case 1041:
                        if (secondaryCallback != null) {
                            secondaryCallback.onTrafficResult((NavigationTrafficResult) message.obj);
                        }
                        break;
                    // Posted by setAutoRerouteEnabled; the flag only reaches secondaryCallback and
                    // is not passed to the engine here.
                    case 1042:
                        if (secondaryCallback != null) {
                            secondaryCallback.onAutoRerouteChange((Boolean) message.obj);
                        }
                        break;
                    case 1043:
                        if (secondaryCallback != null) {
                            boolean dynamicRoute = (Boolean) message.obj;
                            secondaryCallback.onDynamicRouteChange(dynamicRoute);
                        }
                        break;
                    // Event id list posted by setRoutePoints together with case 6016.
                    case 1044:
                        if (secondaryCallback != null) {
                            ArrayList eventIds = (ArrayList) message.obj;
                            secondaryCallback.onTrafficEventIds(eventIds);
                        }
                        break;
                    case 1045:
                        if (secondaryCallback != null) {
                            int type = message.arg1;
                            String content = (String) message.obj;
                            secondaryCallback.onNotice(content, type);
                        }
                        break;
                    // Posted by addRouteEvent and decodeRouteText, so the traffic bytes reach the
                    // engine on the handler thread, keyed by the payload route's id.
                    case 1046: {
                        TrafficPayload payload = (TrafficPayload) message.obj;
                        engine.feedVoiceData(payload.route.getRouteId(), payload.data, payload.time);
                        break;
                    }
                    // Posted by setTrafficEvents. Each result is reported under its name, then
                    // onRoutesTrafficFinished fires once; an empty or null list produces no calls
                    // at all.
                    case 1047: {
                        List results = (List) message.obj;
                        if (results != null && results.size() > 0) {
                            for (RouteMatcher.MatchResult result : (List<RouteMatcher.MatchResult>) results) {
                                cloneLatLngs(result.matchedPoints);
                                if (navigationCallback != null) {
                                    navigationCallback.onRouteTrafficUpdate(result.name, result.endIndices, result.startIndices);
                                }
                            }
                            if (navigationCallback != null) {
                                navigationCallback.onRoutesTrafficFinished();
                            }
                        }
                        break;
                    }
                    // From onStepLaneInfo. Every listener gets the state and picture; the overlay
                    // changes lane visibility only for state 0, which shows it, and state 1, which
                    // hides it. Other states leave it as it is.
                    case 1048: {
                        LaneUpdate laneUpdate = (LaneUpdate) message.obj;
                        LanePictureInfo picture = laneUpdate.picture;
                        if (navigationCallback != null) {
                            navigationCallback.onLaneUpdate(laneUpdate.state, picture);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onLaneUpdate(laneUpdate.state, picture);
                        }
                        if (overlayCallback != null) {
                            int state = laneUpdate.state;
                            if (state == 0 || 1 == state) {
                                boolean visible = laneUpdate.state != 1;
                                overlayCallback.setLaneVisible(visible);
                            }
                        }
                        break;
                    }
                    // Cases 5001 to 5003 pass the engine's int value in arg1 straight to the
                    // overlay.
                    case 5001:
                        if (overlayCallback != null) {
                            overlayCallback.onSignboardAble(message.arg1);
                        }
                        break;
                    case 5002:
                        if (overlayCallback != null) {
                            overlayCallback.onEnlargeAble(message.arg1);
                        }
                        break;
                    case 5003:
                        if (overlayCallback != null) {
                            overlayCallback.onNoticeAble(message.arg1);
                        }
                        break;
                    case 5004:
                        if (secondaryCallback != null) {
                            secondaryCallback.onCameraText((String) message.obj);
                        }
                        break;
                    // Posted by onNaviStart.
                    case 5005:
                        if (secondaryCallback != null) {
                            secondaryCallback.onGuideReady();
                        }
                        break;
                    case 5006:
                        if (secondaryCallback != null) {
                            int type = message.arg1;
                            String content = (String) message.obj;
                            secondaryCallback.onNoticeUpdate(type, content);
                        }
                        break;
                    // From onLaneInfo: arg1 is the index and arg2 is 1 to show; the list holds one
                    // descriptor.
                    case 6001:
                        if (navigationCallback != null) {
                            ArrayList<CameraDescriptor> markers = message.obj != null
                                    ? (ArrayList<CameraDescriptor>) message.obj : null;
                            int index = message.arg1;
                            boolean show = message.arg2 == 1;
                            navigationCallback.onLaneMarkerShow(show, index, markers);
                        }
                        break;
                    // Section type in arg1; a null obj is passed on as null.
                    case 6002:
                        if (navigationCallback != null) {
                            NavTrafficSection section = message.obj != null ? (NavTrafficSection) message.obj : null;
                            navigationCallback.onTrafficSection(message.arg1, section);
                        }
                        break;
                    case 6003:
                        if (overlayCallback != null) {
                            NoParkEvent cameraEvent = (NoParkEvent) message.obj;
                            overlayCallback.onCameraEvent(cameraEvent);
                        }
                        break;
                    // The overlay shows MJO only when the engine asks to show it and setMjoEnabled
                    // has not turned it off; for example, isShow true with mjoEnabled false still
                    // calls hideMjo.
                    case 6004: {
                        boolean isShow = (Boolean) message.obj;
                        HWLog.j("MJO", "jni mjo callback in NavigationManager isShow:" + isShow);
                        if (overlayCallback == null) {
                            break;
                        }
                        if (isShow && mjoEnabled) {
                            overlayCallback.showMjo();
                            break;
                        }
                        overlayCallback.hideMjo();
                        break;
                    }
                    case 6005:
                        if (overlayCallback != null) {
                            ArrayList<DidiMapExt.MJOLinkInfo> linkInfos = (ArrayList<DidiMapExt.MJOLinkInfo>) message.obj;
                            HWLog.j("MJO", "callback INavigationView mjo getlinkInfo");
                            overlayCallback.onMjoLinkInfo(linkInfos);
                        }
                        break;
                    case 6006:
                        if (overlayCallback != null) {
                            NaviMissionListener.MissionInfoData missionInfo = (NaviMissionListener.MissionInfoData) message.obj;
                            HWLog.j("mission", "callback INavigationView mission info");
                            overlayCallback.onMissionInfo(missionInfo);
                        }
                        break;
                    case 6007:
                        if (secondaryCallback != null) {
                            secondaryCallback.onGuideShow();
                        }
                        break;
                    case 6008:
                        if (secondaryCallback != null) {
                            secondaryCallback.onGuideHide();
                        }
                        break;
                    case 6009:
                        if (overlayCallback != null) {
                            TrafficEventRoutePoint point = (TrafficEventRoutePoint) message.obj;
                            overlayCallback.onTrafficEvent(point);
                        }
                        break;
                    case 6010: {
                        ArrayList<NavHighwayFacility> facilities = (ArrayList<NavHighwayFacility>) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onHighwayFacilities(facilities);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onHighwayFacilities(facilities);
                        }
                        break;
                    }
                    case 6011: {
                        ArrayList<NavHighwayFacility> facilities = (ArrayList<NavHighwayFacility>) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onHighwayFacilitiesInMap(facilities);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onHighwayFacilitiesInMap(facilities);
                        }
                        break;
                    }
                    case 6012:
                        if (navigationCallback != null) {
                            navigationCallback.onBoardHide();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onBoardHide();
                        }
                        break;
                    case 6013:
                        if (navigationCallback != null) {
                            navigationCallback.onBoardShow();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onBoardShow();
                        }
                        break;
                    case 6014: {
                        String text = (String) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onTextUpdate(text);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onTextUpdate(text);
                        }
                        break;
                    }
                    // arg1 is 1 when the flag passed to onRoadSelect was true.
                    case 6015: {
                        TrafficEventPoint marker = (TrafficEventPoint) message.obj;
                        boolean flag = message.arg1 == 1;
                        if (navigationCallback != null) {
                            navigationCallback.onTrafficEventPoint(marker, flag);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onTrafficEventPoint(marker, flag);
                        }
                        break;
                    }
                    // Point list posted by setRoutePoints; each point was built with clicking
                    // turned off.
                    case 6016: {
                        List markers = (List) message.obj;
                        if (secondaryCallback != null) {
                            secondaryCallback.onTrafficEventPoints(markers);
                        }
                        break;
                    }
                    case 6017:
                        if (navigationCallback != null) {
                            TextTip textTip = (TextTip) message.obj;
                            navigationCallback.onTextTip(textTip);
                        }
                        break;
                    case 6018: {
                        String tip = (String) message.obj;
                        if (secondaryCallback != null) {
                            secondaryCallback.onIncidentTip(tip);
                        }
                        break;
                    }
                    case 6019:
                        if (secondaryCallback != null) {
                            secondaryCallback.onTrafficEventCleared();
                        }
                        break;
                    case 6020: {
                        ClickBlockBubbleParam param = (ClickBlockBubbleParam) message.obj;
                        if (navigationCallback != null) {
                            navigationCallback.onBubbleClick(param);
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onBubbleClick(param);
                        }
                        break;
                    }
                    // arg1 carries the display status from onDisplayStatus.
                    case 6021: {
                        TrafficEventPoint marker = (TrafficEventPoint) message.obj;
                        int status = message.arg1;
                        if (overlayCallback != null) {
                            overlayCallback.onDisplayStatus(marker, status);
                        }
                        break;
                    }
                    case 6022: {
                        NavTrafficSectionSegments segments = message.obj != null
                                ? (NavTrafficSectionSegments) message.obj : null;
                        if (navigationCallback != null) {
                            navigationCallback.onTrafficSegments(segments);
                        }
                        break;
                    }
                    case 6023: {
                        TrafficEventPoint marker = (TrafficEventPoint) message.obj;
                        boolean show = message.arg1 == 1;
                        if (navigationCallback != null) {
                            navigationCallback.onTrafficMarkerVisibility(show, marker);
                        }
                        break;
                    }
                    // Anything that is not a StreetViewOfDest, null included, is dropped without a
                    // call.
                    case 6024: {
                        Object obj = message.obj;
                        if (obj instanceof StreetViewOfDest) {
                            StreetViewOfDest streetViewOfDest = (StreetViewOfDest) obj;
                            if (navigationCallback != null) {
                                navigationCallback.onStreetViewOfDest(streetViewOfDest);
                            }
                            if (secondaryCallback != null) {
                                secondaryCallback.onStreetViewOfDest(streetViewOfDest);
                            }
                        }
                        break;
                    }
                    case 6025:
                        if (navigationCallback != null) {
                            navigationCallback.onRouteSuspend();
                        }
                        if (secondaryCallback != null) {
                            secondaryCallback.onRouteSuspend();
                        }
                        break;
                    // Cases 6026 and 6027 reach only navigationCallback.
                    case 6026:
                        if (navigationCallback != null) {
                            boolean flag = message.arg1 == 1;
                            navigationCallback.onFlagChange(flag);
                        }
                        break;
                    case 6027:
                        if (navigationCallback != null) {
                            String title = (String) message.obj;
                            navigationCallback.onTitle(title);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        remainingTime = 0L;
        remainingDistance = 0L;
        defaultRouteDownloader = null;
        callbackAdapter = new NavigationCallbackAdapter();
        routeDownloader = null;
        // Never replaced, only mutated, so startNavi's null check on it does not depend on traffic
        // having arrived; an empty update reaches addRouteEvent and returns at the data check.
        pendingTrafficUpdate = new RouteTrafficInfo();
        overSpeedListener = null;
        navigationWrapper = naviWrapper;
        trafficDataParser = new NavGuideHolder(naviWrapper);
        mapHelper = new LaneBitmapBuilder(context.getApplicationContext());
        // The engine type is fixed for the manager's lifetime by this config read.
        boolean useV3 = ApolloConfig.isNaviSdkV3Enabled();
        HWLog.j("nv", "useNaviSDKV3ForEngine = " + useV3);
        if (useV3) {
            EventItem item = new EventItem();
            // getNavCallback returns null, so the V3 engine gets no NavCallback; it reaches this
            // manager only through callbackAdapter.
            item.setup(new EngineCallback() {
                @Override
                public boolean isCrossingEnlargeEnabled() {
                    return crossingEnlargePictureEnabled;
                }

                @Override
                @NonNull
                public NaviEngineListener getEngineListener() {
                    return callbackAdapter;
                }

                @Override
                public NavCallback getNavCallback() {
                    return null;
                }
            }, context);
            engine = new CarNavEngine(item);
        } else {
            engine = new LegacyNaviEngine(context);
        }
        // getEngineConfig returns null when the manager was built without a NavigationWrapper_V2.
        engine.setConfig(getEngineConfig());
        engine.setCallback(callbackAdapter);
        engine.setRouteCallback(offRouteCallback);
        LastLocationProvider provider = this.navigationConfig;
        if (provider != null) {
            engine.addLocationProvider(provider);
        }
        // Static state shared with other code: the destination id starts at 0 here, and
        // clearNavigation later sets it to the current time.
        BitmapConverter.init(context);
        NetUtil.initNet(context.getApplicationContext(), MapUtil.getUserAgent());
        GeoUtils2.naviDestinationId = 0L;
        GeoUtils2.networkType = HWSystem.getNetworkType();
        GeoUtils2.packageName = HWSystem.getPackageName();
        // Applies any voice modes set in ApolloConfig now that the engine exists.
        applyVoiceConfig();
    }

    /**
     * The route engine behind engine; it may be null, so the delegating methods below return a
     * sentinel (-1, 0, null or false) instead of calling it.
     */
    private NaviEngineBridge getInnerEngine() {
        return engine.getRouteEngine();
    }

    /**
     * Matches traffic items against the current route and posts two messages: 1025 with the match
     * result and 1041 with a per-item NavigationTrafficResult. It does nothing without a current
     * route id or with null items, and any exception is reported to CrashReporter and swallowed.
     */
    private void updateTrafficStatus(ArrayList<NavCheckpoint> items) {
        RouteResult routeCopy = naviRouteCurrent;
        if (routeCopy != null && routeCopy.getRouteId() != null && items != null) {
            try {
                // The stored copy is shallow: the list is new, but the NavCheckpoint objects are
                // shared with the caller.
                trafficItems = (ArrayList<NavCheckpoint>) items.clone();
                if (trafficHelper == null) {
                    trafficHelper = new RouteMatcher();
                }
                // The match uses the local routeCopy, taken before the try block, so it is done
                // against a single route even if naviRouteCurrent changes meanwhile.
                RouteMatcher.MatchResult result = trafficHelper.match(routeCopy, items);
                NavigationTrafficResult trafficResult = new NavigationTrafficResult();
                trafficResult.routeId = routeCopy.getRouteId();
                // the traffic result is only forwarded when every item lies on the route
                boolean errorTraffic = false;
                for (int index = 0; index < items.size(); index++) {
                    NavigationTrafficResult.NavigationTraffic navigationTraffic = new NavigationTrafficResult.NavigationTraffic();
                    navigationTraffic.color = items.get(index).color;
                    navigationTraffic.status = items.get(index).status;
                    navigationTraffic.startCoorIndex = items.get(index).beginCoorIndex;
                    navigationTraffic.endCoorIndex = items.get(index).endCoorIndex;
                    HWLog.j("nav",
                            "traffic " + index + ": color=" + navigationTraffic.color + "|| status =" + navigationTraffic.status
                            + " ||startCoorIndex=" + navigationTraffic.startCoorIndex + " ||endCoorIndex=" + navigationTraffic.endCoorIndex);
                    // Coordinate indexes must be within the route's mapPoints. With 100 points the
                    // last valid index is 99, so an item ending at 100 stops the loop and
                    // suppresses message 1041; message 1025 is still posted.
                    if (navigationTraffic.startCoorIndex > routeCopy.mapPoints.size() - 1
                            || navigationTraffic.endCoorIndex > routeCopy.mapPoints.size() - 1) {
                        HWLog.j("nav", "traffic update error");
                        errorTraffic = true;
                        break;
                    }
                    navigationTraffic.startShapeOffset = items.get(index).beginShapeOffset;
                    navigationTraffic.endShapeOffset = items.get(index).endShapeOffset;
                    trafficResult.navigationTraffics.add(navigationTraffic);
                }
                // Neither message is posted when the matcher gives no endIndices or the current
                // route has been cleared during the work.
                if (result != null && result.endIndices != null && naviRouteCurrent != null
                        && naviRouteCurrent.getRouteId() != null) {
                    if (trafficDataParser != null) {
                        result.name = trafficDataParser.routeId;
                    }
                    // The match message goes first, so on the handler thread the traffic colouring
                    // is handled before the traffic result list.
                    Message match = handler.obtainMessage();
                    match.obj = result;
                    match.what = 1025;
                    handler.sendMessage(match);
                    if (!errorTraffic) {
                        Message message = handler.obtainMessage();
                        message.obj = trafficResult;
                        message.what = 1041;
                        handler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    /**
     * Returns a new list of copied points that skips null entries; a null or empty input gives
     * null rather than an empty list.
     */
    private ArrayList<LatLng> cloneLatLngs(ArrayList<LatLng> srcLatLngs) {
        if (srcLatLngs == null) {
            return null;
        }
        int length = srcLatLngs.size();
        if (length <= 0) {
            return null;
        }
        ArrayList<LatLng> dstLatLngs = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            LatLng src = srcLatLngs.get(index);
            if (src != null) {
                dstLatLngs.add(new LatLng(src));
            }
        }
        return dstLatLngs;
    }

    /**
     * Plan lookup by numeric route id; null when no route engine exists.
     */
    @Override
    public NavigationPlanDescriptor getNavigationPlan(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getRouteById(routeId);
    }

    @Override
    public RouteResult getActiveRoute() {
        return naviRouteOriginal;
    }

    /**
     * status must have at least one element; its first slot is set to -1 when there is no route
     * engine, and is otherwise left to computeRouteSegment.
     */
    @Override
    public void setSimulatedLocation(LatLng point, LatLng target, int mockGpsSpeed, double bearing, int[] status) {
        if (getInnerEngine() == null) {
            status[0] = -1;
            return;
        }
        getInnerEngine().computeRouteSegment(point, target, mockGpsSpeed, bearing, status);
    }

    @Override
    public void setAutoRerouteEnabled(boolean enable) {
        Message msg = handler.obtainMessage();
        msg.obj = enable;
        msg.what = 1042;
        handler.sendMessage(msg);
    }

    @Override
    public synchronized void switchRoute(RouteResult route, boolean onlySwitch, int mode) {
        if (engine != null) {
            engine.switchRoute(route, onlySwitch, mode);
        }
    }

    /**
     * Sends the given indexes to the route engine for the current route, whose id must parse as a
     * long; without a current route id it only logs.
     */
    @Override
    public void setHighlightIndexes(int[] points) {
        RouteResult route = naviRouteCurrent;
        if (route != null && route.getRouteId() != null) {
            if (getInnerEngine() == null) {
                return;
            }
            long routeId = Long.parseLong(naviRouteCurrent.getRouteId());
            getInnerEngine().setTrafficEtas(routeId, points);
            return;
        }
        HWLog.j("BJW", "updateTrafficEtas=null");
    }

    /**
     * A null driver id or a missing TTS listener is ignored without effect.
     */
    @Override
    public void setDriverId(String driverId) {
        TtsListener listener = ttsListener;
        if (listener != null && driverId != null) {
            listener.setDriverId(driverId);
        }
    }

    @Override
    public void setWayOutListener(WayOutListener listener) {
        engine.setWayOutListener(listener);
    }

    @Override
    public void setRouteConfig(RouteSearchListener listener) {
        engine.setRouteSearchListener(listener);
    }

    @Override
    public void setNaviProgress(int progress) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().updateNaviState(progress);
    }

    /**
     * Synchronized with the other route-changing methods, so it does not run while another thread
     * is inside switchRoute, setCurrentRoute or feedGpsData.
     */
    @Override
    public synchronized int getRouteSegmentIndex(long routeId) {
        if (getInnerEngine() == null) {
            return -1;
        }
        return getInnerEngine().getRouteCoordIndex(routeId);
    }

    /**
     * Passes a reason code and a value to the engine; handler case 1001 uses reason 2 with the GPS
     * delay.
     */
    public void notifyEngine(int reason, Object extended) {
        engine.onEvent(reason, extended);
    }

    @Override
    public int getRouteRemainCount(long routeId) {
        if (getInnerEngine() == null) {
            return -1;
        }
        return getInnerEngine().getRouteRemainCount(routeId);
    }

    @Override
    public String getSessionId() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getSessionId();
    }

    @Override
    public int getNavState() {
        if (getInnerEngine() == null) {
            return -1;
        }
        return getInnerEngine().getNavState();
    }

    @Override
    public String getDestinationName() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getDestinationName();
    }

    /**
     * Hands the route to the engine only; naviRouteCurrent and naviRouteOriginal are not changed
     * here.
     */
    @Override
    public synchronized void setCurrentRoute(RouteResult route) {
        engine.onNewRoute(route);
    }

    @Override
    public boolean isRouteSelected(long routeId) {
        if (getInnerEngine() == null) {
            return false;
        }
        return getInnerEngine().hasRoute(routeId);
    }

    /**
     * Drops the manager's route state: both route references, the traffic section list contents
     * and the matcher. pendingTrafficUpdate and trafficItems are left as they are.
     */
    public void clearRoute() {
        HWLog.j("hw", "clearRoute");
        HWLog.j("navsdk", "clearRoute naviRouteOrinal=null");
        naviRouteOriginal = null;
        naviRouteCurrent = null;
        ArrayList<NavTrafficSection> list = routeTrafficList;
        if (list != null) {
            list.clear();
        }
        trafficHelper = null;
    }

    @Override
    public String getVersionTag() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getVersionTag();
    }

    @Override
    public long getNaviTimestamp() {
        if (getInnerEngine() == null) {
            return -1L;
        }
        return getInnerEngine().getCurrentTime();
    }

    /**
     * The config array needs at least two entries: index 0 is applied as the route engine's
     * strategy and index 1 as its preference, each only when positive. For example, {0, 3} calls
     * only setSecondaryMode(3).
     */
    public void applyVoiceConfig() {
        int[] indexes = ApolloConfig.getModeIndexes();
        if (indexes[0] > 0) {
            setPrimaryMode(indexes[0]);
        }
        if (indexes[1] > 0) {
            setSecondaryMode(indexes[1]);
        }
    }

    @Override
    public List<RouteGuidanceJniWrapper.MarkerInfo> getRouteLinks(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getMarkerInfos(routeId);
    }

    /**
     * Exceptions from the engine refresh are sent to CrashReporter instead of reaching the caller.
     */
    @Override
    public void resetNavigation() {
        try {
            engine.refreshRouteInfo();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public int getCurrentIndex() {
        if (getInnerEngine() == null) {
            return -1;
        }
        return getInnerEngine().getCurrentIndex();
    }

    /**
     * Reports false when no route engine exists.
     */
    @Override
    public boolean isNavigating() {
        NaviEngineBridge bridge = getInnerEngine();
        if (bridge != null) {
            return bridge.isNavigating();
        }
        return false;
    }

    @Override
    public void SwitchToRoadType(int type, int width) {
        engine.SwitchToRoadType(type, width);
    }

    @Override
    public boolean isSimulating() {
        if (getInnerEngine() == null) {
            return false;
        }
        return getInnerEngine().isSimulating();
    }

    @Override
    public String getRouteTrafficTip(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getAvoidJamPop(routeId);
    }

    /**
     * The cached value from onUpdateLeftTime; see getRemainingDistance for a live query.
     */
    public long getLastRemainingTime() {
        if (naviRouteCurrent == null) {
            return 0L;
        }
        return remainingTime;
    }

    @Override
    public void cancelRequest() {
        engine.requestCancelAll();
    }

    @Override
    public RouteGuidanceJniWrapper.IntersectionInfo getRouteStatistics() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getIntersectionInfo();
    }

    /** The distance (metres) from the car to the end of the given route. */
    @Override
    public long getRouteDistance(long routeId) {
        if (getInnerEngine() == null) {
            return 0L;
        }
        return getInnerEngine().getRouteRemain(routeId);
    }

    /** Tracks the car again: the map gets the last matched position at once. */
    @Override
    public void startTracking() {
        callbackAdapter.resendLastUpdate();
    }

    @Override
    public void setSpeedMode(int mode) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setSpeedState(mode);
    }

    /** When the current route's traffic was last updated. */
    @Override
    public long getRouteTimestamp() {
        return trafficTime;
    }

    /** When guidance of the current route started. */
    @Override
    public long getStartTime() {
        RouteResult route = naviRouteCurrent;
        return route == null ? 0L : route.startTime;
    }

    /**
     * Asks the route engine to refresh its route; it does nothing without a route engine.
     */
    @Override
    public void refreshRoute() {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().refreshRoute();
    }

    @Override
    public int getRouteTurnCount(long routeId) {
        if (getInnerEngine() == null) {
            return 0;
        }
        return getInnerEngine().getRouteTurnCount(routeId);
    }

    /**
     * Delegates to the route engine's navigation preference; applyVoiceConfig calls it with config
     * index 1.
     */
    public synchronized void setSecondaryMode(int mode) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setNavPreference(mode);
    }

    @Override
    public List<NavigationPlanDescriptor> getNavigationPlans() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getAllRoutes();
    }

    /**
     * Despite the name, the only action is resetVoice on the route engine.
     */
    @Override
    public void clearRouteCache() {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().resetVoice();
    }

    /**
     * Delegates to the route engine's navigation strategy; applyVoiceConfig calls it with config
     * index 0.
     */
    public synchronized void setPrimaryMode(int mode) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setNavStrategy(mode);
    }

    @Override
    public void setVoiceEnabled(boolean enable) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().switchVoice(enable);
    }

    @Override
    public String getRouteSummary(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getRouteSummary(routeId);
    }

    /**
     * Sets a static arrival flag and, when a wrapper exists, the wrapper's own flag; neither is
     * reset in this class.
     */
    @Override
    public void arriveDestination() {
        HWLog.j("navsdk", "set boArrivedDestination=true");
        GeoUtils.arrivedDestination = true;
        NavigationWrapper_V2 wrapper = navigationWrapper;
        if (wrapper != null) {
            wrapper.getNavigationFlag().setArrivedDestination(true);
        }
    }

    /**
     * Prefers the route engine's current id; when that is 0 or lower, or no route engine exists,
     * it parses the current route's id. For example, engine id 0 and route id "42" give 42. A
     * parse failure is logged and gives 0, as does a missing current route.
     */
    @Override
    public long getNaviId() {
        if (naviRouteCurrent == null) {
            HWLog.j("hw", "getCurrentRouteId null");
            return 0L;
        }
        long routeId = -1L;
        try {
            if (getInnerEngine() != null) {
                routeId = getInnerEngine().getCurrentRouteId();
            }
            return routeId <= 0L ? Long.parseLong(naviRouteCurrent.getRouteId()) : routeId;
        } catch (Exception e) {
            HWLog.j("hw", "getCurrentRouteId exception routeId:" + naviRouteCurrent.getRouteId());
            return 0L;
        }
    }

    @Override
    public NavigationEngine.TrafficInfo getRouteInfoProvider(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getTrafficInfo(routeId);
    }

    @Override
    @Nullable
    public TwoLevelCache.CacheEntry getCacheEntry(@NonNull String key, boolean flag) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getCacheEntry(key, flag);
    }

    @Override
    public RouteGuidanceJniWrapper.GuidanceInfo getGuidanceInfo() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getGuidanceInfo();
    }

    @Override
    public void closeCurrentMJO() {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().closeCurrentMJO();
    }

    @Override
    public void updateRouteStatus(long routeId, boolean isParallel, boolean isAlternative) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setRouteFlags(routeId, isParallel, isAlternative);
    }

    @Override
    public void setRouteMarkers(List<TrafficData.OptionalRouteRes> routes) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setOptionalRoutes(routes);
    }

    @Override
    public String getRouteNoticeText(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getRouteTitle(routeId);
    }

    @Override
    public boolean isRecalculating() {
        return getInnerEngine() != null && getInnerEngine().isRerouting();
    }

    /**
     * Synchronized like the route-changing methods, so a GPS feed does not run while the route is
     * being switched or set.
     */
    @Override
    public synchronized void feedGpsData(byte[] buff, int direction, int speed, int timestamp) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().feedRouteData(buff, direction, speed, timestamp);
    }

    @Override
    public String getRouteRoadName(long routeId) {
        NaviEngineBridge bridge = getInnerEngine();
        if (bridge == null) {
            return null;
        }
        return bridge.getRouteNameById(routeId);
    }

    /**
     * The value comes from the route engine's getRouteTime for that route.
     */
    @Override
    public int getRouteIndexOf(long routeId) {
        if (getInnerEngine() == null) {
            return 0;
        }
        return getInnerEngine().getRouteTime(routeId);
    }

    /**
     * A live query for the route engine's current route, unlike getLastRemainingDistance, which
     * returns the cached value.
     */
    @Override
    public long getRemainingDistance() {
        if (getInnerEngine() == null) {
            return -1L;
        }
        return getInnerEngine().getRouteRemain(getInnerEngine().getCurrentRouteId());
    }

    @Override
    public List<Long> getAllRouteIds() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getAllRouteIds();
    }

    @Override
    public CarState getMatchedRouteInfo() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getMatchedRouteInfo();
    }

    @Override
    public String getNGVoiceContent(int type) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getNGVoiceContent(type);
    }

    @Override
    public final long getNaviDestinationId() {
        return GeoUtils2.naviDestinationId;
    }

    @Override
    public int getRecentlyPassedIndex() {
        return engine.getRecentlyPassedIndex();
    }

    /**
     * The downloader from setRouteDownloader wins; the default is used only while that one is
     * null.
     */
    @Override
    public RouteDownloader getRouteDownloader() {
        RouteDownloader downloader = routeDownloader;
        if (downloader != null) {
            return downloader;
        }
        return defaultRouteDownloader;
    }

    @Override
    public float getTurnDistancePercent() {
        if (getInnerEngine() == null) {
            return -1.0F;
        }
        return getInnerEngine().getTurnDistancePercent();
    }

    /**
     * Each call registers one more provider with the engine; the field keeps only the latest one.
     */
    @Override
    public void setRouteListener(LastLocationProvider navigationConfig) {
        this.navigationConfig = navigationConfig;
        engine.addLocationProvider(navigationConfig);
    }

    /**
     * Matches traffic for several routes, using the engine's plan for each parsed route id, and
     * posts every result in one 1047 message. Any exception, such as a bad id or a plan lookup
     * failure, is printed and drops the whole batch.
     */
    @Override
    public void setTrafficEvents(List<RouteTrafficInfo> input) {
        try {
            if (input != null && input.size() > 0) {
                if (trafficHelper == null) {
                    trafficHelper = new RouteMatcher();
                }
                List<RouteMatcher.MatchResult> results = new ArrayList<>();
                for (RouteTrafficInfo trafficInfo : input) {
                    RouteResult routeResult = getNavigationPlan(Long.parseLong(trafficInfo.routeId)).route;
                    results.add(trafficHelper.match(routeResult, trafficInfo.trafficDetail));
                }
                Message match = handler.obtainMessage();
                match.obj = results;
                match.what = 1047;
                handler.sendMessage(match);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is stored even without a route engine, so needSyncLocation reflects it either way.
     */
    @Override
    public void setSimulationMode(boolean enable) {
        simulationMode = enable;
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setSimulationMode(enable);
    }

    /**
     * Mode 1 picks the VDR temporary voice type and mode 2 the weak-signal type; any other mode is
     * ignored.
     */
    @Override
    public void setPlayMode(int mode) {
        NaviEngineBridge bridge = getInnerEngine();
        if (bridge == null) {
            return;
        }
        if (mode == 1) {
            bridge.setTemporaryVoiceType(RGTemporaryVoiceTypeEnum.TemporaryVoice_Location_VDR);
        } else if (mode == 2) {
            bridge.setTemporaryVoiceType(RGTemporaryVoiceTypeEnum.TemporaryVoice_Location_Weak);
        }
    }

    @Override
    public List<LatLng> getSimulatedPath() {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getRoutePoints();
    }

    @Override
    public void setNaviCallback(NaviEventListener callback) {
        navigationCallback = callback;
    }

    @Override
    public int getRouteRoadCount(long routeId) {
        if (getInnerEngine() == null) {
            return 0;
        }
        return getInnerEngine().getRouteTrafficLightCount(routeId);
    }

    /**
     * Accepts traffic bytes and items for the current route only. The time is stored first, even
     * for null input, and the parser's routeId takes the input id before the comparison, whether
     * or not it matches.
     */
    @Override
    public void addRouteEvent(RouteTrafficInfo input, long time) {
        this.trafficTime = time;
        if (input == null) {
            return;
        }
        if (input.data != null) {
            RouteResult naviRoute = naviRouteCurrent;
            if (naviRoute != null) {
                String routeId = input.routeId;
                if (routeId == null) {
                    return;
                }
                // This assignment is what handler case 1025 later compares with the current route
                // id, through updateTrafficStatus.
                trafficDataParser.routeId = routeId;
                // For a matching route, the update is kept as pending, the bytes are queued for
                // the engine on the handler thread, and the items replace the parser's traffic
                // lines before being matched.
                if (routeId.equals(naviRoute.getRouteId())) {
                    RouteTrafficInfo pending = pendingTrafficUpdate;
                    pending.data = input.data;
                    pending.routeId = input.routeId;
                    TrafficPayload payload = new TrafficPayload();
                    payload.route = naviRouteCurrent;
                    payload.data = input.data;
                    payload.time = time;
                    Message message = handler.obtainMessage();
                    message.obj = payload;
                    message.what = 1046;
                    handler.sendMessage(message);
                    ArrayList<NavCheckpoint> items = input.trafficDetail;
                    if (items != null && items.size() > 0) {
                        // A copy is used, so the caller's list and the stored lines are separate
                        // lists; the NavCheckpoint objects are still shared.
                        items = new ArrayList<>(items);
                        trafficDataParser.trafficLines.clear();
                        trafficDataParser.trafficLines.addAll(items);
                        updateTrafficStatus(items);
                        pendingTrafficUpdate.trafficDetail = items;
                    }
                }
            }
        }
    }

    @Override
    public boolean setPassengerMode(boolean isMissionRoute) {
        if (getInnerEngine() == null) {
            return false;
        }
        return getInnerEngine().setMissionRouteFlag(isMissionRoute);
    }

    @Override
    public RouteResult getCurrentRoute() {
        return naviRouteCurrent;
    }

    /**
     * Reads the count from the plan's route data; a missing plan or route gives 0.
     */
    @Override
    public int getTrafficLightCount(long routeId) {
        NavigationPlanDescriptor plan = getNavigationPlan(routeId);
        return plan == null || plan.route == null ? 0 : plan.route.trafficLightCount;
    }

    @Override
    public boolean isChargeRoute(long routeId) {
        NavigationPlanDescriptor plan = getNavigationPlan(routeId);
        return plan != null && plan.route != null && plan.route.isCharge;
    }

    @Override
    public int getRouteCameraCount(long routeId) {
        if (getInnerEngine() == null) {
            return 0;
        }
        return getInnerEngine().getRouteCameraCount(routeId);
    }

    /**
     * Turns engine voice info into TtsData for ttsListener; it does nothing without a listener or
     * info. The log and the voice tracking use the original text, while the listener receives the
     * possibly rewritten text.
     */
    @Override
    public void setMatchedRouteInfo(NavArrivedInfo voiceInfo) {
        if (ttsListener != null && voiceInfo != null) {
            String text = voiceInfo.text;
            if (!keDaXunFeiEnabled) {
                text = text.replace("[p0]", "\uff0c");
            }
            String formattedType = VoiceFormatter.format(voiceInfo.voiceType);
            HWLog.j("VoiceSpeech", voiceInfo.text);
            TtsData ttsData = new TtsData();
            // Voice tracking needs the config switch and a navigation type of 1; getEngineConfig
            // must not be null when the switch is on.
            if (ApolloConfig.isVoiceLogEnabled() && getEngineConfig().getNaviType() == 1) {
                NaviEvents.trackVoice(voiceInfo.id, voiceInfo.text, voiceInfo.source);
            }
            ttsData.id = voiceInfo.id;
            ttsData.text = text;
            ttsData.formattedType = formattedType;
            ttsData.voiceType = voiceInfo.voiceType;
            ttsData.priority = voiceInfo.priority;
            ttsData.source = voiceInfo.source;
            ttsData.startTime = voiceInfo.startTime;
            ttsData.endTime = voiceInfo.endTime;
            ttsData.distance = voiceInfo.distance;
            ttsData.eventId = voiceInfo.eventId;
            ttsData.extraText = voiceInfo.extraText;
            ttsData.tag = voiceInfo.tag;
            ttsData.flags = voiceInfo.flags;
            ttsListener.onSpeak(ttsData);
        }
    }

    /**
     * Synchronized like the other route-changing methods; the result is the engine's initRoute
     * value.
     */
    @Override
    public synchronized int getRouteIndexByRoute(RouteResult route) {
        return engine.initRoute(route);
    }

    /**
     * The wrapper's navigation flag object also serves as the engine config; null without a
     * wrapper.
     */
    @Override
    public EngineConfig getEngineConfig() {
        NavigationWrapper_V2 wrapper = navigationWrapper;
        if (wrapper != null) {
            return wrapper.getNavigationFlag();
        }
        return null;
    }

    @Override
    public void navPushData(int type, String data) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().navPushData(type, data);
    }

    @Override
    public void setTrafficRoutePoints(long routeId, List<TrafficEventRoutePoint> list) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setTrafficEventPoints(routeId, list);
    }

    @Override
    public void setSpeakerVoice(String info) {
        GeoUtils2.environmentInfo = info;
    }

    /**
     * Removes the queued messages for the listed codes, then clears the route state; the listeners
     * stay set, so a message posted after this is still delivered.
     */
    @Override
    public void onDestroy() {
        handler.removeMessages(1001);
        handler.removeMessages(1002);
        handler.removeMessages(1003);
        handler.removeMessages(1004);
        handler.removeMessages(1005);
        handler.removeMessages(1006);
        handler.removeMessages(1007);
        handler.removeMessages(1008);
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        handler.removeMessages(1011);
        handler.removeMessages(1012);
        handler.removeMessages(1013);
        handler.removeMessages(1014);
        handler.removeMessages(1015);
        handler.removeMessages(1048);
        handler.removeMessages(2021);
        handler.removeMessages(1018);
        handler.removeMessages(1019);
        handler.removeMessages(1020);
        handler.removeMessages(1021);
        handler.removeMessages(1022);
        handler.removeMessages(1024);
        handler.removeMessages(1025);
        handler.removeMessages(1026);
        handler.removeMessages(1029);
        handler.removeMessages(1030);
        handler.removeMessages(1033);
        handler.removeMessages(1035);
        handler.removeMessages(1036);
        handler.removeMessages(1037);
        handler.removeMessages(1038);
        handler.removeMessages(4001);
        handler.removeMessages(5001);
        handler.removeMessages(5002);
        handler.removeMessages(5003);
        handler.removeMessages(6001);
        handler.removeMessages(6002);
        handler.removeMessages(2002);
        handler.removeMessages(1039);
        handler.removeMessages(1040);
        handler.removeMessages(1041);
        handler.removeMessages(1042);
        handler.removeMessages(1043);
        handler.removeMessages(1044);
        handler.removeMessages(1045);
        handler.removeMessages(5004);
        handler.removeMessages(5005);
        handler.removeMessages(5006);
        handler.removeMessages(6001);
        handler.removeMessages(6002);
        handler.removeMessages(6003);
        handler.removeMessages(6004);
        handler.removeMessages(6005);
        handler.removeMessages(6006);
        handler.removeMessages(6007);
        handler.removeMessages(6008);
        handler.removeMessages(6009);
        handler.removeMessages(6010);
        handler.removeMessages(6011);
        handler.removeMessages(6012);
        handler.removeMessages(6013);
        handler.removeMessages(6014);
        handler.removeMessages(6015);
        handler.removeMessages(7001);
        handler.removeMessages(7002);
        handler.removeMessages(1046);
        handler.removeMessages(1047);
        handler.removeMessages(6016);
        handler.removeMessages(6017);
        handler.removeMessages(6018);
        handler.removeMessages(6019);
        handler.removeMessages(6020);
        handler.removeMessages(6021);
        handler.removeMessages(6022);
        handler.removeMessages(6023);
        handler.removeMessages(6024);
        handler.removeMessages(6025);
        handler.removeMessages(6027);
        handler.removeMessages(1016);
        handler.removeMessages(2001);
        handler.removeMessages(4002);
        handler.removeMessages(1034);
        handler.removeMessages(6026);
        clearRoute();
    }

    @Override
    public void onLocationChanged(GpsLocation location, int status, String provider) {
        engine.onLocationChanged(location, status, provider);
    }

    /**
     * The mode is stored even without a route engine, so refreshNaviMode can apply it later.
     */
    @Override
    public void setNaviMode(int mode) {
        lastNaviMode = mode;
        if (getInnerEngine() != null) {
            getInnerEngine().setNavMode(mode);
        }
    }

    @Override
    public void setCarConfig(NaviMapListener callback) {
        this.overlayCallback = callback;
    }

    @Override
    public boolean playMannalVoice() {
        if (getInnerEngine() == null) {
            return false;
        }
        return getInnerEngine().playMannalVoice();
    }

    @Override
    public RouteGuidanceJniWrapper.IntersectionResult buildRouteRequest(LatLng first, LatLng second, LatLng third, LatLng fourth) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().findIntersection(first, second, third, fourth);
    }

    /**
     * Maps each route id to the engine's attach point for it, leaving out the current route; it
     * returns null when no ids are known.
     */
    @Override
    public HashMap<Long, AttachPoint> getRouteMap() {
        List<Long> routeIds = getAllRouteIds();
        if (routeIds != null && routeIds.size() > 0) {
            HashMap<Long, AttachPoint> points = new HashMap<>(2);
            for (Long routeId : routeIds) {
                // skip the current route
                if (naviRouteCurrent != null && String.valueOf(routeId).equals(naviRouteCurrent.getRouteId())) {
                    continue;
                }
                points.put(routeId, engine.getAttachPoint(routeId));
            }
            return points;
        }
        return null;
    }

    @Override
    public void addNaviCallback(NaviEventListener callback) {
        secondaryCallback = callback;
    }

    /**
     * Needs a non-empty list and a focus route (the engine's pending route) with an id. It posts
     * the event ids as 1044 and matching non-clickable points as 6016, in that order.
     */
    @Override
    public void setRoutePoints(List<TrafficEventRoutePoint> list) {
        if (list != null && list.size() > 0 && getFocusRoute() != null
                && !TextUtils.isEmpty(getFocusRoute().getRouteId())) {
            ArrayList<Long> eventIds = new ArrayList<>();
            ArrayList<TrafficEventPoint> eventPoints = new ArrayList<>();
            for (TrafficEventRoutePoint event : list) {
                eventIds.add(Long.valueOf(event.eventId));
                TrafficEventPoint eventPoint = new TrafficEventPoint(event.eventId, event.mSubId, event.mType, true, event.pos);
                eventPoint.setClickable(false);
                eventPoints.add(eventPoint);
            }
            Message eventIdsMsg = handler.obtainMessage();
            eventIdsMsg.obj = eventIds;
            eventIdsMsg.what = 1044;
            handler.sendMessage(eventIdsMsg);
            Message eventPointMsg = handler.obtainMessage();
            eventPointMsg.obj = eventPoints;
            eventPointMsg.what = 6016;
            handler.sendMessage(eventPointMsg);
        }
    }

    @Override
    public List<RouteGuidanceJniWrapper.SectionInfo> getRouteSegments(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getSectionInfos(routeId);
    }

    @Override
    public void setRouteSource(Route2 callback) {
        routeCallback = callback;
    }

    @Override
    public void sendActionToNG(int type) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().sendActionToNG(type);
    }

    /**
     * Updates both the field the V3 callback reads and the engine itself.
     */
    @Override
    public void setCrossingEnlargePictureEnable(boolean enable) {
        this.crossingEnlargePictureEnabled = enable;
        engine.setCrossingEnlargePictureEnable(enable);
    }

    @Override
    public void setDebug(boolean debug) {
        GeoUtils2.debug = debug;
    }

    @Override
    public void setDefaultRouteDownloader(RouteDownloader downloader) {
        this.defaultRouteDownloader = downloader;
    }

    @Override
    public void setDidiOrder(NaviEngine order) {
        GeoUtils.navigator = order;
    }

    @Override
    public void setDynamicRouteState(boolean permit) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setDynamicRouteState(permit);
    }

    @Override
    public void setKeDaXunFei(boolean enable) {
        keDaXunFeiEnabled = enable;
    }

    @Override
    public void setMp3PkgDirName(String mp3PkgDirName) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setMp3PkgDirName(mp3PkgDirName);
    }

    @Override
    public void setNGVoicePlayMode(int modeNGVoice) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setNGVoicePlayMode(modeNGVoice);
    }

    @Override
    public void setOverSpeedListener(OverSpeedListener listener) {
        overSpeedListener = listener;
    }

    @Override
    public void setRouteDownloader(RouteDownloader downloader) {
        routeDownloader = downloader;
    }

    @Override
    public void setSimTickCountCallBack(boolean simTickCountCallBack) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setSimTickCountCallBack(simTickCountCallBack);
    }

    @Override
    public void setTrafficDialogState(long timestamp, boolean state) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setTrafficDialogState(timestamp, state);
    }

    /**
     * onReady runs at once on the caller's thread, not through the handler.
     */
    @Override
    public void setTtsListener(TtsListener listener) {
        ttsListener = listener;
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void setVoiceAssistantState(int state) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setVoiceAssistantState(state);
    }

    @Override
    public void simTickCountIncrease() {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().simTickCountIncrease();
    }

    /**
     * Requires setNavigationPlan first; without a current route the start failure is tracked and
     * nothing starts. After starting, voice config is applied again and pending traffic is
     * replayed, with pendingTrafficUpdate as the input.
     */
    @Override
    public void startNavi() {
        HWLog.j("hw", "startNavi");
        RouteResult routeResult = naviRouteCurrent;
        if (routeResult == null) {
            NaviEvents.trackNavStartFail("NavigationManager:this.naviRouteCurrent == null");
            return;
        }
        engine.startNavigation(routeResult);
        applyVoiceConfig();
        RouteTrafficInfo pending = pendingTrafficUpdate;
        if (pending != null) {
            addRouteEvent(pending, trafficTime);
        }
    }

    @Override
    public void stopNavi() {
        HWLog.j("hw", "stopNavi");
        engine.stopNavi();
    }

    /**
     * Synchronized like the other route-changing methods.
     */
    @Override
    public synchronized void setRouteLegIndex(RouteResult routeResult, int newLegIndex) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().updateRoute(routeResult, newLegIndex);
    }

    /**
     * Like getRouteMap, but returns only the ids of routes other than the current one; null when
     * no ids are known.
     */
    @Override
    public List<Long> getRouteIds() {
        List<Long> routeIds = getAllRouteIds();
        if (routeIds != null && routeIds.size() > 0) {
            List<Long> newRouteIds = new ArrayList<>(2);
            for (Long id : routeIds) {
                // skip the current route
                if (naviRouteCurrent != null && String.valueOf(id).equals(naviRouteCurrent.getRouteId())) {
                    continue;
                }
                newRouteIds.add(id);
            }
            return newRouteIds;
        }
        return null;
    }

    /**
     * Returns the engine's pending route, which setNavigationPlan sets.
     */
    @Override
    public RouteResult getFocusRoute() {
        return engine.getPendingRoute();
    }

    @Override
    public AttachPoint getRouteInfo(long routeId) {
        return engine.getAttachPoint(routeId);
    }

    @Override
    public int getRoadLevel(int segmentIndex) {
        if (getInnerEngine() == null) {
            return -1;
        }
        return getInnerEngine().getRoadLevel(segmentIndex);
    }

    /**
     * Builds a temporary voice with the given text and duration. Type 1 uses VDR and type 2 weak
     * signal; any other type returns without sending anything.
     */
    @Override
    public void setGuidanceText(int type, String content, int timeout) {
        NaviEngineBridge bridge = getInnerEngine();
        if (bridge == null) {
            return;
        }
        RGTemporaryVoice_t temporaryVoice = new RGTemporaryVoice_t();
        temporaryVoice.setTtsContent(content);
        temporaryVoice.setDuration(timeout);
        if (type == 1) {
            temporaryVoice.setType(RGTemporaryVoiceTypeEnum.TemporaryVoice_Location_VDR);
        } else {
            if (type != 2) {
                return;
            }
            temporaryVoice.setType(RGTemporaryVoiceTypeEnum.TemporaryVoice_Location_Weak);
        }
        bridge.setTemporaryVoice(temporaryVoice);
    }

    @Override
    public void voicePlayFinish(@NonNull VoicePlayFinishInfo playFinishInfo) {
        NaviEngineBridge bridge = getInnerEngine();
        if (bridge == null) {
            return;
        }
        bridge.voicePlayFinish(playFinishInfo);
    }

    @Override
    public RGGPSPoint_t getGpsPoint(long routeId) {
        if (getInnerEngine() == null) {
            return null;
        }
        return getInnerEngine().getGpsPoint(routeId);
    }

    /**
     * Every call sets the current route and the engine's pending route and empties the traffic
     * section list; only a plan that is not off-route also replaces naviRouteOriginal.
     */
    @Override
    public void setNavigationPlan(NavigationPlanDescriptor route, boolean isOffRoute) {
        HWLog.j("hw", "setRoute route:" + route + " isOffRoute:" + isOffRoute);
        if (route == null) {
            return;
        }
        if (!isOffRoute) {
            naviRouteOriginal = route.route;
        }
        RouteResult current = naviRouteCurrent = route.route;
        engine.setPendingRoute(current);
        ArrayList<NavTrafficSection> list = routeTrafficList;
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public int getRouteAttribute(int segmentIndex) {
        if (getInnerEngine() == null) {
            return -1;
        }
        return getInnerEngine().getRouteIndex(segmentIndex);
    }

    @Override
    public ArrayList<NavCheckpoint> getRouteIncidents() {
        return trafficItems;
    }

    /**
     * Uses the current time as a new destination id, which getNaviDestinationId then returns.
     */
    @Override
    public void clearNavigation() {
        GeoUtils2.naviDestinationId = HWSystem.currentTime();
    }

    @Override
    public long getLastRemainingDistance() {
        if (naviRouteCurrent == null) {
            return 0L;
        }
        return remainingDistance;
    }

    @Override
    public void setNaviOption(int option) {
        if (getInnerEngine() == null) {
            return;
        }
        getInnerEngine().setGuideOption(option);
    }

    /**
     * Extracts navigation data from raw bytes with trafficDataParser and, when the parser's route
     * id equals the current route's id, queues the data for the engine and matches the parser's
     * traffic lines. It returns the parser's route id whenever data and a current route exist,
     * even on a mismatch, and null otherwise.
     */
    @Override
    public String decodeRouteText(byte[] input, long time) {
        HWLog.j("NavigationManager", "NavigationManager.setTrafficData");
        this.trafficTime = time;
        byte[] result = this.trafficDataParser.extractNavData(input);
        if (result != null) {
            RouteResult naviRoute = naviRouteCurrent;
            if (naviRoute != null) {
                String routeId = this.trafficDataParser.routeId;
                if (routeId == null) {
                    return null;
                }
                if (routeId.equals(naviRoute.getRouteId())) {
                    RouteTrafficInfo pending = pendingTrafficUpdate;
                    pending.data = result;
                    pending.routeId = this.trafficDataParser.routeId;
                    TrafficPayload payload = new TrafficPayload();
                    payload.route = naviRouteCurrent;
                    payload.data = result;
                    payload.time = time;
                    Message message = handler.obtainMessage();
                    message.obj = payload;
                    message.what = 1046;
                    handler.sendMessage(message);
                    // The parser's own list goes in uncopied, so trafficItems and
                    // pendingTrafficUpdate.trafficDetail end up sharing the parser's NavCheckpoint
                    // objects.
                    updateTrafficStatus(this.trafficDataParser.trafficLines);
                    RouteTrafficInfo latest = pendingTrafficUpdate;
                    latest.data = result;
                    NavGuideHolder parser = this.trafficDataParser;
                    latest.trafficDetail = parser.trafficLines;
                    latest.routeId = parser.routeId;
                }
                return this.trafficDataParser.routeId;
            }
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "0.1.8";
    }

    @Override
    public void setDidiDriverPhoneNumber(String number) {}

    @Override
    public void setElectriEyesPictureEnable(boolean enable) {}

    /**
     * Payload of message 1046: the route whose id keys the data, the raw traffic bytes and their
     * time value.
     */
    public static class TrafficPayload {
        public RouteResult route;
        public byte[] data;
        public long time;
    }

    /**
     * Receives engine callbacks on the engine's thread. Most of them copy their data into new
     * objects and post a handler message; onDataReceived, decodeIcon and getEnlargeInfo instead
     * answer synchronously from overlayCallback or routeDownloader.
     */
    public class NavigationCallbackAdapter implements NaviEngineListener {
        /**
         * The fields below are written by onAttachPointUpdate for the current route;
         * lastValidPoint holds only points whose bound flag was set.
         */
        public String lastRouteId;
        public AttachPoint lastPoint;
        public NavSignInfo lastSign;
        public AttachPoint lastValidPoint;

        /**
         * Converts markers to CameraDescriptors for message 1014; null markers and markers without
         * a position are skipped. The list argument must not be null.
         */
        @Override
        public void onRoadInfos(String routeId, ArrayList<RoadInfo> markers) {
            ArrayList<CameraDescriptor> cameraDescriptors = new ArrayList<>();
            int size = markers.size();
            for (int i = 0; i < size; i++) {
                RoadInfo marker = markers.get(i);
                if (marker != null) {
                    CameraDescriptor descriptor = new CameraDescriptor();
                    descriptor.distance = marker.distance;
                    descriptor.kind = marker.kind;
                    if (marker.position != null) {
                        descriptor.position = new LatLng(marker.position);
                        descriptor.speedLimit = marker.limitSpeed;
                        descriptor.direction = marker.direction;
                        descriptor.markerType = marker.markerType;
                        descriptor.markerId = marker.id;
                        descriptor.markerKey = BubbleHelper.encodeKey(descriptor.markerId);
                        descriptor.routeIndex = marker.routeIndex;
                        descriptor.extra = marker.extra;
                        cameraDescriptors.add(descriptor);
                    }
                }
            }
            Message msg = handler.obtainMessage();
            msg.obj = cameraDescriptors;
            msg.what = 1014;
            handler.sendMessage(msg);
        }

        /**
         * Only stores the value; unlike the distance update, no message is posted.
         */
        @Override
        public void onUpdateLeftTime(String routeId, int leftTime) {
            remainingTime = leftTime;
        }

        /**
         * Accepts an attach point only when routeId matches the current route. It then stores the
         * point, sign and id for replay, builds a CarLocation and NavSignInfo copy, and posts
         * 1001. A mismatch is logged and clears lastValidPoint.
         */
        @Override
        public void onAttachPointUpdate(String routeId, AttachPoint point, NavSignInfo sign, boolean draw) {
            RouteResult naviRouteTemp = naviRouteCurrent;
            AttachPoint previous = lastPoint;
            // keep the timestamp of the last point moving forward
            if (previous != null) {
                long lastTime = previous.timestamp;
                long newTime = point.timestamp;
                // For example, a stored time of 5000 and a new time of 5000 set the stored point's
                // time to the current clock, while a new time of 6000 simply copies 6000.
                if (lastTime == newTime) {
                    previous.timestamp = HWSystem.currentTime();
                } else {
                    previous.timestamp = newTime;
                }
            }
            if (!RouteIdHelper.isEmpty(routeId)) {
                RouteResult naviRoute = naviRouteCurrent;
                if (naviRoute != null && routeId.equals(naviRoute.getRouteId())) {
                    lastRouteId = routeId;
                    lastPoint = point;
                    lastSign = sign;
                    if (point != null && point.bound) {
                        lastValidPoint = point;
                    }
                    // Both the location and the sign are optional: a null point or sign leaves the
                    // matching field of the update unset.
                    RouteUpdate routeUpdate = new RouteUpdate();
                    if (point != null) {
                        CarLocation location = new CarLocation();
                        location.timestamp = point.timestamp;
                        location.speed = point.speed;
                        // New LatLng copies, so later engine changes to the attach point do not
                        // alter the queued location.
                        location.point = new LatLng(point.point);
                        location.direction = point.matchedHeading;
                        location.valid = point.bound;
                        location.gpsPoint = new LatLng(point.beforePoint);
                        int pointIndex = location.index = point.coorIndex;
                        location.segmentIndex = point.segmentIndex;
                        location.shapeIndex = pointIndex;
                        location.accuracy = point.accuracy;
                        routeUpdate.location = location;
                        location.distance = point.distance;
                        location.level = point.level;
                        location.routePoint = point;
                    }
                    if (sign != null) {
                        NavSignInfo signInfo = new NavSignInfo();
                        signInfo.routeStatus = sign.routeStatus;
                        signInfo.laneIndex = sign.laneIndex;
                        signInfo.pos = sign.pos;
                        signInfo.guideType = sign.guideType;
                        signInfo.turnType = sign.turnType;
                        routeUpdate.signInfo = signInfo;
                    }
                    routeUpdate.draw = draw;
                    if (!RouteIdHelper.isEmpty(lastRouteId)) {
                        RouteResult naviRoute2 = naviRouteCurrent;
                        if (naviRoute2 != null && lastRouteId.equals(naviRoute2.getRouteId())) {
                            Message message = handler.obtainMessage();
                            message.obj = routeUpdate;
                            message.what = 1001;
                            handler.sendMessage(message);
                            return;
                        }
                    }
                    HWLog.j("navsdk",
                            "checkroute-----onUpdateMapView: routeId=StringUtil.isEmpty(mRouteId) || naviRouteCurrent == null || !mRouteId.equals(naviRouteCurrent.getRouteId())");
                    return;
                }
            }
            // A mismatch is tracked only when both ids exist and differ; an empty incoming id is
            // only logged.
            if (naviRouteCurrent != null && !RouteIdHelper.isEmpty(routeId) && !routeId.equals(naviRouteCurrent.getRouteId())) {
                NaviEvents.trackRouteIdMismatch("NavigationManager onUpdateMapView routeId != currentRouteId");
            }
            HWLog.j("navsdk",
                    new StringBuilder().append("checkroute-----onUpdateMapView: routeId=").append(routeId)
                    .append("----currentRouteId=").append(naviRouteTemp == null ? (Object) Integer.valueOf(-1) : (Object) naviRouteTemp.getRouteId())
                    .toString());
            // Without this, resendLastUpdate could replay a position from a route that is no
            // longer current.
            lastValidPoint = null;
        }

        @Override
        public void onDestinationArrived(String routeId, NavArrivedEventBackInfo info) {
            Message msg = handler.obtainMessage();
            msg.what = 1020;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onTextUpdate(String text) {
            Message msg = handler.obtainMessage();
            msg.obj = text;
            msg.what = 6014;
            handler.sendMessage(msg);
        }

        @Override
        public void onFlagChange(boolean flag) {
            Message msg = handler.obtainMessage();
            msg.what = 6026;
            msg.arg1 = flag ? 1 : 0;
            handler.sendMessage(msg);
        }

        @Override
        public void onSpeedInfo(NavSpeedInfo info) {
            Message msg = handler.obtainMessage();
            msg.obj = info;
            msg.what = 1039;
            handler.sendMessage(msg);
        }

        @Override
        public void onNoParkUpdate(NoParkEvent cameraEvent) {
            Message msg = handler.obtainMessage();
            msg.what = 6003;
            msg.obj = cameraEvent;
            handler.sendMessage(msg);
        }

        @Override
        public void onTrafficEvent(TrafficEventRoutePoint event) {
            Message msg = handler.obtainMessage();
            msg.what = 6009;
            msg.obj = event;
            handler.sendMessage(msg);
        }

        @Override
        public void setMissionListener(NaviMissionListener.MissionInfoData missionInfo) {
            Message msg = handler.obtainMessage();
            msg.what = 6006;
            msg.obj = missionInfo;
            handler.sendMessage(msg);
        }

        @Override
        public void onDisplayStatus(TrafficEventPoint marker, @DisPlayType.StatusType int status) {
            Message msg = handler.obtainMessage();
            msg.arg1 = status;
            msg.obj = marker;
            msg.what = 6021;
            handler.sendMessage(msg);
        }

        /**
         * Answers synchronously on the engine's thread; without an overlay the data is refused
         * with false.
         */
        @Override
        public boolean onDataReceived(String name, byte[] data, int len) {
            if (overlayCallback != null) {
                return overlayCallback.onEngineData(name, data, len);
            }
            return false;
        }

        @Override
        public void onEnlargeAble(int value) {
            Message msg = handler.obtainMessage(5002);
            msg.arg1 = value;
            handler.sendMessage(msg);
        }

        @Override
        public void onTitle(String title) {
            Message msg = handler.obtainMessage();
            msg.obj = title;
            msg.what = 6027;
            handler.sendMessage(msg);
        }

        @Override
        public void onNoticeAble(int value) {
            Message msg = handler.obtainMessage(5003);
            msg.arg1 = value;
            handler.sendMessage(msg);
        }

        /**
         * Synchronous on the engine's thread; without an overlay it returns null.
         */
        @Override
        public byte[] decodeIcon(byte[] data) {
            if (overlayCallback != null) {
                return overlayCallback.convertData(data);
            }
            return null;
        }

        @Override
        public void onSignboardAble(int value) {
            Message msg = handler.obtainMessage(5001);
            msg.arg1 = value;
            handler.sendMessage(msg);
        }

        @Override
        public void onParallelRoadUpdate(boolean show, int roadType, int confidence) {
            Message msg = handler.obtainMessage();
            msg.what = 4002;
            ParallelRoadInfo parallelRoadInfo = new ParallelRoadInfo();
            parallelRoadInfo.setShow(show);
            parallelRoadInfo.setRoadType(roadType);
            parallelRoadInfo.setConfidence(confidence);
            msg.obj = parallelRoadInfo;
            handler.sendMessage(msg);
        }

        /**
         * Copies lane data for message 1048 without a bitmap; laneCount is the length of the flags
         * string, so four flag characters give 4 and null flags give 0. laneInfo and its position
         * must not be null.
         */
        @Override
        public void onStepLaneInfo(int state, LaneInfo laneInfo) {
            LanePictureInfo info = new LanePictureInfo();
            info.distance = laneInfo.distance;
            String laneFlags = laneInfo.laneFlags;
            info.laneFlags = laneFlags;
            info.laneCount = laneFlags != null ? laneFlags.length() : 0;
            info.index = laneInfo.index;
            info.state = laneInfo.state;
            info.position = new LatLng(laneInfo.position);
            info.laneId = laneInfo.laneId;
            info.bitmap = null;
            info.segmentIndex = laneInfo.segmentIndex;
            info.type = laneInfo.type;
            info.level = laneInfo.level;
            info.laneType = laneInfo.laneType;
            HWLog.j("LaneLine", "state:" + state + "picture:" + info.toString());
            LaneUpdate laneUpdate = new LaneUpdate();
            laneUpdate.state = state;
            laneUpdate.picture = info;
            Message msg = handler.obtainMessage();
            msg.what = 1048;
            msg.obj = laneUpdate;
            handler.sendMessage(msg);
        }

        @Override
        public void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {
            Message msg = handler.obtainMessage();
            msg.obj = clickBlockBubbleParam;
            msg.what = 6020;
            handler.sendMessage(msg);
        }

        /**
         * Always returns a new object, filled with the overlay's map state and the route
         * downloader's request listener only when each exists.
         */
        @Override
        @NonNull
        public EnlargeInfo getEnlargeInfo() {
            EnlargeInfo info = new EnlargeInfo();
            if (overlayCallback != null) {
                info.size = overlayCallback.getMapState();
            }
            if (routeDownloader != null) {
                RequestListener2 requestInfo = routeDownloader.getRequestListener();
                if (requestInfo != null) {
                    info.requestParam = requestInfo;
                }
            }
            return info;
        }

        @Override
        public void onNotice(int type, String content) {
            Message msg = handler.obtainMessage();
            msg.what = 5006;
            msg.arg1 = type;
            msg.obj = content;
            handler.sendMessage(msg);
        }

        @Override
        public void onFacilitiesAhead(String routeId, ArrayList<NavHighwayFacility> facilities) {
            Message msg = handler.obtainMessage();
            msg.what = 6010;
            msg.obj = facilities;
            handler.sendMessage(msg);
        }

        @Override
        public void onHide() {
            Message msg = handler.obtainMessage();
            msg.what = 6008;
            handler.sendMessage(msg);
        }

        /**
         * Unlike onRoadInfos, the position is copied without a null check and no marker id or key
         * is set.
         */
        @Override
        public void onRoadInfo(String routeId, RoadInfo marker) {
            Message msg = handler.obtainMessage();
            CameraDescriptor descriptor = new CameraDescriptor();
            descriptor.distance = marker.distance;
            descriptor.kind = marker.kind;
            descriptor.position = new LatLng(marker.position);
            descriptor.speedLimit = marker.limitSpeed;
            descriptor.direction = marker.direction;
            descriptor.routeIndex = marker.routeIndex;
            msg.what = 1015;
            msg.obj = descriptor;
            handler.sendMessage(msg);
        }

        @Override
        public void setEnabled(boolean enabled) {
            Message msg = handler.obtainMessage();
            msg.what = 2001;
            msg.obj = enabled;
            handler.sendMessage(msg);
        }

        /**
         * A lane hide message: it carries the lane count and state plus mapHelper's hidden lane
         * count as index, but no bitmap or position.
         */
        @Override
        public void onRouteUpdate(String routeId, LaneInfo laneInfo) {
            LanePictureInfo info = new LanePictureInfo();
            String laneFlags = laneInfo.laneFlags;
            if (laneFlags != null) {
                info.laneCount = laneFlags.length();
            }
            info.state = laneInfo.state;
            info.index = mapHelper.getHiddenLaneCount();
            Message msg = handler.obtainMessage();
            msg.obj = info;
            msg.what = 1013;
            handler.sendMessage(msg);
        }

        @Override
        public void onRemindText(String text) {
            Message msg = handler.obtainMessage();
            msg.obj = text;
            msg.what = 1037;
            handler.sendMessage(msg);
        }

        @Override
        public void onIncidentTip(String tip) {
            Message msg = handler.obtainMessage();
            msg.obj = tip;
            msg.what = 6018;
            handler.sendMessage(msg);
        }

        @Override
        public void onDirectionIcon(String routeId, Drawable icon, int isNaviStart) {
            Message msg = handler.obtainMessage();
            msg.obj = icon;
            msg.arg1 = isNaviStart;
            msg.what = 1010;
            handler.sendMessage(msg);
        }

        /**
         * The lane bitmap is built here on the engine's thread before message 1012 is posted.
         */
        @Override
        public void onRouteInfo(String routeId, LaneInfo laneInfo) {
            LanePictureInfo info = new LanePictureInfo();
            info.distance = laneInfo.distance;
            String laneFlags = laneInfo.laneFlags;
            info.laneFlags = laneFlags;
            if (laneFlags != null) {
                info.laneCount = laneFlags.length();
            }
            info.index = laneInfo.index;
            info.state = laneInfo.state;
            info.position = new LatLng(laneInfo.position);
            info.laneId = laneInfo.laneId;
            info.bitmap = mapHelper.buildLaneBitmap(laneInfo);
            Message msg = handler.obtainMessage();
            msg.obj = info;
            msg.what = 1012;
            handler.sendMessage(msg);
        }

        /**
         * Reaches secondaryCallback as onGuideReady through case 5005.
         */
        @Override
        public void onNaviStart() {
            handler.sendEmptyMessage(5005);
        }

        @Override
        public void onTrafficSegments(@Nullable NavTrafficSectionSegments segments) {
            Message msg = handler.obtainMessage();
            msg.what = 6022;
            msg.obj = segments;
            handler.sendMessage(msg);
        }

        @Override
        public void onShow() {
            Message msg = handler.obtainMessage();
            msg.what = 6007;
            handler.sendMessage(msg);
        }

        @Override
        public void onFacilitiesUpdate(String routeId, ArrayList<NavHighwayFacility> facilities) {
            Message msg = handler.obtainMessage();
            msg.what = 6011;
            msg.obj = facilities;
            handler.sendMessage(msg);
        }

        @Override
        public void setVisible(boolean visible) {
            Message msg = handler.obtainMessage();
            msg.what = 2002;
            msg.obj = visible;
            handler.sendMessage(msg);
        }

        @Override
        public void onTrafficSection(int type, NavTrafficSection section) {
            Message msg = handler.obtainMessage();
            msg.what = 6002;
            msg.arg1 = type;
            msg.obj = section;
            handler.sendMessage(msg);
        }

        @Override
        public void onArrivedInfo(String routeId, NavArrivedEventBackInfo info) {
            Message msg = handler.obtainMessage();
            msg.obj = info;
            msg.what = 1035;
            handler.sendMessage(msg);
        }

        /**
         * Posted with obtainMessage(what, obj); case 6024 accepts only this StreetViewOfDest type.
         */
        @Override
        public void onIconChange(boolean show, Drawable drawable) {
            StreetViewOfDest streetViewOfDest = new StreetViewOfDest(drawable, show);
            Message msg = handler.obtainMessage(6024, streetViewOfDest);
            handler.sendMessage(msg);
        }

        @Override
        public void onHintText(String text) {
            Message msg = handler.obtainMessage();
            msg.obj = text;
            msg.what = 1038;
            handler.sendMessage(msg);
        }

        @Override
        public void onLaneChange(boolean show, TrafficEventPoint marker) {
            Message msg = handler.obtainMessage(6023, marker);
            msg.arg1 = show ? 1 : 0;
            handler.sendMessage(msg);
        }

        @Override
        public void onCameraText(String text) {
            Message msg = handler.obtainMessage();
            msg.what = 5004;
            msg.obj = text;
            handler.sendMessage(msg);
        }

        /**
         * Wraps one marker, with kind, position and label only, in a one-item list; visible
         * becomes arg2 as 1 or 0.
         */
        @Override
        public void onLaneInfo(boolean visible, int index, RoadInfo marker) {
            List<CameraDescriptor> items = new ArrayList<>();
            CameraDescriptor item = new CameraDescriptor();
            item.kind = marker.kind;
            item.position = new LatLng(marker.position);
            item.label = marker.label;
            items.add(item);
            Message msg = handler.obtainMessage();
            msg.what = 6001;
            msg.arg1 = index;
            msg.arg2 = visible ? 1 : 0;
            msg.obj = items;
            handler.sendMessage(msg);
        }

        @Override
        public void onVoiceStateChange() {
            Message msg = handler.obtainMessage();
            msg.what = 1040;
            handler.sendMessage(msg);
        }

        @Override
        public void onTextChange(boolean show, String text) {
            TextTip textTip = new TextTip(text, show);
            Message msg = handler.obtainMessage(6017, textTip);
            handler.sendMessage(msg);
        }

        @Override
        public void onLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> linkInfos) {
            Message msg = handler.obtainMessage();
            msg.what = 6005;
            msg.obj = linkInfos;
            handler.sendMessage(msg);
        }

        @Override
        public void onMjoVisible(boolean visible) {
            Message msg = handler.obtainMessage();
            msg.what = 6004;
            msg.obj = visible;
            handler.sendMessage(msg);
        }

        /**
         * Re-sends the last map view update and, when the last point was not valid,
         * the last valid location.
         */
        public void resendLastUpdate() {
            // Used by startTracking and by handler case 1025. The replay goes back through
            // onAttachPointUpdate with draw false, which posts 1001 again, and happens only when a
            // sign was stored too.
            RouteResult naviRoute = naviRouteCurrent;
            if (!RouteIdHelper.isEmpty(lastRouteId) && naviRoute != null && lastRouteId.equals(naviRoute.getRouteId())) {
                AttachPoint point = lastPoint;
                if (point != null) {
                    NavSignInfo sign = lastSign;
                    if (sign != null) {
                        onAttachPointUpdate(lastRouteId, point, sign, false);
                    }
                }
                AttachPoint current = lastPoint;
                // When the newest point was not bound, the overlay also gets the last bound
                // location through 4001, without timestamp, speed or accuracy.
                if ((current == null || !current.bound) && lastValidPoint != null) {
                    CarLocation location = new CarLocation();
                    location.point = new LatLng(lastValidPoint.point);
                    AttachPoint valid = lastValidPoint;
                    location.direction = valid.matchedHeading;
                    location.valid = valid.bound;
                    location.gpsPoint = new LatLng(lastValidPoint.beforePoint);
                    AttachPoint validPoint = lastValidPoint;
                    int pointIndex = location.index = validPoint.coorIndex;
                    location.segmentIndex = validPoint.segmentIndex;
                    location.shapeIndex = pointIndex;
                    if (!RouteIdHelper.isEmpty(lastRouteId) && lastRouteId.equals(naviRoute.getRouteId())) {
                        Message msg = handler.obtainMessage();
                        msg.obj = location;
                        msg.what = 4001;
                        handler.sendMessage(msg);
                    }
                }
            }
        }

        @Override
        public void onBoardHide(String routeId) {
            Message msg = handler.obtainMessage();
            msg.what = 6012;
            handler.sendMessage(msg);
        }

        @Override
        public void onBoardShow() {
            Message msg = handler.obtainMessage();
            msg.what = 6013;
            handler.sendMessage(msg);
        }

        @Override
        public void onRoadNameHide(String routeId) {
            Message msg = handler.obtainMessage();
            msg.what = 1011;
            handler.sendMessage(msg);
        }

        /**
         * An index of 0 is sent as -1 with the name unchanged; otherwise an empty name is replaced
         * by a fixed placeholder string. For example, (0, "") posts -1 and "", while (3, "") posts
         * 3 and the placeholder.
         */
        @Override
        public void onContinuousTurn(long index, String name) {
            HWLog.j("ENGINE", "continuousTurn i=" + index + ", n=" + name);
            if (index == 0L) {
                index = -1L;
            } else if (TextUtils.isEmpty(name)) {
                name = "\u65e0\u540d\u8def";
            }
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putLong("index", index);
            bundle.putString("roadName", name);
            msg.setData(bundle);
            msg.what = 1003;
            handler.sendMessage(msg);
        }

        @Override
        public void onRoadSelect(TrafficEventPoint marker, boolean flag) {
            Message msg = handler.obtainMessage();
            msg.arg1 = flag ? 1 : 0;
            msg.obj = marker;
            msg.what = 6015;
            handler.sendMessage(msg);
        }

        /**
         * An engine type of 0 is posted as 1; every other type passes through unchanged.
         */
        @Override
        public void onGuideTypeUpdate(String routeId, int type, long[] sections) {
            HWLog.j("ENGINE", "onUpdateTurnIcon:" + type);
            if (sections != null && sections.length > 0) {
                HWLog.j("NavigationManager", "newSections[0]:" + sections[0]);
            }
            int iconType = type == 0 ? 1 : type;
            Message msg = handler.obtainMessage();
            msg.arg1 = iconType;
            Bundle bundle = new Bundle();
            bundle.putLongArray("sections", sections);
            msg.setData(bundle);
            msg.what = 1004;
            handler.sendMessage(msg);
        }

        @Override
        public void onTrafficEventCleared() {
            Message msg = handler.obtainMessage();
            msg.what = 6019;
            handler.sendMessage(msg);
        }

        @Override
        public void onNoticeText(String content, int type) {
            Message msg = handler.obtainMessage();
            msg.arg1 = type;
            msg.obj = content;
            msg.what = 1045;
            handler.sendMessage(msg);
        }

        @Override
        public void onNaviEnd() {
            Message msg = handler.obtainMessage(6025);
            handler.sendMessage(msg);
        }

        /**
         * The distance is stored first, so getLastRemainingDistance already has it before the
         * listeners run.
         */
        @Override
        public void onUpdateLeftDistance(String routeId, int leftDistance) {
            remainingDistance = leftDistance;
            Message msg = handler.obtainMessage();
            msg.arg1 = leftDistance;
            msg.what = 1007;
            handler.sendMessage(msg);
            HWLog.log(1, "hw", "GangAoTai onUpdateRouteLeftDistance sendMessageDelayed 1007");
        }

        @Override
        public void onTurnDistanceUpdate(String routeId, int distance) {
            Message msg = handler.obtainMessage();
            msg.arg1 = distance;
            msg.what = 1006;
            handler.sendMessage(msg);
        }

        @Override
        public void onRoadsUpdate(ArrayList<RoadInfo> markers) {
            ArrayList<CameraDescriptor> cameraDescriptors = new ArrayList<>();
            int size = markers.size();
            for (int i = 0; i < size; i++) {
                RoadInfo marker = markers.get(i);
                if (marker != null) {
                    CameraDescriptor descriptor = new CameraDescriptor();
                    descriptor.distance = marker.distance;
                    descriptor.kind = marker.kind;
                    if (marker.position != null) {
                        descriptor.position = new LatLng(marker.position);
                    }
                    descriptor.speedLimit = marker.limitSpeed;
                    descriptor.direction = marker.direction;
                    descriptor.routeIndex = marker.routeIndex;
                    descriptor.markerType = marker.markerType;
                    descriptor.markerId = marker.id;
                    descriptor.markerKey = BubbleHelper.encodeKey(descriptor.markerId);
                    cameraDescriptors.add(descriptor);
                }
            }
            Message msg = handler.obtainMessage();
            msg.obj = cameraDescriptors;
            msg.what = 1016;
            handler.sendMessage(msg);
        }

        @Override
        public void onUpdateRoadName(String routeId, String name) {
            Message msg = handler.obtainMessage();
            msg.obj = name;
            msg.what = 1005;
            handler.sendMessage(msg);
        }

        /**
         * Posts the info for case 1024 and returns 1 whatever happens later on the handler.
         */
        @Override
        public int onArrivalState(NavArrivedInfo voiceInfo) {
            Message msg = handler.obtainMessage();
            msg.obj = voiceInfo;
            msg.what = 1024;
            handler.sendMessage(msg);
            return 1;
        }

        @Override
        public void onUpdateRoadDesc(String routeId, String tip) {
            Message msg = handler.obtainMessage();
            msg.what = 1033;
            msg.obj = tip;
            handler.sendMessage(msg);
        }

        /* Engine events the manager forwards under its own names. */

        @Override
        public void onGuideInfo(long guideId, String guideName) {
            // The engine's guide info takes the same path as a continuous turn, including the
            // index 0 and empty name rules.
            onContinuousTurn(guideId, guideName);
        }

        /**
         * This and the next two mute callbacks ignore the mute flag and only signal that the voice
         * state changed.
         */
        @Override
        public void onSoundToggle(boolean isMute) {
            onVoiceStateChange();
        }

        @Override
        public void onVoiceMute(boolean isMute) {
            onVoiceStateChange();
        }

        @Override
        public void onMuteChanged(boolean isMute) {
            onVoiceStateChange();
        }

        @Override
        public void onDisplayText(String text) {
            onTextUpdate(text);
        }

        /* Engine events the manager has no listener for. */

        @Override public void onTip(String text) {}
        @Override public void onRefresh() {}
        @Override public void onStop() {}
        @Override public void onTextVisibility(boolean isShow, int textId1, int textId2) {}
        @Override public void onLoopTime(int loopTime) {}
        @Override public void onCurrentRouteIndex(int curRouteIndex) {}
        @Override public void onClear() {}
        @Override public void onTipText(String tip) {}
        @Override public void onTailText(String tail) {}
        @Override public void onVoiceText(String tips) {}
        @Override public void onAction(int action) {}
        @Override public void onNavIcon(String navIcon) {}
        @Override public void onTailTip(String tail) {}
        @Override public void onLightMode(boolean isDarkMode) {}
        @Override public void onProgress(int previousType) {}
        @Override public void onStep(int previousType) {}
        @Override public void onNavigationTypeChanged(int previousType) {}
        @Override public void onRouteCoorIdxUpdate(String routeId, int coorIndex) {}
        @Override public void onRoadTypeUpdate(String routeId, int roadType) {}
        @Override public void onHighwayEntrance(String code) {}
        @Override public void onHighwayExit(String code) {}
        @Override public void onPause() {}
        @Override public void onResume() {}
        @Override public void onMessage(String message) {}
        @Override public void onReroute() {}
        @Override public void onSpeakText(String url) {}
    }

    /**
     * Payload of message 1048: the lane state from the engine and the lane picture built for it.
     */
    public class LaneUpdate {
        public int state;
        public LanePictureInfo picture;
    }

    /** The mode last given to setNaviMode (-1 none yet), whether the trip is simulated, whether MJO is on. */
    private int lastNaviMode = -1;
    private boolean simulationMode;
    private boolean mjoEnabled = true;

    /**
     * Null or empty ids are ignored. A non-numeric id throws from the parse, and only the engine
     * is switched, not naviRouteCurrent.
     */
    @Override
    public void updateRouteId(String routeId) {
        if (routeId == null || routeId.isEmpty()) {
            return;
        }
        NavigationPlanDescriptor plan = getNavigationPlan(Long.parseLong(routeId));
        if (plan != null && plan.route != null) {
            setCurrentRoute(plan.route);
        }
    }

    @Override
    public boolean needSyncLocation() {
        return simulationMode;
    }

    /**
     * Reads the route's traffic codes as groups of three and counts the groups whose first value
     * is 3 or more; a trailing incomplete group is ignored. For example, [3,0,5, 1,5,9, 4,9,12]
     * gives 2.
     */
    @Override
    public int getJamCount(long routeId) {
        NavigationPlanDescriptor plan = getNavigationPlan(routeId);
        if (plan == null || plan.route == null) {
            return 0;
        }
        int count = 0;
        List<Integer> codes = plan.route.trafficCodes;
        for (int i = 0; i + 2 < codes.size(); i += 3) {
            if (codes.get(i) >= 3) {
                count++;
            }
        }
        return count;
    }

    /**
     * Applies the remembered mode again; nothing happens before the first setNaviMode.
     */
    @Override
    public void refreshNaviMode() {
        if (lastNaviMode >= 0) {
            setNaviMode(lastNaviMode);
        }
    }

    /**
     * Turning MJO off also closes any MJO on screen, and handler case 6004 then hides later show
     * requests.
     */
    @Override
    public void setMjoEnabled(boolean enabled) {
        mjoEnabled = enabled;
        if (!enabled) {
            closeCurrentMJO();
        }
    }

    /**
     * Returns the trace id from NavUtils.
     */
    @Override
    public String getReportContext() {
        return app.navi.engine.NavUtils.getTraceId();
    }
}
