/*
 * Screen for turning password-free WeChat payment signing on or off, and for making it the default
 * channel. On start it loads the current sign status, fills the notice rows and sets the switch,
 * the bound and retry layouts and the save button. Turning the switch on requests sign parameters
 * and opens the WeChat sign page. Turning it off asks for confirmation, then sends a cancel
 * request. After the user returns from WeChat (onResume with needRecheck set), or after a pay
 * success callback, pollingHandler polls the sign status at the server-given interval until a
 * final status arrives or the poll limit is reached. Most dialogs are stored in the shared dialog
 * field, so dismissDialog closes only the most recently stored one.
 */
package com.didi.sdk.pay.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.pay.sign.model.SignCancelResult;
import com.didi.sdk.pay.sign.model.SignInfo;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.pay.view.ImageTextItemView;
import com.didi.sdk.payment.R;
import com.didi.sdk.view.SwitchBar;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.foundation.kit.rpc.RpcService;
import app.base.sdk.log.Logger;
import e.g.w0.pay.PayManager;
import e.g.w0.c0.f.payment.PayChannelHelper;
import e.g.w0.c0.f.sign.SignManager;
import e.g.w0.pay.params.PayParamsHolder;
import app.common.util.StringUtils;
import app.core.base.widget.dialog.DialogBuilder;

import java.io.IOException;

/**
 * 微信免密签约
 */
@Deprecated
public class WechatSignActivity extends Activity {
    /**
     * Bind states used by updateBindState and updateSaveButton. loadSignStatus passes the server's
     * signStatus straight in, so any value other than 0 or 1 is handled like STATE_UNKNOWN.
     */
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_UNBOUND = 0;
    public static final int STATE_BOUND = 1;

    public String signTitle = "";
    public String noticeMsg = "";
    /**
     * Sequence number sent with each status poll. startPolling resets it to 1 and schedulePoll
     * increments it before each queued message, so the first poll sends 2. pausePolling pushes it
     * past the limit to stop the loop.
     */
    public int pollingCount = 1;

    /**
     * Set just before the WeChat sign page opens. The next onResume then knows the user is coming
     * back from WeChat and starts polling instead of reloading the status.
     */
    public boolean needRecheck;
    /**
     * While false, every onResume reloads the sign status. loadSignStatus resets it to false.
     */
    public boolean payCallbackDone;

    public LinearLayout contentLayout, agreeLayout, bindRetryLayout;
    public TextView retryText;
    public RelativeLayout bindLayout, itemLayout;
    public SwitchBar payNoPwdSwitch;
    /**
     * Created in onCreate before bindViews, because bindViews immediately calls loadSignStatus,
     * which uses it.
     */
    public SignManager signRequester;

    public Button saveButton;
    /**
     * Last successful sign response from querySignResult. Its pollingTimes and pollingFrequency
     * set the poll limit and delay. While it is null, schedulePoll queues nothing.
     */
    public SignResult signResult;
    /**
     * Built in onCreate from the registered WeChat API. Used to check WeChat support, open the
     * sign page and open the rule page.
     */
    public PayChannelHelper wxSignHelper;

