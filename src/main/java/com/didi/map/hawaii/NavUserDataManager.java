/*
 * Sends navigation and route-search analytics events to Omega. Each public report method ignores a
 * null enum argument, uses the enum's string as map_name, derives the success flag and hands
 * everything to trackEvent. trackEvent builds one attribute map holding map_name, map_detail, a
 * clamped consume_time, a fixed platform and success, then passes it to Omega.trackEvent. The two
 * search reporters also add map_iswayout through buildWayOutParams, while the two param reporters
 * send no extra attributes. Callers reach these methods through the shared instance that
 * getInstance creates on first use.
 */
package com.didi.map.hawaii;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class NavUserDataManager {

    public static final String routeSearchEvent = "ROUTE_SEARCH_OP";

    public static final String  sctxSearchDriverEvent = "SCTX_SEARCH_DRIVER_OP";

    public static final String sameRouteSearchEvent = "SAMEROUTE_SEARCH_OP";

    public static final String naviParamsEvent = "NAVI_PARAMS_OP";

    public static final String sctxDriverParamsEvent = "SCTX_DRIVER_PARAMS_OP";

    public static final String sctxPassengerParamsEvent = "SCTX_PASSENGER_PARAMS_OP";

    public static final String realNaviDauEvent = "REAL_NAVI_DAU_OP";


    public static final String mapNameKey = "map_name";
    public static final String mapDetailKey = "map_detail";

    /**
     * Returns silently when eventName is null. A non-null addList is written into directly rather
     * than copied, so the caller's map ends up holding every added key. Any Exception or Error is
     * printed and swallowed, so a failed report never reaches the caller.
     */
    private void trackEvent(String eventName, String mapName, String mapDetail, boolean success, long cost,
                            Map<String, String> addList) {
        if (eventName == null) return;

        try {
            Map<String, String> map = addList;
            if (map == null) {
                map = new HashMap<String, String>();
            }

            if (mapName != null) {
                map.put(mapNameKey, mapName);
            }
            if (mapDetail != null) {
                map.put(mapDetailKey, mapDetail);
            }
            // durations above five minutes or non-positive are reported as 0
            if (cost > (5 * 60 * 1000) || cost <= 0) {
                // The bound is 300000 ms. For example, 300000 is kept, while 300001 and -1 both
                // become 0. The param reporters pass -1, so their consume_time is always 0.
                cost = 0;
            }
            ((Map) map).put("consume_time", cost);
            // consume_time above and success below are stored as a boxed Long and Boolean through
            // a raw Map cast. The map therefore holds non-String values despite its declared type,
            // and Omega receives it as a raw Map.
            map.put("platform",  "Android");
            ((Map) map).put("success", success);
            Omega.trackEvent(eventName, (Map) map);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new mutable map whose only entry is map_iswayout set to "true" or "false".
     * trackEvent then adds its own keys to this same map. The null return is reached only if
     * building the map throws, and trackEvent replaces a null map with a fresh one.
     */
    private Map<String, String> buildWayOutParams(boolean isWayout) {
        try {
            Map<String, String> addParam = new HashMap<>();
            addParam.put("map_iswayout", Boolean.toString(isWayout));
            return addParam;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each constant carries a type string equal to its own name, and toString returns that string
     * rather than relying on the enum default.
     */
    public enum NavParam {
        setMapView("setMapView"),
        startNavi("startNavi"),
        stopNavi("stopNavi"),
        setStartPoint("setStartPoint"),
        setEndPoint("setEndPoint"),
        setWayPoints("setWayPoints"),
        setOrder("setOrder"),
        setTraverId("setTraverId"),
        noLoc("noLoc"),
        noGpsLoc("noGpsLoc");

        public final String type;

        private NavParam(final String text) {
            this.type = text;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Follows the same pattern: type holds the constant's text, and toString returns it.
     */
    public enum RealNaviScence {
        normal("normal"),
        sctx("sctx"),
        same("same");

        public final String type;

        private RealNaviScence(final String text) {
            this.type = text;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * The type strings here are short error codes that fit the free-text detail slot, which
     * trackEvent stores as map_detail.
     */
    public enum ErrorDetail {
        didi_res_null("didi_res_null"),
        didi_ret_error("didi_ret_error"),
        pb_parse_fail("pb_parse_fail");

        public final String type;

        private ErrorDetail(final String text) {
            this.type = text;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Each constant's toString becomes map_name when passed to reportSctxDriverParam.
     */
    public enum SctxDriverParam {
        init("init"),
        setDriverProperty("setDriverProperty"),
        setStartEnd("setStartEnd"),
        start("start"),
        stop("stop"),
        pause4Navi("pause4Navi"),
        resume4Sctx("resume4Sctx"),
        startSctxNavi("startSctxNavi");

        public final String type;

        private SctxDriverParam(final String text) {
            this.type = text;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Each constant's toString becomes map_name when passed to reportSctxPassengerParam.
     */
    public enum SctxPassengerParam {
        init("init"),
        setOrderProperty("setOrderProperty"),
        show("show"),
        hide("hide"),
        getOrderReq("getOrderReq"),
        setOrderRes("setOrderRes");

        public final String type;

        private SctxPassengerParam(final String text) {
            this.type = text;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Only CAR_ONLINE_SEARCH_SUCCESS counts as success in the search reporters. Every other
     * constant is reported with success false.
     */
    public enum RouteSearchOp {
        CAR_ONLINE_SEARCH_SUCCESS("CAR_ONLINE_SEARCH_SUCCESS"),
        CAR_ONLINE_SEARCH_DATAFAILED("CAR_ONLINE_SEARCH_DATAFAILED"),
        CAR_ONLINE_SEARCH_NETFAILED("CAR_ONLINE_SEARCH_NETFAILED"),
        CAR_ONLINE_SEARCH_NETUNABLE("CAR_ONLINE_SEARCH_NETUNABLE"),
        CAR_ONLINE_SEARCH_EXCEPTION("CAR_ONLINE_SEARCH_EXCEPTION");

        public final String type;

        private RouteSearchOp(final String text) {
            this.type = text;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Public and writable, so code outside this class can replace or clear the shared object.
     * getInstance makes a new one whenever this field is null.
     */
    public static NavUserDataManager instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards, as long as
     * the field is not reassigned.
     */
    public static NavUserDataManager getInstance() {
        if (instance == null) {
            instance = new NavUserDataManager();
        }
        return instance;
    }

    /**
     * success is true only when the op's name equals CAR_ONLINE_SEARCH_SUCCESS, ignoring case. The
     * op name becomes map_name and errorDetail becomes map_detail. cost passes through
     * trackEvent's five-minute clamp.
     */
    public void reportSameRouteSearch(RouteSearchOp routeSearchOp, String errorDetail, boolean isWayout, long cost) {
        if (routeSearchOp != null) {
            String name = routeSearchOp.toString();
            boolean success = name.equalsIgnoreCase(RouteSearchOp.CAR_ONLINE_SEARCH_SUCCESS.toString());

            trackEvent(sameRouteSearchEvent, routeSearchOp.toString(), errorDetail,
                    success, cost,
                    buildWayOutParams(isWayout));
        }
    }

    /**
     * The session id is sent in the map_detail slot. success is fixed to false, and cost is fixed
     * to -1, which trackEvent reports as 0.
     */
    public void reportSctxDriverParam(SctxDriverParam param, String sessionId) {
        if (param != null) {
            trackEvent(sctxDriverParamsEvent, param.toString(), sessionId,
                    false, -1,
                    null);
        }
    }

    /**
     * Works the same way as reportSameRouteSearch, including the success test and the map_iswayout
     * attribute, but sends the SCTX_SEARCH_DRIVER_OP event.
     */
    public void reportSctxSearchDriver(RouteSearchOp routeSearchOp, String errorDetail, boolean isWayout, long cost) {
        if (routeSearchOp != null) {
            String name = routeSearchOp.toString();
            boolean success = name.equalsIgnoreCase(RouteSearchOp.CAR_ONLINE_SEARCH_SUCCESS.toString());

            trackEvent(sctxSearchDriverEvent, routeSearchOp.toString(), errorDetail,
                    success, cost,
                    buildWayOutParams(isWayout));
        }
    }

    /**
     * Mirrors reportSctxDriverParam for the passenger side. The session id goes into map_detail,
     * with success false and consume_time 0.
     */
    public void reportSctxPassengerParam(SctxPassengerParam param, String sessionId) {
        if (param != null) {
            trackEvent(sctxPassengerParamsEvent, param.toString(), sessionId,
                    false, -1,
                    null);
        }
    }
}
