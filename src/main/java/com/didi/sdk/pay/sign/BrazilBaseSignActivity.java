/*
 * Base screen for one Brazil sign channel. onCreate reads the channel code and activity message
 * from the launching Intent, creates a SignManager for server calls and a SignPresenter for
 * re-signing, and binds the switch, default button and title bar before a subclass finishes the
 * content through setupContentView. Turning the switch on shows a loading dialog and asks the
 * presenter to retry signing. Turning it off goes through a confirmation dialog into
 * cancelSignRequest, whose result handler turns the switch back on for every non-zero error code.
 * fetchSignStatus loads the status and passes the SignInfo for this channel to applySignInfo,
 * which drives the save-as-default button.
 */
package com.didi.sdk.pay.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignCancelResult;
import com.didi.sdk.pay.sign.model.SignInfo;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.SwitchBar;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import pay.sign.presenter.SignPresenter;
import pay.sign.presenter.SignStatusHolder;
import e.g.w0.c0.f.sign.SignManager;
import lib.global.sdk.pay.sign.dialog.SignDialogHelper;
import app.common.util.StringUtils;
import prirerex.NetworkUtils2;
import app.core.base.widget.dialog.DialogBuilder;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

/**
 * 巴西渠道签约页基类
 * 用于处理所有支持的巴西渠道
 */
@Deprecated
public abstract class BrazilBaseSignActivity extends FragmentActivity {

    /**
     * Request and result codes checked in onActivityResult; only this exact pair sets
     * resultReceived.
     */
    public static final int REQUEST_CODE_SIGN = 0x01;
    public static final int RESULT_CODE_SIGNED = 0x02;

    /**
     * Locale tags compared against the app language; the credit card subclass uses LOCALE_PT_BR to
     * pick the language of its rules page.
     */
    public static final String LOCALE_PT_BR = "pt-BR";
    public static final String LOCALE_EN_US = "en-US";


    public RelativeLayout itemLayout;

    public TextView activityMsgView;

    public SwitchBar switchBar;

    public Button saveDefaultButton;

    public CommonTitleBar titleBar;

    public SignPresenter signController;

    /**
     * Set by onActivityResult when the sign request returns RESULT_CODE_SIGNED; the subclass reads
     * it in onStart to skip one status refresh and then clears it.
     */
    public boolean resultReceived = false;

    public SignManager signRequest;

    /**
     * Assigned by subclasses when they start polling; onDestroy cancels it so polling stops with
     * the screen.
     */
    public PollController pollController;

    /**
     * Channel code from the Intent extra "channel", 0 when absent; it selects the SignInfo field
     * in fetchSignStatus and the texts used in setSignSwitchState and showCancelConfirm.
     */
    public int channel;

    public String activityMsg;

    /**
     * Values of SignInfo.signStatus; applySignInfo treats any value other than STATUS_SIGNED as
     * not signed.
     */
    public static final int STATUS_UNSIGNED = 0;

    public static final int STATUS_SIGNED = 1;

    /**
     * Holds the dialog most recently created here; each builder overwrites it, so the button
     * handlers dismiss whichever dialog was created last.
     */
    public AlertDialogFragment dialogFragment;

    public DialogBuilder loadingDialog = null;

    private void onSignTypeChanged(int channel) {
    }

    private void onCancelHandled(int channel, boolean userAction) {
    }

    /**
     * A null SignInfo leaves the views unchanged. An unsigned channel only hides the default
     * button with GONE. A signed one checks the switch, shows the button with the server title
     * when that title is not empty, and enables the button only when defaultFlag is not 1; a click
     * then calls loadSignInfo.
     */
    private void applySignInfo(SignInfo si) {

        if (si == null) {
            return;
        }

        if (si.signStatus != STATUS_SIGNED) {
            saveDefaultButton.setVisibility(View.GONE);
            return;
        }

        switchBar.setChecked(true);

        saveDefaultButton.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(si.buttonTitle)) {
            saveDefaultButton.setText(si.buttonTitle);
        }

