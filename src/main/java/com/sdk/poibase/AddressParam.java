package com.sdk.poibase;

import java.io.Serializable;
import android.content.Context;
import android.text.TextUtils;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import e.poi.api.UserInfo;
import java.util.HashMap;
import java.util.Map;

/**
 * A POI request about an address (search, recommendation, history, home and company) (POI SDK, written from its callers.)
 */
public class AddressParam implements Serializable {
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public String callerId;
    public String lang;
    public int passengerType;
    /** 1 start, 2 destination (5 is stored as 2), as the POI service numbers them. */
    public int addressType;
    public int city_id;
    public String query;
    public int order_type;
    public int assist;
    public int mansearch;
    public int is_no_cache;
    public int is_test;
    public long selectTime;
    public String departure_time;
    public String callFrom;
    public String entrance;
    /** Where the user is. */
    public RpcPoiBaseInfo currentAddress;
    /** The place the request is about. */
    public RpcPoiBaseInfo targetAddress;
    public UserInfo getUserInfoCallback;

    /** The query of a request: the common fields, the user's position and the target's. */
    public static Map<String, Object> getQueryParams(Context context, AddressParam param) {
        Map<String, Object> m = PoiParams.common(context, param.productid, param.accKey, param.mapType, param.coordinate_type,
                param.requester_type, param.callerId, param.lang, param.currentAddress);
        m.put("passenger_type", param.passengerType);
        if (param.targetAddress != null) {
            m.put("select_lat", param.targetAddress.lat);
            m.put("select_lng", param.targetAddress.lng);
        }
        return m;
    }

    /** The form body of the POST calls: the user. */
    public Map<String, Object> getFormParams() {
        Map<String, Object> m = new HashMap<>();
        String uid = getUserId();
        if (!TextUtils.isEmpty(uid)) {
            m.put("user_id", uid);
        }
        return m;
    }

    /** The user's id, or "" without a user. */
    public String getUserId() {
        String uid = getUserInfoCallback == null ? null : getUserInfoCallback.getUid();
        return uid == null ? "" : uid;
    }
}
