/*
 * Voucher list screen. After the base setup it sets its own layout, binds views, attaches a
 * second-page adapter over the shared items and starts loading with the dialog. Every load,
 * including the refresh after returning from an opened url, asks the presenter for vouchers with
 * payParam.
 */
package com.didi.sdk.payment.newwallet.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.payment.R;

import payment.wallet.secondpage.WalletSecondPageAdapter;

@Deprecated
public class WalletVoucherListActivity extends WalletBaseListActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_voucher_list);

        initView();

        initAdapter();
    }

    private void initAdapter() {
        adapter = new WalletSecondPageAdapter(activity, items, itemClickListener, subItemClickListener);
        listView.setAdapter(adapter);
        loadData(true);
    }

    @Override
    public void loadData(boolean showDialog) {
        presenter.loadVouchers(payParam, showDialog);
    }
}
