package app.navi.engine;

/**
 * The navigation's process-wide display state, as the engine facade and the vendor-neutral adapters set it: the
 * navigation mode (5 route overview, others guiding), the state, the map type and mode, and which guidance pictures
 * (cameras, lanes, lane pictures) show.
 */
public final class NaviConfig {
    public static int naviMode;
    public static int naviState;
    public static int naviMapType;
    public static int mapType;
    public static int mapMode;
    public static boolean showCamera = true;
    public static boolean isShowCamera = true;
    public static boolean showNaviLane = true;
    public static boolean isShowNaviLane = true;
    public static boolean showLanePicture = true;

    private NaviConfig() {
    }
}
