/*
 * Plugin registered under the alias FACE that runs CysaRoSdk face detection from Bundle parameters
 * and reports to a DebugLogView. onCreate builds the detection parameters and result callback and
 * initialises the SDK; the first onResume then starts detection, and the callback maps the face
 * result code to a 0, 1 or 2 outcome passed with a JSON summary to the listener.
 */
package face.plugin;

import android.content.Context;
import android.os.Bundle;

import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.core.DiFaceResult;

import lib.common.plugin.core.BasePlugin;
import lib.common.plugin.core.DebugLogView;
import lib.common.plugin.core.Route2;

import cysaro.sdk.CysaRoConfig;
import cysaro.sdk.CysaRoSdk;

import lib.kit.base.util.Logger;

import spi.services.annotation.ModuleInfo2;

import org.json.JSONObject;

@ModuleInfo2(alias = FacePlugin.ALIAS_NAME, value = Route2.class)
public class FacePlugin extends BasePlugin {

    public static final String ALIAS_NAME = "FACE";

    /**
     * Filled in onCreate and consumed by onResume, so onCreate must have run first.
     */
    public DiFaceParam faceParam;
    public CysaRoSdk.ResultCallback resultCallback;
    /**
     * Keeps detection to the first onResume; later resumes do nothing.
     */
    private boolean detectStarted;

    /**
     * This only prepares the parameters and the callback. Detection starts on the first onResume
     * and runs once.
     */
    @Override
    public void onCreate(Context context, Bundle param, final DebugLogView listener) {
        String logMessage = "onCreate called, listener======" + listener;
        CysaRoConfig config = new CysaRoConfig.Builder()
                .withAppContext(context.getApplicationContext())
                .withEnabled(param.getBoolean("debug"))
                .withUserId(param.getString("debugEnv"))
                .build();

        // Bundle getters return 0 or null for missing keys, and only host has an empty-string
        // default.
        String token = param.getString("token");
        int bizCode = param.getInt("bizCode");
        String sessionId = param.getString("sessionId");
        String userInfo = param.getString("userInfo");
        String data = param.getString("data");
        int colorStyle = param.getInt("colorStyle");
        // The guide hints are read from the keys note1 and note2.
        String guideHintText = param.getString("note1");
        String subGuideHintText = param.getString("note2");
        String host = param.getString("host", "");
        faceParam = new DiFaceParam();
        faceParam.setToken(token);
        faceParam.setBizCode(bizCode);
        faceParam.setSessionId(sessionId);
        faceParam.setUserInfo(userInfo);
        faceParam.setData(data);
        faceParam.setColorStyle(colorStyle);
        faceParam.setGuideHints(guideHintText, subGuideHintText);
        faceParam.setHost(host);
        faceParam.setCameraPermissionInstructions(param.getString("cameraPermissionInstructions"));

        resultCallback = new CysaRoSdk.ResultCallback() {
            @Override
            public void onResult(DiFaceResult cysaRoResult) {
                // 低于100记为0，102记为2，其余记为1
                int code = cysaRoResult.getFaceResultCode();
                // Worked values: face code 55 gives 0, 102 gives 2, and 100 or 101 give 1; -1 is
                // never returned since every branch assigns.
                int reslutCode = -1;
                if (code < 100) {
                    reslutCode = 0;
                } else {
                    if (code == 102) {
                        reslutCode = 2;
                    } else {
                        //否则
                        reslutCode = 1;
                    }
                }
                JSONObject json = new JSONObject();

                try {
                    // The JSON carries the raw face code, not the mapped one.
                    json.put("code", code);
                    json.put("msg", cysaRoResult.resultCode.getMessage());
                    json.put("sessionId", cysaRoResult.getSessionId());
                } catch (Exception e) {
                    Logger.error(e);
                }

                String callbackMessage = "final callback called, json====" + json;

                // With a null listener the result is silently dropped.
                if (null != listener) {
                    listener.onResult(reslutCode, json);
                }
            }
        };

        // init runs after the callback is built, ahead of any detect call from onResume.
        CysaRoSdk.init(config);
    }

    @Override
    public void onResume() {
        if (!detectStarted) {
            detectStarted = true;
            CysaRoSdk.detect(faceParam, resultCallback);
        }
    }

    @Override
    public void onDestroy() {

    }
}
