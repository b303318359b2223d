/*
 * Callback a one-time payment flow reports to, extending a loading view so the same receiver can
 * also show and hide progress. It takes the chosen payment method, price calculation results and
 * display type changes, the payment result, error text and extra data, plus start, cancel and
 * finish events.
 */
package payment.flow;

import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayCalculateInfo;
import com.didi.sdk.payment.entity.PayResultInfo;
import com.didi.sdk.payment.entity.PaymentInfo;

import java.util.HashMap;

/**
 * 一次性支付回调
 *
 */
@Deprecated
public interface PaymentCallback extends com.client.sdk.base.view.LoadingView {

    /**
     * 支付方式选择
     *
     * @param paymentInfo
     */
    void onPaymentSelected(PaymentInfo paymentInfo);

    /**
     * 算价回调
     *
     * @param payCalculateInfo
     */
    void onCalculateResult(PayCalculateInfo payCalculateInfo);

    /**
     * 算价显示类型回调
     *
     * @param calculationType
     */
    void onCalculationTypeChanged(CalculationInfo.CalculationType calculationType);

    /**
     * 支付结果回调
     *
     * @param payResultInfo 返回结果信息
     */
    void onPayResult(PayResultInfo payResultInfo);

    /**
     * 展示错误信息
     *
     * @param msg
     */
    void showError(String msg);

    /**
     * 额外属性反馈
     *
     * @param mapExtraData
     */
    void onExtraDataUpdated(HashMap<String, Object> mapExtraData);

    /**
     * 开始支付回调
     */
    void onPayStart();

    /**
     * Takes no argument, unlike onPayResult, so a cancellation carries no result details.
     */
    void onPayCancel();

    /**
     * 支付完成
     */
    void onPayFinish();
}
