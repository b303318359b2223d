package com.sdk.poibase.model.poi;

import java.io.Serializable;
import android.content.Context;
import com.sdk.poibase.PoiParams;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import java.util.Map;

/**
 * The request for the facts of a place (POI SDK, written from its callers.)
 */
public class PoiInfoParam implements Serializable {
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public String callerId;
    public String lang;
    public RpcPoiBaseInfo currentAddress;

    public Map<String, Object> getQueryParams(Context context) {
        return PoiParams.common(context, productid, accKey, mapType, coordinate_type, requester_type, callerId, lang, currentAddress);
    }

    /** The form body, with the time the caller last changed the place. */
    public Map<String, Object> getFormParams(String modifyTime) {
        Map<String, Object> m = PoiParams.fields(this);
        m.put("modify_time", modifyTime);
        return m;
    }
}
