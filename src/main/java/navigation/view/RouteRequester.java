/*
 * Requests a single driving route from the routing service over protobuf. requestRoute reports a
 * one-time usage event, builds the request bytes with buildRouteRequest, posts them
 * asynchronously, then parses the reply through parseRouteResult and toRouteList and hands the
 * list to the caller's callback. The only shared state is the static routeUsageTracked flag.
 */
package navigation.view;

import android.text.TextUtils;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.map.config.ApiUrls;
import app.navi.model.NavCheckpoint;
import app.navi.route.RouteRequestParams;
import app.navi.engine.NavUtils;
import app.navi.engine.NaviController;
import app.navi.engine.RouteInfo;
import map.navigation.route.RouteResult;
import order_route_api_proto.Basic;
import order_route_api_proto.RouteService;

public class RouteRequester {
    // Set once the usage event has been reported
    public static boolean routeUsageTracked = false;

    /**
     * Returns null when the reply or its geo list is null. Otherwise it returns a list holding
     * exactly one NavigationPlanDescriptor, with points in reply order and ETA, distance, route id
     * and return code copied over.
     */
    public static ArrayList<RouteInfo> toRouteList(RouteService.RouteRes routeRes) {

        if (routeRes != null && routeRes.getGeoList() != null) {
            RouteResult routeResult = new RouteResult(
                    routeRes.getEta(),
                    routeRes.getDistance()
            );
            routeResult.setRouteId(String.valueOf(routeRes.getRouteId()));
            routeResult.retCode = routeRes.getRet();

            int i;
            for(i = 0; i < routeRes.getGeoCount(); ++i) {
                Basic.DoublePoint latlng = routeRes.getGeo(i);
                routeResult.points.add(new LatLng(latlng.getLat(), latlng.getLng()));
            }

            // Each traffic item is stored as an object and also flattened into trafficInfo as
            // status, begin index and end index, so two items add six values.
            if (routeRes.getTrafficList() != null && routeRes.getTrafficCount() > 0) {
                for(i = 0; i < routeRes.getTrafficCount(); ++i) {
                    Basic.TrafficItem pbItem = routeRes.getTraffic(i);
                    NavCheckpoint rItem = new NavCheckpoint();
                    rItem.status = pbItem.getStatus();
                    rItem.beginPoint = new LatLng(pbItem.getStartPoint().getLat(), pbItem.getStartPoint().getLng());
                    rItem.endPoint = new LatLng(pbItem.getEndPoint().getLat(), pbItem.getEndPoint().getLng());
                    rItem.beginCoorIndex = pbItem.getStartIndex();
                    rItem.endCoorIndex = pbItem.getEndIndex();
                    routeResult.trafficItems.add(rItem);
                    routeResult.trafficInfo.add(rItem.status);
                    routeResult.trafficInfo.add(rItem.beginCoorIndex);
                    routeResult.trafficInfo.add(rItem.endCoorIndex);
                }
            }

            ArrayList<RouteInfo> infoList = new ArrayList();
            NavigationPlanDescriptor item = new NavigationPlanDescriptor(routeResult);
            infoList.add(item);
            return infoList;
        } else {
            return null;
        }
    }

    /**
     * The callback must be non-null, because it is called without a check when the request cannot
     * be built and again before the post. It receives exactly one onRoutesFound call: a null list
     * with an explanatory message when building fails, the parsed list with "" on success, null
     * with the exception text when parsing throws, and null with the error code as text on network
     * failure (code 5 becomes "5").
     */
    public static void requestRoute(RouteRequestParams params, final NaviController.SearchRouteCallback callback) {
        trackFirstUsage();
        byte[] requestData = buildRouteRequest(params);
        if (requestData == null) {
            callback.onRoutesFound(null, "getReqData return null");
        } else {
            String url = NavUtils.resolveUrl(ApiUrls.ROUTE_URL);
            callback.onBeginToSearch();

            AsyncNetUtils.doPost(url, requestData, new AsyncNetUtils.Callback() {
                @Override
                public void onSuccess(byte[] routeResult) {

                    try {
                        RouteService.RouteRes routeRes = RouteService.RouteRes.parseFrom(routeResult);
                        if (callback != null) {
                            ArrayList<RouteInfo> routeInfoList = parseRouteResult(routeRes);
                            callback.onRoutesFound(routeInfoList, "");
                        }

                    } catch (Exception exc) {
                        if (callback != null) {
                            callback.onRoutesFound(null, exc.toString());
                        }
                    }
                }

                @Override
                public void onFailed(final int errorCode, Exception exc) {
                    if (callback != null)
                        callback.onRoutesFound(null, errorCode + "");
                }
            });
        }


    }

