package app.pay.api;

import app.pay.wxpay.WxBaseResp;

/**
 * 
 * <p>微信的支付回调接口</p>
 *
 */
public interface WxPayCallback {

    /**
     * <p> 微信支付结果通知 </p>
     * 
     * 
     */
    void onWxPayResult(WxBaseResp response);
}
