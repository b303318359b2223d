/*
 * Credit card detail screen built on BaseSignActivity. It reads a SignInfo from the SIGN_INFO
 * extra and fills in the card number, the upper-cased holder name and the expiry date. A presenter
 * success listener sets shouldPoll, so the next onStart polls for the sign result instead of
 * refreshing the status.
 */
package com.didi.sdk.pay.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignInfo;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;

import pay.sign.presenter.SignPresenter;
import payment.flow.web.WebNavigator;
import app.common.util.StringUtils;

@Deprecated
public class CreditCardDetailActivity extends BaseSignActivity {

    public TextView cardNumberView;

    public TextView holderNameView;

    public TextView expiryDateView;

    /**
     * Null when the Intent has no SIGN_INFO extra; initView then leaves the card text fields as
     * the layout defines them.
     */
    public SignInfo signInfo;

    /**
     * Set by the presenter success listener and consumed by the next onStart, which clears it once
     * polling has started.
     */
    public boolean shouldPoll = false;

    /**
     * Cleared when polling ends with either outcome.
     */
    public boolean shouldQuery = true;

    @Override
    public void initSubViews() {

    }

    /**
     * Opens a fixed rules page through WebNavigator.openIntro with request code 1.
     */
    @Override
    public void openInfoPage() {
        WebNavigator.openIntro(this, "http://static.payment.example/static/tms/"
                + "shield/z/apph5-card-bind/apph5-card-bind/guoji_rule.html", 1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInfo = (SignInfo) getIntent().getSerializableExtra("SIGN_INFO");
        signFlowController.setSuccessListener(new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                shouldPoll = true;
            }
        });
        initView();

    }

    /**
     * A set signChanged flag uses up this start with no query and clears the flag. Otherwise, with
     * no pending poll, the status is refreshed. With a pending poll, polling starts from the
     * presenter's SignResult using its pollingTimes and pollingFrequency. Success turns the switch
     * on; failure turns it off and shows the bind-fail dialog with the server hint.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (signChanged) {
            signChanged = false;
        } else {
            if (!shouldPoll) {
                refreshSignStatus();
            } else {
                SignResult result = signFlowController.getSignResult();
                pollController = PollController.startPollAndGet(this, channel, result.pollingTimes, result.pollingFrequency,
                        new PollController.PollListener() {
                            @Override
                            public void onSignSuccess(SignStatus ss) {
                                setSwitchState(true);
                                shouldQuery = false;
                            }

                            @Override
                            public void onSignFailed(SignStatus ss) {
                                setSwitchState(false);
                                signFlowController.showBindFailDialog("", ss.hintMsg, channel);
                                shouldQuery = false;
                            }
                        });
                shouldPoll = false;
            }
        }

    }

    /**
     * Puts the shared card layout into credit-card mode: it shows the card number, holder and
     * expiry fields and hides the channel label, activity message and icon. A holder name is
     * upper-cased only when it is not empty.
     */
    public void initView() {
        findViewById(R.id.iv_credit_card_icon).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_credit_card_title).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_expired_date_title).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_channel).setVisibility(View.GONE);
        findViewById(R.id.tv_activity_msg).setVisibility(View.GONE);
        findViewById(R.id.iv_icon).setVisibility(View.GONE);
        cardNumberView = (TextView) findViewById(R.id.tv_card_number);
        cardNumberView.setVisibility(View.VISIBLE);
        holderNameView = (TextView) findViewById(R.id.tv_holder_name);
        holderNameView.setVisibility(View.VISIBLE);
        expiryDateView = (TextView) findViewById(R.id.tv_expired_date);
        expiryDateView.setVisibility(View.VISIBLE);
        if (signInfo != null) {
            cardNumberView.setText(signInfo.cardNo);
            if (!StringUtils.isEmpty(signInfo.holderName)) {
                holderNameView.setText(signInfo.holderName.toUpperCase());
            }
            expiryDateView.setText(signInfo.expiryDate);
        }
        findViewById(R.id.card).setBackgroundResource(R.drawable.one_payment_sign_bg_credit_card);
        TextView channelName = (TextView) findViewById(R.id.tv_channel);
        channelName.setText(R.string.one_payment_sign_credit_bank_detail_channel_name);
        TextView tipsView = (TextView) findViewById(R.id.tvPayPwd);
        tipsView.setText(R.string.one_payment_pay_credit_card_title);
        titleBar.setTitle(getString(R.string.one_payment_sign_credit_bank_detail_channel_name));
    }

}
