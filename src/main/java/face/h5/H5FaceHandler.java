/*
 * Serves two JavaScript-bridge actions: faceRecognize runs CysaRoSdk face detection and
 * maskRecognize runs the occlusion check through FaceGauze.startRecognition. Both read their
 * parameters from the page's JSON, and faceRecognize fills gaps from a map supplied by the native
 * host. Each turns the SDK result into a JSON object and hands it to the FusionCallback.
 */
package face.h5;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.core.DiFaceResult;
import com.didichuxing.diface.gauze.DiFaceGauzeConfig;

import e.g.j0.jsbridge.FusionCallback;

import lib.kit.base.util.Logger;

import cysaro.sdk.CysaRoConfig;
import cysaro.sdk.CysaRoSdk;

import face.gauze.entry.FaceGauze;
import face.gauze.entry.ResultListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5FaceHandler {

    public final Context context;

    public H5FaceHandler(Context context) {
        this.context = context;
    }

    /**
     * The page's values win; native values are used only where the page's value is empty.
     */
    public void faceRecognize(JSONObject h5Params, Map<String, String> nativeParams,
                              final FusionCallback callback) {
        String logMessage = "h5faceRecognize, h5Params===" + h5Params + ", nativeParams=" + nativeParams;

        DiFaceParam faceParam = new DiFaceParam();
        // optString returns an empty string for a missing key, which is what lets the native
        // fallback below detect gaps; optInt returns 0.
        faceParam.setBizCode(h5Params.optInt("bizCode"));
        faceParam.setToken(h5Params.optString("token"));
        faceParam.setSessionId(h5Params.optString("sessionId"));
        faceParam.setUserInfo(h5Params.optString("userInfo"));
        faceParam.setA3(h5Params.optString("a3"));
        faceParam.setLat(h5Params.optString("lat"));
        faceParam.setLng(h5Params.optString("lng"));
        faceParam.setData(h5Params.optString("data"));
        faceParam.setColorStyle(h5Params.optInt("colorStyle", 0));
        faceParam.setGuideHints(h5Params.optString("guideHintText"),
                h5Params.optString("subGuideHintText"));
        faceParam.setHost(h5Params.optString("host", ""));
        faceParam.setCameraPermissionInstructions(h5Params.optString("cameraPermissionInstructions"));

        // Only these ten text fields have a native fallback; biz code, color style and camera
        // permission text come solely from the page. Example: page token "" with native token
        // "abc" leaves the token "abc", while page token "x" stays "x".
        if (null != nativeParams && !nativeParams.isEmpty()) {
            if (TextUtils.isEmpty(faceParam.getToken())) {
                faceParam.setToken(nativeParams.get("token"));
            }

            if (TextUtils.isEmpty(faceParam.getSessionId())) {
                faceParam.setSessionId(nativeParams.get("sessionId"));
            }

            if (TextUtils.isEmpty(faceParam.getUserInfo())) {
                faceParam.setUserInfo(nativeParams.get("userInfo"));
            }

            if (TextUtils.isEmpty(faceParam.getA3())) {
                faceParam.setA3(nativeParams.get("a3"));
            }

            if (TextUtils.isEmpty(faceParam.getLat())) {
                faceParam.setLat(nativeParams.get("lat"));
            }

            if (TextUtils.isEmpty(faceParam.getLng())) {
                faceParam.setLng(nativeParams.get("lng"));
            }

            if (TextUtils.isEmpty(faceParam.getData())) {
                faceParam.setData(nativeParams.get("data"));
            }

            if (TextUtils.isEmpty(faceParam.getGuideHintText())) {
                faceParam.setGuideHintText(nativeParams.get("guideHintText"));
            }

            if (TextUtils.isEmpty(faceParam.getSubGuideHintText())) {
                faceParam.setSubGuideHintText(nativeParams.get("subGuideHintText"));
            }

            if (TextUtils.isEmpty(faceParam.getHost())) {
                faceParam.setHost(nativeParams.get("host"));
            }
        }

        // The page's debug flag and debugEnv string configure the SDK, and init runs on every call
        // before detect.
        CysaRoConfig config = new CysaRoConfig.Builder()
                .withAppContext(context)
                .withEnabled(h5Params.optBoolean("debug"))
                .withUserId(h5Params.optString("debugEnv"))
                .build();
        CysaRoSdk.init(config);
        CysaRoSdk.detect(faceParam, new CysaRoSdk.ResultCallback() {
            @Override
            public void onResult(DiFaceResult cysaRoResult) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put("sessionId", cysaRoResult.getSessionId());
                    // Carries the session, the SDK result code with its sub code and message, and
                    // the separate face result code.
                    resultJson.put("resultCode", cysaRoResult.resultCode.getCode());
                    resultJson.put("subCode", cysaRoResult.resultCode.subCode);
                    resultJson.put("resultMessage", cysaRoResult.resultCode.getMessage());
                    resultJson.put("faceResultCode", cysaRoResult.getFaceResultCode());
                } catch (JSONException e) {
                    // A failed put is logged and the partly filled JSON is still delivered.
                    Logger.error(e);
                }
                String callbackMessage = "h5faceRecognize callback: " + resultJson;
                callback.onCallBack(resultJson);
            }
        });
    }

    public void maskRecognize(JSONObject h5Params, final FusionCallback callback) {
        // Captured as final so the listener can echo it back, since the listener only receives a
        // state code.
        final String sessionId = h5Params.optString("sessionId");

        DiFaceGauzeConfig.Builder builder = new DiFaceGauzeConfig.Builder(context);
        // Missing page values default to biz code "0", empty token, debugEnv and host, data "{}"
        // and color style 0. FaceGauze stores this listener statically and replaces any listener
        // still pending from an earlier call.
        FaceGauze.startRecognition(
                builder.setSessionId(sessionId).setBizCode(h5Params.optString("bizCode", "0"))
                        .setToken(h5Params.optString("token", ""))
                        .setDebug(h5Params.optBoolean("debug", false))
                        .setDebugEnv(h5Params.optString("debugEnv", ""))
                        .setHost(h5Params.optString("host", ""))
                        .setData(h5Params.optString("data", "{}"))
                        .setStyle(h5Params.optInt("colorStyle", 0))
                        .setCameraPermissionInstructions(h5Params.optString("cameraPermissionInstructions"))
                        .build(), new ResultListener() {
                    @Override
                    public void onResult(int stateCode) {
                        // The page gets the FaceGauze state code as faceResultCode, for example
                        // 112 after a cancellation, with an empty resultMessage.
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("sessionId", sessionId);
                            resultJson.put("resultMessage", "");
                            resultJson.put("faceResultCode", stateCode);
                        } catch (JSONException e) {
                            Logger.error(e);
                        }
                        String callbackMessage = "h5maskRecognize callback: " + resultJson;
                        // A null callback is tolerated: the result is then built and dropped.
                        if (null != callback) {
                            callback.onCallBack(resultJson);
                        }
                    }
                });
    }
}
