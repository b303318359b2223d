/*
 * Main wallet list screen. It follows the base flow with a MainPageAdapter and loads its data
 * through loadWalletMainList with payParam.
 */
package com.didi.payment.wallet.china.wallet.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.payment.wallet.R;

import app.wallet.view.adapter.MainPageAdapter;

public class WalletMainListActivity extends WalletBaseListActivity {

    private void setupAdapter() {
        adapter = new MainPageAdapter(activity, items, itemClickListener, subItemClickListener);
        listView.setAdapter(adapter);
        refreshData(true);
    }

    @Override
    public void refreshData(boolean needLoading) {
        presenter.loadWalletMainList(payParam, needLoading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: super creates items and listeners, the layout must be set before
        // initView, and setupAdapter needs the listView found by initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_wallet_main_list);
        initView();
        setupAdapter();
    }
}
