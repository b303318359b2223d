/*
 * Hosts the pay-method setting view and gives it to a PayMethodGuidePresenter together with the
 * parameters read from the intent. Both the close button and back finish through navigate, so the
 * caller gets RESULT_OK with an empty list result.
 */
package com.didi.sdk.global.sign.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.global.sign.view.PayMethodSettingFragmentView;
import com.didi.sdk.payment.R;

import payment.method.ui.PayMethodGuidePresenter;

/**
 * The pay-method page opened from an estimate or the unified cashier: the wallet's pay methods,
 * closed with the list's result.
 */
public class GlobalPayMethodSelectActivity extends GlobalBasePayMethodListActivity {

    public PayMethodGuidePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only works before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        initWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_global_paymethod_setting_list);
        // Fills param from the intent; it must run before setParam below, or the presenter gets
        // null.
        initData();
        findViewById(R.id.iv_close).setOnClickListener(v -> navigate());
        presenter = new PayMethodGuidePresenter(this);
        presenter.setView((PayMethodSettingFragmentView) findViewById(R.id.v_pay_setting_view));
        presenter.setParam(param);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the close button and returns RESULT_OK, not a cancel.
        navigate();
    }
}
