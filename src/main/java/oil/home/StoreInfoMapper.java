/*
 * Flattens a store record into a HashMap of plain values and serializes it with Gson in
 * toJsonString. Missing strings become "", missing numbers 0 and missing lists empty arrays, so
 * for a non-null store every key is always present. A null store yields an empty map, which
 * serializes as "{}".
 */
package oil.home;

import android.text.TextUtils;

import com.didi.oil.model.HomeBeanV3;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将门店数据转换为Map格式并转成JSON字符串。
 */
public class StoreInfoMapper {

    /**
     * Example: a store with no location and no price container gives address "", lat and lng 0.0,
     * the three prices 0 and memberInfo filled with zeros.
     */
    public static Map<String, Object> toStoreMap(HomeBeanV3.StoreListDTO store) {
        Map<String, Object> storeMap = new HashMap<>();
        if (store == null) {
            return storeMap;
        }

        // 基础字段
        storeMap.put("storeId", TextUtils.isEmpty(store.getStoreId()) ? "" : store.getStoreId());
        storeMap.put("name", TextUtils.isEmpty(store.getName()) ? "" : store.getName());
        storeMap.put("address", store.getLocation() != null && !TextUtils.isEmpty(store.getLocation().getAddress()) ? store.getLocation().getAddress() : "");

        // 价格信息
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO priceInfo = store.getPriceInfoContainer();
        // Each price stays 0 when the container, its price info or the price itself is null.
        int storePrice = 0;
        int vipPrice = 0;
        int cityPrice = 0;
        if (priceInfo != null) {
            // 门店价
            if (priceInfo.getStorePriceInfo() != null && priceInfo.getStorePriceInfo().getPrice() != null) {
                // intValue() truncates toward zero if the price type is fractional, so 7.9 would
                // become 7.
                storePrice = priceInfo.getStorePriceInfo().getPrice().intValue();
            }
            // 会员价
            if (priceInfo.getVipPriceInfo() != null && priceInfo.getVipPriceInfo().getPrice() != null) {
                vipPrice = priceInfo.getVipPriceInfo().getPrice().intValue();
            }
            // 城市价
            if (priceInfo.getCityPriceInfo() != null && priceInfo.getCityPriceInfo().getPrice() != null) {
                cityPrice = priceInfo.getCityPriceInfo().getPrice();
            }
        }
        storeMap.put("storePrice", storePrice);
        storeMap.put("vipPrice", vipPrice);
        storeMap.put("cityPrice", cityPrice);

        // 经纬度
        double lat = 0.0;
        double lng = 0.0;
        if (store.getLocation() != null) {
            // A coordinate of 0 and a missing location both give 0.0, so a consumer cannot tell
            // them apart.
            if (store.getLocation().getLat() != 0) {
                lat = store.getLocation().getLat();
            }
            if (store.getLocation().getLng() != 0) {
                lng = store.getLocation().getLng();
            }
        }
        storeMap.put("lat", lat);
        storeMap.put("lng", lng);

        // 距离
        storeMap.put("distance", store.getDistance());

        // 优惠描述
        storeMap.put("priceDesc", TextUtils.isEmpty(store.getAllowanceDesc()) ? "" : store.getAllowanceDesc());

        // memberInfo always carries the same four keys, each null value replaced by 0.
        Map<String,Object> memberInfo = new HashMap<>();
        if (priceInfo != null && priceInfo.getMemberPriceInfo() != null) {
            HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.MemberPriceInfoDTO memberPriceInfoDTO = priceInfo.getMemberPriceInfo();
            memberInfo.put("memberScene", memberPriceInfoDTO.getMemberScene() == null ? 0 : memberPriceInfoDTO.getMemberScene().intValue());
            memberInfo.put("cityType", memberPriceInfoDTO.getCityType() == null ? 0 : memberPriceInfoDTO.getCityType().intValue());
            memberInfo.put("storeType", memberPriceInfoDTO.getStoreType() == null ? 0 : memberPriceInfoDTO.getStoreType().intValue());
            memberInfo.put("memberPrice", memberPriceInfoDTO.getPrice() == null ? 0 : memberPriceInfoDTO.getPrice().intValue());
        } else {
            memberInfo.put("memberScene", 0);
            memberInfo.put("cityType", 0);
            memberInfo.put("storeType", 0);
            memberInfo.put("memberPrice", 0);
        }
        storeMap.put("memberInfo", memberInfo);


        // 物料：priceRegional 固定为空数组，topBarRegional 为空时也返回空数组
        Map<String, Object> material = new HashMap<>();
        // A fresh empty Object array, which Gson writes as [].
        material.put("priceRegional", new Object[0]);
        List<HomeBeanV3.StoreListDTO.TopBarRegionalDTO> topBarRegionalList = store.getTopBarRegional();

        // A non-null list is stored as is and serialized by Gson from its DTO fields; an empty
        // list also stays as is.
        if(null != topBarRegionalList) {
            material.put("topBarRegional", topBarRegionalList);
        } else {
            material.put("topBarRegional", new Object[0]);
        }

        storeMap.put("materialDTO", material);

        return storeMap;
    }

    /**
     * Each call creates a new Gson with default settings.
     */
    public static String toJsonString(HomeBeanV3.StoreListDTO store) {
        Map<String, Object> map = toStoreMap(store);
        return new Gson().toJson(map);
    }
}
