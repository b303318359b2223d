/*
 * Collects the parameter names, and a few fixed values beside them, that the request classes pass
 * to addParam. Most names end in KEY, and the values they pair with, such as SOURCE_CODE,
 * AM_CHANNEL_ID and TTID_DRIVER, sit next to their keys.
 */
package e.g.h0.api;

public class ApiParamKeys {
    public static final String SOURCE_KEY = "source";
    public static final String SOURCE_CODE = "1323124237";

    public static final String TICKET_KEY = "ticket";
    /**
     * In many requests here, ticket, token and tokenId all carry the same LoginManager token.
     */
    public static final String TOKEN_KEY = "token";
    public static final String TOKEN_ID_KEY = "tokenId";
    public static final String AM_CHANNEL_KEY = "amChannel";
    /**
     * AutoMissionRequest writes both this key and this value as literals, and AgentSearchRequest
     * writes the key as a literal, so edits here do not reach those lines.
     */
    public static final String AM_CHANNEL_ID = "50001";
    public static final String TTID_KEY = "ttid";
    /**
     * Paired with TTID_KEY, either as a parameter or, in CouponReservationRequest, spliced into
     * the URL query string.
     */
    public static final String TTID_DRIVER = "driver";
    public static final String APP_VERSION_KEY = "app_version";

    public static final String TYPE_KEY = "type";
    public static final String LAT_KEY = "lat";
    public static final String LNG_KEY = "lng";
    public static final String USER_LAT_KEY = "userlat";
    public static final String USER_LNG_KEY = "userlng";
    public static final String IS_FIRST_LOAD_KEY = "isFirstLoad";//是否首次拉取列表数据

    public static final String GUIDE_TAG_KEYS = "guideTagKeys";
    public static final String PARK_KEY = "park";
    public static final String LOUNGE_KEY = "lounge";
    public static final String CHANNEL_KEY = "channel";
    public static final String BATHROOM_KEY = "bathroom";
    public static final String KEEPER_KEY = "keeper";
    public static final String CANOPY_KEY = "canopy";
    public static final String DISTANCE_KEY = "distance";
    public static final String CITY_ID_KEY = "cityId";
}
