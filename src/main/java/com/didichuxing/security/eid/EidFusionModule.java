/*
 * Exposes startEid to web pages. The page's JSON parameters fill an EidConfig, EidManager runs the
 * flow, and its EidData goes back through the page's callback as a JSON object with code and
 * message.
 */
package com.didichuxing.security.eid;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import eid.flow.EidCallback;
import eid.flow.EidConfig;
import eid.flow.EidManager;

/** The page bridge "SecurityEidModule" that EidManager.init registers: a page's startEid runs the eID check. */
public class EidFusionModule extends ContainerBridge implements Serializable {
    public EidFusionModule(LegacyWebViewHost host) {
        super(host);
    }

    @HybridMethod("startEid")
    public void startEid(JSONObject params, final FusionCallback callback) {
        EidConfig config = new EidConfig();
        // Missing keys become null rather than empty strings, because of the null fallback.
        config.sessionId = params.optString("sessionId", null);
        config.bizcode = params.optString("bizcode", null);
        config.token = params.optString("token", null);
        config.firstBizcode = params.optString("firstBizcode", null);
        // A page that sends no loadingType gets EidConfig.TYPE_NONE.
        config.loadingType = params.optInt("loadingType", EidConfig.TYPE_NONE);
        EidManager.startEid(config, new EidCallback() {
            @Override
            public void onEidData(EidData eidData) {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("code", eidData.code);
                    answer.put("message", eidData.message);
                } catch (JSONException ignored) {
                }
                // The page is answered even if a put failed; the answer may then lack that field.
                callback.onCallBack(answer);
            }
        });
    }
}
