package com.sdk.poibase.model.reversegeo;

import java.io.Serializable;
import com.sdk.poibase.PoiParams;
import android.content.Context;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import java.util.Map;

/**
 * The request of reverse geocoding: the position to name and where the user is (POI SDK, written from its callers.)
 */
public class ReverseGeoParam implements Serializable {
    public int productid;
    public String accKey;
    public String platform;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public String callerId;
    public String lang;
    /** Where the user is. */
    public RpcPoiBaseInfo currentAddress;
    /** The position to name. */
    public RpcPoiBaseInfo targetAddress;
    public String userLocAccuracy;
    public String userLocProvider;

    /** The query of a reverse geocoding: the common fields, the user's position and the one to name. */
    public static Map<String, Object> getQueryParams(Context context, ReverseGeoParam param) {
        Map<String, Object> m = PoiParams.common(context, param.productid, param.accKey, param.mapType, param.coordinate_type,
                param.requester_type, param.callerId, param.lang, param.currentAddress);
        if (param.platform != null) {
            m.put("platform", param.platform);
        }
        if (param.targetAddress != null) {
            m.put("select_lat", param.targetAddress.lat);
            m.put("select_lng", param.targetAddress.lng);
        }
        if (param.userLocAccuracy != null) {
            m.put("user_loc_accuracy", param.userLocAccuracy);
        }
        if (param.userLocProvider != null) {
            m.put("user_loc_provider", param.userLocProvider);
        }
        return m;
    }
}
