/*
 * Shows the bank-card sign detail screen with two switches, one-net and no-password, and on each
 * resume either polls the sign status or refreshes it. mOneNetSuccess is the shared state. Turning
 * the no-password switch on and the flow's success listener both set it, onResume consumes it to
 * start one poll, and onActivityResult clears it for request 136 with result 1. Both switch
 * listeners first check connectivity and, when offline, show a toast and pass the opposite value
 * to setSwitchState. Turning either switch off opens the cancel dialog with its own number.
 */
package com.didi.sdk.pay.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.SwitchBar;

import pay.sign.presenter.SignPresenter;
import pay.sign.payment.PayDialogHelper;
import payment.flow.web.WebNavigator;
import prirerex.NetworkUtils2;
import app.core.base.widget.dialog.DialogBuilder;

/**
 * 绑定银行卡
 */
@Deprecated
public class SignBankActivity extends BaseSignActivity {
    public SwitchBar oneNetSwitch;//一网通开关
    /**
     * A pending-poll request for the next onResume, which resets it before polling so each request
     * polls once.
     */
    public boolean mOneNetSuccess = false;
    public boolean mPollNext = true;

    @Override
    public void initSubViews() {
        findViewById(R.id.card).setBackgroundResource(R.drawable.one_payment_sign_bg_bank);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.one_payment_sign_ic_bank_detail);
        ((TextView) findViewById(R.id.tv_channel)).setText(R.string.one_payment_sign_bank_channel_name);
        findViewById(R.id.layout_item_one_net).setVisibility(View.VISIBLE);//显示一网通
        titleBar.setTitle(getString(R.string.one_payment_sign_bank_title));
    }

    @Override
    public void openInfoPage() {
        WebNavigator.openIntro(this, "http://static.assets.example/static/tms/shield/z/apph5-card-bind/apph5-card-bind/bank_rule.html", 1);
    }

    @Override
    public void onSignClosed(boolean isAuto) {
        super.onSignClosed(isAuto);
        // After a sign is closed the one-net switch returns to checked, its initial state from
        // onCreate.
        oneNetSwitch.setChecked(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so clearing mOneNetSuccess here makes the next
        // resume refresh instead of poll. The no-password switch is unchecked and a bank-fail tip
        // is shown.
        if (requestCode == 136 && resultCode == 1) {
            mOneNetSuccess = false;
            noPwdSwitch.setChecked(false);
            signFlowController.showBindTipDialog("", getString(R.string.one_payment_sign_hint_bank_fail), channel, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //一网通开关
        oneNetSwitch = findViewById(R.id.switch_one_net);
        // Starts checked, so only a user uncheck reaches showCancelDialog(2).
        oneNetSwitch.setChecked(true);
        oneNetSwitch.setOnChangedListener(new SwitchBar.OnChangedListener() {
            @Override
            public void onChanged(SwitchBar switchBar, boolean isChecked) {
                if (!NetworkUtils2.isNetworkConnected(SignBankActivity.this)) {
                    ToastHelper.showShortInfo(SignBankActivity.this, getString(R.string.one_payment_sign_network_error));
                    // For example, an uncheck while offline calls setSwitchState(true).
                    setSwitchState(!isChecked);
                } else {
                    // Checking this switch triggers nothing further, and only an uncheck is acted
                    // on.
                    if (!isChecked) {
                        showCancelDialog(2);
                    }
                }
            }
        });

        //免密支付开关
        noPwdSwitch.setOnChangedListener(new SwitchBar.OnChangedListener() {
            @Override
            public void onChanged(SwitchBar switchBar, boolean isChecked) {
                if (!NetworkUtils2.isNetworkConnected(SignBankActivity.this)) {
                    ToastHelper.showShortInfo(SignBankActivity.this, getString(R.string.one_payment_sign_network_error));
                    setSwitchState(!isChecked);
                } else {
                    if (isChecked) {
                        // Turning on shows a loading dialog, retries the sign for this channel and
                        // requests a poll for the next resume.
                        DialogBuilder.showLoading(SignBankActivity.this, getResources().getString(R.string.one_payment_wxSign_jumping), false, null);
                        signFlowController.retrySign(channel);
                        // Set right after the retry call instead of waiting for the success
                        // listener, so returning to this screen polls either way.
                        mOneNetSuccess = true;
                    } else {
                        showCancelDialog(1);
                    }
                }
            }
        });

        signFlowController.setSuccessListener(new SignPresenter.SuccessListener() {


            @Override
            public void onSuccess() {
                mOneNetSuccess = true;
            }
        });
    }

    /**
     * Polls with mode 2, using the last sign result's count and interval. It returns without
     * polling when no result is stored.
     */
    private void startPolling() {
        SignResult signResult = signFlowController.getSignResult();
        if (signResult == null) {
            return;
        }
        pollController = PollController.startPollWithModeAndGet(this, channel, signResult.pollingTimes, signResult.pollingFrequency, 2, new PollController.PollListener() {

            @Override
            public void onSignSuccess(SignStatus signStatus) {
                setSwitchState(true);
                // defaultFlag 1 disables the save-default button and any other value enables it.
                // Both outcomes apply the same rule.
                if (signStatus.defaultFlag == 1) {
                    saveDefaultButton.setEnabled(false);
                } else {
                    saveDefaultButton.setEnabled(true);
                }
                // A success also shows hintMsg in a tip dialog.
                PayDialogHelper.showTipDialog(SignBankActivity.this, signStatus.hintMsg, false);
                mPollNext = false;
            }

            @Override
            public void onSignFailed(SignStatus signStatus) {
                setSwitchState(false);
                if (signStatus.defaultFlag == 1) {
                    saveDefaultButton.setEnabled(false);
                } else {
                    saveDefaultButton.setEnabled(true);
                }
                signFlowController.showBindTipDialog("", signStatus.hintMsg, channel, true);
                mPollNext = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed before polling, so a later resume refreshes rather than starting
        // another poll.
        if (mOneNetSuccess) {
            mOneNetSuccess = false;
            startPolling();
        } else {
            refreshSignStatus();
        }
    }

}
