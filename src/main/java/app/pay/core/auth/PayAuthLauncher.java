/*
 * Interface for starting authorization and payment from an Activity, and for checking whether the
 * wallet app is installed.
 */
package app.pay.core.auth;

import android.app.Activity;
import android.content.Context;

/**
 * 支付鉴权与启动接口。
 */
public interface PayAuthLauncher {

    /**
     * 发起支付授权。
     */
    void launchAuth(Activity activity, String payInfo, String token, String appId, String tradeNo);

    /**
     * 启动支付。
     */
    void launchPay(Activity activity, String url, String appId, String tradeNo, String callback, String s);

    boolean isWalletInstalled(Context context);
}
