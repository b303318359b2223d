/*
 * Request fields for a destination's facts. The query map comes from PoiParams.common given the
 * eight fields, and the form map from PoiParams.fields given this object.
 */
package com.sdk.poibase.model.endInfor;

import java.io.Serializable;
import android.content.Context;
import com.sdk.poibase.PoiParams;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import java.util.Map;

/**
 * The request for the facts of a destination (POI SDK, written from its callers.)
 */
public class DestinationPointParam implements Serializable {
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public String callerId;
    public String lang;
    public RpcPoiBaseInfo currentAddress;

    public Map<String, Object> getQueryParams(Context context) {
        // currentAddress is the last argument. Any extra query key must be put into the returned
        // map, since nothing is added here.
        return PoiParams.common(context, productid, accKey, mapType, coordinate_type, requester_type, callerId, lang, currentAddress);
    }

    public Map<String, Object> getFormParams() {
        return PoiParams.fields(this);
    }
}
