/*
 * Gathers the inputs of a POI guide request and turns them into two maps. toRequestMap builds the
 * main body from two fixed entries plus the fields under their wire names. toArGuideMap wraps only
 * arGuideParam under ar_guide_param.
 */
package app.poi.base.data.guide;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PoiGuideParam {

    public String productId;

    public int isArcoreSupported;

    public String accKey;

    public int requestType;

    public String requestFrom;

    public String serviceType;

    public String poiId;

    public int cityId;

    public String arGuideParam = "";

    public String token;

    public String userId;

    public String ext;


    public HashMap<String, Object> toArGuideMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ar_guide_param", arGuideParam);
        return map;
    }


    public Map<String, Object> toRequestMap() {
        Map<String, Object> map = new HashMap<>();
        // Fixed values sent with every request, whatever the fields hold.
        map.put("api_version", "1.0.1");
        map.put("caller_id", "map_default");

        // These keys are always put, so an unset String field is sent as a null value; cityId goes
        // out as urbo and serviceType as stype.
        map.put("product_id", productId);
        map.put("acc_key", accKey);
        map.put("request_type", requestType);
        map.put("poi_id", poiId);
        map.put("request_from", requestFrom);
        map.put("stype", serviceType);
        map.put("urbo", cityId);
        // TextUtils.isEmpty treats null and empty alike, so token and user_id are left out
        // entirely when unset; for example, a null token adds no token key.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        map.put("arcore_is_supported", isArcoreSupported);
        return map;
    }

    @Override
    public String toString() {
        return "PoiGuideParam{" +
                "productId='" + productId + '\'' +
                ", isArcoreSupported=" + isArcoreSupported +
                ", accKey='" + accKey + '\'' +
                ", requestType=" + requestType +
                ", requestFrom='" + requestFrom + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", poiId='" + poiId + '\'' +
                ", cityId=" + cityId +
                ", arGuideParam='" + arGuideParam + '\'' +
                '}';
    }
}
