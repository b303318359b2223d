package app.core.map.config;

/**
 * Hosts of the navigation services. Requests go through the app's environment setting (EnvManager.resolveUrl), which
 * points them at the back-end on this machine when one is set.
 */
public final class ApiUrls {

    public static final String HOST = "https://navi.api.example";

    /** The route service (one route between two points; URL-parameter requests). */
    public static String routeUrl = HOST + "/navi/route";
    public static final String ROUTE_URL = HOST + "/navi/route";
    /** The driver's order route service (protobuf DriverOrderRouteReq). */
    public static String orderRouteUrl = HOST + "/navi/orderroute";
    /** Route requests of dispatch scenes (GET). */
    public static String dispatchUrl = HOST + "/navi/dispatch";
    /** Traffic status of a planned route (protobuf TrafficStatusReq). */
    public static String trafficStatusUrl = HOST + "/navi/trafficstatus";
    public static String trafficStatusV2Url = HOST + "/navi/trafficstatus/v2";
    /** Vector junction views (protobuf EnlargeRequest / VecEnlargeRequest answered with the view's data). */
    public static final String VEC_URL = HOST + "/navi/vec";
    public static final String NEW_VEC_URL = HOST + "/navi/vec/v2";
    public static final String VEC_ENLARGE_URL = HOST + "/navi/vec/enlarge";

    private ApiUrls() {
    }
}
