/*
 * Main wallet screen. After the base setup it sets its layout, binds views, then builds a
 * WalletMainAdapter over the shared items, attaching it before the first load with the dialog
 * shown. Every load, including refreshes on resume, queries the wallet main data with payParam.
 */
package com.didi.sdk.payment.newwallet.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.payment.R;

import payment.wallet.secondpage.WalletMainAdapter;

@Deprecated
public class WalletMainListActivity extends WalletBaseListActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_new_wallet_main);

        initView();

        initAdapter();
    }


    private void initAdapter() {
        adapter = new WalletMainAdapter(activity, items, itemClickListener, subItemClickListener);
        listView.setAdapter(adapter);
        loadData(true);
    }

    @Override
    public void loadData(boolean showDialog) {
        presenter.loadWalletMain(payParam, showDialog);
    }
}
