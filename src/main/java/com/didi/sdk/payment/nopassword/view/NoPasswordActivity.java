/*
 * Shows a page where the user picks a channel to sign up for password-free payment. onCreate reads
 * param from the intent, creates the presenter, hides the views and posts EnterAnimationRunnable;
 * when the enter animation ends, channels are either loaded through the presenter or rebuilt from
 * saved fields. showChannelList adds one selectable row per known channel, and the open button
 * passes selectedChannel to payByChannel, which either opens the credit-card page or calls
 * presenter.sign. showErrorMessage and showNotice open a URL or a webview and set
 * waitingForPayResult, so that onResumeFragments asks the presenter for the result, while
 * showLoading starts another no-password page. Back presses and both cancel buttons go through
 * dismissDialog, which animates out, notifies param.listener and finishes.
 */
package com.didi.sdk.payment.nopassword.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.fastframe.view.BaseActivity;
import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.aliapi.AliPayHelper;
import com.didi.sdk.payment.nopassword.entity.SignChannelModel;
import com.didi.sdk.payment.widget.RatingProgressView;
import com.didi.sdk.payment.wxapi.WXPayHelper;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.omega.sdk.Omega;

import app.pay.config.PayServiceFactory;
import app.payment.prepay.view.PayPageView;
import app.payment.util.PaymentTracker;
import payment.nopassword.presenter.SignPresenter;
import payment.nopassword.presenter.SignPresenterImpl;
import app.common.sdk.util.state.InstanceState;
import app.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated
 */
@Deprecated
public class NoPasswordActivity extends BaseActivity implements PayPageView {

    /**
     * Tag passed with the onCreate and exit messages to PaymentTracker.trackError.
     */
    public final String logTag = NoPasswordActivity.class.getSimpleName();

    public ImageView cardImage;
    public TextView tipText1;
    public TextView tipText2;
    public RatingProgressView progressView;
    public LinearLayout payWayLayout;
    public TextView openButton;
    public TextView cancelTestButton;
    public TextView cancelButton;

    /**
     * Created in onCreate and used by the enter-animation, pay, exit and resume paths, all of
     * which run after it.
     */
    public SignPresenter presenter = null;
    /**
     * 表明启动了其他应用，返回后调用查询接口
     */
    public boolean waitingForPayResult = false;
    /**
     * 入参
     */
    @InstanceState
    public DIdiNoPasswordData.Param param = null;
    /**
     * 标识选中的支付方式checkbox
     */
    public List<ImageView> checkBoxes = new ArrayList<>();
    /**
     * 支付渠道
     */
    @InstanceState
    public ArrayList<Integer> channelList;
    public final int shortDelayMs = 50;
    /**
     * 动画开始前的延时
     */
    public int startDelayMs = 400;
    /**
     * 防止重复退出
     */
    public boolean exiting = false;
    /**
     * 标识选中的支付方式
     */
    @InstanceState
    public int selectedChannel = SignChannelModel.CHANNEL_NONE;

    /**
     * When param.payFlag equals this value, the page shows cancelTestButton instead of
     * cancelButton.
     */
    public static final String PAY_FLAG_ALT = "2";

