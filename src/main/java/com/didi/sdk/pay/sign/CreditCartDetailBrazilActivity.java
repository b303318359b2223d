/*
 * Brazil credit card detail screen built on BrazilBaseSignActivity. The base onCreate binds the
 * shared views; this class then reads a SignInfo from the SIGN_INFO extra and fills in the card
 * fields. On each onStart it either uses up resultReceived, fetches the sign status, or, after a
 * presenter success, polls for the sign result and sets the switch from the outcome.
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

import e.g.w0.pay.params.PayParamsHolder;
import pay.sign.presenter.SignPresenter;
import payment.flow.web.WebNavigator;
import app.common.util.StringUtils;

@Deprecated
public class CreditCartDetailBrazilActivity extends BrazilBaseSignActivity {

    public TextView cardNumberView;

    public TextView holderNameView;

    public TextView expiryDateView;

    /**
     * Null when the Intent has no SIGN_INFO extra; the card text fields then keep their layout
     * defaults.
     */
    public SignInfo signInfo;

    /**
     * Set by the presenter success listener and read by the next onStart.
     */
    public boolean shouldPoll = false;

    /**
     * Cleared when polling ends with either outcome.
     */
    public boolean shouldQuery = true;

    /**
     * The language is picked by comparing getLanguage() with "pt-BR". A match gives lang=pt-BR;
     * anything else, including null, gives lang=en-BR.
     */
    @Override
    public void onRuleClick() {

        String url;
        if (LOCALE_PT_BR.equals(PayParamsHolder.getInstance().getLanguage())) {
            url = String.format("https://pay.rides.example/pay_intl_passenger/rules_template/rules_template.html?type=credit&lang=%s-BR", "pt");
        } else {
            url = String.format("https://pay.rides.example/pay_intl_passenger/rules_template/rules_template.html?type=credit&lang=%s-BR", "en");
        }
        // The bg parameter is appended after formatting, with # already encoded as %23, because
        // passing "%23fff" through String.format would parse %23f as a float specifier with no
        // argument.
        url = url + "&bg=%23fff";
        // Request code 1 equals REQUEST_CODE_SIGN, so a RESULT_CODE_SIGNED reply from this page
        // sets resultReceived in the base onActivityResult.
        WebNavigator.openFusionForResult(this, "", url, 1);

    }

    /**
     * super.onCreate must run first, because it sets the layout and creates signController and
     * titleBar, which this method and initView use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInfo = (SignInfo) getIntent().getSerializableExtra("SIGN_INFO");
        signController.setSuccessListener(new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                shouldPoll = true;
            }
        });
        initView();

    }

    /**
     * If the base onActivityResult saw RESULT_CODE_SIGNED, this start only clears the flag.
     * Otherwise the status is fetched, unless a presenter success has set shouldPoll, in which
     * case polling starts with the SignResult's pollingTimes and pollingFrequency.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (resultReceived) {
            resultReceived = false;
        } else {
            if (!shouldPoll) {
                fetchSignStatus();
            } else {
                SignResult result = signController.getSignResult();
                // Cleared before the null check, so a missing SignResult drops the pending poll
                // and the next start fetches the status instead.
                shouldPoll = false;
                if (result == null) {
                    return;
                }
                pollController = PollController.startPollAndGet(this, channel, result.pollingTimes, result.pollingFrequency,
                        new PollController.PollListener() {
                            @Override
                            public void onSignSuccess(SignStatus ss) {
                                setSignSwitchState(true);
                                shouldQuery = false;
                            }

                            @Override
                            public void onSignFailed(SignStatus ss) {
                                setSignSwitchState(false);
                                signController.showBindFailDialog("", ss.hintMsg, channel);
                                shouldQuery = false;
                            }
                        });
            }
        }

    }

    /**
     * Puts the shared card layout into credit-card mode by showing the title row and the card
     * fields and hiding the channel label, activity message and icon. It runs after super.onCreate
     * because it uses titleBar.
     */
    public void initView() {
        findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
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

    /**
     * Empty here; the card views are set up by initView after super.onCreate instead.
     */
    @Override
    public void setupContentView() {
    }
}
