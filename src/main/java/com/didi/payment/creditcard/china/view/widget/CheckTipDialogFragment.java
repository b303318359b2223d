/*
 * Not a fragment: it builds a plain AlertDialog, picks the title and message by type, and offers
 * two showTip forms. In the TipCallback form, onShow is told before the dialog appears and
 * onDismiss on any close. In the CheckTipListener form, the OK button reports onConfirm, and a
 * cancel, such as the back key, reports onCancel.
 */
package com.didi.payment.creditcard.china.view.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.didi.payment.creditcard.R;

/**
 * Explains a card form field: 1 the CVV, 2 the CID (four digits on the front of the card), 3 the expiry date.
 */
public class CheckTipDialogFragment {

    /** Told when the tip opens and closes (the page puts the keyboard back). */
    public interface TipCallback {
        void onShow();

        void onDismiss();
    }

    /** Told which button closed the tip. */
    public interface CheckTipListener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;

    public CheckTipDialogFragment(Context context) {
        this.context = context;
    }

    /**
     * Any type other than 2 or 3, such as 1 or 0, gets the CVV texts.
     */
    private AlertDialog build(int type) {
        int title;
        int message;
        if (type == 2) {
            title = R.string.one_payment_creditcard_tip_cid_title;
            message = R.string.one_payment_creditcard_tip_cid;
        } else if (type == 3) {
            title = R.string.one_payment_creditcard_tip_date_title;
            message = R.string.one_payment_creditcard_tip_date;
        } else {
            title = R.string.one_payment_creditcard_tip_cvv_title;
            message = R.string.one_payment_creditcard_tip_cvv;
        }
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
    }

    public void showTip(int type, final TipCallback callback) {
        AlertDialog dialog = build(type);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.one_payment_creditcard_tip_ok),
                (d, which) -> d.dismiss());
        // A dismiss listener, so onDismiss comes on every close, whether from the OK button or the
        // back key.
        dialog.setOnDismissListener(d -> callback.onDismiss());
        // Called before show, so the page hears of the tip before it is on screen.
        callback.onShow();
        dialog.show();
    }

    public void showTip(int type, final CheckTipListener listener) {
        AlertDialog dialog = build(type);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.one_payment_creditcard_tip_ok),
                (d, which) -> listener.onConfirm());
        // A cancel listener, which the OK button does not trigger, so an OK close reports only
        // onConfirm.
        dialog.setOnCancelListener(d -> listener.onCancel());
        dialog.show();
    }
}
