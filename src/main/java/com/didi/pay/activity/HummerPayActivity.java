package com.didi.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.pay.HummerPayParam;
import com.didi.universal.pay.sdk.model.UniversalPayParams;
import com.google.gson.Gson;

import app.cashier.HummerGeneralPayView;
import app.cashier.HummerPayBizManager;
import app.cashier.HummerPayManager;
import app.cashier.HummerPrePayView;
import app.cashier.PayBridge;
import app.cashier.PayView;

/**
 * Host of the general and prepay cashier pages (the routes {@code /cashier/hummer/general} and
 * {@code /cashier/hummer/prepay}): sets up the Hummer pay SDK, shows the page for the caller's
 * {@code universal_pay_params} (prepay when they say so), and closes with the page's result as {@code code},
 * {@code msg} and {@code extra}; leaving the page without a result answers code 2 (cancelled).
 */
public class HummerPayActivity extends AppCompatActivity implements PayBridge.ResultCallback {

    public static final String PARAMS_KEY = "universal_pay_params";

    private PayBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniversalPayParams params = new Gson().fromJson(getIntent().getStringExtra(PARAMS_KEY), UniversalPayParams.class);
        if (params == null) {
            params = new UniversalPayParams();
        }
        HummerPayManager.getInstance().initSdk(getApplication());
        HummerPayManager.getInstance().initWithActivity(this);
        PayView page = createPage(params);
        setContentView((View) page);
        bridge = new HummerPayBizManager(this, toPageParams(params), page);
        bridge.setResultCallback(this);
        page.loadBundle();
    }

    /** The cashier page for the caller's parameters. */
    protected PayView createPage(UniversalPayParams params) {
        return params.isPrepay ? new HummerPrePayView(this) : new HummerGeneralPayView(this);
    }

    /** The caller's parameters under the names the cashier page reads (as PayParamsConverter reads them back). */
    static HummerPayParam toPageParams(UniversalPayParams params) {
        HummerPayParam page = new HummerPayParam();
        page.wxAppID = params.wxAppid;
        page.alipayAppID = params.alipayAppId;
        page.outTradeID = params.outTradeId;
        page.out_token = params.outToken;
        page.token = params.payToken;
        page.type = params.type;
        page.businessContent = params.bizContent;
        page.sign = params.sign;
        page.signType = params.signType;
        page.productLine = params.bid;
        page.orderID = params.oid;
        page.terminalId = params.terminalId;
        if (params.pageName != null) {
            page.pageName = params.pageName;
        }
        page.payInfo = params.payInfo;
        page.tradeInfo = params.tradeInfo;
        return page;
    }

    @Override
    public void onResult(int code, String msg, String extra) {
        setResult(RESULT_OK, new Intent().putExtra("code", code).putExtra("msg", msg).putExtra("extra", extra));
        finish();
    }

    @Override
    public void onBackPressed() {
        onResult(2, "支付取消", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bridge != null) {
            bridge.onDestroy();
        }
    }
}
