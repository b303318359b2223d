package map.navigation.route;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.model.FutureEtaInfo;

import java.util.ArrayList;
import java.util.List;

import app.navi.core.route.data.RouteSection;
import app.navi.model.NavCheckpoint;
import app.navi.sdk.outer.model.RouteSectionModel;
import com.didi.map.outer.model.LineStatus;
import map.engine.toast.ToastInfo;
import map.navigation.camera.PbParser;

/**
 * One route the route engine planned: its ETA (time, minutes) and length (distance, metres), shape points, pass points,
 * traffic stretches, road names, hints and tags, and the parser whose native data it lives in.
 * Where the callers name one list under several names, those names share the one list.
 */
public class RouteResult {
    public int time;
    public int distance;
    public int etaSeconds;
    public long createTimeSeconds;
    public String routeId;
    public int requestId;
    public PbParser pbParser;
    public RoutePoint startPoint;
    public RoutePoint endPoint;
    public LatLng originPoint;
    public byte[] data;
    public byte[] trafficEventData;
    public byte[] extendData;
    public double confidence;
    public int mainSideYawType;
    public String avoidEventId;
    public int eventType;
    public String keyRoadName;
    public int ngPackageStrategy;
    public int trafficLightCount;
    public String routeTraitNameTag;
    public String routeTraitName;
    public boolean isCharge;
    public int hitRestrictType;
    public String tollChargePrice;
    public LatLng tollPosition;
    public LatLng tollPos;
    public String innerRoutePosTag;
    public LatLng innerRoutePos;
    public String futureTrafficTag;
    public String futureTrafficTagEta;
    public LatLng futureTrafficPosition;
    public ToastInfo futureTrafficToast;
    public String cityName;
    public String nextRoad;
    public String routeLabel;
    public String ownerId = "0";
    public boolean routeFlag;
    public int laneCount;
    public int sourceType;
    public int passedCount;
    public long totalDuration;
    public int currentIndex = -1;
    public int mode;
    /** The route's explanation as the service sent it, and as read. */
    public String interpretationSource;
    public String routeData;
    public map.navigation.camera.InterpretationMeta interpretation;

    /** The shape points. */
    public final ArrayList<LatLng> routePoints = new ArrayList<>();
    public final ArrayList<LatLng> mapPoints = routePoints;
    public final ArrayList<LatLng> points = routePoints;
    /** Road names along the route. */
    public final ArrayList<RouteSectionWithName> roadNames = new ArrayList<>();
    public final ArrayList<RouteSectionWithName> routeSections = roadNames;
    public final ArrayList<RouteSectionWithName> roadNameSections = roadNames;
    /** Road names of the route's links. */
    public final ArrayList<RouteSectionWithName> linkBriefSections = new ArrayList<>();
    public final ArrayList<RouteSectionWithName> sectionCollection = linkBriefSections;
    /** Where the route's traffic lights are. */
    public final ArrayList<LatLng> trafficLightPoints = new ArrayList<>();
    /** Traffic as (status, begin index, end index) triples, and the stretches they make. */
    public final ArrayList<Integer> trafficCodes = new ArrayList<>();
    public final ArrayList<Integer> trafficStatus = trafficCodes;
    public final ArrayList<Integer> trafficLineData = trafficCodes;
    public final ArrayList<NavCheckpoint> checkpoints = new ArrayList<>();
    public final ArrayList<NavCheckpoint> trafficDetail = checkpoints;
    public ArrayList<NavCheckpoint> trafficLines = checkpoints;
    public ArrayList<Integer> trafficStatuses = trafficCodes;
    public final ArrayList<Integer> trafficInfo = trafficCodes;
    public final ArrayList<NavCheckpoint> trafficItems = checkpoints;
    /** Pass points, in order. */
    public final ArrayList<RouteSegment> passPoints = new ArrayList<>();
    public ArrayList<ClickBlockBubbleParam> jamImages = new ArrayList<>();
    public ArrayList<FutureEtaInfo> futureEtaInfos;
    public ArrayList<ToastInfo> toastInfos;
    public ArrayList<ToastInfo> globalToasts;
    public List<NavCheckpoint> incidents;

    /** 1 when the route service answered with a usable route. */
    public int status;
    /** The route service's return code for the answer (0 a route). */
    public int retCode;
    public int planType;
    public int routeReqType;
    public int routeValue;
    public long startTime;
    public long etaDifference;

    /** Where the route's pass points are (shape point indexes), and stretches the service describes apart. */
    public ArrayList<Integer> nodeIndexes = new ArrayList<>();
    public ArrayList<Integer> indexes = nodeIndexes;
    /** The labels drawn along the route's line, and the points where the route stops on the way. */
    public final ArrayList<String> labels = new ArrayList<>();
    public final ArrayList<LatLng> stayPoints = new ArrayList<>();
    public ArrayList<RouteSectionModel> segments = new ArrayList<>();
    public ArrayList<RouteSectionModel> trafficNotices = new ArrayList<>();

    public RouteResult() {
    }

    /** The route strategy the route was planned with. */
    public int getStrategy() {
        return ngPackageStrategy;
    }

    /** The text the guidance panel shows for the route: its label. */
    public String getGuideText() {
        return routeLabel;
    }

    /** The route's type as the service planned it, and what a re-plan of it must send back. */
    public int routeType;
    public SearchExtra searchExtra;

    /** Extra data of a planned route that its re-plan repeats. */
    public static class SearchExtra {
        public int flag;
    }

