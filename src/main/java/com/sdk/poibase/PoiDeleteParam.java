/*
 * Turns a place to delete into the query map. It starts from the common POI fields with no user
 * location, then adds the user and place fields under the names the service uses.
 */
package com.sdk.poibase;

import java.io.Serializable;
import android.content.Context;
import java.util.Map;

/**
 * The request that deletes a place from the user's history (POI SDK, written from its callers.)
 */
public class PoiDeleteParam implements Serializable {
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String callerId;
    public String lang;
    public int passengerType;
    public String passengerId;
    public String token;
    public String userId;
    public int cityId;
    public String displayName;
    public String address;
    public double lat;
    public double lng;
    public String poiId;
    public int placeType;
    public String srcTag;

    /** The query of the delete: the common fields and the place. */
    public Map<String, Object> getQueryParams(Context context) {
        // A null user location is passed, so no user_loc_lat or user_loc_lng is sent; the place's
        // own position goes out as lat and lng below.
        Map<String, Object> m = PoiParams.common(context, productid, accKey, mapType, coordinateType, requesterType,
                callerId, lang, null);
        m.put("passenger_type", passengerType);
        m.put("passenger_id", passengerId);
        m.put("token", token);
        m.put("user_id", userId);
        m.put("city_id", cityId);
        m.put("displayname", displayName);
        m.put("address", address);
        m.put("lat", lat);
        m.put("lng", lng);
        m.put("poi_id", poiId);
        m.put("place_type", placeType);
        m.put("srctag", srcTag);
        // Drops null strings, such as a missing token or poi_id, so they are not sent. Numeric
        // fields are primitives and are always kept, so an unset cityId goes out as 0.
        m.values().removeIf(v -> v == null);
        return m;
    }
}
