package com.didichuxing.security.hmverify.slider;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import org.json.JSONObject;

import slider.verify.SliderVerifyManager;

/**
 * The captcha page's bridge module (DiSliderVerifyModule): the page reports its outcome (code,
 * message, ticket); it ends the pending verification and closes the captcha screen.
 */
public class HMSliderVerifyModule extends ContainerBridge {

    public HMSliderVerifyModule(LegacyWebViewHost host) {
        super(host);
    }

    @HybridMethod("verifyResult")
    public void verifyResult(JSONObject args, FusionCallback callback) {
        SliderVerifyManager.finishVerify(new HMSliderVerifyData.Builder()
                .setCode(args.optInt("code", 10002))
                .setMessage(args.optString("message"))
                .setData(args.optString("data"))
                .build());
        HMSliderVerifyAct.closeCurrent();
        if (callback != null) {
            callback.onCallBack(new JSONObject());
        }
    }
}
