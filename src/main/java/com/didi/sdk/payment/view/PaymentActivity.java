/*
 * Shows the payment page for the order passed in the "payParam" extra and returns a
 * WelneToData.Result under "payResult" with RESULT_OK. onCreate binds the views, builds a
 * PayPresenterImpl and calls loadData, which queries payment info or, with saved state, re-renders
 * the paymentInfo field. The presenter reports back through the overridden callbacks.
 * onPaymentSelected renders the driver header, price rows and channel list. Balance, coupon and
 * channel choices request a trial calculation whose result arrives in onCalculateResult, or is
 * undone in onCalculationTypeChanged. The pay button creates the payment; for channels 128 and 127
 * an AliPayHelper or WXPayHelper receives the onExtraDataUpdated data, and its result is polled on
 * resume before the final result is queried.
 */
package com.didi.sdk.payment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.sdk.fastframe.view.BaseActivity;
import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.IPayHelper;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.UnsupportException;
import com.didi.sdk.payment.aliapi.AliPayHelper;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.CouponInfo;
import com.didi.sdk.payment.entity.DriverInfo;
import com.didi.sdk.payment.entity.ExtChannelInfo;
import com.didi.sdk.payment.entity.ListItemInfo;
import com.didi.sdk.payment.entity.PayCalculateInfo;
import com.didi.sdk.payment.entity.PayResultInfo;
import com.didi.sdk.payment.entity.PaymentInfo;
import com.didi.sdk.payment.util.ProductLine;
import com.didi.sdk.payment.widget.PaymentListView;
import com.didi.sdk.payment.widget.PaymentWaysItemView;
import com.didi.sdk.payment.wxapi.WXPayHelper;

import payment.flow.PaddingAnimator;
import payment.flow.PaymentCallback;
import payment.flow.web.WebNavigator;
import app.common.sdk.payment.image.AvatarTransformation;
import app.payment.presenter.PayPresenter;
import app.payment.presenter.PayPresenterImpl;
import foundation.util.collection.CollectionUtils;
import app.common.sdk.util.state.InstanceState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@Deprecated
public class PaymentActivity extends BaseActivity implements PaymentCallback {

    public PayPresenter presenter = null; // 支付的主持人
    public ViewGroup richTitleContainer = null; // 显示司机信息的标题栏
    public TextView richTitleText = null; // 司机名字
    public ImageView richTitleImage = null; // 司机头像
    public RelativeLayout driverInfoContainer = null; // 显示司机信息的容器
    public ImageView driverImage = null; // 司机头像
    public TextView driverName = null; // 司机名字
    public TextView driverCount = null;
    public TextView driverTime = null;
    public ImageView callDriverButton = null; // 联系司机
    public ImageView driverImageCenter = null; // 司机头像
    public TextView driverCarNumberCenter = null; // 车牌
    public PaymentListView paymentListView = null; // 订单详情
    public View needPayView = null; // 需要支付部分
    public LinearLayout totalPayContainer = null; // 显示需要支付金额的容器
    public TextView totalPayText = null; // 金额
    public LinearLayout payWaysContainer = null; // 支付渠道
    public TextView payButton = null; // 支付按钮
    @InstanceState
    public WelneToData.Param payParam = null; // 支付需要的参数
    @InstanceState
    public WelneToData.Result payResult = null; // 支付结果
    @InstanceState
    public PaymentInfo paymentInfo = null; // 支付页面显示内容
    /**
     * Set only by payWithAliPay or payWithWxPay. While it is non-null, onExtraDataUpdated passes
     * payment data to it and onResumeFragments checks it for a result.
     */
    @InstanceState
    public IPayHelper payHelper = null; // 支付接口
    /**
     * initProductLine derives this from the order JSON. PHOENIX selects one_payment_simple_title_1
     * instead of one_payment_simple_title wherever the title is set.
     */
    @InstanceState
    public ProductLine productLine = ProductLine.UNKNOWN;

