/*
 * Serializable parameter holder for a request: an id, a business code, a token and a JSON string
 * that buildDataJson extends key by key.
 */
package com.didi.security.diaudio.model;

import androidx.annotation.Keep;

import com.didichuxing.dfbasesdk.utils.Logger;
import lib.core.security.support.codec.EncodingHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
public class AudioSynParam implements Serializable {

    public String oneId;

    public int bizCode;

    public String token;

    public String dataJson = EncodingHelper.decode("");

    public void buildDataJson(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        this.buildDataJson(map);
    }

    public String getDataJson() {
        return dataJson;
    }

    /**
     * Merges into the current JSON. It parses dataJson (any exception starts it from an empty
     * object), puts each entry so that equal keys are overwritten, then stores the text again, so
     * {"a":1} plus b=2 gives {"a":1,"b":2}. If a put throws, entries already added are kept and
     * the rest are skipped; entries follow the map's iteration order.
     */
    public void buildDataJson(Map<String, Object> newMap) {
        JSONObject json;
        try {
            json = new JSONObject(dataJson);
        } catch (Exception e) {
            Logger.logException(e);
            json = new JSONObject();
        }

        try {
            for (Map.Entry<String, Object> field : newMap.entrySet()) {
                json.put(field.getKey(), field.getValue());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        dataJson = json.toString();
    }

    public void setDataJson(String dataJson){
        this.dataJson = dataJson;
    }

    public String getOneId() {
        return oneId;
    }

    public int getBizCode() {
        return bizCode;
    }

    public String getToken() {
        return token;
    }
}