    /**
     * Returns null unless params, both points, both point names and the token are non-empty.
     * Optional strings (uid, choose flag, order id, caller id) are set to "" when empty rather
     * than left unset. The timestamp is taken at build time.
     */
    public static byte[] buildRouteRequest(RouteRequestParams params) {
        if (params != null && params.getStartPoint() != null && params.getEndPoint() != null && !TextUtils.isEmpty(params.getStartPoint().getName()) && !TextUtils.isEmpty(params.getEndPoint().getName()) && !TextUtils.isEmpty(params.getToken())) {
            RouteService.RouteReq.Builder requestBuilder = RouteService.RouteReq.newBuilder();
            final Basic.DoublePoint.Builder start = Basic.DoublePoint.newBuilder();
            start.setLat(params.getStartPoint().getLat());
            start.setLng(params.getStartPoint().getLng());
            start.setName(params.getStartPoint().getName());
            if (TextUtils.isEmpty(params.getStartPoint().getUid())) {
                start.setUID("");
            } else {
                start.setUID(params.getStartPoint().getUid());
            }
            if (TextUtils.isEmpty(params.getStartPoint().getChooseFlag())) {
                start.setChooseFlag("");
            } else {
                start.setChooseFlag(params.getStartPoint().getChooseFlag());
            }
            requestBuilder.setStartPoint(start.build());
            final Basic.DoublePoint.Builder end = Basic.DoublePoint.newBuilder();
            end.setLat(params.getEndPoint().getLat());
            end.setLng(params.getEndPoint().getLng());
            end.setName(params.getEndPoint().getName());
            if (TextUtils.isEmpty(params.getEndPoint().getUid())) {
                end.setUID("");
            } else {
                end.setUID(params.getEndPoint().getUid());
            }
            if (TextUtils.isEmpty(params.getEndPoint().getChooseFlag())) {
                end.setChooseFlag("");
            } else {
                end.setChooseFlag(params.getEndPoint().getChooseFlag());
            }
            requestBuilder.setDestPoint(end.build());
            if (TextUtils.isEmpty(params.getOrderId())) {
                requestBuilder.setOrderId("");
            } else {
                requestBuilder.setOrderId(params.getOrderId());
            }
            requestBuilder.setDriverId(params.getDriverId());
            requestBuilder.setBizType(params.getBizType());
            requestBuilder.setOrderStage(params.getOrderStage());
            if (TextUtils.isEmpty(params.getCallerId())) {
                requestBuilder.setCallerId("");
            } else {
                requestBuilder.setCallerId(params.getCallerId());
            }
            requestBuilder.setToken(params.getToken());
            requestBuilder.setTimestamp(HWSystem.currentTime());
            requestBuilder.setMapType("didi");
            requestBuilder.setPassengerId(params.getPassengerId());
            requestBuilder.setNeedTraffic(params.isNeedTraffic());
            requestBuilder.setPsgPhone(params.getPassengerPhone());

            // A zero id means there is no expected route, so the field is left out of the request.
            if (params.getExpectedRouteId() != 0L) {
                requestBuilder.setExpectedRouteId(params.getExpectedRouteId());
            }

            return requestBuilder.build().toByteArray();
        } else {
            return null;
        }
    }

    public static ArrayList parseRouteResult(RouteService.RouteRes routeRes) {
        return toRouteList(routeRes);
    }

    /**
     * Sends the usage event with an empty parameter map on the first call only; later calls return
     * early while the static flag stays true.
     */
    public static void trackFirstUsage() {
        if (routeUsageTracked)
            return;

        routeUsageTracked = true;
        HashMap usageParams = new HashMap();
        Omega.trackEvent("tech_map_hawaii_detect_fun_usage_bt", usageParams);
    }

}
