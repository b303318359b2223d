/*
 * Request fields for recommended end points. getQueryParams turns the common fields plus
 * currentAddress into a map through PoiParams.common, and getFormParams builds the body through
 * PoiParams.fields.
 */
package com.sdk.poibase.model.endpoint;

import java.io.Serializable;
import android.content.Context;
import com.sdk.poibase.PoiParams;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import java.util.Map;

/**
 * The request for recommended end points (POI SDK, written from its callers.)
 */
public class EndPointParam implements Serializable {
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

    public Map<String, Object> getFormParams() {
        // Unlike the query, the form body needs no Context and is derived from this object alone.
        return PoiParams.fields(this);
    }
}
