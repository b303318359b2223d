/*
 * Serializes a driver navigation request into protobuf bytes from two parameter holders,
 * DriverParams and NaviParams. toBytes is the only public entry point: it fills six sections of
 * one message, each through a private helper that reads the holders and converts raw values.
 * Typical conversions are integer codes to enums, GPS fixes to points, and a GPS history to a
 * delta-encoded track. Both holders are public fields read at the moment toBytes runs, so any
 * change made to them beforehand appears in the output.
 */
package map.navigation.camera;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.map.mjo.ApolloConfig;
import app.map.mjo.CoordinateUtils;
import app.navi.engine.GpsLocation;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import app.proto.messages2.ContextInfo;
import app.proto.messages2.DriverStatus;
import app.proto.messages2.Flags;
import app.proto.messages2.FooterInfo;
import app.proto.messages2.LightStateInfo;
import app.proto.messages2.Marker;
import app.proto.messages2.NaviState;
import app.proto.messages2.Profile;
import app.proto.messages2.ProgressInfo;
import app.proto.messages2.StatusInfo;
import app.proto.messages2.TrafficLightResponse;
import app.proto.messages2.VersionInfo;
import app.protocol.messages.Batch;
import app.protocol.messages.RouteOptions;
import app.protocol.messages.RoutePoint;
import app.protocol.messages.Waypoint;
import app.map.navi.geo.projection.MercatorPoint;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.v2.pb.navi_api_proto.NaviPage;
import com.didi.hawiinav.v2.pb.navi_api_proto.NaviScene;
import com.didi.hawiinav.v2.pb.order_route_api_proto.LocationSource;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NaviRequestBuilder {
    public DriverParams driverParams;
    public NaviParams naviParams;

    public NaviRequestBuilder(DriverParams driverParams, NaviParams naviParams) {
        this.driverParams = driverParams;
        this.naviParams = naviParams;
    }

    /**
     * Matches by substring on the lower-cased source, checked in the order GPS, VDR, then wifi or
     * cell. For example, a source containing both "gps" and "wifi" yields GPS, anything else
     * yields Unknown, and param must not be null.
     */
    private LocationSource parseLocationSource(String param) {
        String source = param.toLowerCase();
        if (source.contains("gps")) {
            return LocationSource.GPS;
        } else if (source.contains("vdr")) {
            return LocationSource.VDR;
        } else if (source.contains("wifi") || source.contains("cell")) {
            return LocationSource.Network;
        }
        return LocationSource.Unknown;
    }


    /**
     * The GPS fix is projected to Mercator before being stored as a point; with a null fix only
     * the red field is set. time and elapsed are narrowed to int by a plain cast.
     */
    private LightStateInfo buildLocation(GpsLocation gps, int m) {
        LightStateInfo.Builder builder = new LightStateInfo.Builder();
        builder.red = m;
        if (gps != null) {
            MercatorPoint merctorPoint = CoordinateUtils.latLngToMercator(new LatLng(gps.latitude,gps.longitude));
            builder.location = buildPoint(merctorPoint.x,merctorPoint.y);
            builder.green = (int)gps.time;
            builder.yellow = (int)gps.elapsed;
        }
        return builder.build();
    }

    /**
     * A null poi gives a placeholder at (0, 0) with empty name and uid and no source. A non-null
     * poi must have a non-null point, and its coordinates are narrowed from double to float.
     */
    private RoutePoint buildPoi(NaviPoi poi) {

        RoutePoint.Builder builder = new RoutePoint.Builder();
        if (poi != null){
            builder.latitude = Double.valueOf(poi.point.latitude).floatValue();
            builder.longitude = Double.valueOf(poi.point.longitude).floatValue();
            builder.name = poi.name;
            builder.uid = poi.uid;
            builder.source = poi.pointSource;
        } else {
            builder.latitude = 0.0f;
            builder.longitude = 0.0f;
            builder.name = "";
            builder.uid = "";
        }
        return builder.build();
    }

    /**
     * Maps 0, 1 and 2 to the three known pages; any other value becomes UnknownPage.
     */
    private NaviPage toNaviPage(int page) {
        switch (page) {
            case 0:
                return NaviPage.Light;
            case 1:
                return NaviPage.FullScreen;
            case 2:
                return NaviPage.RouteView;
            default:
                return NaviPage.UnknownPage;
        }
    }

    /**
     * Only the seven listed scene codes are recognised; any other value maps to Unknown.
     */
    private NaviScene toNaviScene(int scene) {
        switch (scene) {
            case 9002:
                return NaviScene.Aftermarket;
            case 9001:
                return NaviScene.Hotnavi;
            case 9003:
                return NaviScene.HomepageDispatch;
            case 9004:
                return NaviScene.Intervene;
            case 9005:
                return NaviScene.Xversion;
            case 9006:
                return NaviScene.Selfnavi;
            case 10000:
                return NaviScene.PsgSelfnavi;
            default:
                return NaviScene.Unknown;
        }
    }

    /**
     * The charge options are ranked: accept wins over reject, which wins over avoid. A strategy
     * with both accept and avoid set therefore gets level 3, and one with none of them set gets 0.
     */
    private Flags buildRouteStrategy(RouteStrategy strategy) {
        Flags.Builder builder = new Flags.Builder();
        builder.rapidArrival = strategy.isRapidArrival();
        builder.autoRecommend = strategy.isAutoRecommend();
        builder.timeFirst = strategy.isTimeFirst();
        builder.highwayFirst = strategy.isHighwayFirst();
        builder.avoidJam = strategy.isAvoidJam();
        if (strategy.isAcceptCharge()) {
            builder.level = 3;
        } else if (strategy.isRejectCharge()) {
            builder.level = 2;
        } else if (strategy.isAvoidCharge()) {
            builder.level = 1;
        } else {
            builder.level = 0;
        }
        builder.avoidRestrict = strategy.isAvoidRestrict();
        return builder.build();
    }

    /**
     * With a null gps only index is set and every other field stays at its builder default.
     */
    private Waypoint buildGpsInfo(GpsLocation gps, int n) {
        Waypoint.Builder builder = new Waypoint.Builder();
        builder.index = n;
        if (gps != null) {
            builder.altitude = Double.valueOf(gps.altitude);
            builder.longitude = Double.valueOf(gps.getSpeed());
            builder.point = toPoint(new LatLng(gps.latitude, gps.longitude));
            builder.latitude = Double.valueOf(gps.getBearing());
        }
        return builder.build();
    }

    private RoutePoint buildPoint(double lat, double lng) {
        RoutePoint.Builder builder = new RoutePoint.Builder();
        builder.latitude = Double.valueOf(lat).floatValue();
        builder.longitude = Double.valueOf(lng).floatValue();
        return builder.build();
    }

    private ProgressInfo buildProgress(int n, int m, int trip_duration) {

        ProgressInfo.ProgressInfoBuilder builder = new ProgressInfo.ProgressInfoBuilder();
        builder.first = n;
        builder.second = m;
        builder.third = trip_duration;
        return builder.build();
    }

    /**
     * driverParams must be non-null here and in every other helper that reads it.
     */
    private DriverStatus buildDriverParams() {
        DriverStatus.DriverStatusBuilder builder = new DriverStatus.DriverStatusBuilder();
        builder.userId = driverParams.getUserId();
        builder.bizType = driverParams.getBizType();
        builder.extra = driverParams.getExtra();
        return builder.build();
    }

    /**
     * Gathers route endpoints, waypoints, the current and last-bound fixes, the GPS history and
     * routing options into one NaviState. Most values are copied straight from the holders, and
     * only the helpers convert types.
     */
    private NaviState buildNaviRequest() {
        NaviState.Builder builder = new NaviState.Builder();
        builder.origin = buildPoi(naviParams.getStartPoint());
        builder.destination = buildPoi(naviParams.getEndPoint());
        builder.waypoints = buildPois(naviParams.getPassPoints());
        builder.status = naviParams.getEventType();
        builder.rerouteInfo = buildGpsInfo(naviParams.getCurrentPoint(), naviParams.getCurrentIndex());
        builder.eta = naviParams.getLastRouteId();
        builder.camera = buildLocation(naviParams.getLastBindPoint(), naviParams.getLastBindIndex());
        builder.speed = naviParams.getRouteCnt();

        builder.laneInfo = naviParams.getRouteScene();

        builder.signal = buildTrack(naviParams.getHistoryPoints());
        builder.timeMillis = 0L;

        // The third progress value is the last GPS time divided by 1000 and truncated to int; for
        // example, 5500 gives 5.
        builder.progress = buildProgress(naviParams.getLastBindGpsTime(), naviParams.getPhoneTime(), (int) (naviParams.getLastGpsTime() / 1000));
        String cityId = driverParams.getCityId();
        // A missing city id is sent as the string "0" rather than left unset.
        builder.voiceText = cityId == null ? "0" : cityId;
        builder.zoomLevel = driverParams.getTicket();
        builder.tilt = naviParams.getYawVersion();
        builder.cameraHeight = naviParams.getYawType();;
        builder.trafficInfo = buildDeviceInfo(driverParams.getDispatchId(), driverParams.getDispatchType());
        builder.scene = toNaviScene(driverParams.getSource());


        // cityInfo is left unset when no route strategy is given, because buildRouteStrategy calls
        // methods on the strategy without a null check.
        if (naviParams.getRouteStrategy() != null) {
            builder.cityInfo = buildRouteStrategy(naviParams.getRouteStrategy());
        }
        builder.page = toNaviPage(naviParams.getNaviPage());
        builder.pageTitle = naviParams.getTripId();
        builder.pageCount = naviParams.getPassPointCnt();
        builder.subtitle = naviParams.getGuidePointExtend();
        builder.footer = naviParams.getToRankerJson();
        builder.segmentIds = naviParams.getRouteIds();
        builder.extraInfo = buildExtras();
        return builder.build();
    }

    @NonNull
    private StatusInfo buildExtras() {
        StatusInfo.Builder builder = new StatusInfo.Builder();
        builder.code = naviParams.getRouteLevel();
        builder.message = naviParams.getSignKey();
        return builder.build();
    }

    private Profile buildDriverInfo() {
        Profile.Builder builder = new Profile.Builder();
        builder.clientVersion = driverParams.getClientVersion();
        builder.fingerprint = naviParams.getFingerprint();
        builder.os = naviParams.getOs();
        builder.reqTime = naviParams.getReqTime();
        builder.version = naviParams.getVersion();
        builder.deviceId = naviParams.getDeviceId();
        return builder.build();
    }

    private Marker buildPassInfo() {
        Marker.Builder builder = new Marker.Builder();
        builder.count = naviParams.getSeq();
        builder.label = naviParams.getSessionId();
        return builder.build();
    }

    /**
     * Most switches are copied from naviParams, while mjoFlag and ticketFlag are derived from
     * other values.
     */
    private FooterInfo buildSwitchInfo() {
        FooterInfo.SwitchInfoBuilder builder = new FooterInfo.SwitchInfoBuilder();
        builder.cameraDisplay = naviParams.getCameraDisplay();
        builder.diaUpgrade = naviParams.getDiaUpgrade();
        builder.fbRoadname = naviParams.getFbRoadname();
        builder.fishbone = naviParams.getFishbone();
        builder.multi = naviParams.getMulti();
        builder.routeRecommend = naviParams.getRouteRecommend();
        builder.ngVersion = naviParams.getNgVersion();
        builder.vector = naviParams.getVector();

        // Pack strategy 1 reads the MJO flag through ApolloConfig, and every other value uses the
        // ApolloHawaii constant. The log line below prints that constant in both cases.
        switch (naviParams.getNgPackStrategy()){
            case 1:
                builder.mjoFlag = ApolloConfig.getMjoEnabled();
                break;
            default:
                builder.mjoFlag = ApolloHawaii.MJO_ENABLED;
                break;
        }
        HWLog.j("NavRequeset","mjo apollo="+ApolloHawaii.MJO_ENABLED);

        builder.needMission = naviParams.isNeedMission();
        builder.needTrafficEvent = naviParams.isNeedTrafficEvent();
        builder.forceYaw = naviParams.isForceYaw();

        // ticketFlag is 1 only for that exact ticket value and 0 for any other.
        builder.ticketFlag = driverParams.getTicket() == 30023 ? 1 : 0;
        builder.ngPackStrategy = naviParams.getNgPackStrategy();
        builder.needRecommendGp = naviParams.isNeedRecommendGp();

        builder.apolloFlag = ApolloConfig.getApolloFlag();
        builder.needFallback = naviParams.isNeedFallback();
        builder.useLocalCache = naviParams.isUseLocalCache();

        HWLog.j("switchInfo", "buildSwitchInfo--:" + driverParams.getTicket() + " recommend:" + naviParams.isNeedRecommendGp());
        return builder.build();
    }

    /**
     * Sends a zero timestamp and an empty name; only the trace id carries data.
     */
    private ContextInfo buildEmptyInfo() {
        ContextInfo.DeviceInfoBuilder builder = new ContextInfo.DeviceInfoBuilder();
        builder.timestamp = 0L;
        builder.name = "";
        builder.traceId = naviParams.getTraceId();
        return builder.build();
    }

    /**
     * An empty or null type gives version 0. Otherwise type must be a decimal integer, or
     * Integer.valueOf throws NumberFormatException and the whole toBytes call fails.
     */
    private VersionInfo buildDeviceInfo(String id, String type) {
        VersionInfo.Builder builder = new VersionInfo.Builder();
        builder.name = id;
        if (TextUtils.isEmpty(type)) {
            builder.version = 0;
        } else {
            builder.version = Integer.valueOf(type);
        }
        return builder.build();
    }

    /**
     * A null latLng yields a point whose coordinates are left unset.
     */
    private RoutePoint toPoint(LatLng latLng) {

        RoutePoint.Builder builder = new RoutePoint.Builder();
        if(latLng !=null) {
            builder.latitude = Double.valueOf(latLng.latitude).floatValue();
            builder.longitude = Double.valueOf(latLng.longitude).floatValue();
        }
        return builder.build();
    }

    /**
     * A null list gives an empty list, and null entries become (0, 0) placeholders through
     * buildPoi, so output positions match the input.
     */
    private List<RoutePoint> buildPois(List<NaviPoi> points) {
        List<RoutePoint> result = new ArrayList<>();
        if (points != null) {
            for (NaviPoi point : points) {
                result.add(buildPoi(point));
            }
        }
        return result;
    }

    /**
     * Each non-null fix adds one entry to each of the seven per-point lists, which keeps them
     * parallel. Null fixes are skipped and do not reset previous, so for k non-null fixes the two
     * delta lists hold k - 1 entries.
     */
    private RouteOptions buildTrack(List<GpsLocation> points) {
        RouteOptions.Builder builder = new RouteOptions.Builder();
        builder.weights = new ArrayList<>();
        builder.indices = new ArrayList<>();
        builder.sources = new ArrayList<>();
        builder.offsets = new ArrayList<>();
        builder.ids = new ArrayList<>();
        builder.flags = new ArrayList<>();
        builder.labels = new ArrayList<>();

        Batch.Builder batchBuilder = new Batch.Builder();
        batchBuilder.values = new ArrayList<>();
        batchBuilder.flags = new ArrayList<>();
        // Stays at (0, 0) when the list holds no non-null entry.
        batchBuilder.meta = toPoint(new LatLng(0.0,0.0));
        GpsLocation previous = null;

        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                GpsLocation currentPoints = points.get(i);
                if (currentPoints != null) {
                    builder.weights.add(Float.valueOf(currentPoints.altitude));
                    builder.indices.add((int) currentPoints.getSpeed());
                    builder.sources.add(parseLocationSource(currentPoints.getSource()));
                    builder.offsets.add((int) currentPoints.getBearing());
                    builder.ids.add(currentPoints.time);
                    builder.flags.add(currentPoints.status);
                    builder.labels.add(currentPoints.label);
                    // Later points are stored as deltas to the previous point, the first one as absolute coordinates
                    if (previous != null) {
                        // Deltas are scaled by 10^7 and truncated to int; for example, latitudes
                        // 30.0 then 30.5 give 5000000. A jump above about 214.7 degrees saturates
                        // at the int limit under Java's narrowing rules.
                        int latOffset = (int) ((currentPoints.latitude - previous.latitude) * 100000.0 * 100);
                        int lngOffset = (int) ((currentPoints.longitude - previous.longitude) * 100000.0 * 100);
                        batchBuilder.values.add(latOffset);
                        batchBuilder.flags.add(lngOffset);
                    } else {
                        RoutePoint.Builder pointBuilder = new RoutePoint.Builder();
                        // The first fix is scaled by 10^5 only, so latitude 30.5 becomes 3050000,
                        // and it is kept both as a float and as a double.
                        pointBuilder.latitude = Double.valueOf(currentPoints.latitude * 100000.0).floatValue();
                        pointBuilder.longitude = Double.valueOf(currentPoints.longitude * 100000.0).floatValue();
                        pointBuilder.rawLatitude = currentPoints.latitude * 100000.0;
                        pointBuilder.rawLongitude = currentPoints.longitude * 100000.0;
                        batchBuilder.meta = pointBuilder.build();
                    }
                    previous = currentPoints;
                }
            }
        }
        builder.header = batchBuilder.build();
        return builder.build();
    }

    /**
     * Logs both holders with toString, so neither may be null, then builds the six sections and
     * serializes the finished message.
     */
    public byte[] toBytes() {
        HWLog.j("params", "driverParams = " + driverParams.toString());
        HWLog.j("params", "naviParams = " + naviParams.toString());
        TrafficLightResponse.Builder requestBuilder = new TrafficLightResponse.Builder();
        requestBuilder.header = buildDriverParams();
        requestBuilder.payload = buildNaviRequest();
        requestBuilder.context = buildEmptyInfo();
        requestBuilder.options = buildDriverInfo();
        requestBuilder.stats = buildPassInfo();
        requestBuilder.footer = buildSwitchInfo();
        return requestBuilder.build().toByteArray();
    }
}