    /**
     * 入场动画：司机信息
     */
    private void playSlideInAnimation() {
        // Made visible before the slide starts so the animation has something to show.
        driverInfoContainer.setVisibility(View.VISIBLE);
        // 滑动动画
        Animation slideInOLDAnimation = AnimationUtils.loadAnimation(this, R.anim.one_payment_title_slideout);
        driverInfoContainer.startAnimation(slideInOLDAnimation);
        needPayView.startAnimation(slideInOLDAnimation);
        paymentListView.startAnimation(slideInOLDAnimation);
        totalPayContainer.startAnimation(slideInOLDAnimation);
        // 顶部内边距动画
        int from = getResources().getDimensionPixelSize(R.dimen.one_payment_listview_small);
        // Tweens needPayView's top padding between its current value and the
        // one_payment_listview_small dimension.
        PaddingAnimator.animatePadding(needPayView, needPayView.getPaddingTop(), from, 500);
    }

    /**
     * 选择优惠券
     */
    private void selectCoupon() {
        Intent intent = new Intent();
        intent.setAction("com.didi.sdk.payment.select.coupon");
        if (null != paymentInfo && null != paymentInfo.couponVO) {
            // Passes the currently applied coupon id so the picker can show it; the extra is
            // absent when no coupon is set.
            intent.putExtra("selectedCouponId", paymentInfo.couponVO.dcqId);
        }
        // The picker opens only when payParam is present. Request code 1 is the one
        // onActivityResult handles.
        if (null != payParam) {
            intent.putExtra("payParam", payParam);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 解析产品线Id
     */
    private void initProductLine() {
        // payParam.order is a JSON string. A missing "productLine" key yields -1 and so UNKNOWN,
        // while {"productLine":177} yields PHOENIX.
        if (null != payParam && !TextUtils.isEmpty(payParam.order)) {
            try {
                JSONObject object = new JSONObject(payParam.order);
                int id = object.optInt("productLine", -1);
                productLine = ProductLine.fromValue(id);
            } catch (Exception e) {
                String message = "--->PaymentActivity initProductLine excep:" + e.getMessage();
            }
        }
    }

    /**
     * 试算
     */
    private void requestCalculation(final CalculationInfo.CalculationType calculationType) {
        // Requires paymentInfo to be set. The outcome returns through onCalculateResult, and the
        // type tells onCalculationTypeChanged which user choice to undo.
        presenter.calculatePrice(payParam, paymentInfo.getCalculationInfo(), calculationType);
    }

    /**
     * 支付渠道点击监听器
     */
    public View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finds which child was tapped. Every child is a PaymentWaysItemView because
            // renderPayWays adds nothing else.
            int count = payWaysContainer.getChildCount();
            for (int i = 0; i < count; ++i) {
                PaymentWaysItemView itemView = (PaymentWaysItemView) payWaysContainer.getChildAt(i);
                if (v == itemView) {
                    ExtChannelInfo selectedParam = itemView.getItemInfo();
                    // 设置选中的支付渠道
                    paymentInfo.setSelectedChannel(selectedParam);
                }
            }
            // The trial runs with the channel just stored. onCalculationTypeChanged(CHANNEL)
            // restores the previous one.
            requestCalculation(CalculationInfo.CalculationType.CHANNEL);
        }
    };

