/*
 * Web activity that hides the web view's progress bar once the base activity's onCreate has run.
 */
package com.didi.payment.base.view.webview;

import android.os.Bundle;

public class PayGlobalLoadingWebActivity extends PayBaseWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setNeedShowProgressBar(false);
    }

}
