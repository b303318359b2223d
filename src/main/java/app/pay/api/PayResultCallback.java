package app.pay.api;

import app.pay.qqpay.QqPayResponse;

/**
 * 
 * <p>支付回执</p>
 *
 */
public interface PayResultCallback {

    /**
     * <p>qq支付结果通知</p>
     *
     */
    public void onQqPayResult(QqPayResponse response);
}
