/*
 * Debug screen that binds four checkboxes and one order text field to shared-preference keys. Each
 * control starts from its stored value (false or empty by default) and writes every change
 * straight back. openCashier opens CashierTestOpenCashierActivity.
 */
package com.didi.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.pay.R;

import payment.base.util.SpUtil;

public class CashierTestConfigActivity extends FragmentActivity {

    /**
     * These exact strings are the stored keys, so renaming one leaves values saved under the old
     * key unread.
     */
    public static final String LINK_LOCAL_KEY = "sp_key_link_local";
    public static final String OLD_TEST_KEY = "sp_key_old_test";
    public static final String MAIT_TEST_KEY = "sp_key_mait_test";
    public static final String ORDER_KEY = "sp_key_order";
    public static final String ORDER_TEST_KEY = "sp_key_order_test";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_test_config);

        // Each checkbox is set before its listener is attached, so restoring the saved state does
        // not write it back again.
        final boolean needLinkLocal = SpUtil.getBoolean(this, LINK_LOCAL_KEY, false);
        CheckBox localCheckBox = findViewById(R.id.cashier_test_config_local_s);
        localCheckBox.setChecked(needLinkLocal);
        localCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.putBoolean(CashierTestConfigActivity.this, LINK_LOCAL_KEY, isChecked);
            }
        });

        final boolean needMaitTest = SpUtil.getBoolean(this, MAIT_TEST_KEY, false);
        CheckBox maitCheckBox = findViewById(R.id.cashier_test_config_mait_c);
        maitCheckBox.setChecked(needMaitTest);
        maitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.putBoolean(CashierTestConfigActivity.this, MAIT_TEST_KEY, isChecked);
            }
        });

        final boolean needOldTest = SpUtil.getBoolean(this, OLD_TEST_KEY, false);
        CheckBox oldCheckBox = findViewById(R.id.cashier_test_config_old_c);
        oldCheckBox.setChecked(needOldTest);
        oldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.putBoolean(CashierTestConfigActivity.this, OLD_TEST_KEY, isChecked);
            }
        });

        final boolean needOrderTest = SpUtil.getBoolean(this, ORDER_TEST_KEY, false);
        CheckBox orderTestBox = findViewById(R.id.cashier_test_config_order_c);
        orderTestBox.setChecked(needOrderTest);
        orderTestBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.putBoolean(CashierTestConfigActivity.this, ORDER_TEST_KEY, isChecked);
            }
        });

        final EditText orderTv = findViewById(R.id.cashier_test_config_order_tv);
        orderTv.setText(SpUtil.getString(this, ORDER_KEY, ""));
        // setText runs before this watcher is added, so loading the stored order does not save it
        // again. After that, every edit saves the trimmed text.
        orderTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtil.putString(CashierTestConfigActivity.this, ORDER_KEY, orderTv.getText().toString().trim());
            }
        });
    }

    /**
     * Its single View parameter fits the signature a layout onClick handler needs.
     */
    public void openCashier(View view) {
        Intent intent = new Intent(this, CashierTestOpenCashierActivity.class);
        startActivity(intent);
    }
}
