/*
 * Exposes two bridge methods to hybrid web pages: one returns the device location and city, the
 * other returns the logged-in user's phone, token and uid. getLocationInfo first checks the
 * calling page's URL against two comma-separated lists read from remote config. A match on the
 * first list answers with an empty object, and a match on the second answers with the values
 * CityManager already holds. Otherwise it requests location permission and runs a fresh
 * CityManager locate. Results go back through the HybridCallback as JSON objects.
 */
package com.didi.oil.hybrid;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.oil.model.CityBean;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import base.core.service.location.CityCallback;
import base.core.service.location.CityManager;
import base.core.service.location.LocationHelper;
import base.core.service.location.LocationListener;
import base.core.service.location.ListenerDefaults;
import base.core.service.account.UserManager;
import base.core.hybrid.container.HybridContainer;
import base.core.hybrid.bridge.HybridCallback;
import e.g.j0.jsbridge.HybridMethod;
import base.common.kit.util.CityUtils;
import base.common.kit.util.ActivityUtils;
import base.core.service.support.ConfigUtil;
import base.core.service.support.LocationStats;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InfoModule extends AbstractHybridModule {
    /**
     * Kept so getLocationInfo can look up the host activity for the permission request.
     */
    public HybridContainer mContainer;

    public InfoModule(HybridContainer hybridContainer) {
        super(hybridContainer);
        mContainer = hybridContainer;
    }

    @HybridMethod("getLocationInfo")
    public void getLocationInfo(JSONObject payload, final HybridCallback callback) {
        // Prefers the container's activity and falls back to the top activity when the container
        // has none.
        FragmentActivity activityTemp = (FragmentActivity) mContainer.getActivity();
        if (activityTemp == null) {
            activityTemp = (FragmentActivity) ActivityUtils.getTopActivity();
        }

        final FragmentActivity activity = activityTemp;
        try {
            // Each list is a set of URL substrings: "pay,order" splits into ["pay","order"], and
            // any URL containing "pay" matches.
            String productIds = ConfigUtil.getString("app_common_config_android", "location_black_url_list", "");
            String productIds2 = ConfigUtil.getString("app_common_config_android", "location_cache_list", "");
            List<String> blackUrlList = Arrays.asList(productIds.split(","));
            List<String> cacheLocationUrlList = Arrays.asList(productIds2.split(","));

            // Blacklisted pages get an empty result, cache-listed pages get the last known location
            String url = payload.optString("url");
            if (!TextUtils.isEmpty(url)) {
                // The empty check matters because "".split(",") yields [""], and every URL
                // contains "", so without it every page would get the empty result.
                if (!TextUtils.isEmpty(productIds)) {
                    for (String ss : blackUrlList) {
                        if (url.contains(ss)) {
                            callback.onCallBack(new JSONObject(new HashMap<String, Object>()));
                            return;
                        }
                    }
                }

                if (!TextUtils.isEmpty(productIds2)) {
                    for (String ss2 : cacheLocationUrlList) {
                        if (url.contains(ss2)) {
                            Map<String, Object> map = new HashMap();
                            map.put("lat", CityManager.getInstance().getLat());
                            map.put("lng", CityManager.getInstance().getLng());
                            map.put("city_id", CityManager.getInstance().getCityId());
                            // Status is "0" when the cached city id is -1, otherwise "1".
                            map.put("status", CityManager.getInstance().getCityId() == -1 ? "0" : "1");
                            callback.onCallBack(new JSONObject(map));
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        LocationHelper.getInstance().requestPermission(activity, new LocationListener() {
            @Override
            public void onRequestEnd() {
                ListenerDefaults.onRequestEnd(this);
            }

            @Override
            public void onRequestStart() {
                ListenerDefaults.onRequestStart(this);
            }

            @Override
            public void onPermissionDenied() {
                // Denied permission answers with an empty object, with no status key.
                Map<String, Object> map = new HashMap();
                callback.onCallBack(new JSONObject(map));
            }

            @Override
            public void onPermissionGranted() {
                CityManager.getInstance().locate(new CityCallback() {
                    @Override
                    public void onSuccess(CityBean cityBean) {
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("lat", cityBean.lat);
                        map2.put("lng", cityBean.lng);
                        map2.put("city_id", cityBean.getCityId());
                        // This path tests validity with CityUtils.isInvalidCityId, while the
                        // cached path compares against -1.
                        map2.put("status", CityUtils.isInvalidCityId(cityBean.getCityId()) ? "0" : "1");
                        callback.onCallBack(new JSONObject(map2));
                        LocationStats.report(1);

                    }

                    @Override
                    public void onFailure() {
                        Map<String, Object> map2 = new HashMap<>();
                        // Failure sends only status "-1", with no coordinates. It reports 0 to
                        // LocationStats, where success reports 1.
                        map2.put("status", "-1");
                        callback.onCallBack(new JSONObject(map2));
                        LocationStats.report(0);
                    }
                });
            }
        });
    }

    @HybridMethod("getUserInfo")
    public void getUserInfo(JSONObject param, final HybridCallback callback) {
        // Values are read from UserManager on every call, and param is ignored. Two keys carry the
        // same getToken() value.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", UserManager.getInstance().getPhone());
        map.put("ticket", UserManager.getInstance().getToken());
        map.put("token", UserManager.getInstance().getToken());
        map.put("uid", UserManager.getInstance().getUid());
        callback.onCallBack(new JSONObject(map));
    }

}
