/*
 * Reports navigation telemetry: most methods pack their arguments, sometimes with values read at
 * call time from OmegaExtParams, NavUtils or ApolloConfig, into a new map under fixed keys and
 * send it as one named event, either straight to Omega.trackEvent or through trackEventMap, while
 * trackBindResult sends through EventTracker. Two static values are shared between calls. The
 * params map is filled by putParam, read by getParam, where an absent key reads as "0", and
 * emptied by clearParams; trackMultirouteChanged reports its click counters. bindFailureCount is
 * raised by each failed bind that trackBindResult sees and reset by a successful one. A few
 * reports send only when a config flag is on or a trace id exists.
 */
package app.map.mjo;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.omega.sdk.Omega;

import flags.annotation.FlagGroup;
import map.navigation.camera.AttachPoint;
import app.navi.engine.NavUtils;
import tracking.EventTracker;

import java.util.HashMap;
import java.util.Map;

@FlagGroup
public class NaviEvents {
    /**
     * Shared across all calls: putParam writes it, getParam reads it with "0" for absent keys, and
     * clearParams empties it, so the counters trackMultirouteChanged reports hold whatever was put
     * since the last clear.
     */
    public static HashMap<String, String> params = new HashMap<String, String>();
    // Consecutive bind failures, reset once a bind succeeds.
    public static int bindFailureCount = 0;


    /**
     * Keys are fixed strings; changing one, including "scence", changes the field name the event
     * carries.
     */
    public static void trackMultirouteLabel(String orderId, String scence, String routes) {
        HashMap<String, Object> launchParams = new HashMap<String, Object>();
        launchParams.put("orderId", orderId);
        launchParams.put("scence", scence);
        launchParams.put("routes", routes);
        Omega.trackEvent("map_navi_multiroute_label", launchParams);
    }


    /**
     * The route-change type goes in as an int under clickType and the route label under refer;
     * nothing is read from shared state.
     */
    public static void trackLightChooseRoute(String orderId, String driverId, String optimalRouteId, int changeRouteType, String optimalRouteLabel) {
        HashMap<String, Object> launchParams = new HashMap<String, Object>();
        launchParams.put("order_id", orderId);
        launchParams.put("driver_id", driverId);
        launchParams.put("route_id", optimalRouteId);
        launchParams.put("clickType", changeRouteType);
        launchParams.put("refer", optimalRouteLabel);
        Omega.trackEvent("map_hmi_light_choose_route", launchParams);
    }