    /**
     * 填充支付渠道视图
     */
    private void renderPayWays(PaymentInfo paymentInfo) {
        if (null == paymentInfo) {
            return;
        }
        // Cleared first so that each re-render after a calculation does not stack duplicate
        // channel rows.
        payWaysContainer.removeAllViews();
        // The pay button starts enabled only when nothing is owed (cost 0). Otherwise it stays
        // disabled unless some channel reports isLatestPayed. The argument is null-checked, but
        // cost and text come from the field, which both callers pass in.
        if (this.paymentInfo.getCost() == 0) {
            payButton.setEnabled(true);
        } else {
            payButton.setEnabled(false);
        }
        payButton.setText(this.paymentInfo.getPayText());
        ArrayList<ExtChannelInfo> list = paymentInfo.getExtChannelInfoList();
        if (!CollectionUtils.isEmpty(list)) {
            for (ExtChannelInfo extChannelInfo : list) {
                PaymentWaysItemView paymentWaysItemView = new PaymentWaysItemView(this);
                paymentWaysItemView.setOnClickListener(channelClickListener);
                paymentWaysItemView.setItemInfo(extChannelInfo);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (null != payWaysContainer) {
                    payWaysContainer.addView(paymentWaysItemView, layoutParams);
                }
                if (extChannelInfo.isLatestPayed()) {
                    payButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * 加载司机头像
     */
    private void loadDriverAvatar(DriverInfo driverInfo) {
        if (null != driverInfo) {
            // Glide loads the avatar through AvatarTransformation and falls back to
            // one_payment_driver_default on error. The subtitle is shown under it.
            Glide.with(this).load(driverInfo.avatar).transform(new AvatarTransformation(this)).error(R.drawable.one_payment_driver_default).into(driverImageCenter);
            driverCarNumberCenter.setText(driverInfo.subtitle);
        }
    }

    /**
     * 填充费用详情
     */
    private void renderPriceDetails(PaymentInfo paymentInfo) {
        if (null == paymentInfo) {
            return;
        }
        // Rows carry action ids 1 to 3. Ids 2 and 3 match the coupon and balance cases handled by
        // the list listener set in onCreate.
        ArrayList<ListItemInfo> listItemInfoArrayList = new ArrayList<>();
        ArrayList<ListItemInfo.SubListItemInfo> subListItemInfoList = new ArrayList<>();

        ArrayList<DriverInfo.PayDetail> payDetailArrayList = paymentInfo.getDetailList();
        // Each fee detail becomes a sub-row of the total row. With no details, the total row gets
        // an empty sub-list.
        if (!CollectionUtils.isEmpty(payDetailArrayList)) {
            for (DriverInfo.PayDetail payDetail : payDetailArrayList) {
                subListItemInfoList.add(new ListItemInfo.SubListItemInfo(
                        payDetail.d_name, payDetail.d_price, payDetail.getExtra()));
            }
        }

        listItemInfoArrayList.add(new ListItemInfo(
                1,
                getResources().getString(R.string.one_payment_total_price),
                paymentInfo.getPriceText() + getResources().getString(R.string.one_payment_yuan),
                false, true,
                subListItemInfoList));

        String couponString = this.paymentInfo.getCouponAmountText()
                + getResources().getString(R.string.one_payment_yuan);
        // The minus sign marks a deduction: amount text "5" becomes "-5" followed by the
        // one_payment_yuan string. Without a coupon amount, no sign is added.
        if (this.paymentInfo.hasCouponAmount()) {
            couponString = "-" + couponString;
        }
        listItemInfoArrayList.add(new ListItemInfo(
                2,
                this.paymentInfo.getCouponText(),
                couponString,
                this.paymentInfo.hasCouponId(), this.paymentInfo.isCouponValid(),
                null));

        String balanceAmountString = this.paymentInfo.getBalanceAmountText() +
                getResources().getString(R.string.one_payment_yuan);
        if (this.paymentInfo.hasBalance()) {
            balanceAmountString = "-" + balanceAmountString;
        }
        // Built like the coupon row, with isBalanceChecked and hasTotalAmount where the coupon row
        // uses hasCouponId and isCouponValid. Action 3 flips isBalanceChecked.
        listItemInfoArrayList.add(new ListItemInfo(
                3,
                this.paymentInfo.getBalanceText(),
                balanceAmountString,
                this.paymentInfo.isBalanceChecked(), this.paymentInfo.hasTotalAmount(), null));

        paymentListView.setData(listItemInfoArrayList, this.paymentInfo.isDriverExpand());
    }

    /**
     * 设置需要支付的金额
     */
    private void setTotalPriceText(String text) {
        if (null != totalPayText) {
            totalPayText.setText(text);
        }
    }

    /**
     * 显示司机信息
     */
    private void showDriverInfoView() {
        // Hides the full driver row and leaves only the centred avatar and plate, then slides the
        // block in.
        driverImage.setVisibility(View.GONE);
        driverName.setVisibility(View.GONE);
        driverCount.setVisibility(View.GONE);
        driverTime.setVisibility(View.GONE);
        callDriverButton.setVisibility(View.GONE);
        driverImageCenter.setVisibility(View.VISIBLE);
        driverCarNumberCenter.setVisibility(View.VISIBLE);
        playSlideInAnimation();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // A fresh start queries the server. After recreation, the saved paymentInfo is rendered
        // without a request; if it is null, onPaymentSelected only reveals the root layout.
        if (null == savedInstanceState) {
            presenter.queryPayment(payParam);
        } else {
            onPaymentSelected(paymentInfo);
        }
    }

    @Override
    public void onPaymentSelected(PaymentInfo paymentInfo) {
        // The root is shown before the null check, so a null result still reveals the page, but
        // the progress dialog stays open.
        getRootLayout().setVisibility(View.VISIBLE);
        if (null == paymentInfo) {
            return;
        }
        // Closes a progress dialog such as the one onPayCancel shows.
        dismissProgressDialog();
        this.paymentInfo = paymentInfo;
        DriverInfo driverInfo = paymentInfo.getDriverInfo();
        loadDriverAvatar(driverInfo);
        // Both branches set the same title. Only a present driver adds the centred driver block
        // and its slide-in.
        if (null == driverInfo) {
            setTitleText(getResources().getString(productLine == ProductLine.PHOENIX ? R.string.one_payment_simple_title_1 : R.string.one_payment_simple_title));
            setCustomTitleVisible(false);
            setSimpleTitleVisible(true);
        } else {
            setTitleText(getResources().getString(productLine == ProductLine.PHOENIX ? R.string.one_payment_simple_title_1 : R.string.one_payment_simple_title));
            showDriverInfoView();
            setCustomTitleVisible(false);
            setSimpleTitleVisible(true);
        }
        if (driverInfo != null) {
            final String url = driverInfo.getLinkUrl();
            final String name = driverInfo.getLinkTitle();
            // A right title button that opens the link through WebNavigator is added only when the
            // link URL is non-empty.
            if (!TextUtils.isEmpty(url)) {
                setTitleRightButton(driverInfo.getLinkTitle(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebNavigator.openInternal(PaymentActivity.this, name, url);
                    }
                });
            }
        }
        // Renders in the same order as onCalculateResult: payable text, then price rows, then
        // channels.
        setTotalPriceText(this.paymentInfo.getPayCostText());
        renderPriceDetails(this.paymentInfo);
        renderPayWays(this.paymentInfo);
    }

    @Override
    public void onCalculateResult(PayCalculateInfo payCalculateInfo) {
        // Results lacking payVO or calcVO are dropped, and the current display stays as it is.
        if (null == payCalculateInfo || payCalculateInfo.payVO == null || payCalculateInfo.calcVO == null) {
            return;
        }
        paymentInfo.applyCalculation(payCalculateInfo);
        setTotalPriceText(paymentInfo.getPayCostText());
        renderPriceDetails(paymentInfo);
        renderPayWays(paymentInfo);
    }

    /**
     * 根据试算类型回退对应的选择
     */
    @Override
    public void onCalculationTypeChanged(CalculationInfo.CalculationType calculationType) {
        // Undoes the change made before the named trial: BALANCE flips the flag back and CHANNEL
        // restores the previously selected channel. DISCOUNT and any other type are not reverted.
        switch (calculationType) {
            case BALANCE:
                if (null != paymentInfo) {
                    paymentInfo.toggleBalanceChecked();
                }
                break;
            case CHANNEL:
                if (null != paymentInfo) {
                    paymentInfo.restoreOldChannel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errNo) {
        // Reports the failure as code 1, with the error as its message, and returns RESULT_OK. The
        // screen closes after 1.5 s only if isCardAvailable() is true, or when payParam or its
        // strategy is missing.
        payResult = new WelneToData.Result();
        payResult.code = 1;
        payResult.message = errNo;
        Intent intent = new Intent();
        intent.putExtra("payResult", payResult);
        setResult(RESULT_OK, intent);
        showToast(getString(R.string.one_payment_pay_completion));
        // superFinish calls the base finish directly, so the strategy checks and result setting in
        // this class's finish are not rerun.
        new CountDownTimer(1500L, 1500L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (null == payParam || null == payParam.paymentStrategy
                        || payParam.paymentStrategy.isCardAvailable()) {
                    superFinish();
                }
            }
        }.start();
    }

    @Override
    public void onExtraDataUpdated(HashMap<String, Object> extraDataMap) {
        if (null == extraDataMap) {
            return;
        }
        // Only payWithAliPay and payWithWxPay set payHelper, so payments without a helper ignore
        // the extra data here.
        if (null != payHelper) {
            try {
                // "appid" must be a String or absent for the cast to succeed. isSupported may
                // throw UnsupportException, and its message is shown in a one-button dialog.
                if (payHelper.isSupported(this, (String) extraDataMap.get("appid"))) {
                    payHelper.pay2(this, extraDataMap);
                }
            } catch (UnsupportException e) {
                showCommonDialog("",
                        e.getMessage(),
                        getString(R.string.one_payment_i_konw),
                        "",
                        CommonDialog.ButtonType.ONE,
                        null);
            }
        }
    }

    @Override
    public void onPayStart() {
        // Of the dialog callbacks, only cancel acts: it re-queries the payment result through
        // onPayFinish, which makes the dialog a retry prompt.
        showCommonDialog(getString(R.string.one_payment_error_query),
                getString(R.string.one_payment_error_query_message),
                getString(R.string.one_payment_close),
                getString(R.string.one_payment_refresh_result),
                CommonDialog.ButtonType.TWO,
                new CommonDialog.DialogListener() {
                    @Override
                    public void submit() {
                    }

                    @Override
                    public void submitOnly() {
                    }

                    @Override
                    public void cancel() {
                        onPayFinish();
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
                });
    }

    @Override
    public void onPayFinish() {
        // Reached from the dialog above and from the resume check. The answer arrives in
        // onPayResult.
        presenter.queryPayResult(payParam);
    }

    @Override
    public void onPayResult(PayResultInfo payResultInfo) {
        // A null result reopens the retry dialog, so onPayStart, onPayFinish and onPayResult
        // repeat until a result arrives.
        if (null != payResultInfo) {
            payResult = payResultInfo.toPayResult(getApplicationContext());
            finish();
        } else {
            onPayStart();
        }
    }

    @Override
    public void onPayCancel() {
        // Hides the page behind a waiting dialog. onPaymentSelected shows the root layout again
        // and dismisses the dialog.
        getRootLayout().setVisibility(View.GONE);
        showProgressDialog(getString(R.string.one_payment_waiting), false);
    }

    public void showDriverInfo(DriverInfo driverInfo) {
        if (null != driverInfo) {
            richTitleText.setText(driverInfo.name);
            Glide.with(this).load(driverInfo.avatar).transform(new AvatarTransformation(this)).error(R.drawable.one_payment_driver_default).into(richTitleImage);
        }
        // The custom title replaces the simple one even when driverInfo is null.
        setSimpleTitleVisible(false);
        setCustomTitleVisible(true);
    }

    private void superFinish() {
        // Calls the base finish directly so the timers can close the screen without rerunning the
        // checks in finish.
        super.finish();
    }

    @Override
    public void finish() {
        // The result is set before any check, so it is what the caller receives whenever the
        // screen eventually closes.
        Intent intent = new Intent();
        intent.putExtra("payResult", payResult);
        setResult(RESULT_OK, intent);
        if (null != payParam && null != payParam.paymentStrategy) {
            // Reads payResult, which onCreate creates. Code 1 shows the completion toast and
            // closes after 1.5 s only if isCardAvailable. Any other code closes at once only if
            // isThirdPartyAllowed. Otherwise the screen stays open.
            if (payResult.code == 1) {
                showToast(getString(R.string.one_payment_pay_completion));
                new CountDownTimer(1500L, 1500L) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (payParam.paymentStrategy.isCardAvailable()) {
                            superFinish();
                        }
                    }
                }.start();
            } else {
                if (payParam.paymentStrategy.isThirdPartyAllowed()) {
                    superFinish();
                }
            }
        } else {
            superFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (null != data) {
                Serializable serializable = data.getSerializableExtra("selectedCoupon");
                // instanceof already rejects null. A valid coupon is applied and a DISCOUNT trial
                // is requested, which onCalculationTypeChanged does not undo.
                if (null != serializable && serializable instanceof CouponInfo) {
                    paymentInfo.setCoupon(this, ((CouponInfo) serializable));
                    requestCalculation(CalculationInfo.CalculationType.DISCOUNT);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_payment);
        // payParam is null if the extra is missing; selectCoupon, initProductLine and finish check
        // for that.
        payParam = (WelneToData.Param) getIntent().getSerializableExtra("payParam");
        // Created up front so that finish can read its code even when no payment result was
        // received.
        payResult = new WelneToData.Result();
        // Built before loadData, at the end of onCreate, uses it.
        presenter = new PayPresenterImpl(this, this);
        initProductLine();
        if (null != payParam && null != payParam.paymentStrategy) {
            // The back button is shown only when the strategy reports isBalanceAvailable. Without
            // payParam or a strategy, it is left as the base class sets it.
            setBackVisible(payParam.paymentStrategy.isBalanceAvailable());
        }

        LayoutInflater inflater = getLayoutInflater();
        View customTitle = inflater.inflate(R.layout.one_payment_activity_payment_custom_title,
                getTitleContainer(), false);
        richTitleContainer = (ViewGroup) customTitle.findViewById(R.id.layout_rich_title);
        // Tapping the rich title fades it out. When the fade ends, the screen switches to the
        // simple title and the centred driver block.
        richTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation animation = AnimationUtils.loadAnimation(PaymentActivity.this, R.anim.one_payment_alpha_dismiss);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setTitleText(getResources().getString(productLine == ProductLine.PHOENIX ? R.string.one_payment_simple_title_1 : R.string.one_payment_simple_title));
                        v.clearAnimation();
                        showDriverInfoView();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                v.startAnimation(animation);
            }
        });
        richTitleText = (TextView) customTitle.findViewById(R.id.txt_rich_title);
        richTitleImage = (ImageView) customTitle.findViewById(R.id.image_rich_title);
        setTitle(customTitle);
        setCustomTitleVisible(false);
        driverInfoContainer = (RelativeLayout) findViewById(R.id.driver_info_container);
        driverImage = (ImageView) driverInfoContainer.findViewById(R.id.driver_image);
        driverName = (TextView) driverInfoContainer.findViewById(R.id.driver_name);
        driverCount = (TextView) driverInfoContainer.findViewById(R.id.driver_count);
        driverTime = (TextView) driverInfoContainer.findViewById(R.id.driver_time);
        callDriverButton = (ImageView) driverInfoContainer.findViewById(R.id.call_driver);
        driverImageCenter = (ImageView) driverInfoContainer.findViewById(R.id.driver_image_center);
        driverCarNumberCenter = (TextView) driverInfoContainer.findViewById(R.id.driver_car_number_center);
        needPayView = findViewById(R.id.need_pay);
        totalPayContainer = (LinearLayout) findViewById(R.id.total_pay_container);
        totalPayText = (TextView) findViewById(R.id.total_pay);
        paymentListView = (PaymentListView) findViewById(R.id.payment_list);
        paymentListView.setListener(new PaymentListView.ItemActionListener() {

            @Override
            public void onItemAction(int actionType) {
                // Action ids match the rows built in renderPriceDetails: 2 is the coupon row and 3
                // the balance row. The total row (1) does nothing.
                switch (actionType) {
                    case 2:
                        selectCoupon();
                        break;
                    case 3:
                        // Toggled before the trial so the UI reflects the choice at once.
                        // onCalculationTypeChanged toggles it back.
                        paymentInfo.toggleBalanceChecked();
                        requestCalculation(CalculationInfo.CalculationType.BALANCE);
                        break;
                    default:
                        break;
                }
            }
        });
        payWaysContainer = (LinearLayout) findViewById(R.id.pay_ways_container);
        payButton = (TextView) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != paymentInfo) {
                    // Channel 128 goes through payWithAliPay and 127 through payWithWxPay, which
                    // set payHelper first. Any other channel creates the payment without setting a
                    // helper.
                    if (paymentInfo.getSelectedChannelId() == 128) {
                        payWithAliPay();
                    } else if (paymentInfo.getSelectedChannelId() == 127) {
                        payWithWxPay();
                    } else {
                        presenter.createPay(payParam, paymentInfo.getPay());
                    }
                }
            }
        });
        // Runs last so that every view is bound before data is rendered.
        loadData(savedInstanceState);
    }

    public void payWithAliPay() {
        // The helper is set before createPay so it is in place when onExtraDataUpdated delivers
        // the payment data.
        payHelper = new AliPayHelper();
        presenter.createPay(payParam, paymentInfo.getPay());
    }

    public void payWithWxPay() {
        payHelper = new WXPayHelper();
        presenter.createPay(payParam, paymentInfo.getPay());
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Checks 200 ms after resuming whether the helper has a result. The flag is cleared before
        // onPayFinish so that one result triggers only one query.
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (null != payHelper && payHelper.hasResult()) {
                    payHelper.setHasResult(false);
                    onPayFinish();
                }
            }
        }.start();
    }
}
