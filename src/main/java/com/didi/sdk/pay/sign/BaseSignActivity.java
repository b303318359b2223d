/*
 * Runs a screen for switching a password-free payment agreement on or off for the payment channel
 * given in the "channel" intent extra. onCreate inflates the layout, creates the sign service and
 * presenter, then wires the switch. Turning it on starts a sign flow through the presenter.
 * Turning it off passes through onSwitchOff, showCancelDialog and showCancelConfirm to
 * requestCancelSign, whose outcome handleCancelResult or handleFailure maps back onto the switch
 * and dialogs. refreshSignStatus fetches the status, and applySignInfo shows it along with the
 * set-as-default button, whose click calls loadSignInfo.
 */
package com.didi.sdk.pay.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignCancelResult;
import com.didi.sdk.pay.sign.model.SignInfo;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.SwitchBar;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import e.g.w0.c0.f.sign.SignManager;
import pay.sign.presenter.SignStatusHolder;
import pay.sign.presenter.SignPresenter;
import pay.sign.payment.PayDialogHelper;
import app.core.base.widget.dialog.DialogBuilder;
import app.common.util.StringUtils;
import prirerex.NetworkUtils2;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

@Deprecated
public abstract class BaseSignActivity extends FragmentActivity {
    public static final String LOCALE_PT_BR = "pt-BR";
    /**
     * Request code checked in onActivityResult; signChanged is raised only when that request
     * returns RESULT_SIGNED_CODE.
     */
    public static final int RESULT_OK_CODE = 1;
    public static final int STATUS_ON = 1;
    public static final int RESULT_SIGNED_CODE = 2;
    public static final int STATUS_OFF = 0;
    public TextView activityMsgView;
    public SignPresenter signFlowController;
    public CommonTitleBar titleBar;
    public SwitchBar noPwdSwitch;
    public AlertDialogFragment alertDialog;
    public Button saveDefaultButton;
    public RelativeLayout itemLayout;
    /**
     * Channel id from the intent, 0 when absent; it selects the per-channel SignInfo, the content
     * descriptions and the cancel title, and 0 matches none of them.
     */
    public int channel;
    public String activityMsg;
    public SignManager signApi;
    public PollController pollController;
    /**
     * Holds the last dialog built by showRetryDialog, showCancelConfirm or showSaveSuccess; each
     * call replaces it, and the retry listeners read this field at click time rather than the
     * local instance.
     */
    public DialogBuilder dialog = null;
    //本页面是否有变更
    public boolean signChanged = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request or result code leaves signChanged as it was, so it only ever goes from
        // false to true.
        if (requestCode == RESULT_OK_CODE && resultCode == RESULT_SIGNED_CODE) {
            signChanged = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before initViews and bindInfoClick, since both look views up by
        // id.
        setContentView(R.layout.one_payment_activity_sign_item);

        channel = getIntent().getIntExtra("channel", 0);
        activityMsg = getIntent().getStringExtra("activity_msg");
        signApi = new SignManager(this);
        signFlowController = new SignPresenter(this, new SignPresenter.ActionListener() {
            @Override
            public void onCancel(int errNo) {

            }

            @Override
            public void onConfirm(int errNo) {

            }
        });
        // initViews ends by calling initSubViews, so subclass views exist before the info row
        // listener is attached.
        initViews(channel);
        bindInfoClick();
    }

    private void initViews(final int channel) {
        initTitleBar();

        noPwdSwitch = (SwitchBar) findViewById(R.id.btnPayNoPwd);
        noPwdSwitch.setOnChangedListener(new SwitchBar.OnChangedListener() {
            @Override
            public void onChanged(SwitchBar switchBar, boolean isChecked) {

                // Offline toggles are undone by setting the opposite of the new state, e.g.
                // switching on without network puts the switch back off.
                if (!NetworkUtils2.isNetworkConnected(BaseSignActivity.this)) {
                    ToastHelper.showShortInfo(BaseSignActivity.this, getString(R.string.one_payment_sign_network_error));
                    setSwitchState(!isChecked);
                    return;
                }
                if (isChecked) {
                    // The loading dialog is non-cancelable and is shown before retrySign; nothing
                    // in this class dismisses it on this path.
                    DialogBuilder.showLoading(BaseSignActivity.this, getResources().getString(R.string.one_payment_sign_jump), false, null);
                    signFlowController.retrySign(channel);
                } else {
                    // Turning off does not call the service directly; onSwitchOff first checks the
                    // network and asks for confirmation.
                    onSwitchOff();
                }
            }
        });
        saveDefaultButton = (Button) findViewById(R.id.btn_save_default);
        itemLayout = (RelativeLayout) findViewById(R.id.layout_item);
        activityMsgView = (TextView) findViewById(R.id.tv_activity_msg);
        activityMsgView.setText(activityMsg);
        initSubViews();
    }

