/*
 * Request parameters: a token, user info, and an extra field holding a JSON object string. The
 * constructor seeds extra with SDK info built by RequestConfig for "1.0", and buildExtra merges
 * key-value pairs into it.
 */
package com.didi.security.cysaro.protocol;

import com.didichuxing.dfbasesdk.utils.Logger;
import face.util.RequestConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseParam implements Serializable {

    /**
     * 用户凭证
     */
    public String token;

    /**
     * 用户信息
     */
    public String userInfo;

    /**
     * 额外信息键值对
     */
    public String extra;

    public BaseParam() {
        // Every new instance starts with this SDK info, so later buildExtra calls add to it rather
        // than to an empty object.
        this.extra = RequestConfig.buildSdkInfoJson("1.0");
    }

    /**
     * 构建额外的数据，键值对
     */
    public void buildExtra(String key, Object value) {
        // Wraps a single pair in a one-entry map and shares the merge logic.
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        buildExtra(params);
    }

    /**
     * 构建额外的数据集合，键值对
     */
    public void buildExtra(Map<String, Object> params) {
        JSONObject jsonObject = null;
        try {
            // If extra is null or not a JSON object (for example after setExtra with plain text),
            // a fresh object replaces it and the old content is lost.
            jsonObject = new JSONObject(extra);
        } catch (Exception e) {
            Logger.logException(e);
            jsonObject = new JSONObject();
        }
        try {
            // Existing keys are overwritten and a null value removes the key. A put that throws
            // (for example a non-finite double) ends the loop, but pairs added before it are kept.
            for (Map.Entry<String, Object> entry : params.entrySet()) {

                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        extra = jsonObject.toString();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getToken() {
        return token;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
