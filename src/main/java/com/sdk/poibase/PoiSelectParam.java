package com.sdk.poibase;

import java.io.Serializable;
import android.content.Context;
import android.text.TextUtils;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import e.poi.api.UserInfo;
import java.util.HashMap;
import java.util.Map;

/**
 * A POI request of the place picker (search, recommendation, common places) (POI SDK, written from its callers.)
 */
public class PoiSelectParam implements Serializable {
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String callerId;
    public String lang;
    public int passengerType;
    public String userId;
    /** 1 start, 2 destination (5 is stored as 2), as the POI service numbers them. */
    public int addressType;
    public int placeType;
    public int city_id;
    public String query;
    public int order_type;
    public int assist;
    public int mansearch;
    public int is_no_cache;
    public int is_test;
    public String textSearchSessionID;
    public int requestPageNum;
    public String departure_time;
    public int isNeedCommon;
    public long selectTime;
    public String requestScene;
    /** The id of a common place that the service gave it. */
    public String primaryId;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public AddressPair startPoiAddressPair;
    public UserInfo getUserInfoCallback;

    /** The query of a request: the common fields, the user's position and the target's. */
    public Map<String, Object> getQueryParams(Context context) {
        Map<String, Object> m = PoiParams.common(context, productid, accKey, mapType, coordinateType, requesterType,
                callerId, lang, currentAddress);
        m.put("passenger_type", passengerType);
        if (targetAddress != null) {
            m.put("select_lat", targetAddress.lat);
            m.put("select_lng", targetAddress.lng);
        }
        return m;
    }

    /** The form body of the POST calls: the user. */
    public Map<String, Object> getFormParams() {
        Map<String, Object> m = new HashMap<>();
        if (!TextUtils.isEmpty(getUserId())) {
            m.put("user_id", getUserId());
        }
        return m;
    }

    /** The user's id: the signed-in user's, else userId, else "". */
    public String getUserId() {
        String uid = getUid();
        if (TextUtils.isEmpty(uid)) {
            uid = userId;
        }
        return uid == null ? "" : uid;
    }

    public String getUid() {
        return getUserInfoCallback == null ? null : getUserInfoCallback.getUid();
    }
}