    /** The route's traffic as status items over shape point ranges, from the (status, begin, end) triples. */
    public LineStatus getLineStatus() {
        LineStatus status = new LineStatus();
        for (int i = 0; i + 2 < trafficCodes.size(); i += 3) {
            LineStatus.Item item = new LineStatus.Item();
            item.status = trafficCodes.get(i);
            item.startIndex = trafficCodes.get(i + 1);
            item.endIndex = trafficCodes.get(i + 2);
            status.items.add(item);
        }
        return status;
    }

    /** The route cut at its pass points: distance and time left to each pass point, then to the destination. */
    public RouteSection getSections() {
        RouteSection sections = new RouteSection();
        for (RouteSegment segment : passPoints) {
            sections.sections.add(new RouteSection.Section(segment.distance, segment.etaMinutes * 60));
        }
        sections.sections.add(new RouteSection.Section(distance, time * 60));
        return sections;
    }

    /** The text of the future-traffic hint, null when there is none. */
    public String getFutureTrafficToastText() {
        return futureTrafficToast == null ? null : futureTrafficToast.text;
    }

    /** The guidance engine the route was laid out in (a CarNavInternalEngine). */
    public Object engine;

    public void setEngine(Object engine) {
        this.engine = engine;
    }

    public Object getEngine() {
        return engine;
    }

    /** Keeps the ETA (minutes) and distance (metres) the engine gives to a pass point. */
    public void addSegmentEta(RouteSegment segment, int minutes, int distance) {
        segment.etaMinutes = minutes;
        segment.distance = distance;
    }

    public int getRouteReqType() {
        return routeReqType;
    }

    public int getRouteValue() {
        return routeValue;
    }

    /** A route the service planned (so a usable one): its ETA (minutes) and length (metres). */
    public RouteResult(int time, int distance) {
        this.time = time;
        this.distance = distance;
        this.status = 1;
    }

    public String getRouteId() {
        return routeId;
    }

    /** The route's start as a place (point, name, uid); null without a start point. */
    public com.didi.hawiinav.v2.request.params.NaviPoi getStartPoi() {
        return poi(startPoint);
    }

    /** The route's destination as a place (point, name, uid); null without an end point. */
    public com.didi.hawiinav.v2.request.params.NaviPoi getDestPoi() {
        return poi(endPoint);
    }

    private static com.didi.hawiinav.v2.request.params.NaviPoi poi(RoutePoint point) {
        if (point == null) {
            return null;
        }
        com.didi.hawiinav.v2.request.params.NaviPoi poi = new com.didi.hawiinav.v2.request.params.NaviPoi();
        poi.point = point.latLng;
        poi.name = point.name;
        poi.uid = point.uid;
        return poi;
    }

    /** The route service's confidence in a route found after a way out (0 to 100). */
    public int getConfidence() {
        return (int) confidence;
    }

    public int getMainSideYawType() {
        return mainSideYawType;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public PbParser getPbParser() {
        return pbParser;
    }

    public void setPbParser(PbParser parser) {
        this.pbParser = parser;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setStartPoint(RoutePoint p) {
        this.startPoint = p;
    }

    public void setEndPoint(RoutePoint p) {
        this.endPoint = p;
    }

    public RoutePoint getStartNode() {
        return startPoint;
    }

    public RoutePoint getEndNode() {
        return endPoint;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setMainSideYawType(int type) {
        this.mainSideYawType = type;
    }

    public String getAvoidEventId() {
        return avoidEventId;
    }

    public void setAvoidEventId(String id) {
        this.avoidEventId = id;
    }

    public void setEventType(int type) {
        this.eventType = type;
    }

    public String getKeyRoadName() {
        return keyRoadName;
    }

    public void setKeyRoadName(String name) {
        this.keyRoadName = name;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getMode() {
        return mode;
    }

    public ArrayList<LatLng> getShapePoints() {
        return routePoints;
    }

    /** Adds a pass point; the distance and time to it are not kept. */
    public void addPassPoint(RouteSegment segment, int distance, int time) {
        passPoints.add(segment);
    }

    public int getPassPlaceCount() {
        return passPoints.size();
    }

    public RouteSegment getPassPlace(int i) {
        return i >= 0 && i < passPoints.size() ? passPoints.get(i) : null;
    }

    /** The first hint of the given kind, null when there is none. */
    public ToastInfo getToastByKind(int kind) {
        if (toastInfos != null) {
            for (ToastInfo t : toastInfos) {
                if (t != null && t.kind == kind) {
                    return t;
                }
            }
        }
        return null;
    }
    /** Index of the last pass point passed, -1 before the first. */
    public int passedIndex = -1;

    public int getPassedIndex() {
        return passedIndex;
    }

    public void setPassedIndex(int passedIndex) {
        this.passedIndex = passedIndex;
    }

    /** Marks the next stop passed: 2 when it was a pass point, 1 when it was the destination (all pass points passed). */
    public int getNextPassIndex() {
        if (passedIndex < passPoints.size() - 1) {
            passedIndex++;
            return 2;
        }
        passedIndex = passPoints.size();
        return 1;
    }

    /** The engine's remaining time (s) and distance (m) to the destination. */
    public void updateEta(int seconds, int metres) {
        etaSeconds = seconds;
        time = (seconds + 59) / 60;
        distance = metres;
    }

    /** The engine's remaining time (s) and distance (m) to pass point i. */
    public void updateEtaAt(int i, int seconds, int metres) {
        RouteSegment segment = getPassPlace(i);
        if (segment != null) {
            addSegmentEta(segment, (seconds + 59) / 60, metres);
        }
    }
}
