/*
 * Receives the WeChat SDK's callbacks: onCreate and onNewIntent pass the incoming intent to the
 * shared WXPayHelper.payApi, which calls onReq or onResp on this activity. If payApi has not been
 * created yet, the intent is ignored, and any response closes the activity.
 */
package com.didi.sdk.payment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.payment.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

@Deprecated
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String RESULT_KEY = "wxResult";

    public final static Bundle resultBundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_result);
        IWXAPI payApi = WXPayHelper.payApi;
        if (payApi != null) {
            payApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so later getIntent() calls return this one rather than the one
        // that created the activity.
        setIntent(intent);
        IWXAPI payApi = WXPayHelper.payApi;
        if (payApi != null) {
            payApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Closes the activity for every response, whatever its result code.
        finish();
    }
}
