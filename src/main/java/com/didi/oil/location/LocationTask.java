/*
 * Registers the app's provider with the location service. Its city lookup sends a coordinate pair
 * to the coordinate endpoint and answers with a CityBean that holds those coordinates, plus a city
 * id and description when the response has a first entry. Each lookup draws one random code and
 * logs it with both the request event and the return event, so the two can be matched; coordinates
 * are encoded before they are logged. The retry count and the cache and black URL lists are read
 * from remote config, and the lists are parsed from comma-separated strings.
 */
package com.didi.oil.location;

import android.text.TextUtils;

import com.didi.energy.location.CityBean;
import com.didi.energy.location.CityInfoProvider;
import com.didi.energy.location.LocationService;
import com.didi.energy.location.LocationServiceProvider;

import app.core2.AppContextHolder;
import ext.base.core.util.codec.binary.ByteCodec;
import org.foundation.kit.rpc.RpcService;
import app.analytics.OmegaTracker;
import app.apollo.ApolloConfigReader;
import app.http2.ServiceLocator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LocationTask {

    /**
     * Passes one anonymous provider along with the app context; every lookup, retry count and URL
     * list below is read through it.
     */
    public static void init() {
        LocationService.init(AppContextHolder.getContext(), new LocationServiceProvider() {

            @Override
            public CityInfoProvider getCityInfoProvider() {
                return new CityInfoProvider() {

                    @Override
                    public void fetchCityInfo(double lat, double lng, CityInfoCallback callback) {
                        // Drawn once per lookup and captured by the response callback, so the
                        // request and return events carry the same value.
                        int code = generateRandom6Digit();
                        Map<String,Object> params = new HashMap<>();
                        params.put("ttid", "driver");
                        params.put("lng", lng);
                        params.put("lat", lat);
                        // Analytics errors are swallowed, so logging cannot stop the network call.
                        try {
                            Map<String, Object> traceParams = new HashMap<>();
                            traceParams.put("code", code);
                            OmegaTracker.trackEvent("tech_city_interface_reques", traceParams);
                        } catch (Exception ignore) {
                        }

                        // lat, lng, code and callback are captured by this anonymous callback; the
                        // service declares that it is called back on the main thread.
                        ServiceLocator.getService(LBSNetService.class).getLBSInfo(params, new RpcService.ResponseCallback<RpcLBSResultWrapper>() {
                            @Override
                            public void onSuccess(RpcLBSResultWrapper response) {
                                CityBean cityBean = new CityBean();
                                cityBean.setLat(lat);
                                cityBean.setLng(lng);
                                // Only the first data entry is used. With no data or a null first
                                // entry, the bean keeps just the caller's coordinates and has no
                                // city id or description.
                                if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0) != null) {
                                    CityBean realCityBean = response.getData().get(0);
                                    cityBean.setCityId(realCityBean.getCityId());
                                    cityBean.setCityDesc(realCityBean.getCityDesc());

                                    try {
                                        // The logged coordinates are the request's own lat and lng
                                        // after encoding, not values taken from the response.
                                        String encodeLat = encode(String.valueOf(lat));
                                        String encodeLng = encode(String.valueOf(lng));
                                        Map<String, Object> traceParams = new HashMap<>();
                                        traceParams.put("code", code);
                                        traceParams.put("cityid", realCityBean.getCityId());
                                        traceParams.put("cityname", realCityBean.getCityDesc());
                                        traceParams.put("resLg", encodeLng);
                                        traceParams.put("resLt", encodeLat);
                                        OmegaTracker.trackEvent("tech_city_interface_return", traceParams);
                                    } catch (Exception ignore) {
                                    }
                                }
                                // Reached whether or not city data was found, so a successful
                                // response always answers the caller.
                                callback.onCityInfoReceived(cityBean);
                            }

                            @Override
                            public void onFailure(IOException e) {
                                // A failure still answers with a bean that holds only coordinates,
                                // and it does so before logging, so a failed lookup still
                                // completes.
                                CityBean cityBean = new CityBean();
                                cityBean.setLat(lat);
                                cityBean.setLng(lng);
                                callback.onCityInfoReceived(cityBean);

                                try {
                                    Map<String, Object> traceParams = new HashMap<>();
                                    // The failure path reuses the request event name and logs -999
                                    // instead of the random code, which always has six digits.
                                    traceParams.put("code", -999);
                                    OmegaTracker.trackEvent("tech_city_interface_reques", traceParams);
                                } catch (Exception ignore) {
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public int getMaxRetryCount() {
                // Falls back to 0 when the config key is absent.
                return ApolloConfigReader.getIntConfig("app_common_config_android", "max_location_retry_count", 0);
            }

            @Override
            public List<String> getLocationServiceCacheUrlList() {
                // Can be null; see parseListFromApollo.
                return parseListFromApollo("location_cache_list");
            }

            @Override
            public List<String> getLocationServiceBlackUrlList() {
                // Can be null for the same reasons as the cache list.
                return parseListFromApollo("location_black_url_list");
            }
        });
    }

    // Six-digit code linking the request event to its result event
    public static int generateRandom6Digit() {
        Random rand = new Random();
        int min = 100000;
        int max = 999999;
        // nextInt(900000) yields 0..899999, and adding 100000 shifts that to 100000..999999.
        return rand.nextInt(max - min + 1) + min;
    }

    /**
     * Splits on commas and keeps trimmed, non-blank entries; for example " a, ,b " gives [a, b].
     * Returns null instead of an empty list when the value is missing, empty, or holds only blanks
     * and commas.
     */
    public static List<String> parseListFromApollo(String key) {
        String res = ApolloConfigReader.getStringConfig("app_common_config_android", key, "");
        if (TextUtils.isEmpty(res)) {
            return null;
        }

        String[] s = res.split(",");
        List<String> list = new ArrayList<>();
        for (String url : s) {
            if (!TextUtils.isEmpty(url.trim())) {
                list.add(url.trim());
            }
        }
        return list.isEmpty() ? null : list;
    }

    public static String encode(String plain) {
        byte[] plainBytes;
        plainBytes = plain.getBytes(StandardCharsets.UTF_8);
        // Encodes the UTF-8 bytes of the decimal text that String.valueOf gives, such as "39.9",
        // and passes flag 2 unchanged to the codec.
        return ByteCodec.encodeToString(plainBytes, 2);
    }
}