    private void bindInfoClick() {
        findViewById(R.id.rl_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfoPage();
            }
        });
    }

    /**
     * 子类初始化自己的viewGroup
     */
    public abstract void initSubViews();

    /**
     * 点击信息栏时调用
     */
    public abstract void openInfoPage();

    /**
     * Only signStatus 1 counts as signed; any other value hides the button with GONE but leaves
     * the switch as it is.
     */
    private void applySignInfo(SignInfo signInfo) {
        if (signInfo == null) {
            return;
        }
        if (signInfo.signStatus == 1) {
            noPwdSwitch.setChecked(true);
            saveDefaultButton.setVisibility(View.VISIBLE);
            // An empty title keeps the button's current text.
            if (!StringUtils.isEmpty(signInfo.buttonTitle)) {
                saveDefaultButton.setText(signInfo.buttonTitle);
            }
            // defaultFlag 1 means this channel is already the default, so the button is disabled
            // and gets no click listener.
            if (signInfo.defaultFlag == 1) {
                saveDefaultButton.setEnabled(false);
            } else {
                saveDefaultButton.setEnabled(true);
                saveDefaultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSignInfo();
                    }
                });
            }

        } else {
            saveDefaultButton.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this asks the service to make the current channel the default; the request
     * is skipped offline, with a toast instead of a loading dialog.
     */
    private void loadSignInfo() {
        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastHelper.showShortInfo(BaseSignActivity.this, getString(R.string.one_payment_sign_network_error));
            return;
        }
        DialogBuilder.showLoading(this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
        signApi.setDefaultChannel(channel, new RpcService.ResponseCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo signInfo) {
                DialogBuilder.dismissLoading();
                int errNo = signInfo.errNo;
                // Only errNo 0 updates the UI; it disables the button and sets its title even if
                // that title is empty, while any other errNo just closes the loading dialog.
                if (errNo == 0) {
                    // The success dialog appears only when the server sent a message.
                    if (!StringUtils.isEmpty(signInfo.dialogMsg)) {
                        showSaveSuccess(signInfo.dialogMsg);
                    }
                    saveDefaultButton.setEnabled(false);
                    saveDefaultButton.setText(signInfo.buttonTitle);
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoading();
            }
        });
    }

    /**
     * The back image finishes the activity; the title is blank and the right item hidden, so
     * subclasses set their own text.
     */
    private void initTitleBar() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("");
        titleBar.setRightVisible(View.INVISIBLE);
    }

    /**
     * @param title   可为空
     */
    private void showRetryDialog(String title, final String message) {
        // The message is split on "&" into separate items, e.g. "a&b" gives two lines; callers in
        // this class pass a null title.
        dialog = new DialogBuilder(this);
        dialog.setItems(title, message.split("&"));
        dialog.setButtonType(CommonDialog.ButtonType.TWO);
        dialog.setPositiveText(getResources().getString(R.string.one_payment_wxagent_binded_fail_retry));
        dialog.setNegativeText(getResources().getString(R.string.one_payment_pay_close_txt));
        dialog.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                if (dialog != null) {
                    dialog.dismiss();
                }
                DialogBuilder.showLoading(BaseSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
                requestCancel();
            }

            @Override
            public void cancel() {
                super.cancel();
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showMessage(String message) {
        PayDialogHelper.showTipDialog(this, message, false);
    }

    /**
     * The positive button carries the "no" text and keeps the agreement, while the negative button
     * carries "yes" and goes ahead with the cancellation.
     */
    private void showCancelConfirm(String title, final int actionType) {
        dialog = new DialogBuilder(this);
        dialog.setButtonType(CommonDialog.ButtonType.TWO);
        dialog.setPositiveText(getResources().getString(R.string.one_payment_wxagent_binded_confirm_no));
        dialog.setNegativeText(getResources().getString(R.string.one_payment_wxagent_binded_confirm_yes));
        dialog.setTitleAndMessage("", title);
        dialog.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Action types 0 and 1 restore the switch to on; other types, such as the bank
                // codes 2 and 1 handled in showCancelDialog, go to onSignClosed(true) instead.
                if (actionType == 0 || actionType == 1) {
                    setSwitchState(true);
                } else {
                    onSignClosed(true);
                }
            }

            @Override
            public void cancel() {
                super.cancel();
                DialogBuilder.showLoading(BaseSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
                // Flag true marks the request as coming from this confirmation and is passed on to
                // handleCancelResult.
                requestCancelSign(actionType, true);
            }
        });
        dialog.show();
    }

    /**
     * Used by the retry dialog; it sends action type 0 with flag false.
     */
    public void requestCancel() {
        requestCancelSign(0, false);
    }

    /**
     * The second service argument is always null here; success goes to handleCancelResult and an
     * IOException goes to handleFailure.
     */
    public void requestCancelSign(final int actionType, final boolean flag) {
        signApi.cancelSignWithAction(channel, null, actionType, new RpcService.ResponseCallback<SignCancelResult>() {
            @Override
            public void onSuccess(SignCancelResult signCancelResult) {
                handleCancelResult(signCancelResult, actionType, flag);
            }

            @Override
            public void onFailure(IOException e) {
                handleFailure(actionType);
                onSignStateChanged(flag);
                onSignFailed(actionType, flag);
            }
        });
    }

    /**
     * Checks the network before showing the loading dialog, so offline calls show only a toast.
     */
    public void refreshSignStatus() {
        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastHelper.showShortInfo(BaseSignActivity.this, getString(R.string.one_payment_sign_network_error));
            return;
        }
        DialogBuilder.showLoading(this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
        signApi.querySignStatusDetailed(new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus signStatus) {
                DialogBuilder.dismissLoading();
                int errNo = signStatus.errNo;
                if (errNo == 0) {
                    //信息更新
                    SignStatusHolder.getInstance().setSignStatus(signStatus);
                    // A channel that is not listed, such as the default 0, stores the status but
                    // changes no views.
                    switch (channel) {
                        case 133: // 微信
                            applySignInfo(signStatus.signInfo_weixin);
                            break;
                        case 134: // 支付宝
                            applySignInfo(signStatus.signInfoAlipay);
                            break;
                        case 136: // 银行卡
                            applySignInfo(signStatus.signInfoBank);
                            break;
                        case 150: // 信用卡
                            applySignInfo(signStatus.signInfoCreditCard);
                            break;
                        case 144: // QQ
                            applySignInfo(signStatus.signInfoQQ);
                            break;
                        case 152: // PayPal
                            applySignInfo(signStatus.signInfoPaypal);
                            break;
                    }
                } else if (errNo == 1011 || errNo == 101) {
                    PayDialogHelper.showMessageDialog(BaseSignActivity.this, signStatus.errMsg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoading();
            }
        });
    }

    public void resetSignFailure() {
        handleFailure(0);
    }

    /**
     * Action types 0 and 1 leave the agreement on and offer a retry with the release-failed text;
     * other types hand back to onSignClosed(true) with the cancel-failed text.
     */
    public void handleFailure(int actionType) {
        DialogBuilder.dismissLoading();
        if (actionType == 0 || actionType == 1) {
            //显示开状态
            setSwitchState(true);
            showRetryDialog(null, getResources().getString(R.string.one_payment_wxagent_release_fail));
        } else {
            onSignClosed(true);
            showRetryDialog(null, getString(R.string.one_payment_pay_cancel_sign_fail));

        }

    }

    /**
     * The loading dialog is closed before the errNo branches, so every outcome ends it.
     */
    public void handleCancelResult(SignCancelResult result, int actionType, boolean fromConfirm) {
        DialogBuilder.dismissLoading();
        int errNo = result.errNo;
        // errNo 0 means the cancel worked: the switch goes off, and the tip dialog's flag is false
        // only for action type 1.
        if (errNo == 0) {
            setSwitchState(false);
            if (actionType == 1) {
                PayDialogHelper.showTipDialog(this, result.hingMsg, false);
            } else {
                PayDialogHelper.showTipDialog(this, result.hingMsg, true);
            }
        } else if (errNo == 10601) {
            //错误原因弹框
            setSwitchState(true);
            showMessage(result.hingMsg);
            onSignStateChanged(fromConfirm);
            onSignFailed(actionType, fromConfirm);
        } else if (errNo == 1020) {
            setSwitchState(true);
            showMessage(result.hingMsg);
            onSignStateChanged(fromConfirm);
            onSignFailed(actionType, fromConfirm);
        } else if (errNo == 10403) {
            setSwitchState(true);
            showMessage(result.hingMsg);
            onSignStateChanged(fromConfirm);
            onSignFailed(actionType, fromConfirm);
        } else {
            setSwitchState(true);
            //弹框提示，需重试
            showRetryDialog(null, result.hingMsg);
            onSignStateChanged(fromConfirm);
            onSignFailed(actionType, fromConfirm);
        }
    }

    // 渠道: 134 支付宝, 133 微信, 144 QQ, 150 信用卡, 152 PayPal
    public void setSwitchState(boolean isOpen) {
        if (isOpen) {
            saveDefaultButton.setVisibility(View.VISIBLE);
            noPwdSwitch.setChecked(true);
            if (channel == 134)
                itemLayout.setContentDescription(getString(R.string.one_payment_alipay_sign_status_open));
            else if (channel == 133)
                itemLayout.setContentDescription(getString(R.string.one_payment_wechat_sign_open));
            else if (channel == 144)
                itemLayout.setContentDescription(getString(R.string.one_payment_qq_sign_open));
            else if (channel == 150)
                itemLayout.setContentDescription(getString(R.string.one_payment_credit_card_sign_open));
            else if (channel == 152)
                itemLayout.setContentDescription(getString(R.string.one_payment_sign_paypal_open));
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used by
            // applySignInfo.
            saveDefaultButton.setVisibility(View.INVISIBLE);
            noPwdSwitch.setChecked(false);
            if (channel == 134)
                itemLayout.setContentDescription(getString(R.string.one_payment_alipay_sign_status_close));
            else if (channel == 133)
                itemLayout.setContentDescription(getString(R.string.one_payment_wechat_sign_close));
            else if (channel == 144)
                itemLayout.setContentDescription(getString(R.string.one_payment_qq_sign_close));
            else if (channel == 150)
                itemLayout.setContentDescription(getString(R.string.one_payment_credit_card_sign_close));
            else if (channel == 152)
                itemLayout.setContentDescription(getString(R.string.one_payment_sign_paypal_close));
        }
    }

    private void onSignStateChanged(boolean isOn) {

    }

    private void onSignFailed(int actionType, boolean fromConfirm) {

    }

    /**
     * 子类重写 执行解约/换绑卡操作
     */
    public void onSignClosed(final boolean isChangeCard) {
    }

    /**
     * Offline, the switch is forced back on because the user had just turned it off.
     */
    public void onSwitchOff() {
        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastHelper.showShortInfo(BaseSignActivity.this, getString(R.string.one_payment_sign_network_error));
            setSwitchState(true);
            return;
        }

        showCancelDialog(0);

    }

    /**
     * The title is chosen by channel first, then replaced by the bank texts when cancel is 1 or 2;
     * channel 136 with cancel 0 leaves it empty.
     */
    public void showCancelDialog(int cancel) {
        String text = "";
        if (channel == 134) {
            text = getResources().getString(R.string.one_payment_alipay_agent_binded_confirm_title);
        } else if (channel == 133) {
            text = getResources().getString(R.string.one_payment_wxagent_binded_confirm_title);
        } else if (channel == 144) {
            text = getResources().getString(R.string.one_payment_qq_binded_confirm_title);
        } else if (channel == 150) {
            text = getResources().getString(R.string.one_payment_credit_card_binded_confirm_title);
        } else if (channel == 152) {
            text = getResources().getString(R.string.one_payment_paypal_binded_confirm_title);
        }
        if (cancel == 1) {
            text = getResources().getString(R.string.one_payment_sign_bank_sign_cancel);
        } else if (cancel == 2) {
            text = getResources().getString(R.string.one_payment_sign_bank_card_cancel);
        }

        // The cancel code is passed through as the action type, so it later decides both the
        // request type and the branch taken on failure.
        showCancelConfirm(text, cancel);

    }

    /**
     * Shows a single-button dialog with a success icon; its confirm handler does nothing beyond
     * the superclass behaviour.
     */
    public void showSaveSuccess(String message) {

        dialog = new DialogBuilder(this);
        dialog.setIconType(CommonDialog.IconType.RIGHT);
        dialog.setTitleAndMessage(getString(R.string.one_payment_str_save_success), message);
        dialog.setButtonType(CommonDialog.ButtonType.ONE);
        dialog.setPositiveText(getString(R.string.one_payment_me_known));
        dialog.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Polling is cancelled before the superclass teardown so no poll outlives the activity;
        // the null check covers screens that never start one.
        if (pollController != null) {
            pollController.cancel();
        }
        super.onDestroy();
    }

}
