package com.didi.didipay.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.didipay.pay.DiDiPaySDK;
import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.model.pay.DidipayWebParams;

import java.util.HashMap;

/**
 * The in-house wallet's web page (card management, pay settings): loads the url of the DidipayWebParams it is given
 * under "welneto_extra_key_model". Leaving the page hands back RESULT_CANCELED.
 */
public class WelnetoWebActivity extends Activity {

    public static final String EXTRA_MODEL = "welneto_extra_key_model";

    public WebView webView;
    public DidipayWebParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (DidipayWebParams) getIntent().getSerializableExtra(EXTRA_MODEL);
        if (params == null || params.url == null) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(params.url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        if (isFinishing()) {
            // a page left by the user ends as a cancel for whoever opened it through DiDiPaySDK
            DiDiPaySDK.complete(DDPSDKCode.DDPSDKCodeCancel, "", new HashMap<String, Object>());
        }
    }
}
