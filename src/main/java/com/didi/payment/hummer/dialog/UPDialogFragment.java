/*
 * A two-button alert dialog for the cashier page, built by AlertDialog.Builder from texts and
 * three listeners that setup stores. A button shows only when its text is non-empty. The cancel
 * and confirm buttons each call their own listener, and closing by back press or an outside touch
 * calls the close listener.
 */
package com.didi.payment.hummer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The cashier page's two-button dialog: title, subtitle and tip, a cancel (right text) and a confirm (left text)
 * button; closing it another way (back, outside) tells the close listener.
 */
public class UPDialogFragment extends DialogFragment {

    private String title;
    private String subTitle;
    private String tip;
    private String rightText;
    private String leftText;
    private OnCloseListener closeListener;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    /**
     * Must run before the dialog is shown, because onCreateDialog reads these fields only when it
     * builds the dialog.
     */
    public void setup(String title, String subTitle, String tip, String rightText, String leftText,
                      OnCloseListener close, OnCancelListener cancel, OnConfirmListener confirm) {
        this.title = title;
        this.subTitle = subTitle;
        this.tip = tip;
        this.rightText = rightText;
        this.leftText = leftText;
        this.closeListener = close;
        this.cancelListener = cancel;
        this.confirmListener = confirm;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With tip "Fee applies", the message is subTitle, a line break, then "Fee applies". With
        // an empty tip, it is subTitle alone.
        String message = TextUtils.isEmpty(tip) ? subTitle : subTitle + "\n" + tip;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message);
        // The right text feeds the negative (cancel) button, and the left text feeds the positive
        // (confirm) button below. An empty text leaves that button out.
        if (!TextUtils.isEmpty(rightText)) {
            builder.setNegativeButton(rightText, (dialog, which) -> {
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            });
        }
        if (!TextUtils.isEmpty(leftText)) {
            builder.setPositiveButton(leftText, (dialog, which) -> {
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
            });
        }
        return builder.create();
    }

    /**
     * A button click dismisses the dialog rather than cancelling it, so the close listener fires
     * only on back press or an outside touch, never together with the cancel or confirm listener.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (closeListener != null) {
            closeListener.onClick();
        }
    }

    public interface OnCloseListener {
        void onClick();
    }

    public interface OnCancelListener {
        void onClick();
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
