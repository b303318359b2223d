package poi.recommend.storage;

import app.poi.api.data.PoiDataUtil;
import com.google.gson.Gson;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the places of the POI service and the rows of the local recommendation table.
 */
public final class LightEvent {

    private LightEvent() {
    }

    /** A copy of a chosen place as the local recommendations keep it, with the business's left icon. */
    public static RpcPoi toRecPoi(RpcPoi poi, String businessId) {
        RpcPoi rec = GSON.fromJson(GSON.toJson(poi), RpcPoi.class);
        if (rec.extend_info == null) {
            rec.extend_info = new RpcPoiExtendInfo();
        }
        rec.extend_info.poi_left_icon = PoiBaseRecManager.BUSINESS_DOLPHIN.equals(businessId)
                ? "https://images.example/static/poi_left_icon_dolphin.png"
                : "https://images.example/static/poi_left_icon_default.png";
        return rec;
    }

    /** The row of a chosen place: status 0 (not synced), or 1 when the history is synced to the service. */
    public static PoiBaseLibDataBaseEntityForRecNew toRecEntity(RpcPoi poi, String userId, int addressType, String businessId, boolean synced) {
        if (poi == null || poi.base_info == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        PoiBaseLibDataBaseEntityForRecNew e = new PoiBaseLibDataBaseEntityForRecNew();
        e.setPoiId(poi.base_info.poi_id);
        e.setRecId(poi.base_info.poi_id);
        e.setAddressType(addressType);
        e.setAddressName(poi.base_info.displayname);
        e.setBusinessId(businessId);
        e.setCityId(poi.base_info.city_id);
        e.setCreateTime(now);
        e.setSaveTime(now);
        e.setUserId(userId);
        e.setLanguage(PoiBaseRecManager.LANG_ZH_CN);
        e.setStatus(synced ? 1 : 0);
        e.setRpcPoiInfo(GSON.toJson(poi));
        return e;
    }

    /** The places of rows, in their order; rows whose place can't be read are skipped. */
    public static List<RpcPoi> toRpcPoiList(List<PoiBaseLibDataBaseEntityForRecNew> rows) {
        List<RpcPoi> list = new ArrayList<>();
        if (rows != null) {
            for (PoiBaseLibDataBaseEntityForRecNew row : rows) {
                RpcPoi poi = PoiDataUtil.toRpcPoi(null, row.getRpcPoiInfo());
                if (poi != null && poi.base_info != null) {
                    list.add(poi);
                }
            }
        }
        return list;
    }

    /** The base facts of the rows' places, for the history upload. */
    public static List<RpcPoiBaseInfo> toPoiInfoList(List<PoiBaseLibDataBaseEntityForRecNew> rows) {
        List<RpcPoiBaseInfo> list = new ArrayList<>();
        for (RpcPoi poi : toRpcPoiList(rows)) {
            list.add(poi.base_info);
        }
        return list;
    }

    private static final Gson GSON = new Gson();
}
