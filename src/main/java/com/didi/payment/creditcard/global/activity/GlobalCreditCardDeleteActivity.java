/*
 * The page has no layout of its own and shows only dialogs and toasts. It reads the card from the
 * intent and lets SignCancelPresenter drive the flow through the SignCancelView callbacks.
 * showCancelDialog's confirm calls cancelSign, and its other button just finishes. Every path
 * closes the page: onCancelSuccess sets RESULT_OK, and the rest leave the default RESULT_CANCELED.
 * At most one loading dialog is on screen at a time.
 */
package com.didi.payment.creditcard.global.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;

import app.pay.card.creditcard.global.contract.signcancel.SignCancelView;
import app.pay.card.creditcard.global.helper.CardDialogHelper;
import creditcard.global.verify.presenter.SignCancelPresenter;
import lib.shared.payment.base.dialog.ToastUtil;

/**
 * Unlinking a card (the delete-card flow): asks the wallet whether the card can be unlinked
 * (SignCancelPresenter.checkCancelable), confirms in a dialog and unlinks it; unlinked, the page ends with RESULT_OK,
 * otherwise it shows why and ends with RESULT_CANCELED.
 */
public class GlobalCreditCardDeleteActivity extends Activity implements SignCancelView {

    /**
     * The extra's key, written by launch and read back in onCreate.
     */
    static final String EXTRA_PARAM = "delete_card_param";
    /** The card channel. */
    static final int CHANNEL_CARD = 150;

    public SignCancelPresenter presenter;
    private DidiGlobalDeleteCardData.DeleteCardParam param;
    private ProgressDialog loading;

    /**
     * The outcome comes back to the caller's onActivityResult under requestCode.
     */
    public static void launch(Activity activity, int requestCode, DidiGlobalDeleteCardData.DeleteCardParam param) {
        Intent intent = new Intent(activity, GlobalCreditCardDeleteActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = (DidiGlobalDeleteCardData.DeleteCardParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        // Finishes without setResult, so the caller gets RESULT_CANCELED.
        if (param == null) {
            finish();
            return;
        }
        presenter = new SignCancelPresenter(this);
        // The same channel and card index are sent again by cancelSign from the confirm dialog.
        presenter.checkCancelable(CHANNEL_CARD, param.cardIndex);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        // Closes any earlier dialog first, so a second call doesn't leave one on screen with no
        // field pointing at it.
        hideLoading();
        loading = ProgressDialog.show(this, null, msg);
    }

    @Override
    public void showQueryLoading(String msg) {
        // Query loading and ordinary loading share the same dialog.
        showLoading(msg);
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            // Cleared, so a second hideLoading does nothing.
            loading = null;
        }
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
        // the page is only its dialogs: after a message it closes (posted, so a success's result is set first)
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                finish();
            }
        });
    }

    @Override
    public void onCancelSuccess() {
        // After this finish, a finish that showMessage posted sees isFinishing and does nothing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCancelDialog(String content, String faqTip, String faqUrl, String outTradeId, String encodeOid, String productId) {
        // Only content is shown; the faq texts, trade ids and product id go unused here.
        CardDialogHelper.show(this, content, v -> presenter.cancelSign(CHANNEL_CARD, param.cardIndex), v -> finish());
    }

    @Override
    public void showNotCancelable() {
        // Goes through showMessage, so the page toasts and closes with no result set, which is
        // RESULT_CANCELED.
        showMessage(getString(R.string.one_payment_creditcard_global_not_cancelable));
    }
}