    /**
     * 入场动画结束后加载或恢复渠道列表
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // A null bundle means a fresh start; otherwise the rows are rebuilt from the fields, and a
        // null or empty channelList leaves only the progress view showing.
        if (savedInstanceState == null) {
            presenter.loadChannels(param);
        } else {
            showChannelList(channelList, selectedChannel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PaymentTracker.trackError(logTag, "onCreate()");

        super.onCreate(savedInstanceState);
        // Stays true from here until onDestroy sets it back to false.
        DIdiNoPasswordData.enabled = true;
        setContentView(R.layout.one_payment_activity_nopassword);
        setDimAmount(0x8);
        param = (DIdiNoPasswordData.Param) getIntent().getSerializableExtra("noPasswordParam");

        presenter = new SignPresenterImpl(this, this);

        initViews();
        // Must follow initViews, which assigns the views it hides. The card, texts and progress
        // view only turn invisible, so they keep their space for the enter animation, while the
        // list and open button are removed until channels arrive.
        hideAllViews();
        // Posted on cardImage, the enter animation starts startDelayMs (400 ms) later; the bundle
        // travels in the runnable so onEnterAnimationEnd can choose between loading and
        // rebuilding.
        cardImage.postDelayed(new EnterAnimationRunnable(this, savedInstanceState), startDelayMs);
        Omega.trackEvent("tone_p_x_wcode_pay_sw");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DIdiNoPasswordData.enabled = false;
    }

    private void initViews() {
        cardImage = (ImageView) findViewById(R.id.iv_card);
        tipText1 = (TextView) findViewById(R.id.tv_tip_1);
        tipText2 = (TextView) findViewById(R.id.tv_tip_2);
        progressView = (RatingProgressView) findViewById(R.id.view_progress);
        payWayLayout = (LinearLayout) findViewById(R.id.ll_pay_way);
        // An originId of "5" picks the alternate open and test-cancel buttons; cancelButton is the
        // same view either way.
        if (param != null && "5".equals(param.originId)) {
            //巴西
            openButton = (TextView) findViewById(R.id.tv_open_brazil);
            cancelTestButton = (TextView) findViewById(R.id.tv_cancel_brazil);
        } else {
            //非巴西
            openButton = (TextView) findViewById(R.id.tv_open);
            cancelTestButton = (TextView) findViewById(R.id.tv_cancel_control);
        }
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payByChannel(selectedChannel);
            }
        });

        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Omega.trackEvent("tone_p_x_wpay_no_ck");
                dismissDialog();
            }
        });
        cancelTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Omega.trackEvent("tone_p_x_wpay_testno_ck");
                dismissDialog();
            }
        });
    }

    /**
     * 根据支付渠道进行支付操作
     *
     * @param channel 支付渠道
     */
    private void payByChannel(int channel) {
        // When nothing is selected yet, the tap does nothing and is not tracked.
        if (channel == SignChannelModel.CHANNEL_NONE) {
            return;
        }
        Omega.trackEvent("tone_p_x_wpay_open_ck");
        // Credit card skips presenter.sign and opens the card page with request code 101, whose
        // result finishes this page.
        if (channel == SignChannelModel.CHANNEL_CREDIT_CARD) {
            navigateBack();
        } else {
            // PayPal also starts another no-password page through showLoading before the sign
            // call.
            if (channel == SignChannelModel.CHANNEL_PAYPAL) {
                showLoading();
            }
            presenter.sign(param, channel);
        }
    }

    private void hideAllViews() {
        cardImage.setVisibility(View.INVISIBLE);
        tipText1.setVisibility(View.INVISIBLE);
        tipText2.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        payWayLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
    }

