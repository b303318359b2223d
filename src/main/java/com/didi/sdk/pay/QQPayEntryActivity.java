/*
 * Receives the QQ wallet payment callback: on create and on each new intent it hands the current
 * intent to an IOpenApi client, built in onCreate from PayManager's pay params, with this activity
 * as listener. A response arriving in onOpenResponse goes to PayResultDispatcher, then to
 * PayManager's generic and QQ-specific listeners when they are set, and the activity then closes.
 */
package com.didi.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import e.g.w0.pay.PayManager;
import app.base.sdk.log.Logger;
import app.pay.api.PayResultDispatcher;

public class QQPayEntryActivity extends Activity implements IOpenApiListener {
    public static final String appId = "YOUR_QQ_APP_ID";
    /**
     * Set once in onCreate; onNewIntent reuses it, so it relies on onCreate having run first.
     */
    public IOpenApi openApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lock to portrait on every API level except 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        String payParams = PayManager.getInstance().getPayParams();
        // Fall back to the built-in app id when none is configured
        if (TextUtils.isEmpty(payParams)) {
            payParams = appId;
        }
        this.openApi = OpenApiFactory.getInstance(this, payParams);
        try {
            // Exceptions from handling the intent are only printed, and the activity stays open
            // then, since finish is called only from onOpenResponse.
            this.openApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent below return the new callback rather than
        // the intent that first launched the activity.
        setIntent(intent);
        try {
            this.openApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        PayResponse payResponse = (PayResponse) baseResponse;
        // The dispatcher is called before the null check below, so it also receives a null
        // response.
        PayResultDispatcher.dispatchQqResult(baseResponse);
        if (baseResponse != null && (baseResponse instanceof PayResponse)) {
            Logger.debug("Plugin" + (" apiName:" + payResponse.apiName + " serialnumber:" + payResponse.serialNumber + " isSucess:" + payResponse.isSuccess() + " retCode:" + payResponse.retCode + " retMsg:" + payResponse.retMsg));
            // The generic listener only learns success, or failure with the return code and
            // message; the QQ-specific listener below gets the raw response. Either listener may
            // be unset.
            if (PayManager.getInstance().getResultListener() != null) {
                if (payResponse.isSuccess()) {
                    PayManager.getInstance().getResultListener().onSuccess();
                } else {
                    PayManager.getInstance().getResultListener().onFail(payResponse.retCode, payResponse.retMsg);
                }
            }
            if (PayManager.getInstance().getQqResultListener() != null) {
                PayManager.getInstance().getQqResultListener().onQqResponse(baseResponse);
            }
        }
        // Runs on every path through this method, so each delivered response closes the activity.
        finish();
    }
}
