/*
 * Shows the QQ sign detail screen and, after the sign flow reports success, polls the sign status
 * once on the next start instead of doing a plain refresh. onCreate registers a success listener
 * that sets mRequestPoll. onStart reads that flag, starts a poll with the count and interval from
 * the sign result, then clears the flag, so each success triggers one poll. When signChanged is
 * set, onStart only clears it and neither refreshes nor polls.
 */
package com.didi.sdk.pay.sign;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;

import pay.sign.presenter.SignPresenter;
import payment.flow.web.WebNavigator;

/**
 * 绑定qq
 */
@Deprecated
public class QQDetailActivity extends BaseSignActivity {

    /**
     * Set by the success listener and consumed in onStart, which resets it right after starting
     * the poll.
     */
    public boolean mRequestPoll = false;
    public boolean mPollNext = true;

    @Override
    public void initSubViews() {
        findViewById(R.id.card).setBackgroundResource(R.drawable.one_payment_sign_bg_qq);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.one_payment_pay_sign_ic_qq_detail);
        ((TextView) findViewById(R.id.tv_channel)).setText(getString(R.string.one_payment_sign_qq_detail_subtitle));
        titleBar.setTitle(getString(R.string.one_payment_sign_qq_detail_channel_name));
    }

    @Override
    public void openInfoPage() {
        WebNavigator.openIntro(this, "http://webapp.static-host.example/static/webapp/shield/z/apph5-card-bind/apph5-card-bind/qq_rule.html", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signFlowController.setSuccessListener(new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                mRequestPoll = true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A set signChanged skips both the refresh and the poll for exactly one start, then is
        // cleared.
        if (signChanged == true) {
            signChanged = false;
        } else {
            if (mRequestPoll != true) {
                refreshSignStatus();
            } else {
                // This branch needs getSignResult to return non-null, because its fields are read
                // with no guard.
                SignResult signResult = signFlowController.getSignResult();
                // Poll count and interval come from the stored sign result, and the returned
                // controller is kept in pollController.
                pollController = PollController.startPollAndGet(this, channel, signResult.pollingTimes, signResult.pollingFrequency, new PollController.PollListener() {

                    @Override
                    public void onSignSuccess(SignStatus signStatus) {
                        setSwitchState(true);
                        mPollNext = false;
                    }

                    @Override
                    public void onSignFailed(SignStatus signStatus) {
                        setSwitchState(false);
                        // On failure the switch goes off and the status's hintMsg is shown in a
                        // fail dialog with an empty title.
                        signFlowController.showBindFailDialog("", signStatus.hintMsg, channel);
                        mPollNext = false;
                    }
                });
                // Cleared after starting, so a later onStart does a normal refresh instead of a
                // second poll.
                mRequestPoll = false;
            }
        }
    }
}
