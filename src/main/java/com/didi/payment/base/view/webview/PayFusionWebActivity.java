package com.didi.payment.base.view.webview;

/**
 * A pay web page (the page of the WebModel handed in as "WEB_MODEL"), as {@link PayBaseWebActivity} shows it.
 */
public class PayFusionWebActivity extends PayBaseWebActivity {
}
