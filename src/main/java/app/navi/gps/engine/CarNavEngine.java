/*
 * Drives turn-by-turn car guidance: it feeds each location fix into a CarNavInternalEngine, turns
 * the matched point and guidance status it gets back into listener callbacks, and relays the
 * engine's many route events to a single NaviEngineListener. startNavigation or startNav must run
 * first to set the route, create or adopt the engine and subscribe to the LocationProducer. After
 * that, fixes arrive through onUpdate, posted replays or GpsTunnelSimulator callbacks, and each
 * one goes through handleLocation. Cached state (lastNavState, lastGuidanceStatus, routeLinkIds
 * and the guide id and name) suppresses duplicate updates so callbacks fire only on change.
 * Arrival or stopNavi set the flags that make later fixes be dropped.
 */
package app.navi.gps.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.vdr.entity.GeoPoint;

import hawaii.support.CrashReporter;
import app.navi.engine.GpsLocation;

import app.navi.model.NavArrivedInfo;
import app.navi.engine.LastLocationProvider;
import app.navi.map.navigation.state.NavState;
import map.navigation.camera.AttachPoint;
import app.navi.nav.base.CarNavIEngine;
import map.navigation.camera.EngineConfig;
import map.navigation.camera.EventItem;
import app.navi.nav.base.LocationDispatcher;
import app.navi.nav.base.LocationProducer;
import app.navi.nav.base.NavEventRecorder;
import map.navigation.camera.ParseConfig;
import app.navi.engine.NavSignInfo;
import app.navi.core.guide.RoadInfo;
import map.navigation.camera.RouteUpdateListener;
import app.core.navi.engine.guide.data.DestinationType;
import nav.util.RouteGuidanceJniWrapper;
import nav.util.LaneInfo;
import app.core.navi.engine.guide.data.GpsMatchResult;
import map.navigation.route.RouteResult;
import app.navi.nopark.NoParkEvent;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.NaviEngineBridge;
import app.navi.nav.routing.api.WayOutListener;
import app.map.mjo.ApolloConfig;
import app.map.traffic.TrafficEventPoint;
import app.map.mjo.NaviEvents;
import app.util.RouteIdHelper;
import app.location.fusion.LocationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * String.format is used without a Locale in the pass-point logs, which is what this lint
 * suppression covers.
 */
@SuppressLint("DefaultLocale")
public class CarNavEngine implements CarNavIEngine, RouteUpdateListener, NaviEventListener {
    /**
     * Read once when the class loads; onWayOut drops a way-out event that comes sooner than this
     * after the previously accepted one.
     */
    public static final long WAY_OUT_INTERVAL = ApolloConfig.getWayOutInterval();

    /**
     * Link ids of the current guidance, replaced by setGuideInfo and sent with every
     * onGuideTypeUpdate.
     */
    public long[] routeLinkIds;
    /**
     * The link array last sent from handleLocation. It is stored by reference, so a new array from
     * setGuideInfo counts as changed only if its contents differ.
     */
    public long[] lastRouteLinkIds;
    /**
     * Most relays below fire only while this is non-null; setRoute, startNav and onRouteSelected
     * replace it and stopNavi clears it.
     */
    public RouteResult route;
    /**
     * Set by handleArrival; together with stopped it makes isEngineStopped true, so new fixes are
     * dropped.
     */
    public boolean arrived;
    /**
     * Last attach point accepted by updateNavState, used to detect duplicate fixes; cleared when a
     * route is set or navigation stops.
     */
    public AttachPoint lastNavState;
    /**
     * After the first one is stored, a status replaces it only when its routeStatus is non-zero,
     * so zero-status results never overwrite it.
     */
    public RouteGuidanceJniWrapper.GuidanceInfo lastGuidanceStatus;
    public NaviEngineListener callback;
    /**
     * Either adopted from a route that carries its own engine or created in initNavEngine;
     * stopNavi destroys it and sets it to null.
     */
    public CarNavInternalEngine navEngine;
    public GpsLocation lastLocation;
    /**
     * Result of the latest updateGpsPoint call, holding the matched point and the guidance status.
     */
    public GpsMatchResult routeGuidance;
    /**
     * Latest real fix, from onUpdate or the start fix. The simulator callbacks restamp the time of
     * this same object and resubmit it.
     */
    public GpsLocation currentLocation;
    public EngineConfig config;
    public boolean stopped = false;
    /**
     * -1 when no way-out has been accepted since the last route change or stop. Volatile so that a
     * write on one thread is seen by the others.
     */
    public volatile long lastWayOutTime = -1L;
    public final LocationDispatcher locationDispatcher = new LocationDispatcher();
    /**
     * Replaced by setProducer and set to null on arrival or stopNavi; startNav refuses to run
     * while it is null.
     */
    public LocationProducer producer = new LocationProducer(locationDispatcher);
    /**
     * Empty array used only as a monitor around the block that sends left distance, coordinate
     * index and left time.
     */
    public final byte[] updateLock = new byte[0];
    public RouteSearchListener routeSearchListener = null;
    /**
     * Turn icon last sent with onGuideTypeUpdate; -1 matches no icon, so the first status always
     * sends one.
     */
    public int lastGuideType = -1;
    /**
     * Last navigation type written by updateGpsPoint; handleLocation switches on values 0, 1 and
     * 2, and stopNavi resets it to 0.
     */
    public int navigationType = 0;
    /**
     * Posted location replays and simulator callbacks run on the main looper through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final NavEventRecorder eventDispatcher = new NavEventRecorder();
    /**
     * -1 until onRouteSelected has sent a tunnel track; afterwards the track is resent only for a
     * different id.
     */
    public long lastSelectedRouteId = -1L;
    /**
     * Set in startNavigation from the tunnel config. When true, the location provider receives the
     * route points and the local simulator is not started.
     */
    public boolean vdrTunnelEnabled = false;
    public WayOutListener wayOutListener = null;
    public navigation.view.Route2 routeCallback = null;
    /**
     * Route given to startNavigation or onNewRoute and exposed by getPendingRoute;
     * requestCancelAll clears it.
     */
    public RouteResult pendingRoute = null;
    public long guideId = 0L;
    public String guideName = "";
    /**
     * Raised by setGuideInfo when the id or the name changes, and cleared once onGuideInfo has
     * delivered them.
     */
    public boolean guideInfoChanged = false;
    public final EventItem navContext;
    /**
     * Null when the EventItem had no Context at construction; fixes are then not fed to a
     * simulator and no dead reckoning runs.
     */
    @Nullable
    public GpsTunnelSimulator vdrSensor;

    /**
     * Keeps the EventItem as context for engine creation and config. The tunnel simulator is built
     * only when a Context is available.
     */
    public CarNavEngine(EventItem itemVar) {
        this.navContext = itemVar;
        Context context = itemVar.getContext();
        if (context != null) {
            this.vdrSensor = new GpsTunnelSimulator(context);
        }
    }

