/*
 * Shows the WeChat sign detail screen and polls the sign status when either the sign flow or the
 * pay result listener reports success. mPollNext is the shared flag. The sign flow's success
 * listener sets it, and onResume consumes it to turn the switch off and start one poll. A pay
 * success clears it and polls at once. A set signChanged makes one resume skip both polling and
 * refreshing.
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
import e.g.w0.pay.PayManager;
import app.base.sdk.log.Logger;

/**
 * 绑定微信
 */
@Deprecated
public class SignWechatActivity extends BaseSignActivity {

    /**
     * Defaults to false, so the first resume refreshes rather than polls.
     */
    public boolean mPollNext;

    @Override
    public void initSubViews() {
        findViewById(R.id.card).setBackgroundResource(R.drawable.one_payment_sign_bg_wechat);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.one_payment_sign_ic_wechat_detail);
        ((TextView) findViewById(R.id.tv_channel)).setText(R.string.one_payment_sign_wechat_channel_name);
        titleBar.setTitle(getString(R.string.one_payment_sign_wechat_title));
    }

    @Override
    public void openInfoPage() {
        WebNavigator.openIntro(this, "http://static.assets.example/static/tms/shield/z/apph5-card-bind/apph5-card-bind/weixin_rule.html", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signFlowController.setSuccessListener(new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                mPollNext = true;
            }
        });
        // Registered in onCreate, so the pay listener is in place before the first onResume.
        registerPayListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (signChanged) {
            signChanged = false;
        } else {
            if (mPollNext) {
                mPollNext = false;
                // The switch shows off while polling, and the poll listener sets the final state.
                setSwitchState(false);
                startPolling();
            } else {
                refreshSignStatus();
            }
        }

    }

    public void registerPayListener() {
        PayManager.getInstance().startWithResultListener("", new PayManager.PayResultListener() {
            @Override
            public void onFail(int code, String msg) {
                // A pay failure is only logged and changes no state.
                Logger.debug("payListener 支付出错 " + msg + " " + code);
            }

            @Override
            public void onSuccess() {
                // Cleared before polling, so the next onResume refreshes instead of polling again
                // for the same success.
                mPollNext = false;
                startPolling();
            }
        });
    }

    private void startPolling() {
        // This listener leaves mPollNext alone because here the flag only means "poll on next
        // resume".
        final PollController.PollListener pollListener = new PollController.PollListener() {

            @Override
            public void onSignSuccess(SignStatus signStatus) {
                setSwitchState(true);
            }

            @Override
            public void onSignFailed(SignStatus signStatus) {
                setSwitchState(false);
                signFlowController.showBindFailDialog("", signStatus.hintMsg, channel);
            }
        };
        SignResult signResult = signFlowController.getSignResult();
        // With no stored sign result nothing is polled and pollController keeps its previous
        // value.
        if (signResult == null) {
            return;
        }

        pollController = PollController.startPollAndGet(this, channel, signResult.pollingTimes, signResult.pollingFrequency, pollListener);
    }
}
