/*
 * A vertically centred overlay built in code that stacks a spinner, a message and a retry button
 * in that order. Callers switch it between showLoading, which shows the spinner and a text and
 * hides the button, and showError, which hides the spinner and shows the busy message and the
 * button. hide removes the whole overlay. Each show call makes the overlay visible again, so no
 * separate show step is needed after hide.
 */
package com.didi.payment.wallet.china.wallet.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.didi.payment.wallet.R;

/**
 * Covers a wallet page while it loads (a spinner and a text) or after it failed (a message and a retry button).
 */
public class WalletErrorPageView extends LinearLayout {

    public final ProgressBar progress;
    public final TextView message;
    public final Button retry;

    public WalletErrorPageView(Context context) {
        this(context, null);
    }

    public WalletErrorPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        retry = new Button(context);
        retry.setText(R.string.wallet_retry);
        addView(progress);
        addView(message);
        addView(retry);
    }

    /** The loading state; a null text shows the default one. */
    public void showLoading(String text) {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        // TextUtils.isEmpty treats an empty string like null, so both fall back to the
        // wallet_loading string.
        message.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.wallet_loading) : text);
        retry.setVisibility(GONE);
    }

    public void showError(View.OnClickListener onRetry) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        message.setText(R.string.wallet_toast_system_busy);
        retry.setVisibility(VISIBLE);
        // The listener is replaced on each call; a null listener leaves the button visible but
        // doing nothing when tapped.
        retry.setOnClickListener(onRetry);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
