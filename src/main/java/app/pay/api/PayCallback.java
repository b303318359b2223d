package app.pay.api;

import app.pay.gateway.Route2;

/**
 * 
 * <p> 支付的callback 统一的通知方法 </p>
 *
 */
public interface PayCallback {
    /**
     * <p> 支付结果通知 </p>
     *
     */
    public void onPayResult(Route2 response);
}
