/*
 * Insurance list screen, opened by the router path or by start. It inflates its layout, binds a
 * SecondPageAdapter over the shared items and asks the presenter for insurances using payParam.
 */
package com.didi.payment.wallet.china.wallet.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.drouter.annotation.Router;
import com.didi.payment.wallet.R;

import app.wallet.view.adapter.SecondPageAdapter;

import java.util.HashMap;

@Router(scheme = "onetravel", host = "router", path = "/wallet/insuranceList")
public class WalletInsuranceListActivity extends WalletBaseListActivity {

    private void setupAdapter() {
        adapter = new SecondPageAdapter(activity, items, itemClickListener, subItemClickListener);
        listView.setAdapter(adapter);
        refreshData(true);
    }
    
    /**
     * payParam travels as a serializable extra under "payParam", which readPayParam reads back in
     * the base onCreate.
     */
    public static void start(Context context, HashMap<String, Object> payParam) {
        Intent intent = new Intent();
        intent.setClass(context, WalletInsuranceListActivity.class);
        intent.putExtra("payParam", payParam);
        context.startActivity(intent);
    }

    @Override
    public void refreshData(boolean needLoading) {
        presenter.loadInsurances(payParam, needLoading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first so that the presenter, items, listeners and payParam
        // exist; setContentView must come before initView finds the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_insurance_list);
        initView();
        setupAdapter();
    
    }
}
