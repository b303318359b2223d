/*
 * setContent may run before or after the view exists: it keeps the message in content, which
 * onCreateView applies to the new TextView, and it also updates contentView when one is already
 * there. Cancelling, when setCancelable allowed it, runs DialogFragment's own handling and then
 * the optional cancel listener.
 */
package com.didi.sdk.fastframe.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner with a message, shown while a pay request runs.
 */
public class ProgressDialogFragment extends DialogFragment {

    public String content;
    public TextView contentView;
    public DialogInterface.OnCancelListener cancelListener;

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The listener is optional and runs only after the fragment's own cancel handling.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    public void setContent(String content, boolean cancelable) {
        this.content = content;
        setCancelable(cancelable);
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(inflater.getContext()));
        // contentView is replaced each time the view is recreated, so setContent always writes to
        // the current text view.
        contentView = new TextView(inflater.getContext());
        contentView.setText(content);
        layout.addView(contentView);
        return layout;
    }
}
