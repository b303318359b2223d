/*
 * Runs the prepay screen. It reads the caller's extras into param, binds a presenter and asks it
 * to check prepay status, unless a recreated instance already holds channel data. The presenter
 * then calls back into the view methods: showChannelData renders the texts and channel rows,
 * showPrepayData stores order data, and showRiskInfo or showPaymentExtras start a wallet payment
 * through a helper. When the user comes back, onResumeFragments checks the helper's result flag
 * and asks the presenter to verify the order using param and prepayData. Every exit goes through
 * setSubmitEnabled, which sets a result code and finishes.
 */
package com.didi.sdk.payment.prepay.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.sdk.fastframe.view.BaseActivity;
import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.IPayHelper;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.UnsupportException;
import com.didi.sdk.payment.aliapi.AliPayHelper;
import com.didi.sdk.payment.prepay.entity.ChannelData;
import com.didi.sdk.payment.prepay.entity.PrepayData;
import com.didi.sdk.payment.wxapi.WXPayHelper;
import com.didichuxing.omega.sdk.Omega;

import app.payment.prepay.presenter.PrepayPresenter;
import app.payment.prepay.presenter.PrepayPresenterImpl;
import app.payment.prepay.ui.PrepayView;
import app.payment.util.PaymentTracker;
import payment.flow.web.WebNavigator;
import app.common.sdk.util.state.InstanceState;
import app.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值页面
 */
@Deprecated
public class PrepayActivity extends BaseActivity implements PrepayView {

    /**
     * Used as the key for the PaymentTracker.trackError lifecycle logs.
     */
    public final String tag = PrepayActivity.class.getSimpleName();

    /**
     * Set either by renderChannels from the server flag or by a row click. A value that is already
     * set is not overwritten by the server flag.
     */
    @InstanceState
    public int selectedChannelId = ChannelData.NO_CHANNEL;
    @InstanceState
    public DidiPrepayData.Param param;
    @InstanceState
    public PrepayData prepayData;
    /**
     * Replaced each time a payment starts. onResumeFragments reads its hasResult flag to decide
     * whether to verify.
     */
    @InstanceState
    public IPayHelper payHelper;
    @InstanceState
    public ChannelData channelData;

    public View retryLayout;
    public TextView titleView;
    public TextView descView;
    public TextView sumView;
    public LinearLayout payWayLayout;
    public TextView agreeView;
    public TextView contractView;
    public ImageView agreeIcon;
    public TextView payButton;
    public View payLayout;

    /**
     * Holds one selection icon per rendered channel row, so a click can clear every other row
     * before marking its own.
     */
    public List<ImageView> selectIcons = new ArrayList<>();

