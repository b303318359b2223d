package core.poi.api.util;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;

/**
 * The cache keys of the POI requests, and the conversions between their request objects.
 */
public final class SearchParamKeys {

    private SearchParamKeys() {
    }

    /** The cache key of a recommendation for an address request: the kind of address, the city and the user. */
    public static String getAddressKey(AddressParam param) {
        return "address_" + param.addressType + "_" + param.city_id + "_" + param.getUserId();
    }

    public static String getSelectKey(PoiSelectParam param) {
        return "select_" + param.addressType + "_" + param.city_id + "_" + param.getUserId();
    }

    public static String getSceneKey(SceneInfoParam param) {
        RpcPoiBaseInfo at = param.currentAddress;
        return "scene_" + param.productid + (at == null ? "" : "_" + at.lat + "_" + at.lng);
    }

    /** The same request as a place-picker one (the history sync takes those). */
    public static PoiSelectParam toPoiSelectParam(AddressParam param) {
        if (param == null) {
            return null;
        }
        PoiSelectParam p = new PoiSelectParam();
        p.productid = param.productid;
        p.accKey = param.accKey;
        p.mapType = param.mapType;
        p.coordinateType = param.coordinate_type;
        p.requesterType = param.requester_type;
        p.callerId = param.callerId;
        p.lang = param.lang;
        p.passengerType = param.passengerType;
        p.addressType = param.addressType;
        p.city_id = param.city_id;
        p.userId = param.getUserId();
        p.getUserInfoCallback = param.getUserInfoCallback;
        return p;
    }

    public static BatchUpdateParam toBatchUpdateParam(PoiSelectParam param) {
        BatchUpdateParam b = new BatchUpdateParam();
        b.productid = param.productid;
        b.accKey = param.accKey;
        b.mapType = param.mapType;
        b.coordinate_type = param.coordinateType;
        b.requester_type = param.requesterType;
        b.callerId = param.callerId;
        b.lang = param.lang;
        b.userId = param.getUserId();
        return b;
    }
}
