package com.didi.pay.web;

import android.content.Intent;

/**
 * An intent that opens a pay web page; the kind of page (bank, enterprise, coupon) is its subclass.
 */
public class WebActivityIntent extends Intent {

    public static final String EXTRA_URL = "web_url";
    public static final String EXTRA_TYPE = "web_type";

    public WebActivityIntent(String type) {
        putExtra(EXTRA_TYPE, type);
    }

    public void setWebUrl(String url) {
        putExtra(EXTRA_URL, url);
    }
}
