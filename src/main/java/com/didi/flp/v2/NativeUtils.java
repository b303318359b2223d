/*
 * Static helpers, each kept by name, that pass log lines to LogUtils and look up map links for a
 * tile range around a point. Others reach the shared BadGpsFuser and NlpConfig singletons, read a
 * remote toggle with its parameters, and record events through Omega. ApolloToggleNative does all
 * its work in its constructor. It stores whether the toggle allows the feature, then copies the
 * experiment's parameters into a String map by reflection, trying a field first and a method
 * second.
 */
package com.didi.flp.v2;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.LinkBrief;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import common.location.flp.util.GeoUtils;
import common.location.flp.util.LogUtils;
import common.location.flp.nlp.FishboneQuery;
import common.location.flp.nlp.NlpConfig;
import common.location.flp.nlp.fuse.BadGpsFuser;
import common.config.apollo.toggle.ApolloSdk;
import common.config.apollo.toggle.EmptyExperiment;
import common.config.apollo.toggle.Experiment;
import common.config.apollo.toggle.ToggleResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Keep
public class NativeUtils {

    @Keep
    public static void logNative(String msg) {
        LogUtils.log(msg);
    }

    @Keep
    public static void forceLogNative(String msg) {
        LogUtils.forceLog(msg);
    }

    @Keep
    public static LinkBrief[] queryFishbone(double lat, double lng, int levelId) {
        // GeoUtils turns the point into a tile range at levelId for "gcj" coordinates, and the
        // four entries go to queryLinks in order. A null range makes this method return null
        // without any query.
        int[] range = GeoUtils.getTileRange(lat, lng, levelId, "gcj");
        if (range != null) {
            FishboneQuery fishboneQuery = new FishboneQuery();
            return fishboneQuery.queryLinks(range[0], range[1], range[2], range[3], 100L);
        }
        return null;
    }

    @Keep
    public static void clearBadGpsFuseHistory() {
        BadGpsFuser.getInstance().clearHistory();
    }

    @Keep
    public static GPSInternalWrapper getBadGpsFuseLoc() {
        return BadGpsFuser.getInstance().getFuseResult();
    }

    @Keep
    public static void updateNlpQueryInterval(long interval) {
        NlpConfig.getInstance().setQueryInterval(interval);
    }

    @Keep
    public static ApolloToggleNative apolloNative(String id) {
        ApolloToggleNative apolloSwitch = new ApolloToggleNative(id);
        return apolloSwitch;
    }

    /**
     * allow and params are public fields that callers read directly. params starts empty and stays
     * empty for an EmptyExperiment.
     */
    @Keep
    public static class ApolloToggleNative {
        @Keep
        public boolean allow;
        @Keep
        public Map<String, String> params = new HashMap<>();

        public ApolloToggleNative(String id) {
            ToggleResult result = ApolloSdk.parse(id);
            Experiment experiment = result.getExperiment();
            // allow is set before the early return, so an EmptyExperiment still reports the
            // toggle's allow flag, just with no params.
            this.allow = result.isAllow();
            if (experiment instanceof EmptyExperiment) {
                return; // do nothing
            }

            StringBuilder errorMsgSb = new StringBuilder();
            boolean hasError = false; // if get apollo fail.

            // try to get param map 1st.
            try {
                // getField only finds public fields, including inherited ones. If mParamMap is not
                // public, NoSuchFieldException sends control to the method fallback below.
                Field mParamMap = experiment.getClass().getField("mParamMap");
                mParamMap.setAccessible(true);
                Object map = mParamMap.get(experiment);
                if(map instanceof Map) {
                    if (map != null) {
                        Map<?, ?> realMap = (Map<?, ?>)map;
                        // Keys are copied as they are and each value goes through String.valueOf.
                        // For example, a null value is stored as the text "null" and an Integer 5
                        // as "5".
                        for (Map.Entry<?, ?> entry : realMap.entrySet()) {
                            ((Map) this.params).put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                } else {
                    errorMsgSb.append("Experiment.mParamMap not instanceof Map; ");
                    hasError = true;
                }
            } catch (Exception e) {
                hasError = true;
                errorMsgSb.append(e.getMessage() + ";");
            }

            // if get param map 1st fail, try getAllParam method.
            if (hasError) {
                try {
                    Method getAllParam = experiment.getClass().getMethod("getAllParam");
                    getAllParam.setAccessible(true);
                    Object mapObj = getAllParam.invoke(experiment);
                    if(mapObj instanceof Map) {
                        if (mapObj != null) {
                            Map<?, ?> realMap = (Map<?, ?>)mapObj;
                            for (Map.Entry<?, ?> entry : realMap.entrySet()) {
                                ((Map) this.params).put(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                        // A successful fallback clears the flag, so no exception event is sent
                        // even though the field read failed.
                        hasError = false;
                    } else {
                        errorMsgSb.append("Experiment.getAllParam() return object not instanceof Map; ");
                        hasError = true;
                    }
                } catch (Exception e) {
                    hasError = true;
                    errorMsgSb.append(e.getMessage() + ";");
                }
            }

            // The failure is reported twice: as a tracked event with the collected text under
            // "reason", and as a forced log line.
            if (hasError) {
                Map<String, Object> map = new HashMap<>();
                map.put("reason", errorMsgSb.toString());
                Omega.trackEvent("tech_locsdk_get_apollo_exception", map);
                String errMsg = "[ERROR] : get apollo exception : " + errorMsgSb.toString();
                LogUtils.forceLog(errMsg);
            }
        }
    }

    @Keep
    public static void omegaNative(String id, Map<String, String> attr) {
        // TextUtils.isEmpty also covers null, so a null or empty id sends nothing. Attributes are
        // attached only when the map is non-null and non-empty.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Event event = new Event(id);
        if (attr != null && attr.size() > 0) {
            event.putAllAttrs((Map) attr);
        }
        Omega.trackEvent(event);
    }
}