    public PrepayPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentTracker.trackError(tag, "onCreate()");
        setContentView(R.layout.one_payment_activity_prepay);
        setTitleBarVisibility(View.GONE);
        // param must be parsed before loadData and trackEvent. loadData passes it to the
        // presenter, and trackEvent returns early when it is null.
        param = parseIntentParam();
        presenter = bindPresenter(PrepayPresenterImpl.class);
        initView();
        // Runs after initView because showChannelData writes into the views found there.
        loadData(savedInstanceState);
        trackEvent("tone_p_x_ord_prepay_sw", false);
    }

    private void initView() {
        retryLayout = findViewById(R.id.ll_retry);
        // A tap on the retry area reruns the status check with the same intent parameters.
        retryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PaymentTracker.trackError(tag, "mRetryView onclick");
                presenter.checkPrepayStatus(param);
            }
        });
        payLayout = findViewById(R.id.ll_pay);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_description);
        sumView = (TextView) findViewById(R.id.tv_sum);

        payWayLayout = (LinearLayout) findViewById(R.id.ll_pay_way);

        // 支付
        payButton = (TextView) findViewById(R.id.tv_pay);
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores the tap until a channel has been chosen. The channel type is only added
                // to the event when a channel is set.
                if (selectedChannelId != ChannelData.NO_CHANNEL) {
                    presenter.startPrepay(param, selectedChannelId);
                    trackEvent("tone_p_x_prepay_pay_ck", true);
                }
            }
        });

        // 协议
        agreeView = (TextView) findViewById(R.id.tv_agree);
        contractView = (TextView) findViewById(R.id.tv_contract);

        agreeIcon = (ImageView) findViewById(R.id.iv_agree_icon);
        // Starts as agreed, so the pay button is enabled at first. Each toggle then keeps the
        // button's enabled state equal to the icon's selected state.
        agreeIcon.setSelected(true);

        View.OnClickListener onAgreeIconClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (agreeIcon.isSelected()) {
                    agreeIcon.setSelected(false);
                    payButton.setEnabled(false);
                } else {
                    agreeIcon.setSelected(true);
                    payButton.setEnabled(true);
                }
            }
        };
        agreeIcon.setOnClickListener(onAgreeIconClickListener);
        // The same listener is on the label, so tapping the text also toggles agreement.
        agreeView.setOnClickListener(onAgreeIconClickListener);

        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing counts as a failure, the same as pressing back.
                PrepayActivity.this.setSubmitEnabled(false);
            }
        });
    }

    /**
     * 跟前一个页面传过来的数据
     */
    private DidiPrepayData.Param parseIntentParam() {
        DidiPrepayData.Param param = new DidiPrepayData.Param();
        Intent intent = getIntent();
        // With no intent, the strings stay null and the numbers stay zero.
        if (intent == null) return param;
        param.token = intent.getStringExtra("token");
        // Missing extras fall back to 0 for sum, businessId and cardType, and to null for the
        // strings.
        param.sum = intent.getFloatExtra("sum", 0);
        param.tag = intent.getStringExtra("tag");
        param.comboType = intent.getStringExtra("comboType");
        param.businessId = intent.getIntExtra("businessId", 0);
        param.cardType = intent.getIntExtra("cardType", 0);
        return param;
    }

    private void renderChannels(final ArrayList<ChannelData.Channel> channels) {
        if (channels == null || channels.size() == 0) return;

        for (int i = 0; i < channels.size(); i++) {
            final ChannelData.Channel channel = channels.get(i);
            // Only the two known channel ids get a row. For channels with ids 127, 130 and 128,
            // two rows are rendered and 130 is skipped.
            if (channel.id != ChannelData.WX_CHANNEL_ID && channel.id != ChannelData.ALI_CHANNEL_ID) continue;

            RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.one_payment_prepay_ways_item, payWayLayout, false);
            ImageView iconView = (ImageView) itemLayout.findViewById(R.id.iv_icon);
            TextView nameView = (TextView) itemLayout.findViewById(R.id.tv_name);
            final ImageView selectIcon = (ImageView) itemLayout.findViewById(R.id.iv_select);
            selectIcons.add(selectIcon);

            // 渠道icon url为空时，icon使用默认的
            if (!StringUtils.isEmpty(channel.iconUrl)) {
                Glide.with(getApplicationContext()).load(Uri.parse(channel.iconUrl)).into(iconView);
            }
            nameView.setText(channel.name);
            // Adopts the server's choice only while nothing is chosen. If both channels are
            // flagged, the first one in the list wins, and a selection already present is kept.
            if(selectedChannelId == ChannelData.NO_CHANNEL) {
                selectedChannelId = channel.selected ? channel.id : selectedChannelId;
            }
            // Only the row that matches the current selection is highlighted when rendered.
            selectIcon.setSelected(channel.id == selectedChannelId);
            // The event name follows the current selection, not this row. The WX id gives the wx
            // event, and any other value, NO_CHANNEL included, gives the ali event.
            trackEvent(selectedChannelId == ChannelData.WX_CHANNEL_ID ? "tone_p_x_prepay_wx_ck" : "tone_p_x_prepay_ali_ck", false);

            itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing every icon before marking this one keeps exactly one row
                    // highlighted.
                    for (ImageView icon : selectIcons) {
                        icon.setSelected(false);
                    }
                    selectIcon.setSelected(true);
                    selectedChannelId = channel.id;
                    trackEvent(selectedChannelId == ChannelData.WX_CHANNEL_ID ? "tone_p_x_prepay_wx_ck" : "tone_p_x_prepay_ali_ck", false);
                }
            });

            payWayLayout.addView(itemLayout);
        }
    }

    private void trackEvent(String eventName, boolean hasChannelId) {
        // Returns without tracking when param is null or the name is empty.
        if (param == null || StringUtils.isEmpty(eventName)) return;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("biz", param.businessId);
        map.put("card_type", param.cardType);
        // The type attribute is added only when requested and a channel is set: 127 maps to "wx"
        // and any other id to "ali".
        if (hasChannelId && selectedChannelId != ChannelData.NO_CHANNEL) {
            map.put("type", selectedChannelId == ChannelData.WX_CHANNEL_ID ? "wx" : "ali");
        }
        Omega.trackEvent(eventName, "", map);
    }

    @Override
    public void showRiskInfo(HashMap<String, Object> map) {
        if (map == null) return;
        // The WX helper checks support against the "appid" entry of the map and pays only when
        // supported. Its UnsupportException message is shown in a one-button dialog.
        payHelper = new WXPayHelper();
        try {
            if (payHelper.isSupported(this, (String) map.get("appid"))) {
                payHelper.pay2(this, map);
            }
        } catch (UnsupportException e) {
            showCommonDialog("", e.getMessage(), getString(R.string.one_payment_i_konw), "", CommonDialog.ButtonType.ONE, null);
        }
    }

    @Override
    public void showPaymentExtras(HashMap<String, Object> map) {
        if (map == null) return;
        try {
            // The Ali helper is created inside the try, so any exception, including one during
            // construction, shows the app-not-installed dialog.
            payHelper = new AliPayHelper();
            if (payHelper.isSupported(this, "")) {
                payHelper.pay2(this, map);
            }
        } catch (Exception e) {
            showCommonDialog("", getString(R.string.one_payment_app_not_installed), getString(R.string.one_payment_i_konw), "", CommonDialog.ButtonType.ONE, null);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        PaymentTracker.trackError(tag,"loadContentView");
        // Re-renders without a request only when a saved bundle exists and channelData is present.
        // Otherwise it asks the presenter for the status again.
        if (savedInstanceState != null && channelData != null) {
            showChannelData(channelData);
        } else {
            presenter.checkPrepayStatus(param);
        }
    }

    @Override
    public void setSubmitEnabled(boolean success) {
        PaymentTracker.trackError(tag,"exit(), isSuccess = " + success);
        // The result code is 0 on success and 1 otherwise, and the activity finishes either way.
        setResult(success ? 0 : 1);
        finish();
    }

    @Override
    public void showMessage(String title, String message) {
        // An empty title or message falls back to the retry strings.
        title = TextUtils.isEmpty(title) ? getString(R.string.one_payment_prepay_retry_title) : title;
        message = TextUtils.isEmpty(message) ? getString(R.string.one_payment_prepay_retry_desc) : message;

        showCommonDialog(title, message, getString(R.string.one_payment_cancel), getString(R.string.one_payment_retry), CommonDialog.ButtonType.TWO, new CommonDialog.CommonDialogListener() {
            @Override
            public void cancel() {
                // The dialog's cancel callback restarts prepay with the current channel. The other
                // callbacks do nothing.
                presenter.startPrepay(param, selectedChannelId);
            }

            @Override
            public void submit() {

            }

            @Override
            public void firstClick() {

            }

            @Override
            public void secondClick() {

            }

            @Override
            public void thirdClick() {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void showLoading() {
        // Hides the pay area while the request runs.
        payLayout.setVisibility(View.GONE);
        showProgressDialog(getString(R.string.one_payment_loading), true);
    }

    @Override
    public void hideLoading() {
        // Leaves the retry area visible. showChannelData hides it again once data arrives.
        payLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        setSubmitEnabled(false);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Waits 200 ms after resuming, then checks the flag. Clearing it before verifying stops
        // the same result from being verified on the next resume.
        payButton.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 从支付回来后延迟验证
                if (payHelper != null && payHelper.hasResult()) {
                    payHelper.setHasResult(false);
                    presenter.verifyPrepay(param, prepayData);
                }
            }
        }, 200);
    }

    @Override
    public void showChannelData(final ChannelData data) {
        if (data == null) return;
        // Kept so that loadData can re-render after recreation without a new request.
        channelData = data;

        titleView.setText(data.title);
        descView.setText(data.desc);
        // The amount comes from the intent, not the server. String.valueOf on a float turns 10
        // into "10.0" and 12.5 into "12.5".
        sumView.setText(String.valueOf(param.sum));
        payButton.setText(data.payBtnText);
        agreeView.setText(data.agreeText);
        contractView.setText(data.contractText);

        // 支付方式
        renderChannels(data.payChannels);

        // 页面
        payLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);

        // Opens the contract link from the data captured for this render.
        contractView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WebNavigator.openInternal(PrepayActivity.this, "", data.contractLink);
            }
        });

        // Closes the progress dialog opened by showLoading after rendering.
        dismissProgressDialog();
    }

    @Override
    public void showPrepayData(PrepayData data) {
        // Kept for later verifyPrepay calls from onResumeFragments and from the error dialog.
        prepayData = data;
    }

    @Override
    public void showErrorDialog(String title, String message) {
        title = TextUtils.isEmpty(title) ? getString(R.string.one_payment_prepay_update_title) : title;
        message = TextUtils.isEmpty(message) ? getString(R.string.one_payment_prepay_update_desc) : message;
        // The fallback strings are resolved first. The dialog is skipped if the activity is
        // already finishing.
        if (isFinishing()) return;
        showCommonDialog(title, message, getString(R.string.one_payment_cancel), getString(R.string.one_payment_updata), CommonDialog.ButtonType.TWO, new CommonDialog.CommonDialogListener() {

            @Override
            public void cancel() {
                //取消按钮点击后查询结果
                presenter.verifyPrepay(param, prepayData);
            }

            @Override
            public void submit() {

            }

            @Override
            public void firstClick() {

            }

            @Override
            public void secondClick() {

            }

            @Override
            public void thirdClick() {

            }

            @Override
            public void dismiss() {

            }
        });
    }

}