    /**
     * Per-fix pipeline. It converts the fix, lets the engine match it, reports navigation type
     * changes and builds the attach point. If updateNavState accepts that point and it is bound,
     * guidance callbacks are sent. Callers pass source 0 for real fixes, 1 for posted replays, 2
     * for dead-reckoned and 3 for extrapolated points.
     */
    private void handleLocation(GpsLocation gpsLocation, int source, boolean simulate) {
        // Returns at once after stopNavi or arrival, so replays still queued on the handler do
        // nothing.
        if (isEngineStopped()) {
            HWLog.j("hw", "engineIsStoped()");
            return;
        }
        long currentTime = HWSystem.currentTime();
        // Stored before matching, so onNewRoute can replay it even if the engine yields no match.
        this.lastLocation = gpsLocation;
        RouteGuidanceGPSPoint routeGuidanceGPSPoint = new RouteGuidanceGPSPoint();
        routeGuidanceGPSPoint.segmentIndex = 0;
        routeGuidanceGPSPoint.point = new LatLng(gpsLocation.latitude, gpsLocation.longitude);
        routeGuidanceGPSPoint.accuracy = gpsLocation.accuracy;
        routeGuidanceGPSPoint.heading = gpsLocation.bearing;
        routeGuidanceGPSPoint.velocity = gpsLocation.speed;
        // The time is divided by 1000 and truncated to whole units: a time of 12345 gives 12.
        routeGuidanceGPSPoint.timestamp = ((long) (gpsLocation.time / 1000.0d));
        routeGuidanceGPSPoint.source = source;
        routeGuidanceGPSPoint.flpBearing = gpsLocation.flpBearing;
        routeGuidanceGPSPoint.flpConfidence = gpsLocation.flpConfidence;
        routeGuidanceGPSPoint.flpVdrConfidence = gpsLocation.flpVdrConfidence;
        routeGuidanceGPSPoint.flpStatus = gpsLocation.flpStatus;
        routeGuidanceGPSPoint.gpsProvider = gpsLocation.gpsProvider;
        routeGuidanceGPSPoint.orgLng = gpsLocation.orgLng;
        routeGuidanceGPSPoint.orgLat = gpsLocation.orgLat;
        routeGuidanceGPSPoint.orgDir = gpsLocation.orgDir;
        routeGuidanceGPSPoint.orgAcc = gpsLocation.orgAcc;
        routeGuidanceGPSPoint.satellitesNum = gpsLocation.satellitesNum;
        // Read into a local once; the engine is null before startNav and after stopNavi.
        CarNavInternalEngine engine = this.navEngine;
        if (engine == null) {
            HWLog.j("hw", "mNavEngine == null");
            return;
        }
        // One-element out parameter; updateGpsPoint writes the navigation type into slot 0.
        int[] iArr = {0};
        this.routeGuidance = engine.updateGpsPoint(routeGuidanceGPSPoint, iArr);
        if (this.routeGuidance != null && this.routeGuidance.matchResult != null) {
            // On a change, the new type picks the listener method, but the previous type is what
            // gets passed and only then overwritten. Going from 0 to 2 calls
            // onNavigationTypeChanged(0). An unknown type is logged and still stored.
            if (this.navigationType != iArr[0]) {
                switch (iArr[0]) {
                    case 0:
                        NaviEngineListener listener = this.callback;
                        if (listener != null) {
                            listener.onProgress(this.navigationType);
                        }
                        break;
                    case 1:
                        NaviEngineListener onVar2 = this.callback;
                        if (onVar2 != null) {
                            onVar2.onStep(this.navigationType);
                        }
                        break;
                    case 2:
                        NaviEngineListener onVar3 = this.callback;
                        if (onVar3 != null) {
                            onVar3.onNavigationTypeChanged(this.navigationType);
                        }
                        break;
                    default:
                        HWLog.log(1, "CarEngine", "Unknown navigationType " + iArr[0]);
                        break;
                }
                this.navigationType = iArr[0];
            }
            // The attach point combines the raw fix (beforePoint, rawHeading, speed, timeMillis)
            // with the matched result (point, shapeOffset).
            AttachPoint matchState = new AttachPoint();
            matchState.timestamp = currentTime;
            matchState.provider = gpsLocation.provider;
            matchState.beforePoint = routeGuidanceGPSPoint.point;
            matchState.rawHeading = routeGuidanceGPSPoint.heading;
            // A negative segment index from the matcher means the fix is not bound to the route.
            matchState.bound = this.routeGuidance.matchResult.segmentIndex >= 0;
            RouteGuidanceGPSPoint routeGuidanceGPSPoint2 = this.routeGuidance.matchResult;
            matchState.point = routeGuidanceGPSPoint2.point;
            matchState.shapeOffset = routeGuidanceGPSPoint2.shapeOffset;
            // The matched heading is copied only when no status is stored or the stored one has
            // non-zero routeStatus; otherwise it keeps its default value.
            if (this.lastGuidanceStatus == null || this.lastGuidanceStatus.routeStatus != 0) {
                matchState.matchedHeading = this.routeGuidance.matchResult.heading;
            }
            matchState.timeMillis = gpsLocation.time;
            matchState.speed = routeGuidanceGPSPoint.velocity;
            // An unbound point inherits the last known segment index, so it still refers to a
            // route segment.
            if (matchState.bound) {
                matchState.segmentIndex = this.routeGuidance.matchResult.segmentIndex;
            } else if (this.lastNavState != null) {
                matchState.segmentIndex = this.lastNavState.segmentIndex;
            }
            // A false result means the fix duplicates the last one: only the speed of the kept
            // state is refreshed and no guidance callbacks fire. An exception in updateNavState is
            // logged and processing continues.
            try {
                if (!updateNavState(matchState, this.routeGuidance.guidance, simulate)) {
                    if (this.lastNavState != null) {
                        this.lastNavState.speed = matchState.speed;
                    }
                    return;
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
            // Guidance callbacks run only when the stored state is bound and the new status has
            // non-zero routeStatus.
            if (this.lastNavState != null && this.lastNavState.bound) {
                RouteGuidanceJniWrapper.GuidanceInfo status = this.routeGuidance.guidance;
                if (status != null && status.routeStatus != 0) {
                    // The guide type is resent for the first status, when the icon differs from
                    // the stored status or from the last sent icon, or when the link ids changed.
                    // lastGuideType and lastRouteLinkIds are updated only when it was actually
                    // sent.
                    if (this.lastGuidanceStatus == null || status.turnIcon != this.lastGuidanceStatus.turnIcon || this.lastGuideType != status.turnIcon || hasRouteLinksChanged()) {
                        if (this.callback != null && this.route != null) {
                            this.callback.onGuideTypeUpdate(this.route.getRouteId(), status.turnIcon, this.routeLinkIds);
                            this.lastGuideType = status.turnIcon;
                            this.lastRouteLinkIds = this.routeLinkIds;
                        }
                    }
                    // Pending guide info goes out only when the status shows the next intersection
                    // or the guide id is 0, so a non-zero id waits for such a status.
                    if (this.guideInfoChanged && this.callback != null && this.route != null && (status.showNextIntersection || this.guideId == 0L)) {
                        this.callback.onGuideInfo(this.guideId, this.guideName);
                        this.guideInfoChanged = false;
                    }
                    // Must run before lastGuidanceStatus is replaced, because it compares names
                    // with the previous status and rewrites roadSigns and roadDesc in this status
                    // object.
                    fillLocationFields(status);
                    // The road type is sent for the first status or when it differs from the
                    // stored one.
                    if ((this.lastGuidanceStatus == null || this.lastGuidanceStatus.roadType != status.roadType) && this.callback != null && this.route != null) {
                        this.callback.onRoadTypeUpdate(this.route.getRouteId(), status.roadType);
                    }
                    if (this.route != null && this.callback != null) {
                        // The route id string is parsed as a long for the coordinate-index lookup,
                        // so it must be numeric.
                        synchronized (this.updateLock) {
                            this.callback.onUpdateLeftDistance(this.route.getRouteId(), status.routeLeftDistance);
                            this.callback.onRouteCoorIdxUpdate(this.route.getRouteId(), this.navEngine.getRouteCoordIndex(Long.parseLong(this.route.getRouteId())));
                            this.callback.onUpdateLeftTime(this.route.getRouteId(), status.leftTime);
                            HWLog.log(1, "hw", "GangAoTai CarNavEngine:handleLocationEvent:onUpdateLeftTime:timeRemain: " + status.leftTime);
                        }
                    }
                }
                // Stored last, so every comparison above sees the previous status.
                if (status != null && (this.lastGuidanceStatus == null || status.routeStatus != 0)) {
                    this.lastGuidanceStatus = status;
                }
            }
            return;
        }
        // Reached when the engine returned no result or a result without a matched point.
        HWLog.j("hw", "routeGuidance == null || routeGuidance.matchResult == null");
    }

    /**
     * Guards handleLocation so that an exception from one fix is logged instead of reaching the
     * handler or the producer. Simulated fixes get source 1 and real ones source 0.
     */
    private void handleLocationSafely(GpsLocation location, boolean isSimulated) {
        int source = isSimulated ? 1 : 0;
        try {
            handleLocation(location, source, isSimulated);
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }

    /**
     * Decides whether a new attach point is reported. If it is, the point is stored and
     * onAttachPointUpdate fires. It returns false, keeping lastNavState except for its timestamp,
     * in two duplicate cases. The first is same bound flag, same point, and a road description
     * that is empty or unchanged. The second is both bound, same point and same matched heading.
     * Every other case returns true.
     */
    private boolean updateNavState(AttachPoint attachPoint, RouteGuidanceJniWrapper.GuidanceInfo guidanceStatus, boolean simulate) {
        AttachPoint lastState = this.lastNavState;
        if (lastState != null) {
            // The timestamp is refreshed even when the fix is then dropped, so the kept state
            // carries the newest arrival time.
            lastState.timestamp = attachPoint.timestamp;
            if (attachPoint.bound == lastState.bound) {
                LatLng lastPoint = lastState.point;
                if (lastPoint != null) {
                    LatLng newPoint = attachPoint.point;
                    // For example, two bound fixes at an equal LatLng with an unchanged road
                    // description return false here, before the heading check.
                    if (newPoint != null && guidanceStatus != null && this.lastGuidanceStatus != null && lastPoint.equals(newPoint)
                            && (RouteIdHelper.isEmpty(guidanceStatus.roadDesc) || guidanceStatus.roadDesc.equals(this.lastGuidanceStatus.roadDesc))) {
                        return false;
                    }
                }
                if (attachPoint.bound) {
                    LatLng previousPoint = this.lastNavState.point;
                    if (previousPoint != null) {
                        LatLng currentPoint = attachPoint.point;
                        if (currentPoint != null && previousPoint.equals(currentPoint) && this.lastNavState.matchedHeading == attachPoint.matchedHeading) {
                            return false;
                        }
                    }
                }
            }
        }
        // The new state is stored before NavSignInfo is built, so the attached check below reads
        // this fix, not the previous one.
        this.lastNavState = attachPoint;
        NavSignInfo pointInfo = null;
        // While attached, NavSignInfo comes from the current status; off route it reuses the last
        // status. With no last status it stays null, and onAttachPoint still fires.
        if (guidanceStatus != null && (this.lastGuidanceStatus == null || guidanceStatus.routeStatus != 0)) {
            NavSignInfo info = new NavSignInfo();
            if (this.lastNavState != null && this.lastNavState.bound) {
                info.laneIndex = guidanceStatus.laneIndex;
                info.pos = guidanceStatus.pos;
                info.guideType = guidanceStatus.turnIcon;
                info.turnType = guidanceStatus.turnType;
                pointInfo = info;
            } else if (this.lastGuidanceStatus != null) {
                info.laneIndex = this.lastGuidanceStatus.laneIndex;
                info.pos = this.lastGuidanceStatus.pos;
                info.guideType = this.lastGuidanceStatus.turnIcon;
                info.turnType = this.lastGuidanceStatus.turnType;
                pointInfo = info;
            }
            // The attach point is sent only while a route is set, but true is returned either way,
            // so handleLocation continues with guidance.
            if (this.callback != null && this.route != null) {
                this.callback.onAttachPointUpdate(this.route.getRouteId(), this.lastNavState, pointInfo, simulate);
            }
            return true;
        }
        // Reached with no status, or with a zero-routeStatus status once one is stored. The attach
        // point is still reported, without sign info.
        if (this.callback != null && this.route != null) {
            this.callback.onAttachPointUpdate(this.route.getRouteId(), this.lastNavState, null, simulate);
        }
        return true;
    }

    /**
     * Marks arrival, which makes isEngineStopped true, and stops and drops the producer. A later
     * startNav therefore needs setProducer first, because it bails out on a null producer.
     */
    private void handleArrival(NavArrivedEventBackInfo info) {
        this.arrived = true;
        if (this.producer != null) {
            this.producer.stop();
            this.producer = null;
        }
        if (this.callback != null && this.route != null) {
            this.callback.onArrivedInfo(this.route.getRouteId(), info);
        }
    }

    /**
     * Returns the route's next pass index, which updatePassedPoint reads as a state: 2 reports a
     * destination arrival and 1 runs handleArrival. Under parse version 1 the route is asked only
     * once the engine reports the route finished; under version 0 it is always asked. Without a
     * route, without an engine, or with another version, the result is 0.
     */
    private int getPassedNextIndex() {
        if (this.route == null) {
            return 0;
        }
        if (this.navEngine != null) {
            if (ParseConfig.version == 1) {
                if (this.navEngine.isRouteFinished()) {
                    int iPassedNextIdx = this.route.getNextPassIndex();
                    HWLog.j("hw", String.format("PassPointStatus: setPassedNext %d/%d", Integer.valueOf(this.route.getPassedIndex() + 1), Integer.valueOf(this.route.getPassPlaceCount())));
                    return iPassedNextIdx;
                }
            } else if (ParseConfig.version == 0) {
                this.navEngine.isRouteFinished();
                int iPassedNextIdx2 = this.route.getNextPassIndex();
                HWLog.j("hw", String.format("sPassPointStatus: etPassedNext %d/%d", Integer.valueOf(this.route.getPassedIndex() + 1), Integer.valueOf(this.route.getPassPlaceCount())));
                return iPassedNextIdx2;
            }
        }
        return 0;
    }

    /**
     * Resets the way-out throttle, the last attach point and the last status so the new route
     * starts fresh, and clears the arrived and stopped flags.
     */
    private void setRoute(RouteResult newRoute) {
        this.lastWayOutTime = -1;
        this.lastNavState = null;
        this.lastGuidanceStatus = null;
        if (this.route != null) {
            // Keep the number of pass points still ahead when the route is replaced
            int iPassedIndex = newRoute.getPassPlaceCount() - (this.route.getPassPlaceCount() - this.route.getPassedIndex());
            // The old counts are read before the swap. With an old route of 5 pass points and
            // passedIndex 2 (3 still ahead) and a new route of 4, the new passedIndex is 4 - 3 =
            // 1.
            this.route = newRoute;
            newRoute.setPassedIndex(iPassedIndex);
        } else {
            this.route = newRoute;
        }
        HWLog.j("hw", String.format("PassPointStatus:  %d/%d", Integer.valueOf(this.route.getPassedIndex() + 1), Integer.valueOf(this.route.getPassPlaceCount())));
        this.arrived = false;
        this.stopped = false;
    }

    /**
     * Hands every geo point of the given route to the shared location provider for tunnel
     * positioning; a null or empty point array is only logged.
     */
    private void sendVdrTunnelMsg(long vdrRouteId) {
        if (this.navEngine == null) return;
        GeoPoint[] allPoint4VDR = this.navEngine.getRouteGeoPoints(vdrRouteId);
        if (allPoint4VDR != null && allPoint4VDR.length > 0) {
            LocationProvider.getInstance(this.navContext.getContext()).onTrackPoints(allPoint4VDR);
        }
        HWLog.j("nv", "transformTunnelMsgToVDR =" + Arrays.toString(allPoint4VDR));
    }

    /**
     * Adopts the route's own engine when it is a CarNavInternalEngine, and creates one from config
     * only when there is still none. In every case the engine enters pass-navigation mode, gets
     * this object as route-event listener and callback, and receives the current EventItem.
     */
    private void initNavEngine() {
        if (!(this.route == null || this.route.getEngine() == null || !(this.route.getEngine() instanceof CarNavInternalEngine))) {
            this.navEngine = (CarNavInternalEngine) this.route.getEngine();
        }
        if (this.navEngine == null) {
            this.navEngine = new CarNavInternalEngine(this.navContext, this, this.config);
            this.navEngine.setNavParams(this.config);
            this.navEngine.setMjoState(false);
        }
        this.navEngine.applyPassNavMode();
        this.navEngine.setRouteEventListener(this);
        this.navEngine.setNavCallback(this);
        this.navEngine.updateEventItem(this.navContext);
    }

    private void showUi() {
        if (this.callback != null) {
            this.callback.setVisible(true);
        }
    }

    /**
     * Returns -1 when there is no route.
     */
    private int currentPassedIndex() {
        RouteResult iNaviRoute = this.route;
        if (iNaviRoute != null) {
            return iNaviRoute.getPassedIndex();
        }
        return -1;
    }

    /**
     * Contents are compared only when both arrays exist and are different objects; otherwise the
     * answer is by reference. Both null or the same array gives false, and one null gives true.
     * [1,2] against a new [1,2] gives false, while [1,2] against [1,3] or [1] gives true.
     */
    private boolean hasRouteLinksChanged() {
        if (!(this.routeLinkIds == null || this.lastRouteLinkIds == null || this.lastRouteLinkIds == this.routeLinkIds)) {
            if (this.lastRouteLinkIds.length != this.routeLinkIds.length) {
                return true;
            }
            for (int i = 0; i < this.lastRouteLinkIds.length; i++) {
                if (this.lastRouteLinkIds[i] != this.routeLinkIds[i]) {
                    return true;
                }
            }
            return false;
        }
        return this.lastRouteLinkIds != this.routeLinkIds;
    }

    /**
     * Pushes a full initial set of values from the engine's current guidance info. Missing or
     * unset fields fall back to route time times 60, route distance, guide type 1, road type 0 and
     * a fixed placeholder road name. Does nothing unless listener, route and engine all exist.
     */
    private void initOutData() {
        if (this.callback != null && this.route != null && this.navEngine != null) {
            RouteGuidanceJniWrapper.GuidanceInfo guideInfo = this.navEngine.getGuidanceInfo();
            if (!(guideInfo == null || guideInfo.newTurnIcons == null || guideInfo.newTurnIcons.length <= 0)) {
                long[] meshroutLinkIds = guideInfo.newTurnIcons;
                // The link id list ends at the first zero entry
                int i = 0;
                while (i < meshroutLinkIds.length && meshroutLinkIds[i] != 0) {
                    i++;
                }
                // Entries [7, 9, 0, 4] give i = 2 and the copy [7, 9]. A leading zero leaves i =
                // 0, so null link ids are passed.
                long[] meshroutLinkIds2 = null;
                if (i > 0) {
                    meshroutLinkIds2 = new long[i];
                    System.arraycopy(meshroutLinkIds, 0, meshroutLinkIds2, 0, i);
                }
                // continuousTurnIcon becomes the guide id and continuousRoadName the guide name,
                // which may raise guideInfoChanged for the onGuideInfo call below.
                setGuideInfo(meshroutLinkIds2, guideInfo.continuousTurnIcon, guideInfo.continuousRoadName);
            }
            // Zero or less counts as unset; a route time of 25 is then sent as 1500.
            if (guideInfo == null || guideInfo.leftTime <= 0) {
                this.callback.onUpdateLeftTime(this.route.getRouteId(), this.route.time * 60);
                HWLog.j("navsdk", "CarNavEngine:initOutData(guardInfo != null && guardInfo.leftTime > 0):onUpdateLeftTime:timeRemain: " + this.route.time * 60);
            } else {
                this.callback.onUpdateLeftTime(this.route.getRouteId(), guideInfo.leftTime);
                HWLog.j("navsdk", "CarNavEngine:initOutData:onUpdateLeftTime:timeRemain: " + guideInfo.leftTime);
            }
            // Here 0 is kept as a real remaining distance; only a negative value falls back to the
            // route's distance.
            if (guideInfo == null || guideInfo.routeLeftDistance < 0) {
                this.callback.onUpdateLeftDistance(this.route.getRouteId(), this.route.distance);
            } else {
                this.callback.onUpdateLeftDistance(this.route.getRouteId(), guideInfo.routeLeftDistance);
            }
            this.callback.onRouteCoorIdxUpdate(this.route.getRouteId(), this.navEngine.getRouteCoordIndex(Long.parseLong(this.route.getRouteId())));
            if (guideInfo == null || guideInfo.turnIcon <= 0) {
                this.callback.onGuideTypeUpdate(this.route.getRouteId(), 1, this.routeLinkIds);
            } else {
                this.callback.onGuideTypeUpdate(this.route.getRouteId(), guideInfo.turnIcon, this.routeLinkIds);
                if (this.guideInfoChanged && (guideInfo.showNextIntersection || this.guideId == 0)) {
                    this.callback.onGuideInfo(this.guideId, this.guideName);
                    this.guideInfoChanged = false;
                }
            }
            // A road name of one character or less is treated as missing and replaced by the
            // placeholder.
            if (guideInfo == null || guideInfo.roadSigns == null || guideInfo.roadSigns.length() <= 1) {
                this.callback.onUpdateRoadName(this.route.getRouteId(), "无名路");
            } else {
                this.callback.onUpdateRoadName(this.route.getRouteId(), guideInfo.roadSigns);
            }
            if (guideInfo == null || guideInfo.roadType <= 0) {
                this.callback.onRoadTypeUpdate(this.route.getRouteId(), 0);
            } else {
                this.callback.onRoadTypeUpdate(this.route.getRouteId(), guideInfo.roadType);
            }
            NaviEngineListener listener = this.callback;
            // Lane info, when present, is sent both as a route update and as lane info for step 0.
            if (!(listener == null || this.route == null || guideInfo == null || guideInfo.laneInfo == null)) {
                listener.onRouteUpdate(this.route.getRouteId(), guideInfo.laneInfo);
                this.callback.onStepLaneInfo(0, guideInfo.laneInfo);
            }
            // Each hint code is shown through onTextVisibility with 0 as the third argument.
            if (this.callback != null && this.route != null && guideInfo != null && guideInfo.hints != null) {
                for (int i2 = 0; i2 < guideInfo.hints.length; i2++) {
                    this.callback.onTextVisibility(true, guideInfo.hints[i2], 0);
                }
            }
        }
    }

    /**
     * Stays true until startNav or setRoute clears both flags.
     */
    private boolean isEngineStopped() {
        return this.stopped || this.arrived;
    }

    /**
     * Static accessors that let the anonymous simulator listener in startNavigation reach the
     * handler, the current fix and the pipeline.
     */
    public static Handler getMainHandler(CarNavEngine carNavEngine) {
        return carNavEngine.mainHandler;
    }

    /**
     * Queues a replay of the fix on the main looper, marked simulated (source 1), so it runs after
     * the calling code instead of inside it.
     */
    private void postLocation(GpsLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CarNavEngine.runLocationUpdateNow(CarNavEngine.this, location, true);
            }
        });
    }