        if (si.defaultFlag == 1) {//检测支付方式是不是默认的，如果是设置为不可点击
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

    }

    private void onSwitchHandled(boolean userAction) {
    }

    private void bindInfoClickListener() {
        findViewById(R.id.rl_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRuleClick();
            }
        });
    }

    /**
     * The switch listener captures the channel passed in here. With no network it toasts and calls
     * setSignSwitchState(!checked) so the switch matches the unchanged server state; for example,
     * turning it on offline calls setSignSwitchState(false). setupContentView runs last, once
     * every base view is bound.
     */
    private void initViews(final int channel) {
        initTitleBar();
        switchBar = (SwitchBar) findViewById(R.id.btnPayNoPwd);
        switchBar.setBackgroundResource(R.drawable.one_payment_guarana_common_switch_selector);
        switchBar.setOnChangedListener(new SwitchBar.OnChangedListener() {
            @Override
            public void onChanged(SwitchBar sb, boolean checked) {
                if (!NetworkUtils2.isNetworkConnected(BrazilBaseSignActivity.this)) {
                    ToastHelper.showShortInfo(BrazilBaseSignActivity.this, getString(R.string.one_payment_sign_network_error));
                    setSignSwitchState(!checked);
                    return;
                }
                if (checked) {
                    DialogBuilder.showLoading(BrazilBaseSignActivity.this, BrazilBaseSignActivity.this.getResources().getString(R.string.one_payment_wxSign_jumping), false, null);
                    signController.retrySign(channel);
                } else {
                    confirmCancelSign();
                    onSignTypeChanged(channel);
                }

            }
        });


        saveDefaultButton = (Button) findViewById(R.id.btn_save_default);
        itemLayout = (RelativeLayout) findViewById(R.id.layout_item);

        activityMsgView = (TextView) findViewById(R.id.tv_activity_msg);
        activityMsgView.setText(activityMsg);

        setupContentView();
    }

    /**
     * Called at the end of initViews, after the switch, button, item layout and message view are
     * bound.
     */
    public abstract void setupContentView();

    /**
     * The back arrow finishes the activity; the title starts empty and subclasses set their own.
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
     * Retry dismisses the dialogs, shows a loading indicator and calls cancelSignDefault to send
     * the cancel again with type 0. Close only dismisses the dialogs.
     */
    private void showRetryDialog(String title, String msg) {

        AlertDialogFragment.Builder cb = new AlertDialogFragment.Builder(BrazilBaseSignActivity.this)
                .setButtonTextColor(R.color.one_payment_guarana_blue)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.one_payment_wxagent_binded_fail_retry, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fragment, View view) {
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        DialogBuilder.showLoading(BrazilBaseSignActivity.this, BrazilBaseSignActivity.this.getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
                        cancelSignDefault();

                    }
                }).setNegativeButton(R.string.one_payment_pay_close_txt, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fragment, View view) {
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        dialogFragment = cb.create();
        dialogFragment.show(getSupportFragmentManager(), "tag");


    }



    /**
     * Used by the retry dialog: repeats the cancel with type 0 and userAction false.
     */
    public void cancelSignDefault() {
        cancelSignRequest(0, false);
    }

    /**
     * The screen's channel field is passed first and the parameter named channel third. The
     * parameter also decides which dialogs handleCancelResult and onCancelFailed show. A response
     * goes to handleCancelResult; an IOException goes to onCancelFailed, which turns the switch
     * back on and offers a retry.
     */
    public void cancelSignRequest(final int channel, final boolean userAction) {
        signRequest.cancelSignWithAction(this.channel, null, channel, new RpcService.ResponseCallback<SignCancelResult>() {
            @Override
            public void onSuccess(SignCancelResult cr) {
                handleCancelResult(cr, channel, userAction);
            }

            @Override
            public void onFailure(IOException e) {
                onCancelFailed(channel);
                onSwitchHandled(userAction);
                onCancelHandled(channel, userAction);
            }

        });
    }

    /**
     * Asks the server, through setDefaultChannel, to make this channel the default and dismisses
     * the loading indicator on both outcomes. On errNo 0 it shows the server dialog message when
     * one is present, then disables the button and sets its new title so the same save cannot be
     * sent again. Any other errNo only closes the loading indicator.
     */
    private void loadSignInfo() {

        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastHelper.showShortInfo(this, getString(R.string.one_payment_sign_network_error));
            return;
        }

        DialogBuilder.showLoading(this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
        signRequest.setDefaultChannel(this.channel, new RpcService.ResponseCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo si) {
                DialogBuilder.dismissLoading();
                if (si.errNo == 0) {
                    if (!StringUtils.isEmpty(si.dialogMsg)) {
                        showSaveSuccess(si.dialogMsg);
                    }
                    saveDefaultButton.setEnabled(false);
                    saveDefaultButton.setText(si.buttonTitle);
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoading();

            }
        });
    }

    /**
     * Offline it only toasts and returns. On errNo 0 it stores the status in the SignStatusHolder
     * singleton and chooses the SignInfo field by channel; for example, channel 150 passes
     * signInfoCreditCard to applySignInfo, and a channel not listed updates nothing on screen.
     * errNo 1011 and 101 show the server message; any other code, and any failure, only closes the
     * loading indicator.
     */
    public void fetchSignStatus() {

        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastHelper.showShortInfo(this, getString(R.string.one_payment_sign_network_error));
            return;
        }

        DialogBuilder.showLoading(this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);

        signRequest.querySignStatusDetailed(new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus ss) {
                DialogBuilder.dismissLoading();
                switch (ss.errNo) {
                    case 0:
                        SignStatusHolder.getInstance().setSignStatus(ss);
                        // 按当前渠道取对应的签约信息
                        switch (channel) {
                            case 150:
                                applySignInfo(ss.signInfoCreditCard);
                                break;
                            case 152:
                                applySignInfo(ss.signInfoPaypal);
                                break;
                            case 133:
                                applySignInfo(ss.signInfo_weixin);
                                break;
                            case 134:
                                applySignInfo(ss.signInfoAlipay);
                                break;
                            case 144:
                                applySignInfo(ss.signInfoQQ);
                                break;
                            case 136:
                                applySignInfo(ss.signInfoBank);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1011:
                    case 101:
                        SignDialogHelper.showMessage(BrazilBaseSignActivity.this, ss.errMsg);
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoading();
            }
        });

    }

    /**
     * Routes to onCancelFailed with type 0, so the switch goes back on and the release-failed
     * retry dialog opens.
     */
    public void onCancelSignClick() {
        onCancelFailed(0);
    }

    /**
     * Types 0 and 1 turn the sign switch back on and show the release-failed message. Any other
     * type calls the onDefaultSwitchOff hook and shows the generic cancel-failed text. Both paths
     * open showRetryDialog.
     */
    public void onCancelFailed(int channel) {
        DialogBuilder.dismissLoading();

        if (channel == 0 || channel == 1) {
            setSignSwitchState(true);
            showRetryDialog(null, getResources().getString(R.string.one_payment_wxagent_release_fail));
        } else {
            onDefaultSwitchOff(true);
            showRetryDialog(null, getString(R.string.one_payment_pay_cancel_sign_fail));
        }
    }

    /**
     * Hook for subclasses, called where a cancel of a type other than 0 or 1 fails or is declined;
     * it does nothing here.
     */
    public void onDefaultSwitchOff(boolean userAction) {

    }

    /**
     * errNo 0 turns the switch off and shows a success icon dialog with hingMsg, whose last
     * argument is false for type 1 and true for any other type. 10601 shows errMsg, while 1020 and
     * 10403 show hingMsg, both as info dialogs. Any unlisted code opens the retry dialog. Every
     * non-zero code turns the switch back on, because the server did not report success.
     */
    public void handleCancelResult(SignCancelResult cr, int channel, boolean userAction) {
        DialogBuilder.dismissLoading();

        switch (cr.errNo) {
            case 0:
                setSignSwitchState(false);
                if (channel == 1) {
                    SignDialogHelper.showIconDialog(BrazilBaseSignActivity.this, AlertController.IconType.RIGHT, null, cr.hingMsg, false);
                } else {
                    SignDialogHelper.showIconDialog(BrazilBaseSignActivity.this, AlertController.IconType.RIGHT, null, cr.hingMsg, true);
                }
                break;
            case 10601:
                setSignSwitchState(true);
                SignDialogHelper.showIconDialog(BrazilBaseSignActivity.this, AlertController.IconType.INFO, null, cr.errMsg, false);
                onSwitchHandled(userAction);
                onCancelHandled(channel, userAction);
                break;

            case 1020:
                setSignSwitchState(true);
                SignDialogHelper.showIconDialog(BrazilBaseSignActivity.this, AlertController.IconType.INFO, null, cr.hingMsg, false);
                onSwitchHandled(userAction);
                onCancelHandled(channel, userAction);
                break;

            case 10403:
                setSignSwitchState(true);
                SignDialogHelper.showIconDialog(BrazilBaseSignActivity.this, AlertController.IconType.INFO, null, cr.hingMsg, false);
                onSwitchHandled(userAction);
                onCancelHandled(channel, userAction);
                break;
            default:
                setSignSwitchState(true);
                showRetryDialog(null, cr.hingMsg);
                onSwitchHandled(userAction);
                onCancelHandled(channel, userAction);
                break;
        }
    }

    /**
     * Keeps the switch, the default button and the item's accessibility text in step. Turning it
     * off hides the button with INVISIBLE, so it keeps its space, unlike the GONE used in
     * applySignInfo. Only channels 134, 133, 144, 150 and 152 get a content description; any other
     * channel, such as 136, keeps the previous one.
     */
    public void setSignSwitchState(boolean on) {
        if (on) {
            saveDefaultButton.setVisibility(View.VISIBLE);
            switchBar.setChecked(true);
            if (channel == 134) {
                itemLayout.setContentDescription(getString(R.string.one_payment_alipay_sign_status_open));
            } else if (channel == 133) {
                itemLayout.setContentDescription(getString(R.string.one_payment_wechat_sign_open));
            } else if (channel == 144) {
                itemLayout.setContentDescription(getString(R.string.one_payment_qq_sign_open));
            } else if(channel == 150){
                itemLayout.setContentDescription(getString(R.string.one_payment_credit_card_sign_open));
            }else if(channel == 152){
                itemLayout.setContentDescription(getString(R.string.one_payment_sign_paypal_open));
            }
        } else {
            saveDefaultButton.setVisibility(View.INVISIBLE);
            switchBar.setChecked(false);
            if (channel == 134) {
                itemLayout.setContentDescription(getString(R.string.one_payment_alipay_sign_status_close));
            } else if (channel == 133) {
                itemLayout.setContentDescription(getString(R.string.one_payment_wechat_sign_close));
            } else if (channel == 144) {
                itemLayout.setContentDescription(getString(R.string.one_payment_qq_sign_close));
            }else if(channel == 150){
                itemLayout.setContentDescription(getString(R.string.one_payment_credit_card_sign_close));
            }else if(channel == 152){
                itemLayout.setContentDescription(getString(R.string.one_payment_sign_paypal_close));
            }
        }
    }

    /**
     * Offline it forces the switch back on, because the user has just turned it off and no cancel
     * was sent. Otherwise it always asks for confirmation with type 0.
     */
    public void confirmCancelSign() {

        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastHelper.showShortInfo(this, getString(R.string.one_payment_sign_network_error));
            setSignSwitchState(true);
            return;
        }
        int channel = 0;
        showCancelConfirm(channel);
    }

    /**
     * The message is first chosen by the screen channel and stays empty for channels not listed;
     * type 1 or 2 then replaces it. The dialog is not cancelable, so the user has to pick a
     * button. Yes shows a loading indicator and calls cancelSignRequest with userAction true. No
     * turns the switch back on for types 0 and 1 and calls onDefaultSwitchOff for any other type.
     */
    public void showCancelConfirm(final int channel) {
        String msg = "";
        if (this.channel == 134) {
            msg = this.getResources().getString(R.string.one_payment_alipay_agent_binded_confirm_title);
        } else if (this.channel == 133) {
            msg = this.getResources().getString(R.string.one_payment_wxagent_binded_confirm_title);
        } else if (this.channel == 144) {
            msg = this.getResources().getString(R.string.one_payment_qq_binded_confirm_title);
        } else if(this.channel == 150){
            msg = this.getResources().getString(R.string.one_payment_credit_card_binded_confirm_title);
        }else if(this.channel == 152){
            msg = this.getResources().getString(R.string.one_payment_paypal_binded_confirm_title);
        }

        if (channel == 1) {
            msg = this.getResources().getString(R.string.one_payment_sign_bank_sign_cancel);
        } else if (channel == 2) {
            msg = this.getResources().getString(R.string.one_payment_sign_bank_card_cancel);
        }

        AlertDialogFragment.Builder cb = new AlertDialogFragment.Builder(BrazilBaseSignActivity.this)
                .setButtonTextColor(R.color.one_payment_guarana_blue)
                .setIcon(AlertController.IconType.INFO)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButtonDefault()
                .setPositiveButton(R.string.one_payment_wxagent_binded_confirm_yes, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fragment, View view) {
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                        DialogBuilder.showLoading(BrazilBaseSignActivity.this, BrazilBaseSignActivity.this
                                        .getResources().getString(R.string.one_payment_driver_info_loading_txt),
                                false, null);
                        cancelSignRequest(channel, true);

                    }
                })
                .setNegativeButton(R.string.one_payment_wxagent_binded_confirm_no, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fragment, View view) {
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }

                        // 放弃解约，恢复对应开关的状态
                        if (channel == 0 || channel == 1) {
                            setSignSwitchState(true);
                        } else {
                            onDefaultSwitchOff(true);
                        }
                    }
                });
        dialogFragment = cb.create();
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

    /**
     * Single-button notice whose positive button has a null listener and no action of its own.
     */
    public void showSaveSuccess(String msg) {

        AlertDialogFragment.Builder cb = new AlertDialogFragment.Builder(BrazilBaseSignActivity.this)
                .setButtonTextColor(R.color.one_payment_guarana_blue)
                .setIcon(R.drawable.one_payment_pay_dialog_icon_correct)
                .setMessage(msg)
                .setTitle(getString(R.string.one_payment_str_save_success))
                .setPositiveButton(R.string.one_payment_me_known, null)
                .setSingleButtonStyle()
                .setButtonTextColor(R.color.one_payment_guarana_blue);

        dialogFragment = cb.create();
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN) {
            if (resultCode == RESULT_CODE_SIGNED) {
                this.resultReceived = true;
            }
        }
    }

    /**
     * The layout must be set before initViews looks up views, and channel and activityMsg must be
     * read before it because the switch listener and the message view use them. The presenter's
     * confirm and cancel callbacks are left empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_sign_item_brazil);
        channel = getIntent().getIntExtra("channel", 0);
        activityMsg = getIntent().getStringExtra("activity_msg");
        signRequest = new SignManager(this);
        signController = new SignPresenter(this, new SignPresenter.ActionListener() {
            @Override
            public void onConfirm(int type) {

            }

            @Override
            public void onCancel(int type) {

            }
        });
        initViews(channel);
        bindInfoClickListener();
    }

    /**
     * Cancels any running poll before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (pollController != null) {
            pollController.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called when the info row is tapped; subclasses open their rules page.
     */
    public abstract void onRuleClick();

}
