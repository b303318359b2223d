/*
 * Lists sign cards built from the status shared in SignStatusHolder, and lets the user open or
 * start signing on each channel. onResume picks the path: if a sign was started (signInProgress
 * set by a card click or the presenter's success listener), it polls through PollController;
 * otherwise it queries status through SignManager, stores it in SignStatusHolder and rebuilds the
 * cards with renderSignList. A poll success re-queries the status. A poll failure resets the card,
 * records an Omega event and may show a refresh dialog that restarts polling. A broadcast
 * receiver, registered in onStart and unregistered in onStop, also restarts polling.
 */
package com.didi.sdk.pay.sign;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignInfo;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.creditcard.view.CreditCardActivity;
import com.didi.sdk.util.ToastHelper;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.didichuxing.omega.sdk.Omega;

import base.common.util.CommonParams;
import device.info2.PackageUtils;
import e.g.w0.pay.params.PayParamsHolder;
import pay.sign.SignCallback;
import common.client.sdk.payment.sign.flow.SignFlowHelper;
import pay.sign.presenter.SignPresenter;
import pay.sign.presenter.SignStatusHolder;
import e.g.w0.c0.f.sign.SignManager;
import app.ui.common.util.DensityUtils;
import prirerex.NetworkUtils2;
import app.common.util.StringUtils;
import payment.flow.web.WebNavigator;
import app.core.base.widget.dialog.DialogBuilder;
import configcenter.ConfigCenter;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class OldSignListActivity extends FragmentActivity {

    /**
     * SignBackReceiver compares the broadcast's scheme and host extras against these two values.
     */
    public static final String SCHEME_PASSENGER = "didipasnger";
    public static final String HOST_QQPAY_SIGN_BACK = "qqpay_sign_back";
    /**
     * Returned to the caller on both back paths, the title bar button and the hardware back key.
     */
    public static final int RESULT_BACK_CODE = 102;
    public static final String PT_BR_LOCALE = "pt-BR";

    public LinearLayout retryLayout;
    public TextView retryText;
    public LinearLayout container;
    /**
     * Channel whose sign flow was started last; startPolling and the failure handler both read it,
     * so card clicks set it before polling can begin.
     */
    public int selectedChannelId;

    public SignPresenter presenter;
    public ProgressDialog progressDialog;
    public PollController pollController;
    /**
     * Consumed once in onResume: when true it is cleared and polling starts, otherwise the status
     * list is fetched again.
     */
    public boolean signInProgress = false;
    public SignBackReceiver signResultReceiver;

    /**
     * 动态创建签约卡片列表
     */
    private void renderSignList() {
        // The holder's status must already be set; fetchSignStatus stores it just before calling
        // this method.
        List<SignInfo> signInfos = SignStatusHolder.getInstance().signStatus.signInfoArrayList;
        // On an empty or missing list, the error toast is shown and the previously rendered cards
        // stay, because the return comes before removeAllViews.
        if (signInfos == null || signInfos.size() == 0) {
            ToastHelper.showLongError(this, getString(R.string.one_payment_sign_data_error));
            return;
        }
        RelativeLayout cardView1;
        // Clears earlier cards so that a refetch rebuilds the list instead of appending
        // duplicates.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // The first pass counts visible cards so the second pass can recognise the last one; with
        // four entries and one hidden channel 144, shownCount is 3 and the third visible card gets
        // the 20dp bottom margin.
        int shownCount = 0;
        for (SignInfo info : signInfos) {
            if (!isHidden(info)) {
                shownCount++;
            }
        }
        int index = 0;
        for (final SignInfo signInfo : signInfos) {
            if (isHidden(signInfo)) {
                continue;
            }
            index++;
            // Inflated with no parent, so the layout params are set by hand: full width, 140dp
            // tall, 10dp top margin.
            cardView1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.one_payment_v_sign_card, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(this, 140)
            );
            layoutParams.topMargin = DensityUtils.dp2px(this, 10);
            //最后一张卡设置底部间距
            if (signInfos.size() > 0 && index == shownCount) {
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 20);
            }
            cardView1.setLayoutParams(layoutParams);

            RelativeLayout rootLayout = cardView1.findViewById(R.id.root);
            // The card's view id becomes the channel id; updateChannelStatus finds the card by
            // this id, so two entries with the same channel id would leave that lookup hitting
            // only one of them.
            cardView1.setId(signInfo.channelId);

            ImageView iconImageView = cardView1.findViewById(R.id.iv_icon);
            TextView titleTextView = cardView1.findViewById(R.id.tv_title);
            TextView defaultLabelView = cardView1.findViewById(R.id.tv_default);
            TextView activityMsg = cardView1.findViewById(R.id.tv_activity_msg);

            activityMsg.setText(signInfo.activityMsg);

            // INVISIBLE rather than GONE keeps the label's space, so every card lays out the same.
            if (signInfo.defaultFlag == 1) {
                defaultLabelView.setVisibility(View.VISIBLE);
            } else {
                defaultLabelView.setVisibility(View.INVISIBLE);
            }
            // Each recognised channel id gets its own icon, title, background and click handler.
            // Any other id still gets a card, but with the layout's defaults and no click handler
            // on its root.
            if (signInfo.channelId == 134) {
                iconImageView.setImageResource(R.drawable.one_payment_sign_ic_alipay);
                titleTextView.setText(R.string.one_payment_sign_alipay_title);
                rootLayout.setBackgroundResource(R.drawable.one_payment_sign_bg_alipay_corners);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For channels 134 and 133, status 1 opens the detail page and any other
                        // status starts signing. For 136, 144 and 152 the test is reversed: status
                        // 0 signs and any other status opens details. So a status 4 card starts
                        // signing on 134 but opens details on 136.
                        if (signInfo.signStatus == 1) {
                            SignFlowHelper.openAlipayDetail(OldSignListActivity.this, signInfo.activityMsg);
                        } else {
                            // Without a network connection, only a toast is shown; no state
                            // changes and no sign request is sent.
                            if (!NetworkUtils2.isNetworkConnected(OldSignListActivity.this)) {
                                ToastHelper.showShortInfo(OldSignListActivity.this, getString(R.string.one_payment_sign_network_error));
                                return;
                            }
                            // Setting the channel and flag before retrySign means that, when the
                            // activity resumes after the external sign step, onResume polls for
                            // this channel.
                            selectedChannelId = signInfo.channelId;
                            signInProgress = true;
                            presenter.retrySign(signInfo.channelId);
                        }
                    }
                });
            } else if (signInfo.channelId == 133) {
                iconImageView.setImageResource(R.drawable.one_payment_sign_ic_wechat);
                titleTextView.setText(R.string.one_payment_sign_wechat_title);
                rootLayout.setBackgroundResource(R.drawable.one_payment_sign_bg_wechat_corners);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (signInfo.signStatus == 1) {
                            SignFlowHelper.openWechatDetail(OldSignListActivity.this, signInfo.activityMsg);
                        } else {
                            if (!NetworkUtils2.isNetworkConnected(OldSignListActivity.this)) {
                                ToastHelper.showShortInfo(OldSignListActivity.this, getString(R.string.one_payment_sign_network_error));
                                return;
                            }
                            selectedChannelId = signInfo.channelId;
                            signInProgress = true;
                            presenter.retrySign(signInfo.channelId);
                        }
                    }
                });
            } else if (signInfo.channelId == 136) {
                iconImageView.setImageResource(R.drawable.one_payment_sign_ic_bank);
                titleTextView.setText(R.string.one_payment_sign_bank_title);
                rootLayout.setBackgroundResource(R.drawable.one_payment_sign_bg_bank_corners);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signInfo.signStatus == 0) {
                            if (!NetworkUtils2.isNetworkConnected(OldSignListActivity.this)) {
                                ToastHelper.showShortInfo(OldSignListActivity.this, getString(R.string.one_payment_sign_network_error));
                                return;
                            }
                            signInProgress = true;
                            selectedChannelId = signInfo.channelId;
                            presenter.retrySign(signInfo.channelId);
                        } else {
                            SignFlowHelper.openBankDetail(OldSignListActivity.this, signInfo.activityMsg);
                        }
                    }
                });
            } else if (signInfo.channelId == 144) {
                iconImageView.setImageResource(R.drawable.one_payment_sign_ic_qq);
                titleTextView.setText(R.string.one_payment_sign_qq_title);
                rootLayout.setBackgroundResource(R.drawable.one_payment_sign_bg_qq_corners);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signInfo.signStatus == 0) {
                            if (!NetworkUtils2.isNetworkConnected(OldSignListActivity.this)) {
                                ToastHelper.showShortInfo(OldSignListActivity.this, getString(R.string.one_payment_sign_network_error));
                                return;
                            }
                            signInProgress = true;
                            selectedChannelId = signInfo.channelId;
                            presenter.retrySign(signInfo.channelId);
                        } else {
                            SignFlowHelper.openQqDetail(OldSignListActivity.this, signInfo.activityMsg);
                        }
                    }
                });
            } else if (signInfo.channelId == 150) {
                iconImageView.setImageResource(R.drawable.one_payment_sign_ic_credit_card);
                titleTextView.setText(R.string.one_payment_sign_credit_card_title);
                rootLayout.setBackgroundResource(R.drawable.one_payment_sign_bg_credit_card_corners);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signInfo.signStatus == 0) {
                            // Channel 150 with status 0 opens the card binding screen instead of
                            // retrySign, with bindType 5 plus token and device identifiers. There
                            // is no network check here, and signInProgress is not set, so the next
                            // onResume refetches status rather than polling.
                            DidiCreditCardData.Param param = new DidiCreditCardData.Param();
                            param.token = CommonParams.getParam(OldSignListActivity.this, "token");
                            param.bindType = 5;
                            param.deviceId = PackageUtils.getDeviceId(OldSignListActivity.this);
                            param.suuid = PackageUtils.getSuuid(OldSignListActivity.this);

                            Intent intent = CreditCardActivity.createIntent(OldSignListActivity.this, param);
                            startActivity(intent);
                        } else {
                            SignFlowHelper.openCreditCardDetail(OldSignListActivity.this, signInfo.activityMsg, signInfo);

                        }
                    }
                });

            } else if (signInfo.channelId == 152) {
                iconImageView.setImageResource(R.drawable.one_payment_sign_ic_paypal);
                titleTextView.setText(R.string.one_payment_sign_paypal_title);
                rootLayout.setBackgroundResource(R.drawable.one_payment_sign_bg_paypal_corners);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signInfo.signStatus == 0) {
                            if (!NetworkUtils2.isNetworkConnected(OldSignListActivity.this)) {
                                ToastHelper.showShortInfo(OldSignListActivity.this, getString(R.string.one_payment_sign_network_error));
                                return;
                            }
                            signInProgress = true;
                            selectedChannelId = signInfo.channelId;
                            presenter.retrySign(signInfo.channelId);
                        } else {
                            SignFlowHelper.openPaypalDetail(OldSignListActivity.this, signInfo.activityMsg);
                        }
                    }
                });
            }
            // Status 1 shows the opened label; status 4 hides both the label and the plus icon;
            // any other status shows the plus icon and hides the arrow.
            if (signInfo.signStatus == 1) {
                cardView1.findViewById(R.id.tv_opened).setVisibility(View.VISIBLE);
                cardView1.findViewById(R.id.iv_plus).setVisibility(View.INVISIBLE);
            } else if (signInfo.signStatus == 4) {
                cardView1.findViewById(R.id.iv_plus).setVisibility(View.INVISIBLE);
                cardView1.findViewById(R.id.tv_opened).setVisibility(View.INVISIBLE);
            } else {
                cardView1.findViewById(R.id.tv_opened).setVisibility(View.INVISIBLE);
                cardView1.findViewById(R.id.iv_plus).setVisibility(View.VISIBLE);
                cardView1.findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
            }
            container.addView(cardView1);
        }
    }

    private static boolean isHidden(SignInfo signInfo) {
        // Only channel 144 can be hidden: it is dropped unless the toggle exists and is enabled,
        // so a null toggle also hides it.
        return signInfo.channelId == 144 && (ConfigCenter.getToggle("qq_free_withhold_v5") == null || !ConfigCenter.getToggle("qq_free_withhold_v5").isEnabled());
    }

    private void initRetryViews(View rootView) {
        // The progress dialog cannot be cancelled by the user.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.one_payment_driver_info_loading_txt));
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(null);

        retryLayout = rootView.findViewById(R.id.layout_retry);
        retryText = rootView.findViewById(R.id.tv_agent_retry);
        // The container and rule entry are looked up on the activity, while the retry views come
        // from rootView.
        container = findViewById(R.id.container);
        View ruleText = findViewById(R.id.rl_info);
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rules page in a web view with request code 1, which onActivityResult
                // does not handle.
                WebNavigator.openIntro(OldSignListActivity.this,
                        "https://pay.example/h5views/coupon_rules.html?type=payment&showclosebar=true", 1);
            }
        });
    }

    private void startPolling() {
        SignResult signResult = presenter.getSignResult();
        // Without a sign result from the presenter there are no polling parameters, so nothing is
        // polled.
        if (signResult == null) return;

        if (pollController != null) {
            // Cancelling the previous controller keeps at most one poll running, since each call
            // replaces pollController.
            pollController.cancel();
        }
        // Poll count and interval come from the presenter's sign result; mode 1 is passed through
        // to PollController as is.
        pollController = PollController.startPollWithModeAndGet(this, selectedChannelId,
                signResult.pollingTimes, signResult.pollingFrequency, 1,
                new PollController.PollListener() {
                    @Override
                    public void onSignSuccess(SignStatus signStatus) {
                        // Success re-queries the full status; fetchSignStatus then shows the
                        // poll's hint and cancels the controller.
                        fetchSignStatus(true, signStatus, false);
                    }

                    @Override
                    public void onSignFailed(SignStatus signStatus) {
                        // Failure marks the selected card as not opened again.
                        updateChannelStatus(selectedChannelId, false);
                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("errMsg", signStatus.errMsg);
                        // Only channels 133, 134, 136 and 144 record a failure event; other
                        // channels record nothing.
                        switch (selectedChannelId) {
                            case 133:
                                Omega.trackEvent("tong_p_x_password_free_wechat_bind_error", "", eventMap);
                                break;
                            case 134:
                                Omega.trackEvent("tong_p_x_password_free_alipay_bind_error", "", eventMap);
                                break;
                            case 136:
                                Omega.trackEvent("tong_p_x_password_free_netbank_bind_error", "", eventMap);
                                break;
                            case 144:
                                Omega.trackEvent("tong_p_x_password_free_qq_bind_error", "", eventMap);
                                break;
                            default:
                                break;
                        }
                        // The refresh dialog appears only when a title or message is present, and
                        // its callback polls again with the presenter's current sign result.
                        if (!StringUtils.isEmpty(signStatus.dialogTitle) || !StringUtils.isEmpty(signStatus.dialogMsg)) {
                            presenter.showRefreshDialog(signStatus.dialogTitle, signStatus.dialogMsg, new SignCallback() {
                                @Override
                                public void onResult() {
                                    startPolling();
                                }
                            });
                        }
                    }
                });
    }

    private void fetchSignStatus(final boolean fromPoll, final SignStatus pollingSignStatus, final boolean retry) {
        if (!fromPoll) {
            // The loading dialog is shown only for non-poll fetches, so background poll refreshes
            // stay silent.
            DialogBuilder.showLoading(this, getString(R.string.one_payment_driver_info_loading_txt), false, null);
        }
        new SignManager(this).querySignStatus(new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus signStatus) {
                DialogBuilder.dismissLoading();
                // On the poll path, the hint from the poll's own status is shown and polling is
                // stopped once fresh data arrives.
                if (fromPoll && pollingSignStatus != null) {
                    SignFlowHelper.showHintMessage(OldSignListActivity.this, pollingSignStatus.hintMsg, false);
                    if (pollController != null) {
                        pollController.cancel();
                    }
                }
                // errNo 101 shows the sign error and returns without storing the status or
                // rebuilding the cards.
                if (signStatus.errNo == 101) {
                    SignFlowHelper.showSignError(OldSignListActivity.this, signStatus.errMsg);
                } else {

                    // The holder is reset only when it holds no status, and the new status is then
                    // stored over it.
                    if (SignStatusHolder.getInstance().signStatus == null) {
                        SignStatusHolder.getInstance().resetStatus();
                    }
                    SignStatusHolder.getInstance().setSignStatus(signStatus);
                    retryLayout.setVisibility(View.GONE);

                    // The cards are rebuilt from the status just stored in the holder.
                    renderSignList();
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoading();
                // A failed query leaves the cards as they were and shows the retry layout, whose
                // click calls this method again.
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindRetryClick() {
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry layout is hidden before the refetch; a failure in that fetch shows it
                // again.
                retryLayout.setVisibility(View.GONE);
                fetchSignStatus(false, null, true);
            }
        });
    }

    private void initTitleBar(View rootView) {
        CommonTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setRightVisible(View.INVISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        // The back button uses the same result code as the hardware back key, so callers see one
        // code for both.
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_BACK_CODE);
                finish();
            }
        });
    }


    public void updateChannelStatus(int channelId, boolean isOpen) {
        // The card is found through the view id set to its channel id in renderSignList; the arrow
        // icon is left as it is.
        RelativeLayout defaultCard = findViewById(channelId);
        if (isOpen) {
            defaultCard.findViewById(R.id.tv_opened).setVisibility(View.VISIBLE);
            defaultCard.findViewById(R.id.iv_plus).setVisibility(View.INVISIBLE);
        } else {
            defaultCard.findViewById(R.id.tv_opened).setVisibility(View.INVISIBLE);
            defaultCard.findViewById(R.id.iv_plus).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //设置无密支付
        if (requestCode == 136 && resultCode == 1) {
            signInProgress = false;
            presenter.showBindTipDialog("", getString(R.string.one_payment_whether_open_nopassword_pay), selectedChannelId, true);
        } else if (requestCode == 152 && resultCode == RESULT_OK) {

            signInProgress = false;
            // For 152, the bind tip dialog appears only when the returned errno extra is non-zero.
            if (data != null && data.getExtras().getInt("errno") != 0) {
                presenter.showBindTipDialog("", getString(R.string.one_payment_whether_open_nopassword_pay), selectedChannelId, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_pay_type_agent);
        View rootView = findViewById(R.id.root);
        // Presenter confirm and cancel callbacks map directly onto the matching card's opened or
        // not-opened state.
        presenter = new SignPresenter(this, new SignPresenter.ActionListener() {
            @Override
            public void onConfirm(int channelId) {
                updateChannelStatus(channelId, true);
            }

            @Override
            public void onCancel(int channelId) {
                updateChannelStatus(channelId, false);
            }
        });
        presenter.setSuccessListener(new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                // A presenter success sets the flag so that the next onResume polls for the
                // result.
                signInProgress = true;
            }
        });
        initRetryViews(rootView);
        initTitleBar(rootView);
        bindRetryClick();
        // The receiver is only created here; onStart registers it and onStop unregisters it,
        // pairing the two calls on each visible cycle.
        signResultReceiver = new SignBackReceiver();
    }

    @Override
    public void onDestroy() {
        if (pollController != null) {
            // Cancelling the poll on destroy stops its callbacks from updating views of a finished
            // activity.
            pollController.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        unregisterReceiver(signResultReceiver);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns RESULT_BACK_CODE and consumes the event instead of using the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_BACK_CODE);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumed once, so returning from an unrelated screen later refetches the list instead of
        // polling again.
        if (signInProgress) {
            signInProgress = false;
            startPolling();
        } else {
            // The first status load also happens here, because onCreate does not fetch.
            fetchSignStatus(false, null, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only broadcasts with this action reach SignBackReceiver.
        IntentFilter signResultIntentFilter = new IntentFilter(
                "com.garmetro.action.EXTERNAL_INTENT");
        registerReceiver(signResultReceiver, signResultIntentFilter);
    }


    public class SignBackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Polling restarts only when both extras match the constants, and it uses the last
            // selectedChannelId.
            String scheme = intent.getStringExtra("scheme");
            String host = intent.getStringExtra("host");
            if (SCHEME_PASSENGER.equals(scheme) && HOST_QQPAY_SIGN_BACK.equals(host)) {
                Intent mintent = intent.getParcelableExtra("intent");
                startPolling();
            }
        }
    }

}
