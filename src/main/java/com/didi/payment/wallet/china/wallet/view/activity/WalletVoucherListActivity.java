/*
 * Voucher list screen, opened by the router path or by start. It binds a SecondPageAdapter, loads
 * vouchers through the presenter, and overrides showList to show a dedicated empty state when no
 * vouchers come back.
 */
package com.didi.payment.wallet.china.wallet.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.didi.drouter.annotation.Router;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.WalletInfo;

import app.wallet.view.adapter.SecondPageAdapter;

import java.util.HashMap;

@Router(scheme = "onetravel", host = "router", path = "/wallet/voucherList")
public class WalletVoucherListActivity extends WalletBaseListActivity {

    /**
     * This stays null until the first empty result and is kept afterwards, so the empty layout is
     * inflated only once.
     */
    public ViewStub voucherEmptyViewStub;

    private void setupAdapter() {
        adapter = new SecondPageAdapter(activity, items, itemClickListener, subItemClickListener);
        listView.setAdapter(adapter);
        refreshData(true);
    }

    public static void start(Context context, HashMap<String, Object> payParam) {
        Intent intent = new Intent();
        intent.setClass(context, WalletVoucherListActivity.class);
        intent.putExtra("payParam", payParam);
        context.startActivity(intent);
    }

    @Override
    public void refreshData(boolean needLoading) {
        presenter.loadVouchers(payParam, needLoading);
    }

    @Override
    public void showList(WalletInfo info) {
        // A null info, a null list or an empty list all hide the list view. Items are not cleared
        // here, so the adapter keeps its previous entries while hidden.
        if (info == null || info.list == null || info.list.isEmpty()) {
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }

            if (voucherEmptyViewStub == null) {
                voucherEmptyViewStub = (ViewStub) findViewById(R.id.viewStubVouncherEmpty);
                voucherEmptyViewStub.inflate();
            }
            // After inflation, ViewStub.setVisibility applies to the inflated layout, so this
            // toggles the empty state itself.
            voucherEmptyViewStub.setVisibility(View.VISIBLE);
            
        } else {
            // For a non-empty result, the empty state is hidden; the base showWalletInfo has
            // already made the list visible before calling showList.
            if (voucherEmptyViewStub != null) {
                voucherEmptyViewStub.setVisibility(View.GONE);
            }
            super.showList(info);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_voucher_list);
        initView();
        setupAdapter();
    }
}
