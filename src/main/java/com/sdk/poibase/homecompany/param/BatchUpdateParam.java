package com.sdk.poibase.homecompany.param;

import java.io.Serializable;
import android.content.Context;
import com.google.gson.Gson;
import com.sdk.poibase.PoiParams;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The upload of the user's home, company and history places (POI SDK, written from its callers.)
 */
public class BatchUpdateParam implements Serializable {
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public String callerId;
    public String lang;
    public String userId;
    public String requestScene;
    /** 1 to keep the user's history on the service, 0 not to. */
    public int searchSwitch;
    /** The history places to upload. */
    public List<RpcPoiBaseInfo> poi_info;

    public Map<String, Object> getQueryParams(Context context) {
        Map<String, Object> m = PoiParams.common(context, productid, accKey, mapType, coordinate_type, requester_type,
                callerId, lang, null);
        m.put("user_id", userId);
        m.values().removeIf(v -> v == null);
        return m;
    }

    /** The form body: the scene, the switch and the places. */
    public Map<String, Object> getFormParams() {
        Map<String, Object> m = new HashMap<>();
        m.put("request_scene", requestScene);
        m.put("search_switch", searchSwitch);
        m.put("poi_info", new Gson().toJson(poi_info));
        m.values().removeIf(v -> v == null);
        return m;
    }

    @Override
    public String toString() {
        return "BatchUpdateParam{userId=" + userId + ", scene=" + requestScene + ", switch=" + searchSwitch
                + ", places=" + (poi_info == null ? 0 : poi_info.size()) + "}";
    }
}
