/*
 * Builds route-planning, re-route, arrival and traffic-status requests, sends them, and turns the
 * server's bytes into route plans and traffic data. buildRequest fills a NavigationUrlParam.
 * searchRouteInternal grows a query string from that param and from the navigationFlag position,
 * bind and time state, then signs it through buildRouteParams. fetchRouteResponse either wraps the
 * query in a protobuf order request or posts or gets it directly, depending on the listener's
 * sourceType. PbParser output then becomes a RouteSearchResult, which searchRouteAndParse and
 * searchOptionalRoute reduce to a PlanState. Several pieces of state are shared across calls: the
 * two downloaders guarded by this object's monitor, the request timestamps used for throttling,
 * and the avoid flags, scene, search mode and via points stored by buildRequest and reused on
 * re-route.
 */
package app.navi.plan;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.MapApolloHawaii;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.google.gson.GsonBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.googlecode.protobuf.format.JsonFormat;

import app.util.RouteIdHelper;
import hawaii.support.CrashReporter;
import app.core.map.config.ApiUrls;
import navi.map.RouteParams;
import app.core.map.trace.seq.PacketHeader;
import app.core.map.trace.seq.TraceIdHelper;
import app.map.mjo.ApolloConfig;
import app.map.mjo.CoordinateUtils;
import app.map.mjo.NaviEvents;
import map.navigation.camera.AttachPoint;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.EngineConfig;
import map.navigation.camera.ParseResult;
import map.navigation.camera.PbParser;
import map.navigation.camera.ResponseBase;
import map.navigation.camera.RouteResult;
import map.navigation.camera.RouteSearchResult;
import map.navigation.camera.TileInfo;
import nav.util.RouteGuidanceJniWrapper;
import map.navigation.route.RoutePoint;
import map.navigation.route.RouteSegment;
import navigation.view.NaviSessionState;
import navigation.view.NavigationPlanDescriptor;
import navigation.view.PlanState;
import app.navi.driver2.SignedUrlProvider;
import app.navi.net.RequestListener2;
import app.navi.route.RouteDownloader;
import app.navi.route.RouteTrafficInfo;
import app.navi.route.TrafficData;
import app.navi.engine.GpsLocation;
import app.navi.engine.NavUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import order_route_api_proto.Basic;
import order_route_api_proto.OrderRouteApi;

/**
 * 算路请求处理类
 */
public class RouteSearchClient {

	/**
	 * Read by fetchRouteResponse to pick event type 0 (true) or 2 (false) for request types that
	 * have no mapping of their own.
	 */
	public boolean navigating = true;

	/**
	 * Copied point by point into every param built by buildRequest and searchOptionalRoute, so
	 * later edits to a built param do not reach this list.
	 */
	public List<LatLng> viaPoints = null;

	/**
	 * Stored by buildRequest and passed again on every re-route built by searchOptionalRoute.
	 */
	public String routeScene;

	// 历史点串
	public List<GpsLocation> gpsPoints = null;

	/**
	 * Remembered from the last buildRequest call so that searchOptionalRoute re-routes with the
	 * same avoidance choice.
	 */
	public boolean avoidHighway;

	/**
	 * Same lifetime as avoidHighway: written by buildRequest and reused for re-route params.
	 */
	public boolean avoidTolls;

	// 0 避拥，2 不避拥
	public int searchMode;

	/**
	 * 当前算路下载器
	 */
	public RouteDownloader searchSession;

	/**
	 * 备用下载器
	 */
	public RouteDownloader nextSession;

	/**
	 * 为 true 时不再等待重试
	 */
	public boolean abortRequested = false;

	/**
	 * At most one arrival worker is tracked; startArriveDestThread interrupts and drops the
	 * previous one before starting a new one.
	 */
	public Thread arriveThread;

	/**
	 * May be null; every use in this class checks for null first, and route counts, traffic events
	 * and extend data are skipped when it is absent.
	 */
	@Nullable
	public final NavigationWrapper_V2 navigationWrapper;

	/**
	 * Source of the current location, bind point, yaw type, time tag and sequence, and
	 * light-navigation flag that go into requests.
	 */
	public final EngineConfig navigationFlag;

	/**
	 * 上次发起订单算路请求的时间
	 */
	public long lastRequestTime = 0L;

	/**
	 * 上次 requestType 为6的请求成功返回的时间
	 */
	public long lastRetryTime = 0L;

	public int pendingSearchType = -1;

	/**
	 * Bound to the main looper, so work posted here runs on the main thread rather than on the
	 * thread performing the search.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * When a wrapper is given, its flag object is used and isNavigating is ignored; without a
	 * wrapper, a standalone EngineConfig is created from isNavigating.
	 */
	public RouteSearchClient(@Nullable final NavigationWrapper_V2 navigationWrapper, boolean isNavigating) {
		this.navigationWrapper = navigationWrapper;
		if (navigationWrapper != null) {
			navigationFlag = navigationWrapper.getNavigationFlag();
        } else {
            navigationFlag = new EngineConfig(isNavigating);
        }
	}

	/**
	 * 将字符串LocationSource转换为Basic.LocationSource类型
	 */
	private Basic.LocationSource toLocationSource(String provider) {
		// Lowercases first, so provider must not be null. The checks run in order, so a name
		// containing both "gps" and "wifi" maps to GPS; for example "network_wifi" maps to
		// Network.
		provider = provider.toLowerCase();
		if (provider.contains("gps")) {
			return Basic.LocationSource.GPS;
		}

		if (provider.contains("vdr")) {
			return Basic.LocationSource.VDR;
		}

		if (provider.contains("wifi") || provider.contains("cell")) {
			return Basic.LocationSource.Network;
		}
		return Basic.LocationSource.Unknown;
	}

    /**
     * Uses the current session (needBackRouteId false) and sends no route scene.
     */
    private RouteSearchResult searchRoute(final int type, final NavigationUrlParam param, final boolean retain,
                                          int searchType, int passfork, long lastBackRouteId, int retryCount) throws Exception {
        return searchRouteInternal(type, param, retain, searchType, passfork, null, lastBackRouteId, false, retryCount);
    }

