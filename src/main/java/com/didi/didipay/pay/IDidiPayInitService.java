package com.didi.didipay.pay;

import android.app.Activity;
import android.content.Context;

/** What the pay SDK asks of its host app (PayInitServiceImpl): its context, the caller's parameters, a web page. */
public interface IDidiPayInitService {

    Context getApplicationContext();

    IBizParamWithToken getBizParam();

    void addGlobalDeviceParams();

    void openContainerWebView(Activity act, String url);
}
