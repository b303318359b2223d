package com.didi.universal.pay.sdk.web;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;

/** The universal cashier's web page proxy: its URL goes in "url"; each kind of page is a subclass. */
public class WebActivityIntent extends AbsPlatformWebPageProxy {

    public static final String EXTRA_URL = "url";

    @Override
    public void setWebUrl(String url) {
        putExtra(EXTRA_URL, url);
    }
}
