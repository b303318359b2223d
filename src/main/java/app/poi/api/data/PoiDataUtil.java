package app.poi.api.data;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sdk.poibase.model.RpcPoi;

/**
 * Reads the places that the POI client stores as JSON.
 */
public final class PoiDataUtil {

    private PoiDataUtil() {
    }

    /** The place stored as JSON, or null when there is none or it can't be read. */
    public static RpcPoi toRpcPoi(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, RpcPoi.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
