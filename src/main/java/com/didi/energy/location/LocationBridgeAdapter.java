/*
 * Exposes two JS bridge methods to an H5 page hosted in a web view container. One reports whether
 * coarse location permission is held; the other returns coordinates and a city id. After init
 * binds the activity and web view, getLocationInfo matches the page URL against the blacklist and
 * cache list kept by LocationService. If neither matches, it asks for permission and a fresh fix
 * through LocationManager. Answers are JSONObjects built from maps, and all but the blacklist
 * answer carry the 0/1 status flag.
 */
package com.didi.energy.location;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.web.api.client.WebViewWrapper;
import app.location2.LocationPermissionRequester;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 位置服务桥接适配器
 * 提供 H5 调用位置服务的 JSBridge 接口
 */
public class LocationBridgeAdapter extends ContainerBridge {
    /**
     * Set in init from the wrapper; getLocationInfo casts it to FragmentActivity for the
     * permission request, so the hosting activity must be one.
     */
    public Activity activity;
    public WebViewWrapper webView;

    public LocationBridgeAdapter(WebViewWrapper webViewWrapper) {
        super(webViewWrapper);
    }

    public LocationBridgeAdapter(BridgeHost bridgeHost) {
        super(bridgeHost);
    }

    public LocationBridgeAdapter(LegacyWebViewHost legacyWebViewHost) {
        super(legacyWebViewHost);
    }

    @Override
    public void init(WebViewWrapper webViewWrapper) {
        super.init(webViewWrapper);
        // getLocationInfo reads both fields, so it depends on init having run for this wrapper.
        activity = webViewWrapper.getActivity();
        this.webView = webViewWrapper;
    }

    @HybridMethod("getLocationAuth")
    public void getLocationAuth(JSONObject jsr, final FusionCallback fusionCallback) {
        Map<String, Object> returnMap = new HashMap<>();
        // status is 1 when coarse location permission is held, else 0; no location is requested
        // here.
        returnMap.put("status", LocationManager.getLocationAuthState());
        fusionCallback.onCallBack(new JSONObject(returnMap));
    }

    @HybridMethod("getLocationInfo")
    public void getLocationInfo(JSONObject jsr, final FusionCallback fusionCallback) {
        try {
            List<String> blackUrlList = LocationService.getLocationServiceBlackList();
            List<String> cacheUrlList = LocationService.getLocationServiceCacheList();
            String url = webView.getUrl();
            // Normalising a null or empty URL to "" keeps the contains checks below usable; an
            // empty URL matches no non-empty entry.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }

            // The blacklist is checked before the cache list, so a URL in both gets the empty
            // answer. Matching is by substring: an entry that is a host name matches every path on
            // that host.
            if (blackUrlList != null && !blackUrlList.isEmpty()) {
                for (String blackUrl : blackUrlList) {
                    if (!TextUtils.isEmpty(blackUrl) && url.contains(blackUrl)) {
                        fusionCallback.onCallBack(new JSONObject(new HashMap<>()));
                        return;
                    }
                }
            }

            if (cacheUrlList != null && !cacheUrlList.isEmpty()) {
                for (String cacheUrl : cacheUrlList) {
                    // A cache hit answers from values LocationManager already holds, with no
                    // permission prompt and no new fix; lat/lng stay 0.0 and city_id is -999 if
                    // nothing has been stored yet.
                    if (!TextUtils.isEmpty(cacheUrl) && url.contains(cacheUrl)) {
                        Map<String, Object> cacheMap = new HashMap<>();
                        cacheMap.put("lat", LocationManager.getInstance().getLatitude());
                        cacheMap.put("lng", LocationManager.getInstance().getLongitude());
                        cacheMap.put("city_id", LocationManager.getInstance().getCityId());
                        cacheMap.put("status", LocationManager.getLocationAuthState());
                        fusionCallback.onCallBack(new JSONObject(cacheMap));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // A failure while reading the lists or the URL is only printed; control then falls
            // through to the live request below.
            e.printStackTrace();
        }

        // No list matched, or the check failed: ask for location permission first, then request a
        // fix with city lookup enabled.
        LocationPermissionRequester.getInstance().requestLocation((FragmentActivity) activity, new LocationPermissionRequester.PermissionResultCallback() {

            @Override
            public void error() {
                // Permission was not obtained: only the current status flag is returned.
                Map<String, Object> map = new HashMap<>();
                map.put("status", LocationManager.getLocationAuthState());
                fusionCallback.onCallBack(new JSONObject(map));
            }

            @Override
            public void succeed() {
                // needCityInfo true makes LocationManager pass the fix to its CityInfoProvider,
                // when one is set, before calling back.
                LocationManager.getInstance().requestLocation(true, new LocationListener() {
                    @Override
                    public void onLocationSuccess(double lat, double lng, CityBean cityBean) {
                        Map<String, Object> cacheMap = new HashMap<>();
                        // Coordinates come from the bean, not the raw arguments. After a provider
                        // lookup the bean carries the fresh fix; without a provider it keeps
                        // whatever setCityBean last stored.
                        cacheMap.put("lat", cityBean.getLat());
                        cacheMap.put("lng", cityBean.getLng());
                        cacheMap.put("city_id", cityBean.getCityId());
                        cacheMap.put("status", LocationManager.getLocationAuthState());
                        fusionCallback.onCallBack(new JSONObject(cacheMap));
                    }

                    @Override
                    public void onLocationError(Error error) {
                        // Reached when the fix failed after all retries, or when no Context was
                        // set; only the status flag is returned.
                        Map<String, Object> map = new HashMap<>();
                        map.put("status", LocationManager.getLocationAuthState());
                        fusionCallback.onCallBack(new JSONObject(map));
                    }
                });
            }
        });
    }
}
