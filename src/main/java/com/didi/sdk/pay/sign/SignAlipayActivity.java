/*
 * Shows the Alipay sign screen and decides on each start whether to refresh the sign status or
 * poll it. The success listener set in onCreate raises mRequestPoll, and the next onStart turns
 * that into exactly one poll, using the sign result's polling count and interval, before lowering
 * the flag. A pending signChanged makes that start do nothing except clear it.
 */
package com.didi.sdk.pay.sign;

import android.os.Bundle;

import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;

import pay.sign.presenter.SignPresenter;
import payment.flow.web.WebNavigator;

/**
 * 绑定支付宝
 */
@Deprecated
public class SignAlipayActivity extends BaseSignActivity {

    /**
     * Raised only by the success listener and lowered by onStart after it starts polling.
     */
    public boolean mRequestPoll = false;
    public boolean mPollNext = true;

    @Override
    public void initSubViews() {
        titleBar.setTitle(getString(R.string.one_payment_sign_alipay_channel_name));
    }

    @Override
    public void openInfoPage() {
        WebNavigator.openIntro(this, "http://static.assets.example/static/tms/shield/z/apph5-card-bind/apph5-card-bind/alipay_rule.html", 1);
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
        // One start is skipped entirely while signChanged is set.
        if (signChanged == true) {
            signChanged = false;
        } else {
            if (mRequestPoll != true) {
                refreshSignStatus();
            } else {
                // getSignResult must return non-null here, since pollingTimes and pollingFrequency
                // are read directly.
                SignResult signResult = signFlowController.getSignResult();
                pollController = PollController.startPollAndGet(this, channel, signResult.pollingTimes, signResult.pollingFrequency, new PollController.PollListener() {

                    @Override
                    public void onSignSuccess(SignStatus signStatus) {
                        setSwitchState(true);
                        mPollNext = false;
                    }

                    @Override
                    public void onSignFailed(SignStatus signStatus) {
                        setSwitchState(false);
                        // The failure dialog gets an empty title and the status's hintMsg.
                        signFlowController.showBindFailDialog("", signStatus.hintMsg, channel);
                        mPollNext = false;
                    }
                });
                // Lowering the flag here keeps later starts on the refresh path until another
                // success arrives.
                mRequestPoll = false;
            }
        }
    }
}
