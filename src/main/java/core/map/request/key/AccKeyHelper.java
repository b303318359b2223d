package core.map.request.key;

import android.content.Context;
import app.core2.AppContextHolder;

/**
 * The map services' access keys.
 */
public final class AccKeyHelper {

    private AccKeyHelper() {
    }

    /** The map services' access key of a product line, from the app's setting "map_acckey_<productid>" (empty without one). */
    public static String getAccKey(int productid) {
        Context context = AppContextHolder.getContext();
        return context == null ? "" : context.getSharedPreferences("map_acckey", Context.MODE_PRIVATE)
                .getString("map_acckey_" + productid, "");
    }
}
