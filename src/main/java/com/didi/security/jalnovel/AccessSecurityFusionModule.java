/*
 * Bridges two web-page calls to a native collection SDK. h5FaceCollect checks the page's type and
 * oneId against the current JalnoVel config and replies with that config's token, bizCode and
 * oneId. For type "result" it also posts a FaceResultEvent and tracks success or failure.
 * startCollect builds a JalnoVelParam from the page's JSON, starts SdkAccess.collect, and maps the
 * CollectResult back to JSON whose extra fields depend on the requested biz type. Replies go out
 * as a JSONObject, or as its string form when BizDispatcher.isDisabled() is true.
 */
package com.didi.security.jalnovel;

import android.text.TextUtils;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.CollectResult;
import com.didi.safety.jalnovel.JalnoVelParam;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import vendor.platform.safety.core.ResultCallback;
import jalnovel.ResultCode;
import vendor.platform.safety.core.event.FaceResultEvent;
import jalnovel.core.JalnoVel;
import vendor.platform.safety.core.util.LogUtil;
import jalnovel.access.BizDispatcher;
import vendor.platform.security.access.SdkAccess;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessSecurityFusionModule extends ContainerBridge implements Serializable {
    public AccessSecurityFusionModule(LegacyWebViewHost host) {
        super(host);
    }

    /**
     * Turns each element into its String.valueOf form, keeping order, so [1,"a"] becomes
     * ["1","a"]. A null or empty array gives an empty list, so the builder never receives null.
     */
    private List<String> convert(JSONArray cardArray) throws JSONException {
        if (cardArray == null || cardArray.length() <= 0) {
            return new LinkedList<>();
        } else {
            List<String> l = new LinkedList<>();
            for (int i = 0; i < cardArray.length(); i++) {
                l.add(String.valueOf(cardArray.get(i)));
            }

            return l;
        }
    }

    @HybridMethod("h5FaceCollect")
    public void h5FaceCollect(JSONObject jsonOject, FusionCallback callback) {
        LogUtil.debug("dev_user", "h5FaceCollect ： " + jsonOject.toString());
        try {
            String type = jsonOject.optString("type");
            String oneId = jsonOject.optString("oneId");
            JSONObject callBackObject = new JSONObject();
            // Missing parameters are rejected with 700003 before the oneId comparison runs;
            // neither rejection is tracked.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(oneId)) {
                callBackObject.put("code", "700003");
                callBackObject.put("message", "参数异常");
                callback.onCallBack(callBackObject);
                return;
            } else if (!TextUtils.equals(JalnoVel.getConfig().oneId, oneId)) {
                callBackObject.put("code", "700002");
                callBackObject.put("message", "oneid异常");
                callback.onCallBack(callBackObject);
                return;
            }

            callBackObject.put("token", JalnoVel.getConfig().token);
            callBackObject.put("bizCode", JalnoVel.getConfig().bizCode);
            callBackObject.put("oneId", JalnoVel.getConfig().oneId);
            // The config reply is sent before the result branch, so a "result" call also receives
            // the token reply.
            callback.onCallBack(callBackObject);

            if (TextUtils.equals(type, "result")) {
                EventBus.getDefault().post(new FaceResultEvent());
                // optBoolean defaults to false, so a missing faceResult is tracked as FAILED.
                if (jsonOject.optBoolean("faceResult")) {
                    JalnoVel.trackResult(ResultCode.SUCCESS, jsonOject);
                } else {
                    JalnoVel.trackResult(ResultCode.FAILED, jsonOject);
                }
            }
        } catch (Throwable t) {
            // Any exception is tracked as FAILED with the throwable's message. In that case the
            // page may never get a callback.
            JalnoVel.trackResult(new ResultCode(ResultCode.FAILED.code, t.getMessage()), null);
        }
    }

    @HybridMethod("startCollect")
    public void startCollect(JSONObject jsonOject, final FusionCallback callback) {
        final JalnoVelParam.ParamBuilder builder = new JalnoVelParam.ParamBuilder();
        // Stays null if the chain throws before setBizType. collectType is then null and neither
        // extra-field branch applies.
        BIZ_TYPE bizType = null;
        try {
            // The opt getters give "", 0 or false for missing keys. cameraPermissionBackloaded is
            // true only for the exact string "1". If a setter throws, the later setters are
            // skipped, but build() still runs with the values already set.
            builder
                    .setOneId(jsonOject.optString("oneId"))
                    .setToken(jsonOject.optString("token"))
                    .setBizCode(jsonOject.optInt("bizCode"))
                    .setBizType(bizType = BIZ_TYPE.fromCode(jsonOject.optInt("bizType")))
                    .setCardArray(convert(jsonOject.optJSONArray("cardArray")))
                    .setShieldingRecordScreen(jsonOject.optBoolean("shieldingRecordScreen"))
                    .setCameraPermissionInstructions(jsonOject.optString("cameraPermissionInstructions"))
                    .setHost(jsonOject.optString("host"))
                    .setLocale(jsonOject.optString("locale"))
                    .setGuideNotes(jsonOject.optString("note1"), jsonOject.optString("note2"))
                    .setCameraPermissionBackloaded("1".equals(jsonOject.optString("cameraPermissionBackloaded")));

        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The whole request JSON is handed over before collection starts.
        JalnoVel.setExtraJson(jsonOject);
        // Final copy so the anonymous callback can read the parsed type.
        final BIZ_TYPE collectType = bizType;

        SdkAccess.collect(builder.build(), new ResultCallback() {

            @Override
            public void onResult(CollectResult fusionResult) {
                JSONObject result = new JSONObject();

                try {
                    result.put("code", fusionResult.code);
                    result.put("message", fusionResult.message);
                    if (BIZ_TYPE.TYPE_FACE == collectType)
                    {
                        // For face collection, the SDK's oneId is returned to the page under the
                        // key "sessionId".
                        result.put("sessionId", fusionResult.oneId);
                    }
                    else if (BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == collectType) {
                        result.put("processType", fusionResult.processType);
                        // Concatenating with "" sends authenticationType as a string.
                        result.put("authenticationType", fusionResult.authenticationType + "");
                    }

                    result.put("result", fusionResult.result);
                } catch (Throwable t) {
                    // On a JSON error, result keeps the fields put so far, and the callback still
                    // fires.
                    t.printStackTrace();
                }

                if (BizDispatcher.isDisabled()) {
                    callback.onCallBack(result.toString());
                } else {
                    callback.onCallBack(result);
                }
            }
        });
    }
}
