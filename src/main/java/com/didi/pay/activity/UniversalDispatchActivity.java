package com.didi.pay.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.cons.util.UniversalPayParamsAPI;
import com.google.gson.Gson;

import e.g.cashier.config.CashierRoutes;
import ext.lib.router.callback.RouterCallback;
import ext.lib.router.core.RouterInitializer;

/**
 * The universal cashier's dispatch page (route {@code /cashier/universalpay/dispatch}): takes the caller's
 * {@code universal_pay_params} (the parameters object, or their JSON as the router passes them), opens the Hummer
 * cashier for them (prepay when they say so, else general) and closes with that page's result.
 */
public class UniversalDispatchActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get(HummerPayActivity.PARAMS_KEY);
        Gson gson = new Gson();
        String json = extra instanceof String ? (String) extra : gson.toJson(extra);
        UniversalPayParamsAPI params = gson.fromJson(json, UniversalPayParamsAPI.class);
        boolean prepay = params != null && params.isPrepay;
        RouterInitializer.build(prepay ? CashierRoutes.HUMMER_PREPAY_PATH : CashierRoutes.HUMMER_GENERAL_PATH)
                .putExtra(HummerPayActivity.PARAMS_KEY, json)
                .start(this, new RouterCallback.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        setResult(resultCode, data);
                        finish();
                    }
                });
    }
}