    public static GpsLocation getCurrentLocation(CarNavEngine carNavEngine) {
        return carNavEngine.currentLocation;
    }

    /**
     * Calls handleLocation directly with any source and without the exception guard that
     * runLocationUpdateNow adds.
     */
    public static void runLocationUpdate(CarNavEngine carNavEngine, GpsLocation gpsLocation, int source, boolean simulate) {
        carNavEngine.handleLocation(gpsLocation, source, simulate);
    }

    public static void runLocationUpdateNow(CarNavEngine carNavEngine, GpsLocation gpsLocation, boolean simulate) {
        carNavEngine.handleLocationSafely(gpsLocation, simulate);
    }

    /**
     * Overrides roadSigns for some turn icons and replaces empty or "no" names with a fixed
     * placeholder. It then sends road name and description only when they differ from the previous
     * status. It writes into the status object itself, so the stored status keeps the rewritten
     * names.
     */
    private void fillLocationFields(RouteGuidanceJniWrapper.GuidanceInfo status) {
        int guideType = status.turnIcon;
        // Turn icons 60, 61 and 62 show the route's end-node name, or road label 1 when it has
        // none. Icons 67 and 68 use road labels 3 and 4, and all other icons keep the engine's
        // name.
        if (guideType != 60 && guideType != 61 && guideType != 62) {
            if (guideType == 67) {
                status.roadSigns = EventItem.getRoadLabel(3);
            } else if (guideType == 68) {
                status.roadSigns = EventItem.getRoadLabel(4);
            }
        } else {
            if (this.route != null && this.route.getEndNode() != null && !RouteIdHelper.isEmpty(this.route.getEndNode().name)) {
                status.roadSigns = this.route.getEndNode().name;
            } else {
                status.roadSigns = EventItem.getRoadLabel(1);
            }
        }
        // A name exactly equal to "no" is treated the same as an empty one.
        if (RouteIdHelper.isEmpty(status.roadDesc) || status.roadDesc.compareTo("no") == 0) {
            status.roadDesc = "无名路";
        }
        if (RouteIdHelper.isEmpty(status.roadSigns) || status.roadSigns.compareTo("no") == 0) {
            status.roadSigns = "无名路";
        }
        if (!RouteIdHelper.isEmpty(status.roadSigns)) {
            // The change test uses the previous status, and an empty previous name also counts as
            // a change.
            if (this.lastGuidanceStatus == null || RouteIdHelper.isEmpty(this.lastGuidanceStatus.roadSigns) || !this.lastGuidanceStatus.roadSigns.equals(status.roadSigns)) {
                if (this.callback != null && this.route != null) {
                    this.callback.onUpdateRoadName(this.route.getRouteId(), status.roadSigns);
                }
            }
        }
        if (!RouteIdHelper.isEmpty(status.roadDesc)) {
            if (this.lastGuidanceStatus == null || RouteIdHelper.isEmpty(this.lastGuidanceStatus.roadDesc) || !this.lastGuidanceStatus.roadDesc.equals(status.roadDesc)) {
                if (this.callback != null && this.route != null) {
                    this.callback.onUpdateRoadDesc(this.route.getRouteId(), status.roadDesc);
                }
            }
        }
    }

