/*
 * Shows one sign-up screen. Its title is fixed, and its subtitle, body text and button label come
 * from the three string extras. Tapping the button asks SignPresenter to retry signing with
 * channel 161. The presenter reports back through the ActionListener callbacks: onConfirm switches
 * the button to the opened text and disables it, and onCancel leaves the screen as it is.
 */
package com.didi.sdk.pay.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.payment.R;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import pay.sign.presenter.SignPresenter;

@Deprecated
public class DidiCreditPayActivity extends FragmentActivity implements SignPresenter.ActionListener {
    /**
     * Intent extra keys read once in initView; the caller must supply all three, since nothing
     * here falls back to a default text.
     */
    public static final String BTN_TEXT_KEY = "btn_text";
    public static final String SUBTITLE_TEXT_KEY = "subtitle_text";
    public static final String CONTENT_INFO_KEY = "content_info";

    public CommonTitleBar titleBar;

    public TextView subtitleView;

    public TextView contentView;

    public TextView commitButton;

    public SignPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_didi_credit_pay);
        // The presenter is created before initView because the commit button's click handler calls
        // it.
        presenter = new SignPresenter(this, this);
        initView();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        subtitleView = findViewById(R.id.subtitle);
        contentView = findViewById(R.id.content_info);
        commitButton = findViewById(R.id.commit_btn);

        titleBar.setTitle(R.string.one_payment_didi_credit_pay);
        titleBar.setRightVisible(View.INVISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back only finishes the screen; no result code is set for the caller.
                finish();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fires while the button is enabled; after onConfirm disables it, further
                // taps do nothing.
                presenter.retrySign(161);
            }
        });
        Intent intent = getIntent();
        String contentInfo = intent.getStringExtra(CONTENT_INFO_KEY);
        String subtitleText = intent.getStringExtra(SUBTITLE_TEXT_KEY);
        String commitButtonText = intent.getStringExtra(BTN_TEXT_KEY);

        commitButton.setText(commitButtonText);
        subtitleView.setText(subtitleText);
        contentView.setText(contentInfo);
    }

    @Override
    public void onConfirm(int channelId) {
        commitButton.setText(R.string.one_payment_pay_opened_text);
        // Disabling the button after confirmation stops a second retrySign for a channel already
        // opened.
        commitButton.setEnabled(false);
    }

    @Override
    public void onCancel(int channelId) {

    }
}
