/*
 * Receives the payment SDK's callback intent, passes it to IOpenApi.handleIntent with this
 * activity as the listener, and turns the outcome into a QqPayResponse for the listener held by
 * ConfigCenter. The API instance is created with the app id from ConfigCenter; onNewIntent
 * re-dispatches when the activity is reused, and onOpenResponse always finishes the activity after
 * reporting.
 */
package com.didi.payment.thirdpay.channel.qq;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

import lib.common.payment.thirdpay.channel.qq.ConfigCenter;
import lib.common.payment.thirdpay.channel.qq.QqPayResponse;
import pay.util2.LogUtil2;

public class QQPayEntryActivity extends Activity implements IOpenApiListener {
    public static final String LOG_TAG = "QQPay";
    public IOpenApi openApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.logWithTag(LOG_TAG, "QQPay onCreate");
        // Portrait is locked on every version except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        openApi = OpenApiFactory.getInstance(this, ConfigCenter.getInstance().getAppId());
        try {
            // Without an API instance no response can arrive, so the activity closes at once
            // instead of waiting.
            if (openApi != null) {
                openApi.handleIntent(getIntent(), QQPayEntryActivity.this);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil2.logWithTag(LOG_TAG, "QQPay onNewIntent");
        super.onNewIntent(intent);
        // Replacing the stored intent first makes getIntent below return the new callback intent,
        // not the one from onCreate.
        setIntent(intent);
        try {
            // onNewIntent回调，触发结果回调，走回调方法
            openApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        LogUtil2.logWithTag(LOG_TAG, "QQPay onOpenResponse");
        // With no registered listener the result is dropped, but the activity still finishes
        // below.
        if (ConfigCenter.getInstance().getListener() != null) {
            QqPayResponse resp = new QqPayResponse();
            if (baseResponse != null) {
                resp.retCode = baseResponse.retCode;
                resp.retMsg = baseResponse.retMsg;
            } else {
                // A null response is still reported, with the fixed code -9999999 and an empty
                // message, so the listener always gets a result.
                resp.retCode = -9999999;
                resp.retMsg = "";
            }
            ConfigCenter.getInstance().getListener().onPayResult(resp);
        }
        try {
            finish();
        } catch (Exception e) {

        }
    }

}