    /**
     * Shared by the agreement row, the retry text and the save button, and dispatches on the
     * clicked view's id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.wxagent_agree_layout) {
                PayChannelHelper.openWeixinRule(WechatSignActivity.this);

            } else if (id == R.id.tv_wxagent_retry) {
                loadSignStatus();

            } else if (id == R.id.btn_save_default) {
                requestSignInfo();
            }
        }
    };

    /**
     * Switch on shows a loading dialog and requests sign parameters. Switch off does not cancel at
     * once; it first shows a confirmation dialog whose buttons are handled by payConfirmListener.
     */
    public SwitchBar.OnChangedListener switchListener = new SwitchBar.OnChangedListener() {
        @Override
        public void onChanged(SwitchBar switchBar, boolean isChecked) {
            if (isChecked) {
                DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_wxSign_jumping), false, null);
                querySignResult();
            } else {
                showBindedConfirmDialog();
            }
        }
    };

    /**
     * Each message runs one status poll and queues the next until pollingCount passes
     * signResult.pollingTimes. The last message only hides the loading dialog. Example with
     * pollingTimes 3: polls are sent with counts 2 and 3, then the message at count 4 ends the
     * loop.
     */
    public Handler pollingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null signResult still lets this poll run, but schedulePoll then queues nothing, so
            // the loop ends after one poll.
            if (signResult == null || (signResult != null && pollingCount <= signResult.pollingTimes)) {
                // Results arrive in statusCallback. The reschedule on the next line does not wait
                // for them, so polls keep their fixed interval.
                signRequester.pollSignStatus(pollingCount, 133, null, "", statusCallback);

                schedulePoll();
            } else {
                hideLoading();
            }
        }
    };

    /**
     * Handles each poll result. Status 1 (signed) and status 2 both stop polling and redraw the
     * notice rows. Any other status changes nothing, and polling continues until the limit.
     */
    public RpcService.ResponseCallback<SignStatus> statusCallback = new RpcService.ResponseCallback<SignStatus>() {
        @Override
        public void onSuccess(SignStatus result) {
            if (result.status == 1) { // 已签约
                payNoPwdSwitch.setChecked(true);
                updateContentDescription(true);
                pausePolling();

                // The notice text holds several messages joined by '&'. For example, "a&b" becomes
                // two icon rows.
                String[] noticeIds = result.wxAgentNotice.split("&");
                contentLayout.removeAllViews();
                for (String noticeId : noticeIds) {
                    ImageTextItemView imageTextItemView = new ImageTextItemView(WechatSignActivity.this);
                    imageTextItemView.setItem(R.drawable.one_payment_message_icon_weixinpay, noticeId);
                    contentLayout.addView(imageTextItemView);
                }
                // Once signed, the agreement row is hidden, as updateBindState does for
                // STATE_BOUND.
                agreeLayout.setVisibility(View.GONE);

                DialogBuilder.dismissLoadingDialog();
                showSignSuccessDialog(result, CommonDialog.IconType.RIGHT, result.wxAgentLayerTitle, result.wxAgentLayerContent);
                // defaultFlag decides whether the save button is enabled. With 1 it is disabled;
                // with 0 it is enabled.
                updateSaveButton(STATE_BOUND, result.defaultFlag, result.buttonTitle);

            } else if (result.status == 2) {
                // Status 2 leaves the switch off and offers a retry, which calls querySignResult
                // again.
                payNoPwdSwitch.setChecked(false);
                updateContentDescription(false);
                pausePolling();

                String[] noticeIds = result.wxAgentNotice.split("&");
                contentLayout.removeAllViews();
                for (String noticeId : noticeIds) {
                    ImageTextItemView imageTextItemView = new ImageTextItemView(WechatSignActivity.this);
                    imageTextItemView.setItem(R.drawable.one_payment_message_icon_weixinpay, noticeId);
                    contentLayout.addView(imageTextItemView);
                }

                DialogBuilder.dismissLoadingDialog();
                showSignRetryDialog(result, result.wxAgentLayerTitle, result.wxAgentLayerContent);
            }
        }

        // A network failure only resets the switch. The loading dialog stays up until the next
        // poll result or the end of the loop.
        @Override
        public void onFailure(IOException e) {
            payNoPwdSwitch.setChecked(false);
            updateContentDescription(false);
        }
    };

    /**
     * Holds the most recently shown dialog, so the listeners can close it. showLowVersionDialog,
     * showUninstallDialog and showErrorDialog use local builders and do not replace it.
     */
    public DialogBuilder dialog = null;

    /**
     * Retry after a failed unsign: closes the dialog, shows loading and calls cancelSign again.
     */
    public DialogBuilder.DialogClickListener bindRetryListener = new DialogBuilder.DialogClickListener() {
        @Override
        public void onPositiveClick() {
            dismissDialog();
            DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
            cancelSign();
        }

        @Override
        public void cancel() {
            dismissDialog();
        }
    };

    /**
     * Retry after a failed sign request: closes the dialog, shows loading and calls
     * querySignResult again.
     */
    public DialogBuilder.DialogClickListener statusRetryListener = new DialogBuilder.DialogClickListener() {
        @Override
        public void onPositiveClick() {
            dismissDialog();
            DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
            querySignResult();
        }

        @Override
        public void cancel() {
            dismissDialog();
        }
    };

    /**
     * Single-button notice listener. It only closes the dialog.
     */
    public DialogBuilder.DialogClickListener knowListener = new DialogBuilder.DialogClickListener() {
        @Override
        public void onSingleClick() {
            dismissDialog();
        }
    };

    /**
     * Listener for the unsign confirmation. The positive button, labelled with the confirm_no
     * text, puts the switch back on. cancel(), tied to the confirm_yes text set as negative,
     * starts the unsign request.
     */
    public DialogBuilder.DialogClickListener payConfirmListener = new DialogBuilder.DialogClickListener() {
        @Override
        public void onPositiveClick() {
            payNoPwdSwitch.setChecked(true);
            updateContentDescription(true);
        }

        @Override
        public void cancel() {
            DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
            cancelSign();
        }
    };

    /**
     * Retry or give up after a loading problem. Retry calls querySignResult again; cancel resets
     * the switch to off.
     */
    public DialogBuilder.DialogClickListener loadingRetryListener = new DialogBuilder.DialogClickListener() {
        @Override
        public void onPositiveClick() {
            DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
            querySignResult();
        }

        @Override
        public void cancel() {
            payNoPwdSwitch.setChecked(false);
            updateContentDescription(false);
        }
    };

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Sends the unsign request and always dismisses the loading dialog first. errNo 0 moves the
     * page to the unbound state and shows the new notices. Codes 10601, 1020 and 10403 keep the
     * bound state and show server text taken from different response fields. Any other code, or a
     * network failure, keeps the bound state and offers a retry through bindRetryListener.
     */
    private void cancelSign() {
        signRequester.cancelSign(133, null, new RpcService.ResponseCallback<SignCancelResult>() {
            @Override
            public void onSuccess(SignCancelResult result) {
                DialogBuilder.dismissLoadingDialog();
                if (result.errNo == 0) {
                    payNoPwdSwitch.setChecked(false);
                    updateContentDescription(false);
                    // notice_msg is '&'-joined. It fills the content rows and is also passed whole
                    // to showNoticeDialog, which splits it again.
                    String[] noticeMsgs = result.notice_msg.split("&");

                    contentLayout.removeAllViews();
                    for (String msg : noticeMsgs) {
                        ImageTextItemView imageTextItemView = new ImageTextItemView(WechatSignActivity.this);
                        imageTextItemView.setItem(R.drawable.one_payment_message_icon_weixinpay, msg);
                        contentLayout.addView(imageTextItemView);
                    }
                    // updateSaveButton with STATE_UNBOUND hides the save button, so the title and
                    // flag passed are not used.
                    updateBindState(STATE_UNBOUND);
                    updateSaveButton(STATE_UNBOUND, 0, "");
                    showNoticeDialog(CommonDialog.IconType.RIGHT, null, result.notice_msg);

                } else if (result.errNo == 10601) {
                    // Unsign was refused, so the page is put back to bound, which also turns the
                    // switch on again.
                    updateBindState(STATE_BOUND);
                    showNoticeDialog(CommonDialog.IconType.INFO, null, result.errMsg);

                } else if (result.errNo == 1020) {
                    updateBindState(STATE_BOUND);
                    showNoticeDialog(CommonDialog.IconType.INFO, result.title, result.content);

                } else if (result.errNo == 10403) {
                    updateBindState(STATE_BOUND);
                    showNoticeDialog(CommonDialog.IconType.INFO, null, result.notice_msg);

                } else {
                    updateBindState(STATE_BOUND);
                    showBindFailRetryDialog(null, getResources().getString(R.string.one_payment_wxagent_release_fail));
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Same outcome as an unknown error code: keep the bound state and offer a retry.
                DialogBuilder.dismissLoadingDialog();
                updateBindState(STATE_BOUND);
                showBindFailRetryDialog(null, getResources().getString(R.string.one_payment_wxagent_release_fail));
            }
        });
    }

    /**
     * For the bound state, the button is shown with the server title. contentVisiable 1 disables
     * it and 0 enables it; any other value leaves the enabled state as it was. For the unbound and
     * unknown states the button is hidden.
     */
    private void updateSaveButton(int state, int contentVisiable, String title) {
        if (state == STATE_BOUND) {
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setText(title);

            if (contentVisiable == 1) {
                saveButton.setEnabled(false);
            } else if (contentVisiable == 0) {
                saveButton.setEnabled(true);
            }
        } else if (state == STATE_UNBOUND) {
            saveButton.setVisibility(View.GONE);

        } else { // 状态为未知，或其他值时
            saveButton.setVisibility(View.GONE);

        }
    }

    /**
     * Bound and unbound both show the switch row and set the switch to match; only the unbound
     * state shows the agreement row. Any other state hides the switch row and shows the retry row,
     * leaving the switch untouched.
     */
    private void updateBindState(int state) {
        if (state == STATE_BOUND) {
            bindLayout.setVisibility(View.VISIBLE);
            bindRetryLayout.setVisibility(View.GONE);
            payNoPwdSwitch.setChecked(true);
            updateContentDescription(true);
            agreeLayout.setVisibility(View.GONE);

        } else if (state == STATE_UNBOUND) {
            bindLayout.setVisibility(View.VISIBLE);
            bindRetryLayout.setVisibility(View.GONE);
            payNoPwdSwitch.setChecked(false);

            updateContentDescription(false);
            agreeLayout.setVisibility(View.VISIBLE);
        } else {
            bindLayout.setVisibility(View.GONE);
            bindRetryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listener for the error dialog. Only the single button does anything: it refreshes the shared
     * pay parameters. The builder argument is not read.
     */
    private CommonDialog.ButtonListener createRetryListener(final DialogBuilder builder) {

        return new CommonDialog.ButtonListener() {
            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onSingleClick() {
                PayParamsHolder.getInstance().refresh(WechatSignActivity.this);
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onExtraClick() {

            }

            @Override
            public void onCloseClick() {

            }
        };
    }

    /**
     * The counter is incremented even when nothing is queued. The delay is
     * signResult.pollingFrequency, in milliseconds as sendEmptyMessageDelayed expects.
     */
    private void schedulePoll() {
        pollingCount++;
        if (pollingHandler != null && signResult != null) {
            pollingHandler.sendEmptyMessageDelayed(0, signResult.pollingFrequency);
        }
    }

    /**
     * Requests the sign parameters. On errNo 0 it stores the response for polling, checks WeChat
     * support and, only when the check returns 1, opens the WeChat sign page. Code -2 shows the
     * low-version dialog and -1 the not-installed dialog; any other value does nothing further.
     * The other error codes reset the switch, except 10608, which marks the page bound.
     */
    private void querySignResult() {
        signRequester.sign(1, 133, 0, null, new RpcService.ResponseCallback<SignResult>() {
            @Override
            public void onSuccess(SignResult result) {
                DialogBuilder.dismissLoadingDialog();
                if (result.errNo == 0) {
                    // Stored before the support check, so later polling uses these limits even if
                    // WeChat then turns out to be unusable.
                    signResult = result;
                    int code = wxSignHelper.checkWeixinSupport();
                    if (code == -2) {
                        payNoPwdSwitch.setChecked(false);
                        updateContentDescription(false);
                        showLowVersionDialog();
                    } else if (code == -1) {
                        payNoPwdSwitch.setChecked(false);
                        updateContentDescription(false);
                        showUninstallDialog();
                    } else if (code == 1) {
                        saveSignResult(result);
                    }

                } else if (result.errNo == 10608) {
                    updateBindState(STATE_BOUND);
                    // A notice that the account is already bound is shown only when the response
                    // has no signUrl.
                    if (TextUtils.isEmpty(result.signUrl)) {
                        showNoticeDialog(CommonDialog.IconType.RIGHT, null, getResources().getString(R.string.one_payment_wxagent_binded));
                    }

                } else if (result.errNo == 101) {
                    payNoPwdSwitch.setChecked(false);
                    updateContentDescription(false);
                    showErrorDialog(result.errMsg);

                } else if (result.errNo == 10006) {
                    payNoPwdSwitch.setChecked(false);
                    updateContentDescription(false);
                    showNoticeDialog(CommonDialog.IconType.INFO, null, result.errMsg);

                } else {
                    payNoPwdSwitch.setChecked(false);
                    updateContentDescription(false);
                    // Unlisted error codes get the generic sign-failure dialog, whose retry calls
                    // querySignResult again.
                    showBindFailDialog(null, getResources().getString(R.string.one_payment_wxagent_binded_fail));
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoadingDialog();
                payNoPwdSwitch.setChecked(false);
                updateContentDescription(false);
                showBindFailDialog(null, getResources().getString(R.string.one_payment_wxagent_binded_fail));
            }
        });
    }

    /**
     * Sets needRecheck before leaving for WeChat, so that the next onResume starts polling for the
     * sign result.
     */
    private void saveSignResult(SignResult signResult) {
        if (signResult == null)
            return;
        needRecheck = true;
        wxSignHelper.openWeixinSignPage(signResult);
    }

    /**
     * Called when the sign-success dialog is acknowledged or the sign-retry dialog is closed. Its
     * body is empty here.
     */
    public void onSignStatusChanged(SignStatus result) {
    }

    /**
     * Loads the full sign status and rebuilds the page from the WeChat entry. A failed load, a
     * non-zero errNo or a missing WeChat entry switches to the unknown state, which shows the
     * retry row and hides the save button. Codes 1011 and 101 also show the server message.
     */
    private void loadSignStatus() {
        DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
        signRequester.querySignStatusDetailed(new RpcService.ResponseCallback<SignStatus>() {

            @Override
            public void onSuccess(SignStatus result) {
                DialogBuilder.dismissLoadingDialog();
                // Both conditions are required, because every field read below comes from
                // signInfo_weixin.
                if (result.errNo == 0 && result.signInfo_weixin != null) {
                    noticeMsg = result.signInfo_weixin.noticeMsg;
                    // noticeMsg is kept in the field as well as split into rows. For example,
                    // "x&y&z" gives three rows.
                    String[] noticeMsgs = noticeMsg.split("&");

                    contentLayout.removeAllViews();
                    for (String msg : noticeMsgs) {
                        ImageTextItemView imageTextItemView = new ImageTextItemView(WechatSignActivity.this);
                        imageTextItemView.setItem(R.drawable.one_payment_message_icon_weixinpay, msg);
                        contentLayout.addView(imageTextItemView);
                    }

                    // Cleared after a successful load, so later onResume calls reload the status
                    // again.
                    payCallbackDone = false;
                    updateBindState(result.signInfo_weixin.signStatus);
                    updateSaveButton(result.signInfo_weixin.signStatus, result.signInfo_weixin.defaultFlag, result.signInfo_weixin.buttonTitle);

                } else {
                    if (result.errNo == 1011 || result.errNo == 101) {
                        showErrorDialog(result.errMsg);
                    }
                    updateBindState(STATE_UNKNOWN);
                    updateSaveButton(STATE_UNKNOWN, 0, "");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // On a network failure, loading is dismissed and the page shows the retry row;
                // tapping tv_wxagent_retry calls loadSignStatus again.
                DialogBuilder.dismissLoadingDialog();
                updateBindState(STATE_UNKNOWN);
                updateSaveButton(STATE_UNKNOWN, 0, "");
            }
        });
    }

    /**
     * Finds the views and attaches the listeners, then starts the first status load. The load must
     * come last, because its callbacks write to these views.
     */
    private void bindViews(View view) {
        bindLayout = view.findViewById(R.id.bindLayout);
        bindRetryLayout = view.findViewById(R.id.bindRetryLayout);
        contentLayout = view.findViewById(R.id.wxagent_content_layout);
        agreeLayout = view.findViewById(R.id.wxagent_agree_layout);
        agreeLayout.setOnClickListener(clickListener);

        retryText = view.findViewById(R.id.tv_wxagent_retry);
        retryText.setOnClickListener(clickListener);

        payNoPwdSwitch = view.findViewById(R.id.btnPayNoPwd);
        payNoPwdSwitch.setOnChangedListener(switchListener);

        saveButton = view.findViewById(R.id.btn_save_default);
        saveButton.setOnClickListener(clickListener);

        // Looked up on the activity rather than on the passed root. Its content description
        // mirrors the switch state for accessibility.
        itemLayout = (RelativeLayout) findViewById(R.id.layout_item);

        loadSignStatus();
    }

    /**
     * Closes only the dialog stored in the shared field, which may already have been replaced by a
     * newer one.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void hideLoading() {
        DialogBuilder.dismissLoadingDialog();
    }

    /**
     * Marks WeChat as the default pay channel. On errNo 0 the button is disabled and gets the new
     * title. Any other result only dismisses the loading dialog, leaving the button unchanged.
     */
    private void requestSignInfo() {
        DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
        signRequester.setDefaultChannel(133, new RpcService.ResponseCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo result) {
                DialogBuilder.dismissLoadingDialog();
                if (result.errNo == 0) {
                    saveButton.setEnabled(false);
                    saveButton.setText(result.buttonTitle);
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoadingDialog();
            }
        });
    }

    /**
     * Registers a pay result listener. A success callback clears needRecheck and starts polling; a
     * failure is only logged.
     */
    public void registerPayListener() {
        Logger.debug("payListener 设置微信支付回调");
        PayManager.getInstance().startWithResultListener("", new PayManager.PayResultListener() {
            @Override
            public void onFail(int type, String msg) {
                Logger.debug("payListener 支付出错 " + msg + " " + type);
            }

            @Override
            public void onSuccess() {
                Logger.debug("payListener 微信支付回调");
                // Cleared here so that the next onResume does not start a second polling run.
                needRecheck = false;
                startPolling();
            }
        });
    }

    private void initTitleBar(View view) {
        // 初始化标题栏
        CommonTitleBar titleBar =  view.findViewById(R.id.title_bar);
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, closeClickListener);
        titleBar.setTitle(R.string.one_payment_car_pay_nopwd);
        titleBar.setRightVisible(View.INVISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the accessibility text of the switch row in step with the switch. It is called after
     * every programmatic setChecked in this class.
     */
    private void updateContentDescription(boolean isChecked) {
        if (isChecked) {
            itemLayout.setContentDescription(getString(R.string.one_payment_wechat_sign_open));
        } else {
            itemLayout.setContentDescription(getString(R.string.one_payment_wechat_sign_close));
        }
    }

    /**
     * The button labels are crossed: the confirm_no text is the positive button and the
     * confirm_yes text is the negative one. payConfirmListener relies on this, cancelling the sign
     * only from cancel().
     */
    private void showBindedConfirmDialog() {
        dialog = new DialogBuilder(WechatSignActivity.this);
        dialog.setMessage(getResources().getString(R.string.one_payment_wxagent_binded_confirm_title),
                getResources().getString(R.string.one_payment_wxagent_binded_confirm_content));
        dialog.setButtonType(CommonDialog.ButtonType.TWO);
        dialog.setPositiveText(getResources().getString(R.string.one_payment_wxagent_binded_confirm_no));
        dialog.setNegativeText(getResources().getString(R.string.one_payment_wxagent_binded_confirm_yes));
        dialog.setButtonListener(payConfirmListener);

        dialog.show();
    }

    private void showLoading(int resId) {
        DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(resId), false, null);
    }

    /**
     * Shown when a poll returns status 2. Retry requests sign parameters again; close calls
     * onSignStatusChanged with the status that was kept.
     */
    private void showSignRetryDialog(SignStatus result, String title, String content) {
        dialog = new DialogBuilder(WechatSignActivity.this);

        final SignStatus signStatus = result;

        // Title and content come from the poll result; the content is split on '&' into separate
        // lines.
        dialog.setMessages(title, content.split("&"));
        dialog.setButtonType(CommonDialog.ButtonType.TWO);
        dialog.setPositiveText(getResources().getString(R.string.one_payment_wxagent_binded_fail_retry));
        dialog.setNegativeText(getResources().getString(R.string.one_payment_pay_close_txt));
        dialog.setButtonListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                super.onPositiveClick();
                dismissDialog();
                DialogBuilder.showLoadingDialog(WechatSignActivity.this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
                querySignResult();
            }

            @Override
            public void cancel() {
                super.cancel();
                dismissDialog();
                onSignStatusChanged(signStatus);
            }
        });

        dialog.show();
    }

    /**
     * Shown after a poll reports status 1. Acknowledging it calls onSignStatusChanged with that
     * result.
     */
    private void showSignSuccessDialog(SignStatus result, CommonDialog.IconType icon, String title, String body) {
        dialog = new DialogBuilder(WechatSignActivity.this);

        final SignStatus signStatus = result;
        dialog.setIconType(icon);
        dialog.setMessages(title, body.split("&"));
        dialog.setButtonType(CommonDialog.ButtonType.ONE);
        dialog.setPositiveText(getResources().getString(R.string.guide_i_know));
        dialog.setButtonListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onSingleClick() {
                super.onSingleClick();
                onSignStatusChanged(signStatus);
            }
        });

        dialog.show();
    }

    /**
     * Failure dialog for unsigning. Its retry sends the cancel request again through
     * bindRetryListener.
     */
    private void showBindFailRetryDialog(String title, String content) {
        dialog = new DialogBuilder(WechatSignActivity.this);

        dialog.setMessages(title, content.split("&"));
        dialog.setButtonType(CommonDialog.ButtonType.TWO);
        dialog.setPositiveText(getResources().getString(R.string.one_payment_wxagent_binded_fail_retry));
        dialog.setNegativeText(getResources().getString(R.string.one_payment_pay_close_txt));
        dialog.setButtonListener(bindRetryListener);

        dialog.show();
    }

    /**
     * Kept in a local builder, so the shared dialog field and dismissDialog do not affect it.
     */
    private void showLowVersionDialog() {
        DialogBuilder dialog = new DialogBuilder(WechatSignActivity.this);
        dialog.setMessage(null, getResources().getString(R.string.one_payment_pay_wexin_low_version_txt));
        dialog.setButtonType(CommonDialog.ButtonType.ONE);
        dialog.setPositiveText(getResources().getString(R.string.confirm));
        dialog.setButtonListener(null);
        dialog.show();
    }

    private void showUninstallDialog() {
        DialogBuilder dialog = new DialogBuilder(WechatSignActivity.this);
        dialog.setMessage(null, getResources().getString(R.string.one_payment_wexin_uninstall_tip));
        String buttonText = getResources().getString(R.string.confirm);
        dialog.setPositiveText(buttonText);
        dialog.setButtonType(CommonDialog.ButtonType.ONE);
        dialog.setButtonListener(null);
        dialog.show();
    }

    /**
     * Failure dialog for signing. Its retry requests the sign parameters again through
     * statusRetryListener.
     */
    private void showBindFailDialog(String title, String content) {
        dialog = new DialogBuilder(WechatSignActivity.this);

        dialog.setMessages(title, content.split("&"));
        dialog.setButtonType(CommonDialog.ButtonType.TWO);
        dialog.setPositiveText(getResources().getString(R.string.one_payment_wxagent_binded_fail_retry));
        dialog.setNegativeText(getResources().getString(R.string.one_payment_pay_close_txt));
        dialog.setButtonListener(statusRetryListener);

        dialog.show();
    }

    /**
     * One-button information dialog. The message is split on '&', so "a&b" shows two lines.
     */
    private void showNoticeDialog(CommonDialog.IconType icon, String title, String msg) {
        dialog = new DialogBuilder(WechatSignActivity.this);
        dialog.setIconType(icon);
        dialog.setMessages(title, msg.split("&"));
        dialog.setButtonType(CommonDialog.ButtonType.ONE);
        dialog.setPositiveText(getResources().getString(R.string.guide_i_know));
        dialog.setButtonListener(knowListener);
        dialog.show();
    }

    /**
     * Starts a polling run. It shows the waiting dialog that pausePolling or the final handler
     * message later hides. The first message is queued only if signResult is set.
     */
    private void startPolling() {
        pollingCount = 1;
        showLoading(R.string.one_payment_requiring_sign_result);
        schedulePoll();
    }

    /**
     * Setting pollingCount to pollingTimes + 1 makes any message still queued fail the check in
     * handleMessage and only hide the loading dialog. Example with pollingTimes 5: the count
     * becomes 6.
     */
    private void pausePolling() {
        if (signResult != null)
            pollingCount = signResult.pollingTimes + 1;
        hideLoading();
    }

    /**
     * Empty or null messages are ignored. The dialog cannot be cancelled, so the user must press
     * its single button, which refreshes the pay parameters.
     */
    public void showErrorDialog(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }

        DialogBuilder builder = new DialogBuilder(WechatSignActivity.this);
        builder.setMessage(null, msg);
        builder.setIconType(CommonDialog.IconType.INFO);
        builder.setCancelable(false);
        builder.setButtonListener(createRetryListener(builder));
        builder.show();
    }

    /**
     * Only forwards to the superclass; this screen handles no activity results of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 本页面需要处理微信签约之后再次检测签约的逻辑
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the title bar, signRequester and wxSignHelper must exist before bindViews
        // starts the first status load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_pay_nopwd);
        View root = findViewById(R.id.root);
        initTitleBar(root);
        signRequester = new SignManager(WechatSignActivity.this);

        // The WeChat API is registered with the app id before it is handed to PayChannelHelper.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        wxSignHelper = new PayChannelHelper(this, wxapi);
        bindViews(root);
        // The pay listener is registered once per activity instance.
        registerPayListener();

    }

    /**
     * Removes every queued poll message, so the handler does not touch views after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Coming back with needRecheck set (after the sign page was opened) resets the switch and
     * starts polling. Otherwise the status is reloaded whenever payCallbackDone is false. On first
     * launch this means a second load, after the one started by bindViews.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (needRecheck) {
            needRecheck = false;
            payNoPwdSwitch.setChecked(false);
            updateContentDescription(false);
            startPolling();

        } else {
            if (!payCallbackDone) {
                loadSignStatus();
            }
        }
    }

}
