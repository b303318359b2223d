package com.sdk.poibase;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import device.info2.PackageUtils;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the query and form maps of the POI requests from their request objects (POI SDK, written from its callers.)
 */
public final class PoiParams {

    private PoiParams() {
    }

    /** The fields that every POI request carries in its query. */
    public static Map<String, Object> common(Context context, int productid, String accKey, String mapType,
                                             String coordinateType, String requesterType, String callerId,
                                             String lang, RpcPoiBaseInfo userLoc) {
        Map<String, Object> m = new HashMap<>();
        m.put("productid", productid);
        m.put("acckey", accKey);
        m.put("maptype", mapType);
        m.put("coordinate_type", coordinateType);
        m.put("requester_type", requesterType);
        m.put("caller_id", callerId);
        m.put("lang", lang);
        m.put("platform", "2");
        if (userLoc != null) {
            m.put("user_loc_lat", userLoc.lat);
            m.put("user_loc_lng", userLoc.lng);
        }
        if (context != null) {
            m.put("appversion", PackageUtils.getAppVersion(context.getApplicationContext()));
        }
        m.values().removeIf(v -> v == null);
        return m;
    }

    /** A request object's set fields by name (the form body of the POST calls). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> fields(Object param) {
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(param);
        Map<String, Object> m = new LinkedHashMap<>();
        if (tree != null && tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v == null || v.isJsonNull()) {
                    continue;
                }
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    m.put(e.getKey(), v.getAsNumber());
                } else {
                    m.put(e.getKey(), gson.fromJson(v, Object.class));
                }
            }
        }
        return m;
    }
}
