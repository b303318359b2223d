package com.didi.pay.web;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;

/**
 * An intent that opens a pay web page; the kind of page (bank, enterprise, coupon) is its subclass.
 */
public class WebActivityIntent extends AbsPlatformWebPageProxy {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "web_type";

    /** A plain pay web page (the proxy that the service registry creates). */
    public WebActivityIntent() {
        this("WEB");
    }

    public WebActivityIntent(String type) {
        putExtra(EXTRA_TYPE, type);
    }

    @Override
    public void setWebUrl(String url) {
        putExtra(EXTRA_URL, url);
    }
}
