/*
 * Shows a fixed message and finishes with RESULT_CANCELED. The three static starters differ only
 * in who starts the page, so the result reaches that activity's or fragment's onActivityResult
 * under the given request code.
 */
package com.didi.sdk.global.enterprise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.payment.R;

/**
 * The page to join an enterprise's payment. Nothing in the app joins one: the page tells so and
 * comes back with RESULT_CANCELED.
 */
public class EnterprisePaymentActivity extends FragmentActivity {

    public static void startFromActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EnterprisePaymentActivity.class), requestCode);
    }

    public static void startFromFragment(Fragment fragment, int requestCode) {
        // The intent is built on fragment.getActivity(), so the fragment must be attached when
        // this is called.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), EnterprisePaymentActivity.class), requestCode);
    }

    public static void launch(Activity activity, int requestCode) {
        startFromActivity(activity, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.one_payment_global_enterprise_none);
        setContentView(text);
        // The result is set at creation, so leaving the page any way returns RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }
}
