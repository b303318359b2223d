/*
 * Holds the numeric result codes a route search can report. Callback-side codes live in the nested
 * interface and service-side codes are class constants. Codes are grouped by value range, as the
 * range comments state.
 */
package com.didi.hawiinav.outer.navigation;

import androidx.annotation.Keep;

@Keep
public class SearchRouteTask {
    /**
     * Callback codes sit in 90000 to 90004, outside every service range below, so both sets can
     * share one int without clashing.
     */
    @Keep
    public interface ISearchRouteTaskCallback {
        /**
         * 重试失败
         */
        int ERROR_RETRY_FAILED = 90001;

        /**
         * 途经点请求超时
         */
        int ERROR_WAYOUT_REQUEST_TIME_OUT = 90002;

        /**
         * route plan任务取消
         */
        int CANCLE_REQUEST = 90000;
        /**
         * parallelroad异常失败
         */
        int ERROR_PARALLELROAD_FAILED = 90003;
        /**
         * 请求超时
         */
        int ERROR_REQUEST_TIME_OUT = 90004;
    }

    /**
     * Errocode
     */

    //10000-19999错误码表示 query解析异常
    public static final int ERROR_QUERY_PARSE_FAILED = 10000;
    public static final int ERROR_REQ_BODY_LEN_ERROR = 10001;
    public static final int ERROR_REQ_UNMARSHAL_FAILED = 10003;

    //20000-29999错误码表示 验证参数异常
    public static final int ERROR_QUERY_VALID_FAILED = 20001;
    public static final int ERROR_GET_UID_BY_TOKEN_FAILED = 20002;
    public static final int ERROR_EVENT_TYPE_INVALID = 20005;
    /**
     * 20004 is declared after 20005, so look up codes by value, not by their position in the list.
     */
    public static final int ERROR_ORDER_STAGE_ILLEGAL = 20004;
    public static final int ERROR_SDK_MAP_TYPE_ILLEGAL = 20010;
    public static final int ERROR_REQUEST_TIME_TOO_MUCH = 20009;
    public static final int ERROR_REQ_SIGN_VERIFY_ERROR = 20022;

    //30000-39999错误码表示下游service异常
    public static final int ERROR_ROUTE_PLAN_ERROR = 30000;
    public static final int ERROR_BIND_START_ROAD_ERROR = 30009;
    public static final int ERROR_GET_TRAFFIC_STATUS_ERROR = 30007;
    public static final int ERROR_NAVI_GUIDE_ERROR = 30008;
    public static final int ERROR_SRC_DST_TOO_CLOSE_ERROR = 30011;
    public static final int ERROR_ROUTE_SESSION_ERROR = 30012;
    public static final int ERROR_DRIVER_NOT_ONROAD_ERROR = 30030;
    public static final int ERROR_NO_NEW_ROUTE_ERROR = 30014;
    public static final int ERROR_ROUTEID_NOT_LASTEST = 30040;

    //31000~ yaw error
    public static final int ERROR_DRIVER_YAW_ERROR = 31005;
    public static final int ERROR_SWITCH_PARALLEL_ERROR = 31007;
    public static final int ERROR_ONE_WAY_ROAD_ONROAD_ERROR = 31011;
    public static final int ERROR_ONE_WAY_ROAD_YAW = 31010;
    public static final int ERROR_YAW_RESIDENTIAL_ERROR = 31012;
    public static final int ERROR_YAW_RESIDENTIAL_NOROUTE_ERROR = 31013;

    //40000-49999 其他错误
    public static final int ERROR_EXPIRED_REQUEST = 40000;
    /**
     * This service code, 40001, is distinct from the callback's ERROR_REQUEST_TIME_OUT, 90004,
     * though both concern timeouts.
     */
    public static final int ERROR_QUERY_TIMEOUT = 40001;
}