    /**
     * If the route carries no CarNavInternalEngine, the current engine, which must already exist,
     * gets the route with the given purpose and start point. startNav passes 1 with its start fix,
     * and onNewRoute passes 0 with null. Otherwise that engine replaces the current one and is
     * re-registered without a setRoute call. A null route does nothing.
     */
    private void bindRoute(RouteResult routeInfo, int routePurpose, RouteGuidanceGPSPoint gpsPoint) {
        if (routeInfo != null) {
            if (routeInfo.getEngine() == null || !(routeInfo.getEngine() instanceof CarNavInternalEngine)) {
                this.navEngine.setRoute(routeInfo, routePurpose, gpsPoint);
                return;
            }
            this.navEngine = (CarNavInternalEngine) routeInfo.getEngine();
            this.navEngine.setRouteEventListener(this);
            this.navEngine.setNavCallback(this);
            this.navEngine.updateEventItem(this.navContext);
        }
    }

    @Override
    public void onNaviStart() {
        // Like most relays below, this forwards only while a route is set. The relays without that
        // check reach the listener even before startNav.
        if (!(this.callback == null || this.route == null)) {
            this.callback.onNaviStart();
        }
    }

    @Override
    public void onRouteUpdate(LaneInfo routeInfo) {
        if (!(this.callback == null || routeInfo == null || this.route == null)) {
            this.callback.onRouteUpdate(this.route.getRouteId(), routeInfo);
        }
    }