    private RouteSearchResult searchRouteInternal(final int type, final NavigationUrlParam param, final boolean retain,
                                                  int searchType, int passfork, final String routeScene, long lastBackRouteId, boolean needBackRouteId, int retryCount) throws Exception {
        // Normally the current session (search first, then next); needBackRouteId switches to the
        // alternate order, which prefers nextSession.
        RouteDownloader mDownloader = getCurrentSession();
        if (needBackRouteId) {
            mDownloader = getAlternateSession();
        }
        if (param != null && mDownloader != null) {
            // The base URL is built from the param before any suffixes are added; an empty result
            // ends the search with null.
            String url = param.getUrl(retain, searchType, mDownloader.getRequestListener());
            if (RouteIdHelper.isEmpty(url)) {
                BitmapConverter.log(null, "search", "url== null");
                return null;
            }
            // rtValue is the request type used downstream. It starts at 1, or 2 for retain, and is
            // then overridden: searchType 20001 gives 20001, 7 gives 7, 3 gives 9, and the
            // branches below set 5, -5, or searchType itself for 6 and 8. For example, retain with
            // searchType 3 gives 9.
            int rtValue = 1;
            if (retain) {
                rtValue = 2;
            }
            // Signing params are built before the null check so that rtValue is settled first; a
            // param without origin coordinates stops here with null.
            SignedUrlProvider routeParams = this.buildRouteParams(param);
            if (20001 == searchType) {
                rtValue = 20001;
            } else if (searchType != 0) { // 非首次算路
                if (7 == searchType) {
                    rtValue = 7;
                } else if (3 == searchType) {
                    rtValue = 9;
                }
            }
            if (routeParams == null) {
                return null;
            }
            url = routeParams.signUrl(url);
            // Read once and used only for the curpoint of searchType 5 and -5.
            LatLng curLatLng = navigationFlag.getCurrentLatLng();
            // First-search and plain-search branch. lastrouteid is forced to 0 when searchType is
            // 0; otherwise it carries lastBackRouteId. Search types other than 0, 5 and -5 get
            // only lastrouteid here.
            if (!retain) {
                url = url + "&lastrouteid=" + (searchType == 0 ? 0L : lastBackRouteId);
                if (searchType == 0) {
                    // The first search always sends a zero current point instead of a real
                    // position.
                    url += "&curpoint=0,0,0";
                    url += "&passfork=" + passfork;
                } else if (searchType == 5) {
                    // curpoint is added only when a location is known, but passfork and the
                    // optional routescene are still sent.
                    if (curLatLng != null) {
                        Point curPoint = CoordinateUtils.latLngToPoint(curLatLng);
                        url += "&curpoint=" + curPoint.x + "," + curPoint.y + "," + navigationFlag.getCoorStart();
                    }
                    url += "&passfork=" + passfork;
                    if (routeScene != null) {
                        url += "&routescene=" + routeScene;
                    }
                    // Types 5 and -5 build the same URL and differ only in the sign of rtValue.
                    // fetchRouteResponse receives Math.abs(rtValue), so it sees 5 for both, while
                    // saveRouteData receives the signed value.
                    rtValue = 5;
                } else if (searchType == -5) {
                    if (curLatLng != null) {
                        Point curPoint = CoordinateUtils.latLngToPoint(curLatLng);
                        url += "&curpoint=" + curPoint.x + "," + curPoint.y + "," + navigationFlag.getCoorStart();
                    }
                    url += "&passfork=" + passfork;
                    if (routeScene != null) {
                        url += "&routescene=" + routeScene;
                    }
                    rtValue = -5;
                }
            } else {// 换路请求
                // Re-route branch; lastrouteid always carries lastBackRouteId here, including 0.
                url = url + "&lastrouteid=" + lastBackRouteId;
                // Except for types 6 and 8, the last bind point with direction, speed and accuracy
                // is sent together with the yaw type; the bind part is left out when no bind point
                // exists.
                if (searchType != 6 && searchType != 8) {
                    if (navigationFlag.getLastBindPoint() != null) {
                        Point bindPoint = CoordinateUtils.latLngToPoint(navigationFlag.getLastBindPoint());
                        url += "&lastbindpos=" + bindPoint.x + "," + bindPoint.y + "," + navigationFlag.getBindDirection()
                                + "," + navigationFlag.getBindSpeed() + "," + navigationFlag.getBindAccuracy();
                    }
                    url += "&yawtype=" + navigationFlag.getYawType();
                } else {
                    if (navigationFlag.getCurPoint() != null) {
                        // For types 6 and 8, the current point is sent both as curpoint and as
                        // lastbindpos, with coordinate start, time tag and current accuracy taking
                        // the bind fields' places, and rtValue becomes the search type.
                        Point curPoint = CoordinateUtils.latLngToPoint(navigationFlag.getCurPoint());
                        url += "&curpoint=" + curPoint.x + "," + curPoint.y + "," + navigationFlag.getCoorStart();
                        url += "&lastbindpos=" + curPoint.x + "," + curPoint.y + "," + navigationFlag.getCoorStart() + "," +  navigationFlag.getTimeTag() + "," +navigationFlag.getCurAccuracy();
                    }
                    rtValue = searchType;

                }
                // Yaw version 2 requires both the remote switch and the per-navigation flag;
                // otherwise 1 is sent.
                String isv2Str = "1";
				if (ApolloConfig.isYawV2Enabled() && navigationFlag.isYawV2()) {
                    isv2Str = "2";
                }
				url += "&yaw_v="+isv2Str;
                url += "&passfork=" + passfork;
                url += "&traceid="+NavUtils.getTraceId();
                url += "&dia_upgrade=" + ApolloConfig.isDiaUpgrade();
            }

            HWLog.j("park_v", "NavigationPlannerJson--search--type:" + type + " searchType:" + searchType);

            if (ApolloConfig.isTrfcEventEnabled()) {
                url +="&trfcevent=1";
			}
			// Sends the time tag, the current time in whole seconds, and the time sequence as one
			// comma-separated value.
			url += "&time=" + navigationFlag.getTimeTag() + ","+ HWSystem.currentTime()/1000L +","+ navigationFlag.getTimeSeq();
            // routecnt is added only when the wrapper has a current route.
            if (navigationWrapper != null && navigationWrapper.getCurrentRoute() != null) {
                url+= "&routecnt=" + navigationWrapper.getAllRouteCount();
            }

            if (MapApolloHawaii.isOpenFbRoadName()) {
                url +="&fb_roadname=1";
            } else {
                url +="&fb_roadname=0";
            }

            RequestListener2 listener = mDownloader.getRequestListener();
            String heatTag = null;
            // Source types 5 to 8 are tagged as "heat"; the tag is stored in the trip info only on
            // the first search (searchType 0).
            if (listener != null && (listener.sourceType == 5 || listener.sourceType == 6 || listener.sourceType == 7 || listener.sourceType == 8)) {
                heatTag = "heat";
            }
            if (searchType == 0) {
                NavUtils.getNaviTripInfo().setHeatTag(heatTag);
            }
            TrafficData mTrafficData = null;
            // With tracing on, the session id and sequence are appended, and the one-element
            // traceId array receives the event type chosen inside fetchRouteResponse so that it
            // can be reported below.
            if (TraceIdHelper.isTraceEnabled()) {
                String sessionId = TraceIdHelper.getSessionId();
                String seq = TraceIdHelper.getSeq();
                url = url + "&sessionId=" +sessionId + "&seq=" +seq;
                HWLog.j("hw", "doRouteGet:" + url);
                int[] traceId = new int[1];
                try {
                    // Exceptions from the request are logged and turned into null, so this branch
                    // ends the search with null instead of throwing.
                    mTrafficData = fetchRouteResponse(listener, Math.abs(rtValue), url, routeParams, traceId, retryCount);
                } catch (Exception e) {
                    CrashReporter.logException(e);
                    mTrafficData = null;
                }
                if (mTrafficData == null) {
                    return null;
                }
                // 返回码为40000时上报请求记录
                if (mTrafficData.retCode ==40000) {
                    // For return code 40000, the recorded network requests are serialized with
                    // Gson (HTML escaping off) and reported together with the event type.
                    String sendRequestList = new GsonBuilder().disableHtmlEscaping().create().toJson(AsyncNetUtils.netRequestMap);
                    NaviEvents.trackSessionIdInvalid(traceId[0], sendRequestList);
                }
            } else {
                RequestListener2 listener2 = mDownloader.getRequestListener();
                try {
                    mTrafficData = fetchRouteResponse(listener2, Math.abs(rtValue), url, routeParams, null, retryCount);
                } catch (Exception e) {
                    CrashReporter.logException(e);
                    mTrafficData = null;
                }
            }
            if (mTrafficData != null) {
                // The reply is parsed as an order-route response only to pull out extendData; a
                // parse failure is printed and the route parsing below still runs.
                final byte[] naviEvents = mTrafficData.naviEvents;
                if (naviEvents != null) {
                    try {
                        OrderRouteApi.DriverOrderRouteRes driverOrderRouteRes = OrderRouteApi.DriverOrderRouteRes.parseFrom(naviEvents);
                        if (navigationWrapper != null && driverOrderRouteRes != null && driverOrderRouteRes.getExtendData() != null) {
                            final byte[] extendData = driverOrderRouteRes.getExtendData().toByteArray();
                            HWLog.j("mjo", "outway in order setExtendData in seq");
                            // Extend data is handed to the wrapper on the main thread through
                            // mainHandler.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    navigationWrapper.setExtendEventData(extendData);
                                }
                            });
                        } else {
                            HWLog.j("mjo", "outway in order setExtendData is null in seq");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A re-route reply with code 30011 and no payload is reported as 30012, matching the
            // rewrite applied to parsed results below.
            if (rtValue == 2 && mTrafficData != null
                    && mTrafficData.retCode == 30011) {
                mTrafficData.retCode = 30012;
            }
            // No payload gives a result that carries only the return code and a null response; a
            // zero-length payload falls through and the method returns null.
            if (mTrafficData != null && mTrafficData.naviEvents == null) {
                HWLog.j("nv", "search result ret code : " + mTrafficData.retCode);
                return new RouteSearchResult(mTrafficData.retCode, null);
            } else if (mTrafficData != null && mTrafficData.naviEvents != null && mTrafficData.naviEvents.length != 0) {
                //单独给算路设置时间戳
                long saveTime = HWSystem.currentTime();
                HWLog.j("pblog", "pblog2 save time:" + saveTime);
                //保存数据
                saveRouteData(mTrafficData.naviEvents, rtValue, saveTime);

                mTrafficData.saveTime = saveTime;
                PbParser parser = new PbParser(mTrafficData.naviEvents);
                // The parser uses searchType and the param's start and destination points. Its
                // return code replaces the one from the transport.
                ParseResult routeResult = parser.parse(searchType, param.startPoint, param.destPoint);
                RouteResult mRouteResult = new RouteResult();
                mRouteResult.routes = routeResult.routes;
                mRouteResult.status = 2; // 固定为2
                mTrafficData.retCode = routeResult.retCode;
                mTrafficData.points = routeResult.points;
                RouteSearchResult routeSearchResult = new RouteSearchResult(mTrafficData.retCode, mRouteResult);
                // A status of 0 from the constructor falls back to the parsed return code.
                if (routeSearchResult.status == 0) {
                    routeSearchResult.status = mTrafficData.retCode;
                }
                if (routeSearchResult.status == 30011) {
                    // 返回码30011替换成30012
                    routeSearchResult.status = 30012;
                }
                HWLog.j("nv", "search result ret code : " + routeSearchResult.status);
                routeSearchResult.trafficData = mTrafficData;
                RouteResult resultRouteResult = (RouteResult) routeSearchResult.response;
                // Only the first route's traffic events go to the wrapper, and on the calling
                // thread. Every route's ETA and distance are reported, with time multiplied by 60.
                if (resultRouteResult.routes != null && resultRouteResult.routes.size() > 0) {
                    map.navigation.route.RouteResult route = resultRouteResult.routes.get(0);
                    if (navigationWrapper != null && route != null) {
                        navigationWrapper.setTrafficEventData(route.trafficEventData, route.getRouteId());
                    }
                    for (map.navigation.route.RouteResult r : resultRouteResult.routes) {
                        NaviEvents.trackEtaEdaError(r.time * 60, r.distance, "hawaii_sdk_first_etaeda_error");
                    }

                }
                return routeSearchResult;
            }
            return null;
        } else {
            BitmapConverter.log(null, "search", "param == null || mDownloader == null");
        }
        return null;
    }

    /**
     * Returns null unless param has an origin with coordinates. Null via nodes and nodes without
     * coordinates are skipped. param.destPoint must be non-null once signing params exist.
     */
    private SignedUrlProvider buildRouteParams(NavigationUrlParam param) {
        SignedUrlProvider routeParams = null;
        // Signing params exist only when the param has a start point with coordinates; otherwise
        // every later step is skipped and null is returned.
        if (param != null && param.startPoint != null && param.startPoint.latLng != null) {
            routeParams = new SignedUrlProvider();
            routeParams.origin = new LatLng(param.startPoint.latLng);
            routeParams.heading = param.heading;

            routeParams.speed = param.getSpeed();
            routeParams.accuracy = param.getAccuracy();
            routeParams.toName = param.toName;
            // Via nodes are copied as new LatLng objects, skipping null nodes and nodes whose
            // config or coordinates are missing.
            if (param.passNodes != null && !param.passNodes.isEmpty()) {
                routeParams.wayPoints = new ArrayList<LatLng>();
                for (TileInfo info : param.passNodes) {
                    if (info == null) {
                        continue;
                    }
                    if (info.config != null && info.config.latLng != null) {
                        routeParams.wayPoints.add(new LatLng(info.config.latLng));
                    }
                }
            }
        }
        // Only EmptyNavigationPlanParam carries planData, which becomes the signer's options.
        if (param != null && param instanceof EmptyNavigationPlanParam && routeParams != null) {
            routeParams.options = ((EmptyNavigationPlanParam) param).planData;
        }
        if (routeParams != null) {
            if (param != null) {
                routeParams.destination = param.destPoint.latLng;
            }
            // The whole param is kept on the signer next to the extracted fields.
            routeParams.config = param;
        }
        return routeParams;
    }

    /**
     * 获取规划路径，算路、换路和到达目的地请求最后都调此接口
     *
     * @param requestType 请求类型
     * @param routeParams 算路需要的参数
     * @param retryCount  请求次数，大于1时带上重试请求头
     * @return 请求结果
     */
    private TrafficData fetchRouteResponse(RequestListener2 listener, int requestType, String url, @Nullable RouteParams routeParams, @Nullable int[] traceId, int retryCount) throws Exception {
        TrafficData trafficData = null;
        // Without a listener nothing is sent and null is returned.
        if (listener == null) {
            return trafficData;
        }
        HWLog.j("nv", listener.toString() + "       " + url);
        // The userid key is always appended; its value is empty when the listener has no driver
        // id.
        String user = "&userid=";
        if (listener != null && !TextUtils.isEmpty(listener.driverId)) {
            user += listener.driverId;
        }
        url += user;
        // The source type is stored on navigationFlag before the zero check, so even source type 0
        // is recorded there.
        navigationFlag.setSourceType(listener.sourceType);
        int sourceType = listener.sourceType;
        if (sourceType == 0) {
            return trafficData;
        }
        NetUtil.NetResponse response;
        // Order-route path for every source type except 5 to 8: the query is wrapped in a protobuf
        // request and posted to the order route URL.
        if (sourceType != 5 && sourceType != 6 && sourceType != 7 && sourceType != 8) {
            if (requestType == 4) {
                return trafficData;
            }
            // Source types 3 and 4 do not send request type 5 on this path.
            if ((sourceType == 3 || sourceType == 4) && requestType == 5) {
                return trafficData;
            }

            // lastRequestTime is refreshed even when the throttle below drops the request.
            lastRequestTime = HWSystem.currentTime();
            // The millisecond gap is divided as integers before the float conversion, so 12,500 ms
            // gives 12. A gap under one second gives 0, which does not throttle.
            float gapInSec = (lastRequestTime - lastRetryTime) / 1000L;

            // 距上次 requestType 为6的请求不超过30秒时不发起请求
            if (requestType == 5 && gapInSec > 0 && gapInSec <= 30) {
                return trafficData;
            }

            // The order id and route key are published globally before the request is built, so
            // they are set even if validation below returns early.
            NavUtils.setCurrentOrderId(listener.orderId);
            navigationFlag.setOrderId(listener.orderId);
            NaviSessionState.setRouteKey(listener.driverId);

            OrderRouteApi.DriverOrderRouteReq.Builder builder = OrderRouteApi.DriverOrderRouteReq.newBuilder();
            builder.setOrderId(listener != null && listener.orderId != null ? listener.orderId : "")
                    .setOrderStage(listener == null ? 0 : listener.orderStage)
                    .setBizType(listener == null ? 0 : listener.bizType);
            // When signing params exist, the start point comes from them; otherwise the listener's
            // own start point is used, and only if the listener is valid. Coordinates are narrowed
            // to float and accuracy is scaled by 100, so 5.5 becomes 550.
            if (routeParams != null) {
                LatLng origin = routeParams.origin;
                float heading = routeParams.heading;
                float speed = routeParams.speed;
                float accuracy = routeParams.accuracy;
                Basic.DoublePoint.Builder startBuilder = Basic.DoublePoint.newBuilder();
                startBuilder.setLat((float) origin.latitude);
                startBuilder.setLng((float) origin.longitude);
                builder.setStartPoint(startBuilder.build()).setStartPointSpeed((int) speed)
                        .setStartPointDirection((int) heading).setStartPointAccuracy((int) (accuracy * 100.0));
            } else {
                if (!listener.isValid()) {
                    HWLog.j("nv", "null param ++ " + listener.toString());
                    return trafficData;
                }
                Basic.DoublePoint.Builder startBuilder = Basic.DoublePoint.newBuilder();
                startBuilder.setLat((float) listener.startPoint.latitude);
                startBuilder.setLng((float) listener.startPoint.longitude);
                builder.setStartPoint(startBuilder.build()).setStartPointSpeed((int) listener.startPoint.speed)
                        .setStartPointDirection((int) listener.startPoint.direction)
                        .setStartPointAccuracy((int) (listener.startPoint.accuracy * 100.0));
            }
            // The listener must also be valid in the signed case, because the end point always
            // comes from the listener.
            if (!listener.isValid()) {
                return trafficData;
            }
            Basic.DoublePoint.Builder endBuilder = Basic.DoublePoint.newBuilder();
            endBuilder.setLat((float) listener.endPoint.latitude);
            endBuilder.setLng((float) listener.endPoint.longitude);
            endBuilder.setName(listener.endName);
            endBuilder.setUID(listener.endUid);
            endBuilder.setChooseFlag(listener.endChooseFlag);
            builder.setEndPoint(endBuilder.build());

            // Event type mapping: request 3 gives 4, 2 gives 1, 9 gives 3, and 5, 6, 7 and 8 keep
            // their own value. Any other request gives 0 while navigating or 2 otherwise; for
            // example, request 1 while navigating gives 0.
            int eventType;
            if (requestType == 3) {
                eventType = 4;
            } else if (requestType == 2) {
                eventType = 1;
            } else {
                eventType = navigating ? 0 : 2;
            }
            if (requestType == 9) {
                eventType = 3;
            } else if (requestType == 5) {
                eventType = 5;
            } else if (requestType == 7) {
                // Only request type 7 carries the passenger multi-route trace id, sent as empty
                // text when absent.
                builder.setPsgMultiRouteTraceId((listener == null || listener.psgTraceId == null)? "":listener.psgTraceId);
                eventType = 7;
            } else if (requestType == 6) {
                eventType = 6;
            } else if (requestType == 8) {
                eventType = 8;
            }

            // The light-navigation field is the inverse of the flag: 0 on the flag sends 1, and
            // any other value sends 0.
            if (navigationFlag.getLightNaviFlag() == 0) {
                builder.setLightNavi(1);
            } else {
                builder.setLightNavi(0);
            }
            builder.setEventType(eventType);
            HWLog.j("navsdk", "calculate event type=" + eventType);
            if (traceId != null) {
                traceId[0] = eventType;
            }
            if (requestType == 2 && routeParams != null) {
                // For request type 2, toName must hold a decimal long; Long.valueOf throws
                // otherwise, and the exception propagates out of this method.
                builder.setLastDiDiRouteId(Long.valueOf(routeParams.toName).longValue());
            }

            builder.setTimestamp(HWSystem.currentTime()).setImei("").setPhoneNum("");

            if (ApolloConfig.isFishboneEnabled()) {
                String fishboneKeyx = "&fishbone=";
                url += fishboneKeyx + ApolloConfig.getFishboneParam();
            }
            String sfcParam = navigationFlag.getSfcParam();
            // The full query string, prefixed with the route URL, is embedded in the request as
            // UTF-8 bytes instead of being sent as a URL.
            builder.setSfcParam(sfcParam).setRouteEngineReqPack(ByteString.copyFromUtf8(ApiUrls.routeUrl + url));

			// Source types 3 and 4 use protocol version 6 with a traverId; all others use version
			// 5.
			if (sourceType != 4 && sourceType != 3) {
                builder.setVersion("5");
            } else {
                builder.setVersion("6");
                String traverId = listener.traverId;
                builder.setTraverId(traverId == null ? "" : traverId);
            }

			// Null OD entries are skipped, and each entry's point must be non-null. A value of -1
			// for order id, OD type or point type leaves that field unset.
			if (listener.odPoints != null) {
				List<Basic.OdPoint> odPointList =  new ArrayList<>();
				for (RequestListener2.OdPoint odPoint : listener.odPoints) {
					if (odPoint != null) {
						Basic.OdPoint.Builder odBuilder = Basic.OdPoint.newBuilder();
						Basic.DoublePoint.Builder doublePointBuilder = Basic.DoublePoint.newBuilder();
						doublePointBuilder.setLat((float) odPoint.point.latitude);
						doublePointBuilder.setLng((float) odPoint.point.longitude);
						doublePointBuilder.setName(odPoint.name);
						doublePointBuilder.setUID(odPoint.uid);
					    doublePointBuilder.setChooseFlag(odPoint.chooseFlag);
						odBuilder.setPoint(doublePointBuilder.build());
						if (odPoint.orderId != -1L) {
							odBuilder.setOrderId(odPoint.orderId);
						}
						if (odPoint.odType != -1) {
							odBuilder.setOdType(odPoint.odType);
						}
						if (odPoint.pointType != -1) {
							odBuilder.setPointType(odPoint.pointType);
						}
						odPointList.add(odBuilder.build());
					}
				}
				builder.addAllOdPoints(odPointList);
			}

			String ticket = listener.ticket;
			builder.setTicket(ticket == null ? "" : ticket).setSdkmaptype("didi");
			String didiVersion = listener.didiVersion;
			// driverId is parsed as a long here, so it must be numeric on this path.
			builder.setDidiVersion(didiVersion == null ? "" : didiVersion).setDriverId(Long.valueOf(listener.driverId));

			OrderRouteApi.DriverConfig.Builder configBuilder = OrderRouteApi.DriverConfig.newBuilder();
			configBuilder.setAutoStartNavi(listener.autoStartNavi);
			String defaultNaviEngine = listener.defaultNaviEngine;
			if (defaultNaviEngine == null) {
                defaultNaviEngine = "didi-native";
            }
            configBuilder.setDefaultNaviEngine(defaultNaviEngine);

            builder.setConfig(configBuilder.build());
            // Up to 20 recent fixes come from the location helper; only when it returns none is
            // the stored history from NavUtils used.
            List<DIDILocation> locationList = DIDILocBusinessHelper.getInstance().getRecentGPSLocations(20);
            List<GpsLocation> histroryPoint = null;
            if (locationList != null && locationList.size() != 0) {
                histroryPoint = this.convertGpsPoints(locationList);
            } else {
                histroryPoint = NavUtils.getHistoryGpsPoints();
            }
            if (histroryPoint != null && histroryPoint.size() > 0) {
                HWLog.j("hw", "histroyPoint = " + histroryPoint.toString());
                Basic.HisTraj tarj = this.buildHisTraj(histroryPoint);
                if (tarj != null) {
                    builder.setTrajs(tarj);
                }
            }

            OrderRouteApi.DriverOrderRouteReq orderRouteReq = builder.build();
            HWLog.j("navsdk", "Request orderRoute doPost " + requestType);

            Map<String, String> header = new HashMap<>();
            // The retry header is sent only from the second attempt on; 1 means a first attempt,
            // and the arrival request passes 0.
            if (retryCount > 1) {
                header.put("DidiMap-Retry", String.valueOf(1));
            }

            response = NetUtil.doPost(NavUtils.resolveUrl(ApiUrls.orderRouteUrl), orderRouteReq.toByteArray(), header);
            if (response == null || response.bytResponse == null || response.bytResponse.length == 0) {
                return trafficData;
            }

            // Only a non-empty reply to request type 6 moves lastRetryTime, which starts the
            // 30-second block on request type 5.
            if (requestType == 6) {
                lastRetryTime = HWSystem.currentTime();
            }
        } else {
            // Direct path for source types 5 to 8: the query itself is sent, with the user's
            // phone, business type, scene and dispatch fields appended.
            if (ApolloConfig.isFishboneEnabled()) {
                String fishboneKey = "&fishbone=";
                url += fishboneKey + ApolloConfig.getFishboneParam();
            }
            String host;
            // Request type 20001 goes to the dispatch host and, when oidFlag is set, carries the
            // order id; all others go to the route host.
            if (requestType == 20001) {
                host = ApiUrls.dispatchUrl;
                if (listener.oidFlag) {
                    String oid = "&oid=";
                    url += oid + listener.orderId;
                }
            } else {
                host = ApiUrls.routeUrl;
            }
            // phone and biztype keys are always present; a missing phone or a business type of 0
            // leaves the value empty.
            String phoneSeq = url + "&phone=";
            if (listener != null && !TextUtils.isEmpty(listener.phone)) {
                phoneSeq += listener.phone;
            }
            url = phoneSeq;
            String bizTypeSeq = url + "&biztype=";
            if (listener != null && listener.bizType != 0) {
                bizTypeSeq += listener.bizType;
            }
            url = bizTypeSeq;
            String scene = "&scene=";
            // Scene names are fixed per source: 5 heat, 6 h5, 7 other, 8 ordercard.
            if (sourceType == 5) {
				scene += "heat";
			}
			if (sourceType == 6) {
				scene += "h5";
			}
			if (sourceType == 7) {
				scene += "other";
			}
			if (sourceType == 8) {
				scene += "ordercard";
			}
            url += scene;

			String dispatchid = "&dispatchid=";
			if (listener.dispatchId != null) {
				dispatchid += listener.dispatchId;
			}
			url += dispatchid;

			String dispatchtype = "&dispatchtype=";
			if (listener.dispatchType != null) {
				dispatchtype += listener.dispatchType;
			}
			url += dispatchtype;
			// Request type 20001 is a plain GET of host plus query, with no trajectory and no
			// encoding. Other requests add the trajectory as protobuf JSON, URL-encode the whole
			// query including its separators, and post it as a UTF-8 body.
			if (requestType == 20001) {
                response = NetUtil.doGet(host + url);
            } else {
                List<DIDILocation> locationList = DIDILocBusinessHelper.getInstance().getRecentGPSLocations(20);
                List<GpsLocation> histroryPoint = null;
                if (locationList != null && locationList.size() != 0) {
                    histroryPoint = this.convertGpsPoints(locationList);
                } else {
                    histroryPoint = NavUtils.getHistoryGpsPoints();
                }
                if (histroryPoint != null && histroryPoint.size() > 0) {
                    Basic.HisTraj tarj = this.buildHisTraj(histroryPoint);
                    if (tarj != null) {
                        String trajsKey = "&trajs=";
                        String trajsJson = new JsonFormat().printToString(tarj).trim();
                        if (!TextUtils.isEmpty(trajsJson)) {
                            trajsKey += trajsJson;
                        }
                        url += trajsKey;
                    }
                }
                url = URLEncoder.encode(url, "utf-8");
                Map<String, String> header = new HashMap<>();
                if (retryCount > 1) {
                    header.put("DidiMap-Retry", String.valueOf(1));
                }
                response = NetUtil.doPost(host, url.getBytes("utf-8"), header);
            }
            if (response == null || response.bytResponse == null || response.bytResponse.length == 0) {
                HWLog.j("nv", "get route return null");
                return trafficData;
            }
        }

        // Every non-empty reply is saved on the current session and wrapped as TrafficData with
        // charset utf-8. If no session exists at this point, null is returned even though the
        // server answered.
        if (response != null && response.bytResponse != null && response.bytResponse.length != 0) {

            RouteDownloader swl = getCurrentSession();

            if (swl == null) {
                return trafficData;
            }

            if (sourceType != 5 && sourceType != 6 && sourceType != 7) {
                swl.saveData(response.bytResponse);
                // 构造TrafficData对象
                trafficData =new TrafficData();
                trafficData.naviEvents = response.bytResponse;
                trafficData.charset = "utf-8";
                return trafficData;
            }
            swl.saveData(response.bytResponse);

            // 构造TrafficData对象
            trafficData =new TrafficData();
            trafficData.naviEvents = response.bytResponse;
            trafficData.charset = "utf-8";
            return trafficData;

        }
        return trafficData;
    }


    /**
     * 保存日志
     * @param naviEvents 服务端返回的二进制
     * @param type 算路类型
     * @param saveTime 解析时间戳
     */
    public static void saveRouteData(byte[] naviEvents, int type, long saveTime) {
        //是否保存路线规划数据
        if (ApolloConfig.isSaveRouteDataEnabled()) {
            if (naviEvents != null) {
                // The packet is the 4-byte request type followed by the payload, so a 100-byte
                // payload becomes 104 bytes, with the type in bytes 0 to 3. Records are logged as
                // kind 1.
                byte[] dataPacket = new byte[naviEvents.length + 4];
                //算路类型转成4字节，放到前面
                byte[] typeData = PacketHeader.toBytes(type);
                System.arraycopy(typeData, 0, dataPacket, 0, 4);
                System.arraycopy(naviEvents, 0, dataPacket, 4, naviEvents.length);
                HWLog.logRecord((byte) 1, dataPacket, saveTime);
            }
        }
    }

    /**
     * 保存实时路况日志
     * @param trafficData 服务端返回的二进制
     * @param saveTime 解析时间戳
     */
    public static void saveTrafficData(byte[] trafficData, long saveTime) {
        //是否保存实时路况数据
        if (ApolloConfig.isSaveTrafficDataEnabled()) {
            // Traffic payloads are logged as kind 3 with no type header.
            HWLog.logRecord((byte) 3, trafficData, saveTime);
        }
    }

    /**
     * 将DIDILocation 类型 的 gps list 转换成 GpsLocation 类型
     */
    private List<GpsLocation> convertGpsPoints(List<DIDILocation> list) {

        // A null list gives null; null entries are skipped, so the result may be shorter than the
        // input.
        if (list == null) {
            return null;
        }

        List<GpsLocation> result = new ArrayList<GpsLocation>();

        for (DIDILocation location : list) {
            if (location == null) {
                continue;
            }
            GpsLocation gps = new GpsLocation();
            gps.latitude = location.getLatitude();
            gps.longitude = location.getLongitude();
            gps.time = location.getTime();
            gps.bearing = location.getBearing();
            gps.accuracy = location.getAccuracy();
            gps.speed = location.getSpeed();
            gps.altitude = location.getAltitude();
            gps.provider = location.getProvider();
            gps.localTime = location.getLocalTime();
            // Fixes whose source equals the GPS constant get 0; every other source gets 1.
            gps.source = DIDILocation.SOURCE_GPS.equals(location.getSource()) ? 0 : 1;
            Bundle dida_bundle =location.getExtras();
            if (dida_bundle != null) {
                String EXTRA_KEY_FLP_STRATEGY = "EXTRA_KEY_FLP_STRATEGY";
                // The raw strategy string is stored first, and the URL-encoded form then replaces
                // it; if encoding throws, the raw value remains.
                gps.flpStrategy = dida_bundle.getString(EXTRA_KEY_FLP_STRATEGY,"");
				try {
					gps.flpStrategy = URLEncoder.encode(dida_bundle.getString(EXTRA_KEY_FLP_STRATEGY,""), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String EXTRA_KEY_FIX_LOC_SATELLITE_NUM = "EXTRA_KEY_FIX_LOC_SATELLITE_NUM";
                // A fix without a satellite count keeps -1.
                gps.satellitesNum = dida_bundle.getInt(EXTRA_KEY_FIX_LOC_SATELLITE_NUM, -1);
            }

            result.add(gps);
        }

        // Every converted point is logged with its strategy and satellite count.
        StringBuilder sb = new StringBuilder();
        for (GpsLocation gpsLocation : result) {
            sb.append(gpsLocation.toString());
            sb.append(", " + gpsLocation.flpStrategy);
            sb.append(", " + gpsLocation.satellitesNum);
            sb.append(",");
        }

        HWLog.j("navsdk", "20 gps points vdrsdk cache : " + sb.toString());

        return result;
    }

	private int getParkVersion(int bizType, String orderId) {
		// Park version 1 applies to business type 30023, or to any non-empty order id unless the
		// business type is 259. For example, type 259 with order "123" gives 0, and type 30023
		// with no order gives 1.
		if (30023 == bizType) {
			return 1;
		}
		if (!TextUtils.isEmpty(orderId) && 259 != bizType) {
			return 1;
		}
		return 0;
	}

	/**
     * 构建HisTraj
     */
    private Basic.HisTraj buildHisTraj(List<GpsLocation> historyPoint) {
        // An empty list or a null first point gives null. The first point is the base, scaled by
        // 100000 both as float and as double.
        if (historyPoint == null || historyPoint.size() <= 0) {
            return null;
        }
        GpsLocation firstPoint = historyPoint.get(0);
        if (firstPoint == null) {
            return null;
        }
        Basic.DoublePoint.Builder builder = Basic.DoublePoint.newBuilder();
        if (builder== null) {
            return null;
        }
        // *10^5
        Basic.DoublePoint.Builder base = builder.setLat((float) (firstPoint.getLatitude() * 100000.0)).setLng((float) (firstPoint.getLongitude() * 100000.0)).setDlng(firstPoint.getLongitude() * 100000.0).setDlat(firstPoint.getLatitude() * 100000.0);
        List<Long> hisTimestamp = new ArrayList<Long>();
        List<Integer> hisDirection = new ArrayList<Integer>();
        List<Integer> hisSpeed = new ArrayList<Integer>();
        List<Float> hisAccuracy = new ArrayList<Float>();
        List<String> flpExt = new ArrayList<String>();
        List<Integer> satellitesNum = new ArrayList<Integer>();
        List<Basic.LocationSource> hisLocationSource = new ArrayList<Basic.LocationSource>();
        List<Integer> dlats = new ArrayList<Integer>();
        List<Integer> dlngs = new ArrayList<Integer>();
        // Per-point fields are collected for every non-null fix. Diffs are added only when both
        // the point and its predecessor are non-null, so n non-null points give at most n-1 diffs.
        for (int i = 0; i < historyPoint.size(); i++) {
            Object locationObj = historyPoint.get(i);
            if (locationObj == null) {
                continue;
            }
            if (locationObj instanceof GpsLocation) {
                GpsLocation gps = (GpsLocation) locationObj;
                hisTimestamp.add(gps.getTime());
                hisDirection.add((int) gps.bearing);
                hisSpeed.add((int) gps.getSpeed());
                hisAccuracy.add(gps.getAccuracy());
                flpExt.add(gps.flpStrategy);
                satellitesNum.add(gps.satellitesNum);
                hisLocationSource.add(toLocationSource(gps.getProvider()));
                if (i > 0 && historyPoint.get(i) != null && historyPoint.get(i - 1) != null) {
                    // Each diff is the coordinate delta scaled by 10^7 and truncated to int; for
                    // example, a latitude step of 0.0001 degrees gives about 1000.
                    double dlng = (historyPoint.get(i).getLongitude() - historyPoint.get(i - 1).getLongitude()) * 100000.0 * 100.0;
                    dlats.add((int) ((historyPoint.get(i).getLatitude() - historyPoint.get(i - 1).getLatitude()) * 100000.0 * 100.0));
                    dlngs.add((int) dlng);
                }
            }
        }
        Basic.DiffGeoPoints.Builder diffGeoPointsBuilder = Basic.DiffGeoPoints.newBuilder();
        diffGeoPointsBuilder.setBase(base.build());
        diffGeoPointsBuilder.addAllDlats(dlats);
        diffGeoPointsBuilder.addAllDlngs(dlngs);

		Basic.DiffGeoPoints historyTraj = diffGeoPointsBuilder.build();

		Basic.HisTraj.Builder hisTrajBuilder = Basic.HisTraj.newBuilder();
		hisTrajBuilder.setHistoryTraj(historyTraj);
		hisTrajBuilder.addAllHisTimestamp(hisTimestamp);
		hisTrajBuilder.addAllHisDirection(hisDirection);
		hisTrajBuilder.addAllHisSpeed(hisSpeed);
		hisTrajBuilder.addAllHisAccuracy(hisAccuracy);
		hisTrajBuilder.addAllFlpExt(flpExt);
		hisTrajBuilder.addAllSatellitesNum(satellitesNum);
		hisTrajBuilder.addAllHisLocationSource(hisLocationSource);
		return hisTrajBuilder.build();
	}

	/**
	 * 设置备用下载器
	 */
	public synchronized void setNextSession(RouteDownloader session) {
		// Synchronized together with the getters, so a search picks up a fully set session.
		nextSession = session;
	}

	/**
	 * 设置算路下载器
	 */
	public synchronized void setSearchSession(RouteDownloader session) {
		searchSession = session;
	}

	public void setNavigating(boolean navigating) {
		this.navigating = navigating;
	}

	public void setGpsPoints(List<GpsLocation> gps) {
		// The previously held list is cleared in place before being replaced, so a caller still
		// holding that old list sees it emptied.
		if (gpsPoints != null) {
			gpsPoints.clear();
		}
		gpsPoints = gps;
	}

    /**
     * 建造算路请求必要的地址点信息
     */
    public NavigationUrlParam buildRequest(LatLng start, LatLng end, float heading, boolean avoidHighway, boolean avoidTolls,
                                           boolean avoidTrafficJam, boolean restrictedRoute, List<LatLng> tracePoints,
                                           int accuracy, float speed,String routeScene) {
        // The avoid flags and scene are kept on the client and reused by searchOptionalRoute on
        // re-route.
        this.avoidHighway = avoidHighway;
        this.avoidTolls = avoidTolls;
        this.routeScene = routeScene;

        RoutePoint origin = new RoutePoint();
        origin.latLng = new LatLng(start);
        RoutePoint destination = new RoutePoint();
        destination.latLng = new LatLng(end);

        // Search mode is 0 to avoid congestion and 2 to ignore it.
        searchMode = 0;
        if (!avoidTrafficJam) {
            // 2 为不避拥
            searchMode = 2;
        }

        List<TileInfo> passNodes = null;
        // Null trace points are skipped; a null or empty list leaves passNodes null rather than an
        // empty list.
        if (tracePoints != null) {
            int count = tracePoints.size();
            if (count > 0) {
                passNodes = new ArrayList<TileInfo>();
                for (int i = 0; i < count; i++) {
                    LatLng latLng = tracePoints.get(i);
                    if (latLng == null) {
                        continue;
                    }

                    RoutePoint p = new RoutePoint();
                    p.latLng = new LatLng(latLng);
                    passNodes.add(new TileInfo(p));
                }
            }
        }

		// Fixed arguments (0 and empty strings) mark a fresh search that has no previous route ids
		// or segment level.
		NavigationUrlParam param = new NavigationUrlParam(origin, destination, searchMode, this.avoidHighway, this.avoidTolls, 0, "", heading, "", "", 0, restrictedRoute, passNodes,this.routeScene);
		param.setAccuracy(accuracy);
		param.setSpeed(speed);

        // Fresh copies of the client's via points replace any the param already holds.
        param.viaPoints.clear();
        if (this.viaPoints != null) {
            int size = this.viaPoints.size();
            for (int i = 0; i < size; i++) {
                // 拷贝一份，防止被修改
                LatLng viaPoint = new LatLng(this.viaPoints.get(i));
                param.viaPoints.add(viaPoint);
            }
        }
        // Recorded GPS points are attached as extra info only when they have been set.
        if (gpsPoints != null) {
            param.extraInfo = gpsPoints;
        }
		return param;
	}

	/**
	 * @return TrafficData 当前的路况信息
	 */
	public TrafficData sendTrafficStatus(String optionalRouteIds, boolean avoidTrafficJam, boolean showOutter, HashMap<Long, AttachPoint> map) {
		// Builds the request first; an empty request, a missing session or a missing listener
		// gives null without network access.
		byte[] value = buildTrafficStatusRequest(optionalRouteIds,avoidTrafficJam,showOutter,map);

		if (value == null || value.length == 0) {
			return null;
		}

		RouteDownloader mDownloader = getCurrentSession();
		if (mDownloader == null) {
			return null;
		}

		RequestListener2 listener = mDownloader.getRequestListener();
		if (listener == null) {
			return null;
        }

        String url;
        // Source type 10000 uses the v2 traffic URL; every other source uses the standard one.
        if (listener.sourceType == 10000) {
            url = ApiUrls.trafficStatusV2Url;
        } else {
            url = ApiUrls.trafficStatusUrl;
        }

        try {
            NetUtil.NetResponse response;
            response = NetUtil.doPost(NavUtils.resolveUrl(url), value);
            if (response == null || response.bytResponse == null || response.bytResponse.length == 0) {
                return null;
            }
            TrafficData trafficData = this.parseTrafficStatus(optionalRouteIds, response.bytResponse);
            if (trafficData != null) {
                // showRainbow mirrors avoidTrafficJam, which also controls whether the rainbow is
                // requested at all.
                trafficData.showRainbow = avoidTrafficJam;
            }
            return trafficData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

	}

    /**
     * @return 路况请求返回的原始数据
     */
    public byte[] postTrafficStatus(String optionalRouteIds, boolean avoidTrafficJam, boolean showOutter, HashMap<Long, AttachPoint> map) {
        // Same request and URL choice as sendTrafficStatus, but returns the raw reply bytes
        // without parsing or logging them.
        byte[] value = buildTrafficStatusRequest(optionalRouteIds,avoidTrafficJam,showOutter,map);

        if (value == null || value.length == 0) {
            return null;
        }

        RouteDownloader mDownloader = getCurrentSession();
        if (mDownloader == null) {
            return null;
        }

        RequestListener2 listener = mDownloader.getRequestListener();
        if (listener == null) {
            return null;
        }

        String url;
        if (listener.sourceType == 10000) {
            url = ApiUrls.trafficStatusV2Url;
        } else {
            url = ApiUrls.trafficStatusUrl;
        }

        try {
            NetUtil.NetResponse response;
            response = NetUtil.doPost(NavUtils.resolveUrl(url), value);
            if (response == null || response.bytResponse == null || response.bytResponse.length == 0) {
                return null;
            }
            return response.bytResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

	/**
	 * 发起换路请求，返回码为30009且没有路线时等待3秒后重试
	 */
	public PlanState searchRouteWithRetry(int retryOption, map.navigation.route.RouteResult currentRoute, map.navigation.route.RouteResult alternativeRoute, int searchType, long currentBindId, int retryCount, GpsLocation lastGps, int segmentLevel) {
		// Loops only while retryOption is 0 and the result has code 30009 with no plans. An abort
		// request or any returned plan ends the loop.
		while (true) {
			PlanState planState = searchOptionalRoute(currentRoute, alternativeRoute, searchType, currentBindId, retryCount, lastGps, segmentLevel);

			if ((retryOption == 0) && (planState != null) && (planState.count == 30009)) {
				if ((planState.plans != null && planState.plans.size() > 0) || this.isAbortRequested()) {
					return planState;
				} else {
					try {
						synchronized (this) {
							// Waits on this object's monitor, so a notify on this client can end
							// the 3-second pause early. An interrupt restores the thread's
							// interrupt flag and returns the last result.
							wait(3000L);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
						return planState;
					}
				}
			} else {
				// Code 31005 is reported as an outway correction before being returned.
				if (planState != null && planState.count == 31005) {
					NaviEvents.trackOutwayCorrection();
				}
				return planState;
			}
		}
	}

    /**
     * 多路：重算请求必要的地址点信息
     */
    public PlanState searchOptionalRoute(map.navigation.route.RouteResult currentRoute, map.navigation.route.RouteResult alternativeRoute,
                                         int searchType, long currentBindId, int retryCount,
                                         GpsLocation lastGps, int segmentLevel) {

        RouteSearchResult searchResult = null;
        // lastGps must not be null. Types 6 and 8 replace the GPS origin with navigationFlag's
        // current point.
        LatLng mLatLng = new LatLng(lastGps.getLatitude(), lastGps.getLongitude());
        if (searchType == 6 || searchType == 8) {
            mLatLng = this.navigationFlag.getCurPoint();
        }
        RoutePoint origin = new RoutePoint();
        origin.latLng = mLatLng;
        List<TileInfo> passNodes = new ArrayList<>();

        int count = currentRoute.getPassPlaceCount();
        if (count > 0) {
            passNodes = new ArrayList<TileInfo>();
            for (int i = 0; i < count; i++) {
                RouteSegment segment = currentRoute.getPassPlace(i);
                // Only pass places whose level is above segmentLevel are kept; with segmentLevel
                // 1, levels 2 and up are sent again.
                if (segment == null || segment.level <= segmentLevel) {
                    continue;
                }
                RoutePoint point = new RoutePoint();
                point.latLng = segment.position;
                point.index = segment.index;
                passNodes.add(new TileInfo(point));
            }
        }

        // The destination comes from the alternative route's end node. Both route ids and
        // segmentLevel are passed, and 40 is sent in the slot where buildRequest passes 0.
        FlaggedNavigationPlanParam param = new FlaggedNavigationPlanParam(origin, alternativeRoute.getEndNode(), this.searchMode, this.avoidHighway, this.avoidTolls, 40, "", lastGps.bearing, currentRoute.getRouteId(), alternativeRoute.getRouteId(), segmentLevel, false, passNodes, this.routeScene);
        param.setAccuracy((int) lastGps.accuracy);
        param.setSpeed(lastGps.speed);
        param.setRouteType(currentRoute.routeType);
        map.navigation.route.RouteResult.SearchExtra mSearchExtra = alternativeRoute.searchExtra;
        if (mSearchExtra != null) {
            param.setFlag(mSearchExtra.flag);
        }
        param.viaPoints.clear();
        if (this.viaPoints != null) {
            int size = this.viaPoints.size();
            for (int i = 0; i < size; i++) {
                LatLng viaPoint = new LatLng(this.viaPoints.get(i));
                param.viaPoints.add(viaPoint);
            }
        }

        try {
            // Sent as request type 9 in retain mode with passfork 1. Exceptions are logged and
            // give a null result.
            searchResult = searchRoute(9, param, true, searchType, 1, currentBindId, retryCount);
        } catch (Exception e) {
            CrashReporter.logException(e);
            searchResult = null;
        }
        if (searchResult == null) {
            return null;
        }

        RouteResult routeResult = null;
        ResponseBase resultBase = searchResult.response;
        if (resultBase != null && resultBase instanceof RouteResult) {
            routeResult = (RouteResult) resultBase;
        }
		// Code 30009 without routes, and code 31005, return a PlanState that carries only the
		// code, which searchRouteWithRetry reads.
		if (searchResult.status == 30009 && (routeResult == null || routeResult.routes == null || routeResult.routes.size() <= 0)) {
			PlanState planState = new PlanState();
			planState.count = searchResult.status;
			return planState;
		} else if (searchResult.status == 31005) {
			PlanState planState = new PlanState();
			planState.count = searchResult.status;
			return planState;
		}

		RouteResult mRouteResult = (RouteResult) searchResult.response;
		List<map.navigation.route.RouteResult> planList = null;
		PlanState planState = new PlanState();
		if (searchResult != null) {
			planState.label = searchResult.label;
			planState.count = searchResult.status;
		}
		if (mRouteResult == null) {
			return planState;
		}
		try {

			// Status 7 gives an empty plan list. Any status other than 2 or 6 gives null; results
			// built by searchRouteInternal carry status 2.
			if (mRouteResult.status == 7) {
				planState.plans = new ArrayList<>(0);
				return planState;
			} else if (mRouteResult.status != 2 && mRouteResult.status != 6) {
				return null;
			}
			planList = mRouteResult.routes;
			if (planList == null) {
				return null;
			}
			int count2 = planList.size();
			if (count2 == 0) {
				return null;
			}
			ArrayList<NavigationPlanDescriptor> newPlan = new ArrayList<NavigationPlanDescriptor>(count2);
			// Null routes are skipped, so the plan list may be shorter than the route list.
			for (int i = 0; i < count2; i++) {
				map.navigation.route.RouteResult route = planList.get(i);
				if (route != null) {
					newPlan.add(new NavigationPlanDescriptor(route));
				}
			}
			planState.plans = newPlan;
		} catch (Exception e) {
		}
		return planState;
	}

	/**
	 * 优先返回备用下载器，没有时返回算路下载器
	 */
	public synchronized RouteDownloader getAlternateSession() {
		if (null != nextSession) {
			return nextSession;
		} else if (null != searchSession) {
			return searchSession;
		}
		return null;
	}

	/**
	 * 优先返回算路下载器，没有时返回备用下载器
	 */
	public synchronized RouteDownloader getCurrentSession() {
		if (null != searchSession) {
			return searchSession;
		} else if (null != nextSession) {
			return nextSession;
		}
		return null;
	}

	/**
	 * 获取路况的请求数据
	 *
	 * @param optionalRouteIds
	 *            当前路线id
	 * @param avoidTrafficJam
	 *            是否需要彩虹路况
	 */
    public byte[] buildTrafficStatusRequest(String optionalRouteIds, boolean avoidTrafficJam, boolean showOutter, HashMap<Long, AttachPoint> map) {
        // A route id and a session are required; without either, no request is built.
        RouteDownloader downloader = getCurrentSession();
        if (TextUtils.isEmpty(optionalRouteIds) || downloader == null) {
            return null;
        }

        OrderRouteApi.TrafficStatusReq.Builder builder = OrderRouteApi.TrafficStatusReq.newBuilder();

        RequestListener2 listener = downloader.getRequestListener();
        // The listener's ticket is used when it is non-empty; otherwise the global driver ticket
        // is used. If both are missing, the failure is reported and null is returned.
        if (listener != null && listener.ticket != null && !listener.ticket.equals("")) {
            builder.setTicket(listener.ticket);
        } else {
            String token = NavUtils.getDriverTicket();
            if (token == null || token.equals("")) {
                NaviEvents.trackNavException("driverTicket is null,server return 20002");
                HWLog.j("nv", "token get failed");
                return null;
            }
            builder.setTicket(token);
        }

        RequestListener2 mRequestListener2 = downloader.getRequestListener();
        if (mRequestListener2 != null) {
            builder.setBizType(mRequestListener2.bizType);
        }

        // The mission flag is sent only for business type 1000.
        if (mRequestListener2 != null && mRequestListener2.bizType == 1000) {
            builder.setNeedMission(ApolloConfig.needMission);
        }

		builder.setNgVersion(RouteGuidanceJniWrapper.pbVersion);
		// optionalRouteIds must be a decimal long, since it is parsed here.
		long routeId = Long.valueOf(optionalRouteIds);
		builder.setRouteId(routeId);
		String mapType = "didi";
		builder.setSdkmaptype(mapType);
		String protoVer = "6";
		builder.setVersion(protoVer);
		String routeEngineType = "didi";
		builder.setRouteEngineType(routeEngineType);

		// Every key becomes an optional route id. Entries with an attach point also carry that
		// point's position, scaled by 100000, with its accuracy, angle, coordinate start and
		// speed.
		if (map != null && map.size() > 0) {
			for (Map.Entry<Long, AttachPoint> entry : map.entrySet()) {
				if (entry.getKey() != null) {
					builder.addOptionalRouteIds(entry.getKey().longValue());
				}
				AttachPoint point = entry.getValue();
				if (point != null) {
					Basic.OptionalRouteReq.Builder requestObj = Basic.OptionalRouteReq.newBuilder();
					requestObj.setRouteId(entry.getKey().longValue());
					Basic.DoublePoint gpsPostion = Basic.DoublePoint.newBuilder().setLat((float) (point.latLng.latitude * 100000.0)).setLng((float) (point.latLng.longitude * 100000.0)).build();
					requestObj.setStatus(Basic.NaviStatus.newBuilder().setPosition(gpsPostion).setAccuracy(point.accuracy).setAngle(point.angle).setCoorStart(point.coorStart).setSpeed(point.speed).build());
					builder.addOpRoutes(requestObj.build());
				}
			}

		}
		builder.setIsNavi(2);
		// The rainbow is asked for only when avoidTrafficJam is true.
		builder.setNoNeedRainbow(!avoidTrafficJam);
		builder.setShowEvent(true);

        LatLng currentLatLng = navigationFlag.getCurrentLatLng();
        // Without a current location, nothing is returned, even though the rest of the request has
        // been built.
        if (currentLatLng == null) {
            return null;
        }
        Basic.DoublePoint point = Basic.DoublePoint.newBuilder().setLat((float) (currentLatLng.latitude * 100000.0)).setLng((float) (currentLatLng.longitude * 100000.0)).build();
        Basic.NaviStatus postion = Basic.NaviStatus.newBuilder().setCoorStart(navigationFlag.getCoorStart()).setPosition(point).build();
        builder.setStatus(postion);
        builder.setNeedMjo(showOutter);
		int parkVersion = mRequestListener2 != null ? getParkVersion(mRequestListener2.bizType, mRequestListener2.orderId) : getParkVersion(0, null);
		builder.setParkVersion(parkVersion);

		builder.setDidiVersion(navigationFlag.getDidiVersion() != null ? navigationFlag.getDidiVersion() : "");
        builder.setOS(Basic.enumOSType.Android);
        builder.setRole(2);
        try {
            // The driver id is sent as the passenger id. A non-numeric id or a missing listener is
            // caught and leaves the field unset.
            String userId = mRequestListener2.driverId;
            builder.setPassengerId(Long.valueOf(userId));
        } catch (Exception e) {
        }
		HWLog.j("park_v", "NavigationPlannerJson--getTraffic--:" + (mRequestListener2 != null ? mRequestListener2.bizType + " source:" + mRequestListener2.sourceType : "") + " parkVersion:" + parkVersion);
		return builder.build().toByteArray();

	}

	public boolean isAbortRequested() {
		return abortRequested;
	}

	/**
	 * 解析请求返回的路况信息
	 */
	public TrafficData parseTrafficStatus(String optionalRouteIds, byte[] value) {
		TrafficData trafficData = new TrafficData();
		OrderRouteApi.TrafficStatusRes res = null;
		try {
			// A parse failure or a non-zero ret gives null rather than partial data.
			res = OrderRouteApi.TrafficStatusRes.parseFrom(value);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			res = null;
		}
		if (res == null || res.getRet() != 0) {
			return null;
		}
		// The rainbow expiry is in milliseconds and the server timestamp in nanoseconds, as the
		// getter names state.
		trafficData.rainbowExpireTime = res.getRainbowExpireTimeMS();
		trafficData.serverTimestamp = res.getServerTimestampNS();
		if (res.getEtasList() != null) {
			trafficData.etas = res.getEtasList();
		}
		if (res.getOpRouteResCount() > 0) {
			trafficData.optionalRoutes = new ArrayList<>(2);
			List<Basic.OptionalRouteRes> routes = res.getOpRouteResList();
			for (Basic.OptionalRouteRes routeRes : routes) {
                TrafficData.OptionalRouteRes mRouteRes = new TrafficData.OptionalRouteRes();
                mRouteRes.routeId = routeRes.getRouteId();
                mRouteRes.remainTimes = routeRes.getEtaSecList();
                trafficData.optionalRoutes.add(mRouteRes);
			}

		}

		if (res.getEvent() != null){
			HWLog.j("hw","setTrafficEventData size="+res.getEvent().size());
            trafficData.eventData = res.getEvent().toByteArray();
        }

        if (res.getExtendData() != null) {
            HWLog.j("navsdk", "extendData=" + res.getExtendData().size());
            trafficData.extendData = res.getExtendData().toByteArray();
        }

		// Navigation events are logged as traffic records, and the log time is stored on
		// trafficData.
		if (res.getNaviEvents() != null) {
			trafficData.naviEvents = res.getNaviEvents().toByteArray();
			HWLog.j("hw", "Get TrafficData FromServer " + trafficData.naviEvents.length);
			long saveTime = HWSystem.currentTime();
			HWLog.j("pblog", "pblog3 save time:" + HWSystem.currentTime());
			//保存路况数据
			saveTrafficData(trafficData.naviEvents, saveTime);
			trafficData.saveTime = saveTime;
		}
		trafficData.hasData = true;

		// The route whose id equals optionalRouteIds fills routeTrafficInfo; all other routes go
		// to trafficInfoList. For example, requesting "A" with routes A and B gives
		// routeTrafficInfo A and the list [B]. If several routes match, the last one wins.
		RouteResult mResult = OrderRouteParser.buildRouteResult(trafficData.naviEvents);
		List<map.navigation.route.RouteResult> mRouteResults = mResult.routes;
		if (mRouteResults != null && mRouteResults.size() > 0) {
			trafficData.trafficInfoList = new ArrayList<RouteTrafficInfo>();
			for (int i = 0; i < mResult.routes.size(); i++) {
				map.navigation.route.RouteResult mRoute = mResult.routes.get(i);
				if (mRoute.getRouteId().equals(optionalRouteIds)) {
					RouteTrafficInfo routeTrafficInfo = new RouteTrafficInfo();
					trafficData.routeTrafficInfo = routeTrafficInfo;
					routeTrafficInfo.trafficStatus = mRoute.trafficStatus;
					routeTrafficInfo.trafficDetail = mRoute.trafficDetail;
					routeTrafficInfo.routeId = mRoute.getRouteId();
				} else {
					RouteTrafficInfo routeTrafficInfo = new RouteTrafficInfo();
					routeTrafficInfo.trafficStatus = mRoute.trafficStatus;
					routeTrafficInfo.trafficDetail = mRoute.trafficDetail;
					routeTrafficInfo.routeId = mRoute.getRouteId();
					trafficData.trafficInfoList.add(routeTrafficInfo);
				}
			}
		}
		return trafficData;
	}

	/**
	 * 发送到达目的地请求
	 */
	public void startArriveDestThread() {
		// Nothing is sent without a session.
		final RouteDownloader session = getCurrentSession();
		if (session == null) {
			return;
		}
		try {
			if (arriveThread != null) {
				arriveThread.interrupt();
				arriveThread = null;
			}
			arriveThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The worker sends request type 3 (event type 4 on the order path) with
						// the current route id, null signing params so the listener's start point
						// is used, and retry count 0 so no retry header is sent.
						String url = "?rt=4&lastrouteid=";
						url += (navigationWrapper != null && navigationWrapper.getCurrentRoute() != null
								? navigationWrapper.getCurrentRoute().getRouteId() : "");
						RequestListener2 listener = session.getRequestListener();
						fetchRouteResponse(listener, 3, url, null, null, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, "HAWAII ARRIVE DEST");
			arriveThread.start();
		}catch (Exception he){
            CrashReporter.logException(he);
        } catch (Error e) {
			e.printStackTrace();
		}
	}

    /**
     * 建立算路请求，并且将算路结果解析
     */
    public PlanState searchRouteAndParse(final Context context, LatLng start, LatLng end, float bearing, boolean avoidHighway, boolean avoidTolls, boolean avoidTrafficJam, boolean restrictedRoute, List<LatLng> tracePoints, int accuracy, float speed, String routeScene, int searchPlan, int mIsFirstPlan, String alterRouteInfo, long lastBackRouteId, boolean needBackRouteId, int retryCount) throws Exception {

        // alterRouteInfo fills the routescene query value (used for search types 5 and -5), while
        // routeScene goes into the built param. mIsFirstPlan is sent as passfork.
        RouteSearchResult res = searchRouteInternal(4, buildRequest(start, end, bearing, avoidHighway, avoidTolls, avoidTrafficJam, restrictedRoute, tracePoints, accuracy, speed, routeScene), false, searchPlan, mIsFirstPlan, alterRouteInfo, lastBackRouteId, needBackRouteId, retryCount);
        RouteDownloader downloader = getCurrentSession();
        String heatTag = null;
        if (downloader != null) {
            RequestListener2 listener = downloader.getRequestListener();
            if (listener != null && (listener.sourceType == 5 || listener.sourceType == 6 || listener.sourceType == 7 || listener.sourceType == 8)) {
                heatTag = "heat";
            }
        }
        // Success and failure are reported to the trip info only for the first search, searchPlan
        // 0.
        if (res == null) {
            if (searchPlan == 0) {
                NavUtils.getNaviTripInfo().reportFail(heatTag, "");
            }
            return null;
        } else {
            if (searchPlan == 0) {
                NavUtils.getNaviTripInfo().reportSuccess(String.valueOf(res.status), heatTag);
            }
        }

        RouteResult mRouteResult = (RouteResult) res.response;
        List<map.navigation.route.RouteResult> planList = null;
        PlanState planState = new PlanState();
        // The raw TrafficData travels with the plan state in its downloader field.
        planState.downloader = res.trafficData;
        if (res != null) {
            planState.label = res.label;
        }
        planState.count = res.status;
        if (mRouteResult == null) {
            return planState;
        }
        try {
            if (mRouteResult.status == 7) {
                planState.plans = new ArrayList<>(0);
                return planState;
            } else if (mRouteResult.status != 2) {
                return planState;
            }
            planList = mRouteResult.routes;
            if (planList == null) {
                return planState;
            }
			int count = planList.size();
			if (count == 0) {
				return planState;
			}
			ArrayList<NavigationPlanDescriptor> newPlan = new ArrayList<NavigationPlanDescriptor>(count);
			for (int i = 0; i < count; i++) {
				map.navigation.route.RouteResult route = planList.get(i);
				if (route != null) {
					newPlan.add(new NavigationPlanDescriptor(route));
				}
			}
			planState.plans = newPlan;
		} catch (Exception e) {
			// A conversion failure is rethrown when the result has no label; with a label, it is
			// logged and the partial plan state is returned.
			if (TextUtils.isEmpty(planState.label)) {
				throw e;
			}
			CrashReporter.logException(e);
		}
		return planState;
	}

	public void setViaPoints(List<LatLng> via) {
		// The existing list is cleared in place. Null or empty input leaves it empty, or null if
		// it never existed; otherwise the given points are appended by reference.
		if (viaPoints != null) {
			viaPoints.clear();
		}

		if (via == null || via.size() == 0) {
			return;
		}

		if (viaPoints == null) {
			viaPoints = new ArrayList<LatLng>();
		}

		viaPoints.addAll(via);
	}

	/**
	 * 设置请求取消状态
	 */
	public boolean setAbortRequested(boolean bool) {
		// Read by searchRouteWithRetry between attempts; returns the value it was given.
		abortRequested = bool;
		return bool;
	}
}
