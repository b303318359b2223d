package core.poi.api.util;

import android.content.Context;
import android.content.SharedPreferences;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * The POI client's settings: where the user is, and the history flags that the service's answers set.
 */
public final class PoiConfig {

    static final String PREFS = "poi_base_config";
    static final String KEY_SUPPORT_HISTORY = "support_history";
    static final String KEY_SYNC_SWITCH = "sync_switch";

    private PoiConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Where the user is: the location SDK's last fix, or null before the first one. */
    public static RpcPoiBaseInfo getCurrentAddress(Context context) {
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location == null) {
            return null;
        }
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.lat = location.getLatitude();
        info.lng = location.getLongitude();
        return info;
    }

    /** Whether the service keeps the user's history, as its last answer said (then the app sends it). */
    public static boolean isSupportSendHistory(Context context) {
        return prefs(context).getBoolean(KEY_SUPPORT_HISTORY, false);
    }

    public static void setSupportHistory(Context context, boolean support) {
        prefs(context).edit().putBoolean(KEY_SUPPORT_HISTORY, support).apply();
    }

    /** Whether the local history is synced to the service. */
    public static boolean getSyncSwitch(Context context) {
        return context != null && prefs(context).getBoolean(KEY_SYNC_SWITCH, false);
    }

    public static void setSyncSwitch(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_SYNC_SWITCH, on).apply();
    }
}