    @Override
    public synchronized void switchRoute(RouteResult info, boolean immediately, int routeLevel) {
        if (info != null) {
            if (info.getEngine() != null && info.getEngine() instanceof CarNavInternalEngine) {
                this.navEngine = (CarNavInternalEngine) info.getEngine();
                this.navEngine.setRouteEventListener(this);
                this.navEngine.setNavCallback(this);
                this.navEngine.updateEventItem(this.navContext);
            }
            if (immediately) {
                this.navEngine.changeRoute(Long.parseLong(info.getRouteId()), routeLevel);
            } else {
                requestRouteSwitch(Long.parseLong(info.getRouteId()), routeLevel);
            }
        }
    }

    @Override
    public void onRouteChanged(int routeIndex, LaneInfo routeInfo) {
        if (this.callback != null && this.route != null) {
            this.callback.onStepLaneInfo(routeIndex, routeInfo);
        }
    }

    @Override
    public void onVoiceText(String text) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onVoiceText(text);
        }
    }

    @Override
    public NaviEngineBridge getRouteEngine() {
        return this.navEngine;
    }

    @Override
    public void setRouteSearchListener(RouteSearchListener listener) {
        this.routeSearchListener = listener;
    }

    @Override
    public void onRoadInfo(RoadInfo roadInfo) {
        if (this.callback != null && this.route != null) {
            this.callback.onRoadInfo(this.route.getRouteId(), roadInfo);
        }
    }

    @Override
    public void onLightMode(boolean isDarkMode) {
        NaviEngineListener listener = this.callback;
        if (listener != null && this.route != null) {
            listener.onLightMode(isDarkMode);
        }
    }

    @Override
    public void onRouteResult(DestinationType errorInfo) {
        if (this.route != null) {
            int i = errorInfo.index;
            NaviEvents.trackEtaEdaError(errorInfo.errorCode, errorInfo.errorType, "hawaii_sdk_nav_etaeda_error");
            if (i == this.route.getPassPlaceCount()) {
                this.route.updateEta(errorInfo.errorCode, errorInfo.errorType);
            } else {
                this.route.updateEtaAt(i, errorInfo.errorCode, errorInfo.errorType);
            }
        }
    }

    public void notifyFlag(boolean show, int code) {
        if (this.callback != null) {
            this.callback.onTextVisibility(show, code, 0);
        }
    }

    @Override
    public void setWayOutListener(WayOutListener listener) {
        this.wayOutListener = listener;
    }

    /**
     * Link ids are replaced on every call. A null or empty name is first turned into "", and
     * guideInfoChanged is raised only when the id or the name differs, so repeated identical calls
     * do not resend onGuideInfo.
     */
    public void setGuideInfo(long[] linkIds, long guideId, String guideName) {
        this.routeLinkIds = linkIds;
        if (TextUtils.isEmpty(guideName)) {
            guideName = "";
        }
        if (this.guideId != guideId || !guideName.equals(this.guideName)) {
            this.guideId = guideId;
            this.guideName = guideName;
            this.guideInfoChanged = true;
        }
    }

    @Override
    public int getArrivalState(NavArrivedInfo arrivedInfo) {
        if (this.callback == null) {
            return 0;
        }
        return this.callback.onArrivalState(arrivedInfo);
    }

    /**
     * Asks the engine to replace its route with the given id; has no effect before the engine
     * exists.
     */
    public synchronized void requestRouteSwitch(long routeId, int routeLevel) {
        if (this.navEngine != null) {
            this.navEngine.replaceRoute(routeId, routeLevel);
        }
    }

    @Override
    public void onSpeedInfo(NavSpeedInfo navSpeedInfo) {
        if (this.callback != null) {
            this.callback.onSpeedInfo(navSpeedInfo);
        }
    }

    /**
     * setConfig must have run first, because config is used before any check. If the listener,
     * producer or route is missing, the method only logs a tracking event, after showUi and the
     * flag resets have already happened. Otherwise it sets the route and gets or creates the
     * engine. It composes online voice, takes a start fix from the producer, resets voice and
     * binds the route. It then clears the stop flags, pushes initial output data, starts the
     * engine with a replay, and finally subscribes to the producer.
     */
    public void startNav(RouteResult info) {
        this.eventDispatcher.markStart();
        showUi();
        NavState.arrivedDestination = false;
        this.config.setArrivedDestination(false);
        if (this.callback == null || this.producer == null || info == null) {
            NaviEvents.trackNavStartFail("mCallback == null || mProducer == null || route == null");
            return;
        }
        this.route = info;
        HWLog.j("hw", String.format("PassPointStatus: startNav set %d/%d", Integer.valueOf(info.getPassedIndex() + 1), Integer.valueOf(this.route.getPassPlaceCount())));
        initNavEngine();
        resetNavEngine();
        GpsLocation location = null;
        RouteGuidanceGPSPoint fixPoint = null;
        // The start fix becomes currentLocation and a source-0 GPS point for bindRoute; without
        // one the engine is not started here.
        if (this.producer != null) {
            location = this.producer.getLocation(info);
            if (location != null) {
                this.currentLocation = location;
                fixPoint = new RouteGuidanceGPSPoint();
                fixPoint.segmentIndex = 0;
                fixPoint.point = new LatLng(location.latitude, location.longitude);
                fixPoint.accuracy = location.accuracy;
                fixPoint.heading = location.bearing;
                fixPoint.velocity = location.speed;
                fixPoint.timestamp = (long) (location.time / 1000.0d);
                fixPoint.source = 0;
                fixPoint.flpStatus = location.flpStatus;
                fixPoint.flpConfidence = location.flpConfidence;
                fixPoint.flpBearing = location.flpBearing;
                fixPoint.gpsProvider = location.gpsProvider;
                fixPoint.orgLng = location.orgLng;
                fixPoint.orgLat = location.orgLat;
                fixPoint.orgDir = location.orgDir;
                fixPoint.orgAcc = location.orgAcc;
                fixPoint.satellitesNum = location.satellitesNum;
            }
        }
        this.navEngine.resetVoice();
        bindRoute(info, 1, fixPoint);
        this.arrived = false;
        this.stopped = false;
        initOutData();
        // The fix is posted rather than handled inline, so it is matched after this method has
        // finished setting up.
        if (location != null) {
            this.navEngine.startNav();
            postLocation(location);
        }
        // Subscribing last means fixes reach onUpdate only once the route and the engine are fully
        // set up.
        if (this.producer != null) {
            this.producer.setListener(this);
        }
    }

    @Override
    public void onNewRoute(RouteResult newRoute) {
        // Ignored when stopped or arrived, when there is no engine, or for a route with no points.
        // The previous attach point is captured because setRoute clears it.
        if (!isEngineStopped() && this.navEngine != null && newRoute != null && !newRoute.routePoints.isEmpty()) {
            this.pendingRoute = newRoute;
            AttachPoint previousNavState = this.lastNavState;
            setRoute(newRoute);
            bindRoute(newRoute, 0, null);
            // The last fix is replayed against the new route. If there was no previous state, or
            // it was not bound, a fix the producer gives for the new route is replayed too.
            if (this.producer != null) {
                GpsLocation location = this.lastLocation;
                if (location != null) {
                    postLocation(location);
                }
                AttachPoint navState = previousNavState;
                if (navState == null || !navState.bound) {
                    GpsLocation routeLocation = this.producer.getLocation(newRoute);
                    if (routeLocation != null) {
                        postLocation(routeLocation);
                    }
                }
            }
        }
    }

    @Override
    public void onUpdate(GpsLocation gpsLocation) {
        if (isEngineStopped()) {
            HWLog.j("hw", "engineIsStoped()");
            return;
        }
        if (this.vdrSensor != null) {
            this.vdrSensor.onGpsLocation(gpsLocation);
        }
        this.currentLocation = gpsLocation;
        handleLocationSafely(gpsLocation, false);
    }

    @Override
    public void onTrafficEvent(TrafficEventRoutePoint trafficEventRoutePoint) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onTrafficEvent(trafficEventRoutePoint);
        }
    }

    @Override
    public void onFacilitiesAhead(ArrayList<NavHighwayFacility> facilities) {
        // Null or empty facility lists are not forwarded.
        if (this.callback != null && facilities != null && facilities.size() > 0 && this.route != null) {
            this.callback.onFacilitiesAhead(this.route.getRouteId(), facilities);
        }
    }

    @Override
    public void setMissionListener(NaviMissionListener.MissionInfoData missionInfo) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.setMissionListener(missionInfo);
        }
    }

    public void onEntranceCode(String code) {
        HWLog.d("navsdk", "高速入口编号" + code);
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onHighwayEntrance(code);
        }
    }

    @Override
    public void onDisplayStatus(TrafficEventPoint roadItem, @DisPlayType.StatusType int displayStatus) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onDisplayStatus(roadItem, displayStatus);
        }
    }

    /** The next junction on the highway and its road (index 0 hides it). */
    public void onHighWayIntersection(long[] intersections, long nextIntersection, String name) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onContinuousTurn(nextIntersection, name);
        }
    }

    /** The hint that a parallel road (main or side road) runs beside the car. */
    public void onParallelHint(boolean show, int roadType) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onParallelRoadUpdate(show, roadType, 0);
        }
    }

    public void onExitCode(String code) {
        HWLog.d("navsdk", "高速出口编号" + code);
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onHighwayExit(code);
        }
    }

    @Override
    public void refreshUi() {
        if (this.callback != null && this.lastNavState != null && this.route != null) {
            try {
                if (this.lastGuidanceStatus != null) {
                    NavSignInfo pointInfo = new NavSignInfo();
                    pointInfo.routeStatus = this.lastGuidanceStatus.routeStatus;
                    pointInfo.laneIndex = this.lastGuidanceStatus.laneIndex;
                    pointInfo.pos = this.lastGuidanceStatus.pos;
                    pointInfo.guideType = this.lastGuidanceStatus.turnIcon;
                    pointInfo.turnType = this.lastGuidanceStatus.turnType;
                    this.callback.onGuideTypeUpdate(this.route.getRouteId(), this.lastGuidanceStatus.turnIcon, this.routeLinkIds);
                    // Unlike handleLocation, this ignores guideInfoChanged and does not clear it.
                    if (this.lastGuidanceStatus.showNextIntersection || this.guideId == 0) {
                        this.callback.onGuideInfo(this.guideId, this.guideName);
                    }
                    this.callback.onUpdateRoadName(this.route.getRouteId(), this.lastGuidanceStatus.roadSigns);
                    // Under parse version 0, a remaining distance of zero or less marks the
                    // destination as reached in both NavState and the config.
                    if (this.lastGuidanceStatus.routeLeftDistance <= 0 && ParseConfig.version == 0) {
                        HWLog.j("navsdk", "reRefreshUI set boArrivedDestination=true");
                        NavState.arrivedDestination = true;
                        this.config.setArrivedDestination(true);
                    }
                    this.callback.onUpdateLeftDistance(this.route.getRouteId(), this.lastGuidanceStatus.routeLeftDistance);
                    this.callback.onRouteCoorIdxUpdate(this.route.getRouteId(), this.navEngine.getRouteCoordIndex(Long.parseLong(this.route.getRouteId())));
                    this.callback.onRoadTypeUpdate(this.route.getRouteId(), this.lastGuidanceStatus.roadType);
                    this.callback.onAttachPointUpdate(this.route.getRouteId(), this.lastNavState, pointInfo, true);
                } else {
                    this.callback.onAttachPointUpdate(this.route.getRouteId(), this.lastNavState, null, true);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    @Override
    public void SwitchToRoadType(int roadType, int roadSubType) {
        if (this.navEngine != null) {
            CarNavInternalEngine.OutWayInfo roadTypeInfo = new CarNavInternalEngine.OutWayInfo();
            roadTypeInfo.type = roadType;
            roadTypeInfo.subType = roadSubType;
            this.navEngine.onRouteChanged(roadTypeInfo);
        }
    }

    @Override
    public void onFacilitiesUpdate(ArrayList<NavHighwayFacility> facilities) {
        if (this.callback != null && facilities != null && facilities.size() > 0 && this.route != null) {
            this.callback.onFacilitiesUpdate(this.route.getRouteId(), facilities);
        }
    }

    @Override
    public void onNaviEnd() {
        if (this.callback != null && this.route != null) {
            this.callback.onNaviEnd();
        }
    }

    @Override
    public void refreshRouteInfo() {
        if (isEngineStopped()) {
            HWLog.j("hw", "engineIsStoped()");
            return;
        }
        if (this.navEngine != null) {
            this.navEngine.updateEventItem(this.navContext);
        }
        initOutData();
        if (this.producer != null && this.route != null) {
            GpsLocation location = this.producer.getLocation(this.route);
            if (location != null) {
                postLocation(location);
            }
        }
    }

    @Override
    public void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onBubbleClick(clickBlockBubbleParam);
        }
    }

    public void resetNavEngine() {
        if (this.navEngine != null) {
            this.navEngine.composeOnlineVoice();
        }
    }

    @Override
    public void onNotice(int eventCode, String text) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onNotice(eventCode, text);
        }
    }

    @Override
    public void onPause() {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onTip(String title) {
        NaviEngineListener listener = this.callback;
        if (listener != null && this.route != null) {
            listener.onTip(title);
        }
    }

    public void onSearchReplaceRoute(int status, String title, boolean isShowTipView) {
        RouteSearchListener listener = this.routeSearchListener;
        if (listener != null) {
            listener.onSearchReplaceRoute(status, title, isShowTipView);
        }
    }

    @Override
    public boolean updatePassedPoint() {
        if (this.route == null) {
            return false;
        }
        int passState = getPassedNextIndex();
        if (passState == 2) {
            if (this.callback != null && this.route != null && this.navEngine != null) {
                this.callback.onDestinationArrived(this.route.getRouteId(), this.navEngine.getArrivedInfo());
            }
            return true;
        }
        if (passState == 1) {
            if (this.navEngine != null) {
                handleArrival(this.navEngine.getArrivedInfo());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onTrafficSegments(@Nullable NavTrafficSectionSegments navTrafficSectionSegments) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onTrafficSegments(navTrafficSectionSegments);
        }
    }

    @Override
    public void onStop() {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void startNavigation(RouteResult route) {
        this.pendingRoute = route;
        showUi();
        HashMap<String, String> params = ApolloConfig.getVdrTunnelParams();
        this.vdrTunnelEnabled = params.get("enabled").equals("1");
        LocationProvider.getInstance(this.navContext.getContext()).onConfigUpdated(this.vdrTunnelEnabled, params);
        HWLog.j("nv", "vdr tunnel enable=" + this.vdrTunnelEnabled + "  ; msg =" + params.toString());
        startNav(route);
        NavState.arrivedDestination = false;
        this.config.setArrivedDestination(false);
        if (this.vdrSensor != null && !this.vdrTunnelEnabled) {
            this.vdrSensor.start();
            // Each simulator callback restamps currentLocation with the given time and resubmits
            // it on the main thread, marked simulated: source 3 for extrapolated and source 2 for
            // dead-reckoned points. Nothing happens while there is no current fix, and these calls
            // bypass the exception guard.
            this.vdrSensor.setListener(new GpsTunnelSimulator.TunnelListener() {
                @Override
                public void onExtrapolated(long time) {
                    CarNavEngine.getMainHandler(CarNavEngine.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (CarNavEngine.getCurrentLocation(CarNavEngine.this) != null) {
                                CarNavEngine.getCurrentLocation(CarNavEngine.this).time = time;
                                CarNavEngine.runLocationUpdate(CarNavEngine.this, CarNavEngine.getCurrentLocation(CarNavEngine.this), 3, true);
                            }
                        }
                    });
                }

                @Override
                public void onDeadReckoned(long time) {
                    CarNavEngine.getMainHandler(CarNavEngine.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (CarNavEngine.getCurrentLocation(CarNavEngine.this) != null) {
                                CarNavEngine.getCurrentLocation(CarNavEngine.this).time = time;
                                CarNavEngine.runLocationUpdate(CarNavEngine.this, CarNavEngine.getCurrentLocation(CarNavEngine.this), 2, true);
                            }
                        }
                    });
                }

                // Status changes from the simulator are ignored.
                @Override
                public void onStatusChanged(int status) {
                }
            });
        }
    }

    @Override
    public int getRecentlyPassedIndex() {
        return currentPassedIndex();
    }

    @Override
    public void addLocationProvider(LastLocationProvider provider) {
        this.locationDispatcher.addLocationProvider(provider);
    }

    @Override
    public void onTrafficSection(int groupId, NavTrafficSection navTrafficSection) {
        // Logs whether listener and route are null before forwarding.
        HWLog.j("navblockbubble", "callback=" + (this.callback == null) + "mRoute=" + (this.route == null));
        if (this.callback != null && this.route != null) {
            this.callback.onTrafficSection(groupId, navTrafficSection);
        }
    }

    @Override
    public void onArrived(String routeId, @NonNull NavArrivedEventBackInfo info) {
        // Under parse version 0, a destination number is acted on only when it is a pass index
        // ahead of the passed index. With 4 pass places and passedIndex 1, numbers 2 and 3 qualify
        // while 0, 1 and 4 are ignored.
        if (ParseConfig.version == 0 && this.route != null && info.getDestNo() >= 0 && info.getDestNo() < this.route.getPassPlaceCount() && info.getDestNo() > this.route.getPassedIndex()) {
            getPassedNextIndex();
            if (this.callback != null && this.route != null) {
                this.callback.onDestinationArrived(routeId, info);
            }
        }
    }

    @Override
    public void onIconChange(boolean flag, Drawable drawable) {
        NaviEngineListener listener = this.callback;
        if (listener != null && this.route != null) {
            listener.onIconChange(flag, drawable);
        }
    }

    /**
     * When the selected id differs from the current route and the engine knows it, the route is
     * rebound through onNewRoute. The current route is then set to the engine's route for that id
     * even if the id was the same. The tunnel track is sent on the first selection or when the id
     * changes. The search listener is told whenever the engine exists.
     */
    public void onRouteSelected(long selectedRouteId, List<Long> routeIds, int congestionInfo) {
        CarNavInternalEngine naviInternalEngine = this.navEngine;
        if (naviInternalEngine == null) {
            return;
        }
        NavigationPlanDescriptor pointsFinder = naviInternalEngine.getRouteById(selectedRouteId);
        if (!(this.route == null || selectedRouteId == Long.parseLong(this.route.getRouteId()) || pointsFinder == null || pointsFinder.route == null)) {
            onNewRoute(pointsFinder.route);
        }
        if (pointsFinder != null && pointsFinder.route != null) {
            this.route = pointsFinder.route;
        }
        if (this.vdrTunnelEnabled && (this.lastSelectedRouteId == -1 || selectedRouteId != this.lastSelectedRouteId)) {
            sendVdrTunnelMsg(selectedRouteId);
            this.lastSelectedRouteId = selectedRouteId;
        }
        if (this.routeSearchListener != null) {
            this.routeSearchListener.onSelectRoute(selectedRouteId, routeIds, congestionInfo);
        }
    }

    @Override
    public void onLaneChange(boolean isShow, TrafficEventPoint roadItem) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onLaneChange(isShow, roadItem);
        }
    }

    @Override
    public void onMessage(String message) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onNaviCamera(boolean isShow, int navType, RoadInfo roadInfo) {
        // Logs whether the call will be forwarded; it is forwarded as onLaneInfo.
        HWLog.j("naviCamera", "falg =" + (this.callback != null && roadInfo != null && this.route != null));
        if (this.callback != null && roadInfo != null && this.route != null) {
            HWLog.j("naviCamera", " mCallback.onNaviCamera");
            this.callback.onLaneInfo(isShow, navType, roadInfo);
        }
    }

    @Override
    public void onReroute() {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onReroute();
        }
    }

    @Override
    public void onTextChange(boolean isShow, String text) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onTextChange(isShow, text);
        }
    }

    @Override
    public void onLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> arrayList) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onLinkInfo(arrayList);
        }
    }

    @Override
    public void onSoundToggle(boolean closed) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onSoundToggle(closed);
        }
    }

    @Override
    public int initRoute(RouteResult newRoute) {
        if (isEngineStopped() || this.navEngine == null || newRoute == null || newRoute.routePoints.isEmpty()) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
        int routeInternal = this.navEngine.appendRoute(newRoute, null);
        sendVdrTunnelMsg(lastSelectedRouteId);
        return routeInternal;
    }

    @Override
    public void onCameraUpdate(NoParkEvent adasEvent) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onNoParkUpdate(adasEvent);
        }
    }

    @Override
    public void onClear() {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onClear();
        }
    }

    @Override
    public void onOverlayChange(Drawable drawable, int i) {
        NaviEngineListener listener = this.callback;
        if (listener != null && drawable != null && this.route != null) {
            listener.onDirectionIcon(this.route.getRouteId(), drawable, i);
        }
    }

    @Override
    public void onLocationChanged(GpsLocation location, int source, String tag) {
        // Fixes from other providers go to the dispatcher, not into the guidance pipeline.
        this.locationDispatcher.dispatchLocation(location, source, tag);
    }

    @Override
    public final void setParseVersion(int version) {
        ParseConfig.version = version;
    }

    @Override
    public AttachPoint getAttachPoint(long routeId) {
        if (this.navEngine != null) {
            return this.navEngine.getAttachPoint(routeId);
        }
        return null;
    }

    /**
     * Needed before restarting after arrival or stopNavi, both of which set the producer to null.
     */
    public void setProducer(LocationProducer producer) {
        this.producer = producer;
    }

    @Override
    public void onRoadList(ArrayList<RoadInfo> arrayList) {
        // Null or empty road lists are not forwarded.
        if (!(this.callback == null || arrayList == null || arrayList.size() <= 0 || this.route == null)) {
            this.callback.onRoadInfos(this.route.getRouteId(), arrayList);
        }
    }

    @Override
    public void onRoadSelect(TrafficEventPoint roadItem, boolean z) {
        NaviEngineListener listener = this.callback;
        if (listener != null) {
            listener.onRoadSelect(roadItem, z);
        }
    }

    @Override
    public void setRouteCallback(navigation.view.Route2 callback) {
        this.routeCallback = callback;
    }

    @Override
    public void requestCancelAll() {
        this.pendingRoute = null;
    }

    @Override
    public void setPendingRoute(RouteResult routeResult) {
        this.pendingRoute = routeResult;
    }

    @Override
    public void onHide() {
        NaviEngineListener listener = this.callback;
        if (listener == null || this.route == null) {
            HWLog.j("onNotifyNewEnlargeMapHide", "(mCallback == null) = " + (this.callback == null) + ", (mRoute == null) = " + (this.route == null));
            return;
        }
        listener.onHide();
    }

    @Override
    public void feedVoiceData(String routeId, byte[] data, long length) {
        if (this.navEngine != null && this.route != null && !RouteIdHelper.isEmpty(routeId) && routeId.equals(this.route.getRouteId())) {
            this.navEngine.setTrafficData(data, Long.parseLong(routeId));
            if (this.producer != null) {
                GpsLocation location = this.producer.getLocationCache().getLatest();
                if (location != null) {
                    postLocation(location);
                }
            }
        }
    }

    @Override
    public void stopNavi() {
        this.stopped = true;
        if (this.producer != null) {
            this.producer.stop();
            this.producer = null;
        }
        this.lastWayOutTime = -1;
        HWLog.j("hw", "stopNav() mIsWayOut = false");
        if (this.navEngine != null) {
            // Statistics are read before destroy, because the engine is released on the next line.
            this.eventDispatcher.report(this.navEngine.getStatistics(), this.route.getRouteId());
            this.navEngine.destroy();
            this.navEngine = null;
        }
        this.lastLocation = null;
        this.lastNavState = null;
        this.lastGuidanceStatus = null;
        if (this.vdrSensor != null && this.vdrSensor.isActive()) {
            this.vdrSensor.stop();
        }
        this.route = null;
        this.navigationType = 0;
    }

    @Override
    public void onShow() {
        NaviEngineListener listener = this.callback;
        if (listener != null && this.route != null) {
            listener.onShow();
        }
    }

    @Override
    public void setCallback(NaviEngineListener callback) {
        this.callback = callback;
    }

    @Override
    public RouteResult getPendingRoute() {
        return this.pendingRoute;
    }

    @Override
    public void setConfig(@NonNull EngineConfig engineConfig) {
        this.config = engineConfig;
        if (this.navContext != null) {
            this.navContext.setConfig(engineConfig);
        }
    }

    @Override
    public void onWayOut(CarNavInternalEngine.OutWayInfo roadTypeInfo) {
        HWLog.j("hw", "onWayOut");
        if (HWSystem.currentTime() - this.lastWayOutTime < WAY_OUT_INTERVAL) {
            HWLog.j("hw", "doing wayout");
            return;
        }
        this.lastWayOutTime = HWSystem.currentTime();
        if (this.wayOutListener != null) {
            this.wayOutListener.onWayOut(roadTypeInfo);
        }
        if (this.routeCallback != null) {
            this.routeCallback.onOffRoute(new app.nav.engine.impl.adapter.bridge.OffRouteEvents.RouteEvent(roadTypeInfo));
        }
    }

    @Override
    public void onEvent(int id, Object extra) {
        this.eventDispatcher.onEvent(id, extra);
    }

    @Override
    public void onRoadsUpdate(ArrayList<RoadInfo> roadInfoList) {
        if (this.callback != null) {
            this.callback.onRoadsUpdate(roadInfoList);
        }
    }

    @Override
    public void onRefresh() {
        if (this.callback != null && this.route != null) {
            this.callback.setEnabled(true);
            showUi();
        }
    }

    @Override
    public void onRouteInfo(LaneInfo laneInfo) {
        if (this.callback != null && this.route != null) {
            this.callback.onRouteInfo(this.route.getRouteId(), laneInfo);
        }
    }

    @Override
    public void onArrivedInfo(@NonNull NavArrivedEventBackInfo navArrivedEventBackInfo) {
        if (this.callback != null && this.route != null) {
            this.callback.onUpdateLeftTime(this.route.getRouteId(), 1);
        }
        if (ParseConfig.version == 0) {
            getPassedNextIndex();
            handleArrival(navArrivedEventBackInfo);
        }
    }

    /**
     * Accepted and ignored; crossing enlargement is not toggled here.
     */
    @Override
    public void setCrossingEnlargePictureEnable(boolean enable) {
    }

    /** Nothing on the car engine's panel acts yet. */
    @Override
    public void onPanelAction(CarNavInternalEngine.PanelAction action) {
    }
}