    /**
     * Loads three copies of the same slide-in and starts them 0, 50 and 100 ms apart. The listener
     * goes on the progress animation, which starts last, so it fires after the staggered entry.
     * The method is package-private so that EnterAnimationRunnable can call it.
     */
    void playEnterAnimation(Animation.AnimationListener listener) {
        Animation iconAnimation = AnimationUtils.loadAnimation(this, R.anim.one_payment_in_from_right);
        final Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.one_payment_in_from_right);
        Animation checksAnimation = AnimationUtils.loadAnimation(this, R.anim.one_payment_in_from_right);
        iconAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        checksAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            checksAnimation.setAnimationListener(listener);
        }
        cardImage.setVisibility(View.VISIBLE);
        cardImage.startAnimation(iconAnimation);
        tipText1.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipText1.setVisibility(View.VISIBLE);
                tipText2.setVisibility(View.VISIBLE);
                // One Animation instance drives both tip texts.
                tipText1.startAnimation(textAnimation);
                tipText2.startAnimation(textAnimation);
            }
        }, 50);
        progressView.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.VISIBLE);
                progressView.startAnimation(checksAnimation);
            }
        }, 100);
    }

    /**
     * Mirrors the enter animation with the slide-out resource and hides each view before animating
     * it out; the listener on the last animation lets dismissDialog finish the page once that
     * animation ends.
     */
    private void playExitAnimation(Animation.AnimationListener listener) {
        Animation iconAnimation = AnimationUtils.loadAnimation(this, R.anim.one_payment_out_to_left);
        final Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.one_payment_out_to_left);
        Animation checksAnimation = AnimationUtils.loadAnimation(this, R.anim.one_payment_out_to_left);
        iconAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        checksAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            checksAnimation.setAnimationListener(listener);
        }
        cardImage.setVisibility(View.INVISIBLE);
        cardImage.startAnimation(iconAnimation);
        tipText1.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipText1.setVisibility(View.INVISIBLE);
                tipText2.setVisibility(View.INVISIBLE);
                tipText1.startAnimation(textAnimation);
                tipText2.startAnimation(textAnimation);
            }
        }, 50);
        progressView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the channel list is showing, the rows, the open button and any visible
                // test-cancel button slide out; otherwise the progress view does.
                if (payWayLayout.getVisibility() == View.VISIBLE) {
                    payWayLayout.setVisibility(View.INVISIBLE);
                    openButton.setVisibility(View.INVISIBLE);
                    payWayLayout.startAnimation(checksAnimation);
                    openButton.startAnimation(checksAnimation);
                    if (cancelTestButton.getVisibility() == View.VISIBLE) {
                        cancelTestButton.setVisibility(View.INVISIBLE);
                        cancelTestButton.startAnimation(checksAnimation);
                    }
                } else {
                    progressView.setVisibility(View.INVISIBLE);
                    progressView.startAnimation(checksAnimation);
                }
            }
        }, 100);
    }

    /**
     * 跳转到免密绑定页面(巴西)
     */
    @Override
    public void showLoading() {
        // Builds a fresh param with bindType 1 and originId "5", copying only token, deviceId and
        // suuid, and asks the pay service to start a no-password activity with request code 102;
        // without param nothing happens.
        if (param == null) {
            return;
        }
        DIdiNoPasswordData.Param param1 = new DIdiNoPasswordData.Param();
        param1.bindType = 1;
        // 透传参数
        param1.token = param.token;
        param1.originId = "5";
        param1.deviceId = param.deviceId;
        param1.suuid = param.suuid;

        PayServiceFactory.createService().startNoPasswordActivity(this, param1, 102);
    }

    /**
     * 通过支付宝打开签约链接
     *
     * @param msg 签约链接
     */
    @Override
    public void showErrorMessage(String msg) {
        // The message is used as a URI and opened with ACTION_VIEW only if AliPayHelper reports
        // Alipay installed. waitingForPayResult is set only after startActivity returns, so a
        // failed launch shows a toast and triggers no query.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (new AliPayHelper().isAlipayInstalled(this)) {
            Uri uri = Uri.parse(msg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
                waitingForPayResult = true;
            } catch (Exception e) {
                ToastHelper.showMessage(this, getString(R.string.one_payment_app_not_installed));
            }
        } else {
            ToastHelper.showMessage(this, getString(R.string.one_payment_app_not_installed));
        }
    }


    /**
     * 显示签约渠道列表
     *
     * @param channels 渠道列表
     * @param diynamicDefaultChannel 动态拉取的默认支付渠道
     */
    @Override
    public void showChannelList(final ArrayList<Integer> channels, int diynamicDefaultChannel) {
        // Null or empty input returns at once and leaves the progress view as it was.
        if (channels == null || channels.size() == 0) {
            return;
        }
        channelList = channels;
        progressView.setVisibility(View.GONE);
        payWayLayout.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.VISIBLE);
        // With no param, neither cancel button's visibility is touched.
        if (param != null) {
            if (PAY_FLAG_ALT.equals(param.payFlag)) {
                cancelTestButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelTestButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
        // Values outside the four known channels fall out of the switch and add no row.
        for (int i = 0; i < channels.size(); i++) {
            final int channel = channels.get(i);
            switch (channel) {
                case SignChannelModel.CHANNEL_ALIPAY:
                case SignChannelModel.CHANNEL_CREDIT_CARD:
                case SignChannelModel.CHANNEL_WECHAT:
                case SignChannelModel.CHANNEL_PAYPAL:
                    final RelativeLayout item = (RelativeLayout) LayoutInflater.from(this).inflate
                            (R.layout.one_payment_check_item, payWayLayout, false);
                    ImageView icon = (ImageView) item.findViewById(R.id.icon_img);
                    final TextView name = (TextView) item.findViewById(R.id.tv_name);
                    final ImageView checkBox = (ImageView) item.findViewById(R.id.checkbox);
                    if (param != null && "5".equals(param.originId)) {
                        //巴西的原点描边选择
                        checkBox.setImageResource(R.drawable.one_payment_check_item_checkbox_brazil);
                    }
                    checkBox.setTag(String.valueOf(channel));
                    checkBoxes.add(checkBox);
                    //默认选择第一个支付渠道
                    if (i == 0) {
                        // i is the list index, so if the first entry is an unknown channel, this
                        // rule preselects no row.
                        checkBox.setSelected(true);
                        selectedChannel = channel;
                    }
                    //选上预存那一项
                    if (channel == diynamicDefaultChannel) {
                        // A row matching the default channel then takes over: for [133, 134] with
                        // default 134, row 133 is selected first, then cleared, and
                        // selectedChannel ends as 134.
                        for (ImageView box : checkBoxes) {
                            box.setSelected(false);
                        }
                        checkBox.setSelected(true);
                        selectedChannel = channel;
                    }
                    if (channel == SignChannelModel.CHANNEL_WECHAT) {
                        icon.setImageResource(R.drawable.one_payment_icon_wechat);
                        name.setText(getString(R.string.one_payment_wechat_pay));
                    } else if (channel == SignChannelModel.CHANNEL_ALIPAY) {
                        icon.setImageResource(R.drawable.one_payment_icon_alipay);
                        name.setText(getString(R.string.one_payment_alipay_pay));
                    } else if (channel == SignChannelModel.CHANNEL_CREDIT_CARD) {
                        icon.setImageResource(R.drawable.one_payment_icon_visa);
                        name.setText(getString(R.string.one_payment_credit_card_pay));
                    } else if (channel == SignChannelModel.CHANNEL_PAYPAL) {
                        icon.setImageResource(R.drawable.one_payment_icon_paypal_brazil);
                        name.setText(R.string.one_payment_paypal);
                    }
                    // Each row's listener captures its own checkBox and channel, so a tap makes
                    // that row the only selected one.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (ImageView checkBox : checkBoxes) {
                                checkBox.setSelected(false);
                            }
                            checkBox.setSelected(true);
                            selectedChannel = channel;
                        }
                    });
                    // Rows are appended to payWayLayout in list order.
                    payWayLayout.addView(item);
                    break;
            }
        }
    }

    @Override
    public void showNotice(String s) {
        if (StringUtils.isEmpty(s)) {
            return;
        }
        // The string is opened in a webview only when WXPayHelper reports WeChat pay support;
        // otherwise a toast shows and no result query is armed.
        WXPayHelper helper = new WXPayHelper();
        if (helper.isWechatPaySupported(this)) {
            helper.openWebview(this, s);
            waitingForPayResult = true;
        } else {
            ToastHelper.showMessage(this, getString(R.string.one_payment_app_not_installed));
        }
    }

    /**
     * 隐藏签约渠道列表
     */
    @Override
    public void hideLoading() {
        // Undoes the visibility switch of showChannelList: the progress view is shown, and the
        // list and open button are removed.
        progressView.setVisibility(View.VISIBLE);
        payWayLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
    }

    /**
     * 退出此页面
     */
    @Override
    public void dismissDialog() {
        PaymentTracker.trackError(logTag, "exit()");
        if (exiting) {
            return;
        }
        exiting = true;
        // presenter.close runs before the exit animation starts.
        presenter.close();
        playExitAnimation(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // param.listener hears about the finish, with this activity as argument, before
                // finish() is called.
                if (param != null && param.listener != null) {
                    param.listener.onFinish(NoPasswordActivity.this);
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 处理其他界面返回的结果
     */
    @Override
    public void onActivityResult(final int inRequestCode, final int resultCode, final Intent data) {
        super.onActivityResult(inRequestCode, resultCode, data);
        // Only request code 101, used by navigateBack for the card page, finishes this page,
        // whatever resultCode is; results for 102 from showLoading are not acted on here.
        if (inRequestCode == 101) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the same guarded, animated exit as the cancel buttons instead of finishing at
        // once.
        dismissDialog();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (waitingForPayResult) {
            // Cleared before the query, so each launch triggers at most one queryResult call.
            waitingForPayResult = false;
            presenter.queryResult(param);
        }
    }

    /**
     * 跳转到添加银行卡页面
     */
    @Override
    public void navigateBack() {
        // Copies token, bindType, deviceId and suuid into the card page's param and starts that
        // page with request code 101; without param nothing happens.
        if (param == null) {
            return;
        }
        DidiCreditCardData.Param param1 = new DidiCreditCardData.Param();
        // 透传参数
        param1.token = param.token;
        param1.bindType = param.bindType;
        param1.deviceId = param.deviceId;
        param1.suuid = param.suuid;
        PayServiceFactory.createService().payByCreditCardActivity(this, param1, 101);
    }
}
