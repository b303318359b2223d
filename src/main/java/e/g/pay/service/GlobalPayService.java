package e.g.pay.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.DidiGlobalPayPalData;
import com.didi.sdk.global.DidiGlobalPayPayData;

/**
 * 全球化pay组件的服务类
 *
 */
public interface GlobalPayService {

    /**
     * 启动添加卡页面
     * 请从fragment中调用该api
     */
    void addCardFromFragment(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam addCardParam);

    /**
     * 启动添加卡页面
     * 请从activity中调用该api
     */
    void addCardFromActivity(Activity activity, int requestCode, DidiGlobalAddCardData.AddCardParam addCardParam);

    /**
     * 用于启动加入企业页面
     * 请从fragment中调用该api
     */
    @Deprecated
    void openEnterprisePaymentFragment(Fragment fragment, int requestCode);

    /**
     * 用于添加paypal卡的页面
     * 请从fragment中调用该api
     *
     * @param callback    操作完成后的回调
     */
    void bindPayPalFromFragment(Fragment fragment, DidiGlobalPayPalData.AddPayPalParam param, DidiGlobalPayPalData.AddPayPalCallback callback);

    /**
     * 添加paypal的页面
     * 请从activity中调用该api
     *
     * @param param    添加paypal的参数实体
     * @param callback 操作完成后的回调
     */
    void bindPayPalFromActivity(Activity activity, DidiGlobalPayPalData.AddPayPalParam param, DidiGlobalPayPalData.AddPayPalCallback callback);

    /**
     * 开启加入企业页面
     * 请从activity中调用该api
     */
    @Deprecated
    void openEnterprisePaymentActivity(Activity activity, int requestCode);

    /**
     * 打开支付方式列表页面
     * 请从fragment中调用该api
     *
     * @param payMethodListParam 支付方式列表传递的参数实体
     */
    void openPayMethodListFromFragment(Fragment fragment, int requestCode, DidiGlobalPayMethodListData.PayMethodListParam payMethodListParam);

    /**
     * 用于paypay添加卡的页面
     * 请从activity中调用该api
     *
     * @param param    添加paypay的参数实体
     * @param callback 操作完成后的回调
     */
    void bindPayPayFromActivity(Activity activity, DidiGlobalPayPayData.AddPayPayParam param, DidiGlobalPayPayData.AddPayPayCallback callback);

    /**
     * 解绑Paypal和PayPay的请求
     *
     * @param callback 操作完成后的回调
     */
    void requestData(Context context, String sign_id, DidiGlobalPayPalData.UnbindCallback callback);

    /**
     * 用于paypay的绑定页面
     * 请从fragment中调用该api
     *
     * @param param    添加paypay的参数实体
     * @param callback 操作完成后的回调
     */
    void bindPayPayFromFragment(Fragment fragment, DidiGlobalPayPayData.AddPayPayParam param, DidiGlobalPayPayData.AddPayPayCallback callback);

    /**
     * 带有等待框的添加paypal的页面
     * 请从fragment中调用该api
     *
     * @param addPayPalParam 添加paypal传递的参数实体
     */
    void bindPayPalWithLoadingFromFragment(Fragment fragment, int requestCode, DidiGlobalPayPalData.AddPayPalParam addPayPalParam);

    /**
     * 打开支付方式列表页面
     * 请从activity中调用该api
     *
     * @param payMethodListParam 支付方式列表传递的参数实体
     */
    void openPayMethodListFromActivity(Activity activity, int requestCode, DidiGlobalPayMethodListData.PayMethodListParam payMethodListParam);

    /**
     * 带有等待框的添加paypal的页面
     * 请从activity中调用该api
     *
     * @param addPayPalParam 添加paypal传递的参数实体
     */
    void bindPayPalWithLoadingFromActivity(Activity activity, int requestCode, DidiGlobalPayPalData.AddPayPalParam addPayPalParam);
}
