/*
 * A dialog fragment that builds its view in code: a vertical, centred layout with an optional
 * spinner above a text. The content and success flag can be set before or after the view exists.
 * Before, they are stored for onCreateView. After, setContent updates the text and the spinner's
 * visibility in place.
 */
package com.didi.payment.wallet.china.signlist.view.widget;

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
 * The wallet's progress dialog: a spinner while a result is awaited (success false), or just the text once it is
 * there (success true).
 */
public class WalletProgressDialogFragment extends DialogFragment {

    /**
     * A drawable resource id for the spinner; 0 keeps the ProgressBar's own indeterminate
     * drawable.
     */
    public int progressDrawable;
    public String content;
    public boolean success;
    public TextView contentView;
    private ProgressBar progressBar;

    public void setProgressDrawable(int drawableRes) {
        this.progressDrawable = drawableRes;
    }

    public void setContent(String content, boolean success) {
        this.content = content;
        this.success = success;
        if (contentView != null) {
            contentView.setText(content);
        }
        // The spinner exists only if success was false when the view was built. A view built with
        // success true has no bar for a later setContent(false) to show.
        if (progressBar != null) {
            progressBar.setVisibility(success ? View.GONE : View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // For a result that is already there (success true), only the text is shown.
        if (!success) {
            ProgressBar bar = new ProgressBar(inflater.getContext());
            if (progressDrawable != 0) {
                bar.setIndeterminateDrawable(inflater.getContext().getResources().getDrawable(progressDrawable));
            }
            layout.addView(bar);
            progressBar = bar;
        }
        // Uses the stored content, so text set before the dialog was shown appears here.
        contentView = new TextView(inflater.getContext());
        contentView.setText(content);
        layout.addView(contentView);
        return layout;
    }
}
