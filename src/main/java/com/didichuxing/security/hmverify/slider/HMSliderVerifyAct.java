/*
 * Opens the captcha web page for a token and lets other code close it. start packs the request,
 * rid and token into the Intent. onCreate records the instance in the static weak reference, which
 * closeCurrent uses to finish the open screen, and then loads the page. A back press reports the
 * cancellation to SliderVerifyManager before the screen closes.
 */
package com.didichuxing.security.hmverify.slider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;

import java.lang.ref.WeakReference;

import slider.verify.CaptchaUrls;
import slider.verify.SliderVerifyManager;

/**
 * The slider captcha screen: the captcha page for the token the gateway issued, in a web view with
 * the app's bridge (its DiSliderVerifyModule reports the outcome); leaving it ends the pending
 * verification as cancelled (10003).
 */
public class HMSliderVerifyAct extends FragmentActivity {
    public static final String EXTRA_PARAM = "param";
    public static final String EXTRA_RID = "rid";
    public static final String EXTRA_TOKEN = "token";
    /**
     * Weak, so the static field does not keep a finished activity alive; each onCreate overwrites
     * it, so closeCurrent reaches only the latest screen.
     */
    private static WeakReference<HMSliderVerifyAct> current;

    public FusionWebView webView;

    public static void start(Context context, HMSliderVerifyParam param, String rid, String token) {
        Intent intent = new Intent(context, HMSliderVerifyAct.class);
        intent.putExtra(EXTRA_PARAM, param);
        intent.putExtra(EXTRA_RID, rid);
        intent.putExtra(EXTRA_TOKEN, token);
        // Always starts in a new task, since callers may pass a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void closeCurrent() {
        HMSliderVerifyAct act = current != null ? current.get() : null;
        if (act != null) {
            act.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        HMSliderVerifyParam param = (HMSliderVerifyParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        String token = getIntent().getStringExtra(EXTRA_TOKEN);
        webView = new FusionWebView(this);
        setContentView(webView);
        // The token becomes appid, and the language is empty when the param or its lang is null;
        // token abc with lang en gives captchaUrl?appid=abc&userLanguage=en.
        webView.loadUrl(CaptchaUrls.captchaUrl + "?appid=" + token + "&userLanguage="
                + (param != null && param.lang != null ? param.lang : ""));
    }

    @Override
    public void onBackPressed() {
        SliderVerifyManager.finishVerify(new HMSliderVerifyData.Builder().setCode(10003).setMessage("用户取消").build());
        super.onBackPressed();
    }
}
