package e.poi.api;

import android.text.TextUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import java.util.List;

/**
 * Fills in the answers of the POI service: the country of each place.
 */
public final class PoiResultHelper {

    private PoiResultHelper() {
    }

    /** Gives each place of a search or recommendation answer the answer's country. */
    public static void cacheRecResult(int countryId, String countryCode, String lang, List<RpcPoi> recList, List<RpcPoi> result) {
        stamp(countryId, countryCode, recList);
        stamp(countryId, countryCode, result);
    }

    public static void cacheReverseStations(int countryId, String countryCode, List<RpcPoi> result, List<RpcPoi> starts, List<RpcPoi> destinations) {
        stamp(countryId, countryCode, result);
        stamp(countryId, countryCode, starts);
        stamp(countryId, countryCode, destinations);
    }

    private static void stamp(int countryId, String countryCode, List<RpcPoi> pois) {
        if (pois == null) {
            return;
        }
        for (RpcPoi poi : pois) {
            if (poi != null && poi.base_info != null && TextUtils.isEmpty(poi.base_info.countryCode)) {
                poi.base_info.countryId = countryId;
                poi.base_info.countryCode = countryCode;
            }
        }
    }

    /** The kind of common place a picker request saves: 1 home, 2 company, else 0. */
    public static int getCommonType(PoiSelectParam param) {
        return param.addressType == 3 || param.addressType == 4 ? param.addressType - 2 : 0;
    }
}
