/*
 * Base for the card activities: it returns itself from getActivity and getContext and keeps one
 * progress dialog that callers show and dismiss.
 */
package com.didi.payment.creditcard.china.view.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;

public class CreditCardBaseActivity extends FragmentActivity {

    public ProgressDialogFragment progressDialog;

    public FragmentActivity getActivity() {
        return CreditCardBaseActivity.this;
    }

    public Context getContext() {
        return CreditCardBaseActivity.this;
    }


    /**
     * A dialog already referenced here is dismissed first, so only the newest one is tracked; the
     * new one is shown with an empty tag.
     */
    public void showProgress(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialogFragment();
        progressDialog.setContent(message, true);
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "");
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