    /**
     * userid takes the name argument, and timestamp is HWSystem.currentTime() divided by 1000,
     * computed at call time.
     */
    public static void trackTrafficLightIconSwitch(String driverId, String name, String orderId, String linkPair) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("userid", name);
        omegaParam.put("g_OrderId", orderId);
        omegaParam.put("timestamp", HWSystem.currentTime() / 1000);
        omegaParam.put("linkpair", linkPair);
        Omega.trackEvent("map_mp_rp_trafficlight_icon_sw", omegaParam);
    }


    /**
     * light_status is the prefix "red_" joined to the int, so lightStatus 3 gives "red_3";
     * timestamp is HWSystem.currentTime() divided by 1000.
     */
    public static void trackTrafficLightCountdown(String orderId, String userid, String ukey, String linkPair, String stringVersion, int lightStatus) {
        HashMap omegaParam = new HashMap();
        omegaParam.put("userid", userid);
        omegaParam.put("g_OrderId", ukey);
        omegaParam.put("timestamp", HWSystem.currentTime() / 1000);
        omegaParam.put("linkpair", linkPair);
        omegaParam.put("stringversion", stringVersion);
        omegaParam.put("light_status", "red_" + lightStatus);
        Omega.trackEvent("map_mp_rp_trafficlight_countdown_sw", omegaParam);
    }


    /**
     * The three click counters come from the shared params map through getParam, so each reads "0"
     * unless putParam set it and clearParams has not run since; after
     * putParam("click_route_times", "2") the event carries "2" there and "0" for the other two.
     */
    public static void trackMultirouteChanged(String tripId, String mode, String createTime, String oldRouteId, String newRouteId, String lightRouteId) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orderid", tripId);
        hashMap.put("type", mode);
        hashMap.put("datatime", createTime);
        hashMap.put("main_route_id", oldRouteId);
        hashMap.put("option_route_id1", newRouteId);
        hashMap.put("option_route_id2", lightRouteId);
        hashMap.put("click_route_times", getParam("click_route_times"));
        hashMap.put("click_bubble_times", getParam("click_bubble_times"));
        hashMap.put("click_banner_times", getParam("click_banner_times"));
        trackEventMap("multiroute_changed_event_counts", hashMap);
    }


    /**
     * launchParams is copied first, so a last_routeid entry in it is overwritten by oldRouteId; a
     * null map would make putAll throw NullPointerException.
     */
    public static void trackGpsHealth(String oldRouteId, Map<String, Long> launchParams) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.putAll(launchParams);
        omegaParam.put("last_routeid", oldRouteId);
        Omega.trackEvent("map_navi_gps_health", omegaParam);
    }


    /**
     * The event name is the first argument, not a fixed string. stateUi true gives state "1",
     * wasPlanning true gives navi_type "1" and false "2", and a null point leaves both coordinates
     * as empty strings; auto_arrived is the constant "0".
     */
    public static void trackNaviArrow(String oldRouteId, boolean stateUi, boolean wasPlanning, LatLng launchParams, String oldSid, String newSid) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("state", stateUi ? "1" : "0");
        omegaParam.put("navi_type", wasPlanning ? "1" : "2");
        omegaParam.put("arrow_lng", launchParams != null ? launchParams.longitude : "");
        omegaParam.put("arrow_lat", launchParams != null ? launchParams.latitude : "");
        omegaParam.put("order_id", oldSid);
        omegaParam.put("link_id", newSid);
        omegaParam.put("auto_arrived", "0");
        Omega.trackEvent(oldRouteId, omegaParam);
    }


    /**
     * EventID is fetched from NavUtils at call time and severity is sent as its decimal string, so
     * 2 becomes "2".
     */
    public static void trackTriggerDisplay(int severity, String messageId) {
        HashMap<String, Object> omegaParams = new HashMap<String, Object>();
        omegaParams.put("EventID", NavUtils.getEventId());
        omegaParams.put("type", String.valueOf(severity));
        omegaParams.put("info", messageId);
        trackEventMap("map_trigger_disp_sw", omegaParams);
    }

    public static void trackOffRouteExplain(int offRouteType, String offRouteRule, String orderid, String type) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("explain_type", offRouteType);
        omegaParam.put("page_id", offRouteRule);
        omegaParam.put("order_id", orderid);
        omegaParam.put("city_id", type);
        Omega.trackEvent("map_mp_rp_duringtrip_offrouteexplain_st", omegaParam);
    }


    /**
     * Order, driver and source page come from OmegaExtParams at call time rather than from
     * arguments; the mjo show, show-success and error reports build the same three fields.
     */
    public static void trackMjoBack(long mjoId, int backType) {
        HashMap map = new HashMap();
        map.put("order_id", OmegaExtParams.getOrderId());
        map.put("driver_id", OmegaExtParams.getDriverId());
        map.put("page_type", OmegaExtParams.getSourcePage());
        map.put("back_type", backType);
        map.put("mjo_id", mjoId);
        Omega.trackEvent("map_navi_hmi_mjo_back", map);
    }

    /**
     * This overload and trackMjoShow(String) send the same event name with different fields: this
     * one adds page_type, mjo_id and linkId.
     */
    public static void trackMjoShow(long mjoId, String linkId) {
        HashMap map = new HashMap();
        map.put("order_id", OmegaExtParams.getOrderId());
        map.put("driver_id", OmegaExtParams.getDriverId());
        map.put("page_type", OmegaExtParams.getSourcePage());
        map.put("mjo_id", mjoId);
        map.put("linkId", linkId);
        Omega.trackEvent("map_navi_hmi_mjo_show", map);
    }

    /**
     * tripid comes from OmegaExtParams at call time, and routeid is filled from the version
     * argument.
     */
    public static void trackTtlTrafficResponse(String version, String name) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("tripid", OmegaExtParams.getTripId());
        omegaParam.put("routeid", version);
        Omega.trackEvent("map_selfdriving_ttltraffic_response_bt", omegaParam);
    }


    /**
     * Uses the same keys and light_status format as trackTrafficLightCountdown, sent under the
     * countdown_ex event name.
     */
    public static void trackTrafficLightCountdownEx(String orderId, String name, String linkPair, String orderid, String stringVersion, int lightStatus) {
        HashMap omegaParam = new HashMap();
        omegaParam.put("userid", name);
        omegaParam.put("g_OrderId", linkPair);
        omegaParam.put("timestamp", HWSystem.currentTime() / 1000);
        omegaParam.put("linkpair", orderid);
        omegaParam.put("stringversion", stringVersion);
        omegaParam.put("light_status", "red_" + lightStatus);
        Omega.trackEvent("map_mp_rp_trafficlight_countdown_ex", omegaParam);
    }

    /**
     * navigationType 5 is reported as "light" and every other value as "navi"; passenger_id is
     * read from OmegaExtParams.
     */
    public static void trackChargeBubbleShow(int navigationType, String orderId) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("passenger_id", OmegaExtParams.getPassengerId());
        omegaParam.put("tripid", orderId);
        omegaParam.put("navi_type", navigationType == 5 ? "light" : "navi");
        Omega.trackEvent("pub_map_selfdriving_innavi_chargebubble_sw", omegaParam);
    }

    /**
     * Overwrites any earlier value for the key; the value is read back through getParam until
     * clearParams runs.
     */
    public static void putParam(String key, String value) {
        params.put(key, value);
    }


    public static void trackMjoShowSuccess(long mjoId) {
        HashMap map = new HashMap();
        map.put("order_id", OmegaExtParams.getOrderId());
        map.put("driver_id", OmegaExtParams.getDriverId());
        map.put("page_type", OmegaExtParams.getSourcePage());
        map.put("mjo_id", mjoId);

        Omega.trackEvent("map_navi_hmi_mjo_showsuccess", map);
    }

    public static void trackPackageSingle(String oldRouteId, String name) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("pkg", oldRouteId);
        omegaParam.put("version", name);
        Omega.trackEvent("tech_hawaii_navi_single", omegaParam);
    }


    /**
     * The same map is sent under two event names in turn, so each call produces two events;
     * map_type is a fixed string.
     */
    public static void trackLocalNaviDeviation(String oldRouteId, String version) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("order_id", oldRouteId);
        omegaParam.put("route_id", version);
        omegaParam.put("map_type", "examplemap");

        Omega.trackEvent("map_d_localnavi_deviresucs_sw", omegaParam);
        Omega.trackEvent("map_d_localnavi_devireceivesucs_sw", omegaParam);
    }


    /**
     * Like trackLocalNaviDeviation but without map_type: one map, sent as two events.
     */
    public static void trackLightLocalNaviDeviation(String orderId, String routeId) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("order_id", orderId);
        omegaParam.put("route_id", routeId);
        Omega.trackEvent("map_d_locallightnavi_deviresucs_sw", omegaParam);
        Omega.trackEvent("map_d_locallightnavi_devireceivesucs_sw", omegaParam);
    }

    public static void trackNavStartFail(String oldRouteId) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("message", oldRouteId);
        trackEventMap("nav_start_fail", omegaParam);
    }


    /**
     * Nothing is built or sent unless ApolloConfig.isTtsTrackEnabled() returns true at call time.
     */
    public static void trackTtsPlay(String oldRouteId) {
        if (ApolloConfig.isTtsTrackEnabled()) {
            HashMap<String, Object> omegaParam = new HashMap<String, Object>();
            omegaParam.put("tts", oldRouteId);
            trackEventMap("hawaii_navi_play_tts", omegaParam);
        }
    }

    public static void trackLinePointsUpdate(String oldRouteId) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("test", oldRouteId);
        trackEventMap("boHasUpdateLinePoints", omegaParam);
    }

    /**
     * A missing key, or one mapped to null, yields "0", so callers never get null;
     * getParam("click_banner_times") before any putParam returns "0".
     */
    public static String getParam(String name) {
        String result = params.get(name);
        return result == null ? String.valueOf("0") : result;
    }


    public static void trackNavException(String message) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("message", message);
        trackEventMap("nav_exception_debug", params);
    }

    public static void trackInternalRouteIcon(String passengerId) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("passenger_id", OmegaExtParams.getPassengerId());
        omegaParam.put("tripid", passengerId);
        Omega.trackEvent("pub_map_selfdriving_innavi_internalrouteicon_sw", omegaParam);
    }

    public static void trackPackageEnd(String tripId) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("tripId", tripId);
        Omega.trackEvent("tech_hawaii_navi_package_end", omegaParam);
    }


    /**
     * Sends a bare event with no parameters through trackEvent.
     */
    public static void trackHeartRateError() {
        trackEvent("hawaii_ios_rainbow_heartRate_error");
    }

    /**
     * Sends an event with no parameter map; the argument is the event name itself.
     */
    public static void trackEvent(String g_OrderId) {
        Omega.trackEvent(g_OrderId);
    }

    public static void trackOutwayCorrection() {
        trackEvent("hawaii_sdk_nav_outway_correction");
    }

    /**
     * Thin pass-through that many reporters here use, so they share one call into Omega.trackEvent
     * with a map.
     */
    public static void trackEventMap(String type, Map<String, Object> paramMap) {
        Omega.trackEvent(type, paramMap);
    }

    public static void trackLocationListenerMissing() {
        NaviEvents.trackEvent("omega_didilocationlistener_not_work");
    }

    /**
     * Gated by ApolloConfig.isLibLoadTrackEnabled(); when it returns false the call does nothing.
     */
    public static void trackLibLoadStatus(String soName, String loadLocation, String status) {
        if (ApolloConfig.isLibLoadTrackEnabled()) {
            HashMap<String, Object> omegaParam = new HashMap<String, Object>();
            omegaParam.put("soName", soName);
            omegaParam.put("loadLocation", loadLocation);
            omegaParam.put("status", status);
            Omega.trackEvent("map_navigation_load_lib_status", omegaParam);
        }
    }


    /**
     * Empties the shared params map, after which getParam returns "0" for every key, including the
     * counters trackMultirouteChanged reports.
     */
    public static void clearParams() {
        params.clear();
    }


    /**
     * Sends only when NavUtils has a trace id; with none, the timeout start is skipped without any
     * report.
     */
    public static void trackJawTimeoutStart() {
        if (NavUtils.getTraceId() != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("trace_id", NavUtils.getTraceId());
            trackEventMap("hawaii_navi_jaw_network_timeout_start", params);
        }
    }

    /**
     * Pairs with trackJawTimeoutStart under the same non-null trace id condition, so a start and
     * an end for one trace share trace_id.
     */
    public static void trackJawTimeoutEnd() {
        if (NavUtils.getTraceId() != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("trace_id", NavUtils.getTraceId());
            trackEventMap("hawaii_navi_jaw_network_timeout_end", params);
        }
    }

    /**
     * The state int goes out as its decimal string.
     */
    public static void trackNavLocateState(int n) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("startnavlocate", String.valueOf(n));
        trackEventMap("omega_track_startnavlocate_state", param);
    }


    /**
     * Both versions are sent as ints, not strings, under the fixed event name.
     */
    public static void trackVersionComparison(int navVersion, int javaVersion) {
        String EventCode = "hawaii_sdk_nav_version_comp";
        HashMap param = new HashMap();
        param.put("navVersion", navVersion);
        param.put("JavaVersion", javaVersion);
        trackEventMap(EventCode, param);
    }


    /**
     * Only the two recognised event codes do anything; any other code sends nothing. Each branch
     * computes eda/eta as a float and reports only ratios outside a band; the ratio itself is
     * never sent.
     */
    public static void trackEtaEdaError(int eta, int eda, String EventCode) {
        // First-ETA check: eta 0 makes the ratio Float.MAX_VALUE, which reports. A ratio of at
        // most 1 or at least 33 reports: eta 600, eda 300 gives 0.5 and reports; eta 100, eda 1000
        // gives 10 and does not; eta 100, eda 5000 gives 50 and reports.
        if (EventCode.equals("hawaii_sdk_first_etaeda_error")) {
            float etaEdaDivData = eta != 0 ? (float) eda / eta : Float.MAX_VALUE;
            if (etaEdaDivData <= 1 || etaEdaDivData >= 33) {
                HashMap param = new HashMap();
                // eta and eda are sent as decimal strings.
                param.put("eta", String.valueOf(eta));
                param.put("eda", String.valueOf(eda));
                trackEventMap("hawaii_sdk_first_etaeda_error", param);
            }
        } else if (EventCode.equals("hawaii_sdk_nav_etaeda_error")) {
            float etaEdaDivData = eta > 0.0f ? (float) eda / eta : Float.MAX_VALUE;
            if (etaEdaDivData <= 0.01 || etaEdaDivData >= 33) {
                HashMap param = new HashMap();
                param.put("eta", String.valueOf(eta));
                param.put("eda", String.valueOf(eda));
                trackEventMap("hawaii_sdk_nav_etaeda_error", param);
            }
        }
    }

    /**
     * tips_duration is added only when routeAngle is zero or more, and vehicle_pt only for a
     * non-null point, as "longitude,latitude"; a negative routeAngle simply omits the key.
     */
    public static void trackGpsStatusTips(int offRouteTips, long routeAngle, String orderid, String type, LatLng name) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("tips_type", offRouteTips);
        if (routeAngle >= 0) {
            map.put("tips_duration", routeAngle);
        }
        map.put("order_id", orderid);
        map.put("route_id", type);
        if (name != null) {
            map.put("vehicle_pt", name.longitude + "," + name.latitude);
        }
        Omega.trackEvent("map_navi_gps_status_tips", map);
    }

    /**
     * Location fields are optional: a null location leaves out gps_pt and gps_time and sends only
     * status_type and route_id.
     */
    public static void trackGpsStatusPolicy(int gpsStatusPolicy, DIDILocation matchedRoutePoint, String matchedRoutePointIndex) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("status_type", gpsStatusPolicy);
        if (matchedRoutePoint != null) {
            map.put("gps_pt", matchedRoutePoint.getLongitude() + "," + matchedRoutePoint.getLatitude());
            map.put("gps_time", matchedRoutePoint.getTime());
        }
        map.put("route_id", matchedRoutePointIndex);
        Omega.trackEvent("map_navi_gps_status_policy", map);
    }

    public static void trackSessionIdInvalid(int type, String linkId) {
        HashMap param = new HashMap();
        param.put("type", type);
        param.put("value", linkId);
        trackEventMap("hawaii_sessionId_not_valid", param);
    }

    /**
     * Same four keys as trackOffRouteExplain, sent under a different event name.
     */
    public static void trackRiskRoadDriver(int explainType, String pageId, String orderId, String cityId) {
        HashMap<String, Object> launchParams = new HashMap<String, Object>();
        launchParams.put("explain_type", explainType);
        launchParams.put("page_id", pageId);
        launchParams.put("order_id", orderId);
        launchParams.put("city_id", cityId);
        Omega.trackEvent("map_mp_rp_duringtrip_riskroad_driver_sw", launchParams);
    }


    // Builds the parameters but does not send them.
    public static void buildEventBase(long mjoId, int backType) {
        HashMap map = new HashMap();

        map.put("event_id", mjoId);
        map.put("screen_orientation", OmegaExtParams.getScreenOrientation());
        map.put("navigation_type", OmegaExtParams.getNavigationType());
        map.put("trip_id", OmegaExtParams.getTripId());
        map.put("type_status", backType);

    }

    /**
     * Adds err_code to the same order, driver and page fields used by the other mjo reports.
     */
    public static void trackMjoError(long mjoId, String linkId, int errCode) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", OmegaExtParams.getOrderId());
        map.put("driver_id", OmegaExtParams.getDriverId());
        map.put("page_type", OmegaExtParams.getSourcePage());
        map.put("mjo_id", mjoId);
        map.put("linkId", linkId);
        map.put("err_code", errCode);
        Omega.trackEvent("map_navi_hmi_mjo_error", map);
    }

    /**
     * Entries of onerouteinfo, if given, go in first, so the four coordinate keys overwrite any
     * same-named entries; both LatLng arguments are dereferenced and must be non-null.
     */
    public static void trackEraseFail(LatLng launchParams, LatLng orderid, HashMap onerouteinfo) {
        Map<String, Object> param = new HashMap<String, Object>();
        if (onerouteinfo != null) {
            param.putAll(onerouteinfo);
        }
        param.put("ora_driver_lng", launchParams.longitude);
        param.put("ora_driver_lat", launchParams.latitude);
        param.put("route_lng", orderid.longitude);
        param.put("route_lat", orderid.latitude);
        Omega.trackEvent("com_home_sctx_passenger_EraseFail", param);

    }


    /**
     * confidence is the double as a string (0.85 becomes "0.85"), type is fixed "1", and
     * dia_version and trace_id are read from ApolloConfig and NavUtils at call time; navi_type
     * keeps the raw int, unlike trackYawMainToSideEx.
     */
    public static void trackYawMainToSide(String tripId, double createTime, int mode, String oldRouteId, int wasPlanning) {

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orderid", tripId);
        hashMap.put("confidence", String.valueOf(createTime));
        hashMap.put("type", "1");
        hashMap.put("navi_type", mode);
        hashMap.put("dia_version", ApolloConfig.getDiaVersion());
        hashMap.put("route_id", oldRouteId);
        hashMap.put("trace_id", NavUtils.getTraceId());
        hashMap.put("yaw_type", wasPlanning);
        Omega.trackEvent("map_navi_yaw_maintoside", hashMap);

    }

    /**
     * count goes out as a decimal string.
     */
    public static void trackGpsDelayedCount(String orderId, int count) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("count", String.valueOf(count));
        hashMap.put("orderId", orderId);
        trackEventMap("hawaii_gps_delayed_count", hashMap);
    }


    /**
     * is_tips_show is fixed at 1.
     */
    public static void trackYawRetrograde(String orderId, int mode, String name, String oldRouteId) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("tips_type", mode);
        hashMap.put("is_tips_show", 1);
        hashMap.put("order_id", orderId);
        hashMap.put("route_id_last", name);
        hashMap.put("route_id_new", oldRouteId);
        Omega.trackEvent("map_navi_yaw_retrograde", hashMap);
    }

    public static void trackPkgCostTime(String passengerId, long passengerSide, int flag) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("tripId", passengerId);
        hashMap.put("cost_time", passengerSide);
        hashMap.put("type", flag);
        Omega.trackEvent("tech_hawaii_navi_pkg_cost_time", hashMap);
    }


    /**
     * time is the raw HWSystem.currentTime() value, not divided by 1000 as in the traffic light
     * reports.
     */
    public static void trackFilterVerification(String orderid, long passengerId, int passengerSide, String linkId, int gpsAlignType) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("route_id", orderid);
        hashMap.put("mission_id", passengerId);
        hashMap.put("filter", passengerSide);
        hashMap.put("filter_type", linkId);
        hashMap.put("alternative", gpsAlignType);
        hashMap.put("time", HWSystem.currentTime());
        Omega.trackEvent("map_verification_filter_sdk", hashMap);
    }

    /**
     * A null result reports nothing and leaves the failure count unchanged.
     */
    public static void trackBindResult(String mRouteId, AttachPoint result) {
        if (result == null) {
            return;
        }

        // Only failures send an event, and each one raises bindFailureCount first, so three
        // failures in a row report 1, 2 and 3; a later success resets the count, so the next
        // failure reports 1 again.
        if (!result.bound) {
            bindFailureCount++;
            LatLng gpsPoint = new LatLng(result.beforePoint);
            LatLng matchPoint = new LatLng(result.afterPoint);
            Map<String, Object> params = new HashMap<String, Object>();
            // Common parameters from NavUtils are merged first when present, so the route and
            // point keys below override any same-named entries.
            if (NavUtils.getCommonParams() != null && NavUtils.getCommonParams().size() > 0) {
                params.putAll(NavUtils.getCommonParams());
            }
            params.put("route_id", mRouteId);
            params.put("bindcar_lng_before", gpsPoint.longitude);
            params.put("bindcar_lat_before", gpsPoint.latitude);
            params.put("bindcar_lng_after", matchPoint.longitude);
            params.put("bindcar_lat_after", matchPoint.latitude);
            params.put("continuous_failed_count", bindFailureCount);
            params.put("error_code", 0);
            params.put("timestamp", HWSystem.currentTime());
            // Sent through EventTracker, unlike the other reports here, which go to Omega.
            EventTracker.trackEvent("map_bindsuccess_or_fail_sw_roam_sw", params);
        } else {
            bindFailureCount = 0;
        }
    }

    /**
     * curpoint is written latitude first, the reverse of vehicle_pt and gps_pt elsewhere in this
     * class; both times are sent as strings, and carPoint must be non-null.
     */
    public static void trackOutwaySuccess(String routeID, LatLng carPoint, long gpsTime) {
        HashMap map = new HashMap();
        map.put("route_id", routeID);
        map.put("curpoint", carPoint.latitude + "," + carPoint.longitude);
        map.put("last_gps_time", String.valueOf(gpsTime));
        map.put("phone_time", String.valueOf(HWSystem.currentTime()));
        trackEventMap("hawaii_routesearch_outway_success", map);
    }


    /**
     * tripid is read from OmegaExtParams at call time.
     */
    public static void trackTtlTrafficRequest(String routeid, String routeName) {
        HashMap<String, Object> omegaParam = new HashMap<String, Object>();
        omegaParam.put("tripid", OmegaExtParams.getTripId());
        omegaParam.put("routeid", routeid);
        Omega.trackEvent("map_selfdriving_ttltraffic_request_bt", omegaParam);
    }


    /**
     * Extended form of trackYawMainToSide with a trip id, a named navi type and a different event
     * name.
     */
    public static void trackYawMainToSideEx(String tripId, String orderId, double createTime, int mode, String oldRouteId, int wasPlanning) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orderid", tripId);
        hashMap.put("tripid", orderId);
        hashMap.put("confidence", String.valueOf(createTime));
        hashMap.put("type", "1");
        // Maps the int mode to a name: 0 order_navi, 1 hot_navi, 2 driverself_navi, 4
        // passengerself_navi, and 3 or any other value other_navi, so mode 7 sends "other_navi".
        String naviType = "other_navi";
        if (mode == 0) {
            naviType = "order_navi";
        } else if (mode == 1) {
            naviType = "hot_navi";
        } else if (mode == 2) {
            naviType = "driverself_navi";
        } else if (mode == 3) {
            naviType = "other_navi";
        } else if (mode == 4) {
            naviType = "passengerself_navi";
        }
        hashMap.put("navi_type", naviType);
        hashMap.put("dia_version", ApolloConfig.getDiaVersion());
        hashMap.put("route_id", oldRouteId);
        hashMap.put("trace_id", NavUtils.getTraceId());
        hashMap.put("yaw_type", wasPlanning);
        Omega.trackEvent("pub_map_navi_yaw_maintoside_ex", hashMap);
    }


    public static void trackVoiceSend(String tts, String type, int returnCode) {
        HashMap hashMap = new HashMap();
        hashMap.put("EventID", tts);
        hashMap.put("TTS", type);
        hashMap.put("type", returnCode);
        trackEventMap("map_send_navi_voice_sw", hashMap);
    }

    public static void trackVersionMismatch(int engineVersion, int expectedVersion) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("engineVersion", engineVersion);
        params.put("expectedVersion", expectedVersion);
        Omega.trackEvent("map_navi_engine_version_mismatch", params);
    }

    /** One voice prompt played: its id, text and source. */
    public static void trackVoice(int voiceId, String text, int source) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("voice_id", voiceId);
        params.put("text", text);
        params.put("source", source);
        trackEventMap("nav_voice_play", params);
    }

    /** The engine reported a route that is not the one being followed. */
    public static void trackRouteIdMismatch(String message) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("message", message);
        trackEventMap("nav_route_id_mismatch", params);
    }

    /* The engine facade's reports of a reroute's answer (NaviWrapper). */

    public static void reportYawConfidence(String traceId, int confidence, int alterReason, String newRouteId, int mainSideYawType) {
        // Delegates with an empty trip id, so both entry points send the same event and key set.
        reportYawConfidenceWithTrip(traceId, "", confidence, alterReason, newRouteId, mainSideYawType);
    }

    /**
     * All six values go in unchanged under fixed keys; trip_id is present even when empty.
     */
    public static void reportYawConfidenceWithTrip(String traceId, String tripId, int confidence, int alterReason, String newRouteId, int mainSideYawType) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("trace_id", traceId);
        hashMap.put("trip_id", tripId);
        hashMap.put("confidence", confidence);
        hashMap.put("alter_reason", alterReason);
        hashMap.put("route_id_new", newRouteId);
        hashMap.put("main_side_yaw_type", mainSideYawType);
        Omega.trackEvent("map_navi_yaw_confidence", hashMap);
    }

    /**
     * Shares its event name with reportRouteChangedForPage, which differs only by adding page = 1,
     * so a consumer tells them apart by that key.
     */
    public static void reportRouteChanged(String traceId, String routeId) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("trace_id", traceId);
        hashMap.put("route_id", routeId);
        Omega.trackEvent("map_navi_route_changed", hashMap);
    }

    public static void reportRouteChangedForPage(String traceId, String routeId) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("trace_id", traceId);
        hashMap.put("route_id", routeId);
        hashMap.put("page", 1);
        Omega.trackEvent("map_navi_route_changed", hashMap);
    }

    /** A navigation view event (its result, whether simulated) with the trip's order and user. */
    public static void trackNaviEvent(String event, boolean result, boolean simulated, String orderId, String userId,
                                      String id) {
        // Booleans are sent as 1 or 0, and userId is reported under driver_id.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("event", event);
        map.put("result", result ? 1 : 0);
        map.put("simulated", simulated ? 1 : 0);
        map.put("order_id", orderId);
        map.put("driver_id", userId);
        map.put("id", id);
        trackEventMap("map_navi_view_event", map);
    }

    /** A mission not shown (why, and whether its route is a frequent one). */
    public static void trackMissionFilter(String routeId, long missionId, int filterType, String reason, int frequent) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("route_id", routeId);
        map.put("mission_id", missionId);
        map.put("filter_type", filterType);
        map.put("reason", reason);
        map.put("frequent", frequent);
        trackEventMap("map_navi_mission_filter", map);
    }

    /** A junction model shown on the order's trip. */
    public static void trackMjoShow(String orderId) {
        // Shares the map_navi_hmi_mjo_show event with trackMjoShow(long, String) but sends only
        // order_id and driver_id, the latter read from OmegaExtParams.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", orderId);
        map.put("driver_id", OmegaExtParams.getDriverId());
        trackEventMap("map_navi_hmi_mjo_show", map);
    }

    /** A junction model closed on the order's trip, and why. */
    public static void trackMjoClose(String orderId, int reason) {
        // The three mjo close reports share one event name and reason key, each with a different
        // identifying field: order_id here, time and route_id, or trace_id.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", orderId);
        map.put("reason", reason);
        trackEventMap("map_navi_hmi_mjo_close", map);
    }

    /** A junction model closed at the guidance time on the route, and why. */
    public static void trackMjoClose(long time, String routeId, int reason) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("time", time);
        map.put("route_id", routeId);
        map.put("reason", reason);
        trackEventMap("map_navi_hmi_mjo_close", map);
    }

    /** A junction model closed during the trip with the trace id, and why. */
    public static void reportMjoClose(String traceId, int reason) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("trace_id", traceId);
        map.put("reason", reason);
        trackEventMap("map_navi_hmi_mjo_close", map);
    }

    /** A traffic event's guide icon shown. */
    public static void onGuideIcon(long eventId, int type) {
        // Both ids go out as numbers, with no order or trace context added.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("event_id", eventId);
        map.put("type", type);
        trackEventMap("map_navi_guide_icon", map);
    }
}
