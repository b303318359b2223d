/*
 * Opened from an activity or a fragment with the same three extras. onCreate shows the message and
 * wires confirm to send the trimmed code, and the unbind link to unlink the card. The presenter
 * reports back through the view: showLoading and hideLoading toggle a progress view,
 * showVerifyError shows an error row that onVerifyFailed hides, and showMessage toasts. Verifying
 * and unlinking both end the page with RESULT_OK.
 */
package com.didi.payment.creditcard.global.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.payment.creditcard.R;

import app.pay.card.creditcard.global.contract.withdraw.WithdrawVerifyView;
import creditcard.global.verify.presenter.WithdrawVerifyPresenter;
import lib.shared.payment.base.dialog.ToastUtil;

/**
 * Verifying a pending card: the wallet has charged a small amount with a code in the statement; the user types the
 * code (WithdrawVerifyPresenter sends it). Verified, or the card unlinked from here, the page ends with RESULT_OK.
 */
public class GlobalCreditCardVerificationActivity extends Activity implements WithdrawVerifyView {

    /**
     * Keys shared by intent(), which writes them, and onCreate.
     */
    static final String EXTRA_MESSAGE = "message";
    static final String EXTRA_CARD_INDEX = "card_index";
    static final String EXTRA_PRODUCT_ID = "product_id";

    public WithdrawVerifyPresenter presenter;
    private String cardIndex;
    private TextView errorView;
    private View loadingView;

    public static void launchForActivity(Activity activity, int requestCode, String message, String cardIndex, String productId) {
        activity.startActivityForResult(intent(activity, message, cardIndex, productId), requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult rather than the activity's.
     */
    public static void launchForFragment(Fragment fragment, int requestCode, String message, String cardIndex, String productId) {
        fragment.startActivityForResult(intent(fragment.getContext(), message, cardIndex, productId), requestCode);
    }

    private static Intent intent(Context context, String message, String cardIndex, String productId) {
        Intent intent = new Intent(context, GlobalCreditCardVerificationActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CARD_INDEX, cardIndex);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_creditcard_global_verification);
        cardIndex = getIntent().getStringExtra(EXTRA_CARD_INDEX);
        presenter = new WithdrawVerifyPresenter(this);
        ((TextView) findViewById(R.id.tv_verify_message)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        errorView = findViewById(R.id.tv_verify_error);
        loadingView = findViewById(R.id.pb_verify_loading);
        final EditText code = findViewById(R.id.et_verify_code);
        findViewById(R.id.btn_verify_confirm).setOnClickListener(v -> {
            // Trimmed, so blank or whitespace-only input sends nothing and the tap does nothing.
            String text = code.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                presenter.verifyWithdraw(cardIndex, text, null);
            }
        });
        // Unlinking needs no code, so it works even before anything is typed.
        findViewById(R.id.tv_verify_unbind).setOnClickListener(v -> presenter.cancelSign(cardIndex));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        // msg is ignored; only the spinner shows.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void onVerifySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onVerifyFailed() {
        // Only hides the error row; the page stays open for another try.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showVerifyError(String msg, String verifyData) {
        // For example, msg "Wrong code" with verifyData "2" shows "Wrong code (2)". An empty or
        // null verifyData shows msg alone.
        errorView.setText(TextUtils.isEmpty(verifyData) ? msg : msg + " (" + verifyData + ")");
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelSuccess() {
        // The same RESULT_OK as a verified card, so the result code alone does not tell the caller
        // which one happened.
        setResult(RESULT_OK);
        finish();
    }
}
