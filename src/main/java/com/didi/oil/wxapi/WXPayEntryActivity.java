/*
 * Receives WeChat SDK results. The launching intent, and any later one, is handed to the SDK,
 * which calls onResp with the outcome. onResp copies the response into a WxBaseResp and passes it
 * to the callback held by the WxPayManager singleton, then closes the activity.
 */
package com.didi.oil.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.wxpay.WxPayManager;
import app.pay.wxpay.WxBaseResp;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

    public static final int ERROR_CODE_NULL_RESP = -9999999;

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //支付回调
        try {
            // Without a registered callback the result is dropped. Any exception from this block,
            // including from the callback, is caught and ignored, so finish still runs.
            if (WxPayManager.getInstance().getCallback() != null) {
                WxBaseResp resp = new WxBaseResp();
                if (baseResp != null) {
                    resp.errCode = baseResp.errCode;
                    resp.errStr = baseResp.errStr;
                    resp.transaction = baseResp.transaction;
                    resp.openId = baseResp.openId;
                } else {
                    // A null response still reaches the callback, marked with ERROR_CODE_NULL_RESP
                    // and a fixed message.
                    resp.errCode = ERROR_CODE_NULL_RESP;
                    resp.errStr = "resp == null";
                }
                WxPayManager.getInstance().getCallback().onWxPayResult(resp);
            }

        } catch (Exception e) {
        }

        //finish，否则会导致页面没有关闭
        finish();
    }
}
