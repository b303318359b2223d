/*
 * Implements the pay service by forwarding each call to the card, sign, enterprise and pay method
 * list components of the payment SDK, and holds no state of its own. Constructing it resets the
 * pay base URL and initializes API config, so every instance from the factory re-runs that setup.
 * The PayPal and PayPay bind calls that take a callback build a SignParam from the caller's
 * bindType plus a fixed channel id. They sign through the shared PaymentApiProvider instance and
 * relay only the result code and message. Pay method list calls either start an activity for a
 * result or, for H5 and sidebar sources, hand off to a registered launcher flow.
 */
package e.g.pay.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.DidiGlobalPayPalData;
import com.didi.sdk.global.DidiGlobalPayPayData;
import com.didi.sdk.global.enterprise.activity.EnterprisePaymentActivity;
import com.didi.sdk.global.sign.activity.GlobalPayMethodSelectActivity;
import com.didi.sdk.global.sign.activity.GlobalPayMethodSettingActivity;

import org.foundation.kit.rpc.RpcService;
import app.payment.util.PayUrlConfig;
import wallet.constants.ApiConfig;
import app.sdk.pay.service.sign.cancel.SignCancelService;
import app.sdk.pay.service.sign.paypal.PayPalSignLauncher;
import pay.card.api.CardApiFactory;
import app.sdk.payment.methodlist.bridge.launcher.LauncherRegistry;
import app.component.payment.agreement.internal.launch.LauncherImpl;
import app.service.data.ResultInfo;
import app.core.paybase.method.open.PaymentApiProvider;
import app.core.paybase.method.open.callback.PayResultCallback;

import java.io.IOException;

/**
 * 全球化业务Pay组件的服务类
 *
 */
public class GlobalPayImpl implements GlobalPayService {

    public GlobalPayImpl() {
        PayUrlConfig.resetBaseUrl();
        ApiConfig.init();
    }

    /**
     * 添加信用卡的页面
     *
     * @param param       添加信用卡传递的参数实体
     */
    @Override
    public void addCardFromFragment(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam param) {
        // A fresh card flow is created for every call rather than kept in a field.
        CardApiFactory.createCardFlow().addCardFromFragment(fragment, requestCode, param);
    }

    /**
     * 添加信用卡的页面
     *
     * @param param       添加信用卡传递的参数实体
     */
    @Override
    public void addCardFromActivity(Activity activity, int requestCode, DidiGlobalAddCardData.AddCardParam param) {
        CardApiFactory.createCardFlow().addCardFromActivity(activity, requestCode, param);
    }

    /**
     * 启动加入企业页面并接收返回结果
     * 请从fragment中调用该api
     */
    @Override
    public void openEnterprisePaymentFragment(Fragment fragment, int requestCode) {
        EnterprisePaymentActivity.startFromFragment(fragment, requestCode);
    }

    /**
     * 用于paypal页面的绑定
     */
    @Override
    public void bindPayPalFromFragment(Fragment fragment, DidiGlobalPayPalData.AddPayPalParam param, final DidiGlobalPayPalData.AddPayPalCallback callback) {
        // Only bindType is copied from param, and param must be non-null because it is
        // dereferenced without a guard.
        SignParam signParam = new SignParam();
        signParam.bindType = param.bindType;
        // PayPal 签约渠道
        signParam.channelId = 183;
        // Cancellation is swallowed because onCancel does nothing, so the caller's callback fires
        // only through onResult, and the data string is dropped.
        PaymentApiProvider.getInstance().sign(fragment, signParam, new PayResultCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(int resultCode, @NonNull String message, @Nullable String data) {
                callback.onResult(resultCode, message);
            }
        });
    }

    /**
     * 用于paypal页面的绑定
     */
    @Override
    public void bindPayPalFromActivity(Activity activity, DidiGlobalPayPalData.AddPayPalParam param, final DidiGlobalPayPalData.AddPayPalCallback callback) {
        // Works like the fragment variant: there are no null guards, bindType is the only copied
        // field, cancel is ignored and data is discarded.
        SignParam signParam = new SignParam();
        signParam.bindType = param.bindType;
        // PayPal 签约渠道
        signParam.channelId = 183;
        PaymentApiProvider.getInstance().sign(activity, signParam, new PayResultCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(int resultCode, @NonNull String message, @Nullable String data) {
                callback.onResult(resultCode, message);
            }
        });
    }

    /**
     * 开启加入企业页面并接收返回结果
     */
    @Override
    public void openEnterprisePaymentActivity(Activity activity, int requestCode) {
        EnterprisePaymentActivity.startFromActivity(activity, requestCode);
    }

    /**
     * 启动支付方式列表的页面
     * 请从fragment中调用该api
     *
     * @param payMethodListParam 支付方式列表页面传递的参数实体
     */
    @Override
    public void openPayMethodListFromFragment(Fragment fragment, int requestCode, DidiGlobalPayMethodListData.PayMethodListParam payMethodListParam) {
        // A null fragment or param makes this a silent no-op, and requestCode is then never used.
        if (fragment == null || payMethodListParam == null) {
            return;
        }
        Intent intent = new Intent();
        // FROM_GUIDE opens the settings activity, while FROM_PAY_ESTIMATION and FROM_UNIFIED_PAY
        // share the select activity. FROM_H5 and FROM_SIDEBAR skip the intent entirely through
        // launchPayMethodList, so requestCode is not used for those two sources.
        switch (payMethodListParam.from) {
            case FROM_GUIDE:
                // The class is resolved against the fragment's host activity, but the result is
                // still delivered to the fragment because the fragment starts the activity below.
                intent.setClass(fragment.getActivity(), GlobalPayMethodSettingActivity.class);
                break;
            case FROM_H5:
                launchPayMethodList(fragment.getContext());
                return;
            case FROM_PAY_ESTIMATION:
            case FROM_UNIFIED_PAY:
                intent.setClass(fragment.getActivity(), GlobalPayMethodSelectActivity.class);
                break;
            case FROM_SIDEBAR:
                launchPayMethodList(fragment.getContext());
                return;
        }
        // The whole param travels as an extra under this key, the same key the activity variant
        // uses.
        intent.putExtra("pay_method_list_param", payMethodListParam);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 根据页面的功能启动支付方式列表页面
     */
    private void launchPayMethodList(Context context) {
        ResultInfo resultInfo = new ResultInfo();
        // Sets the launcher held by the shared static registry before launching, so any lookup
        // made during the launch finds this one. open uses PayPalSignLauncher's plain open, while
        // openWithLoading always passes true for the loading flag.
        LauncherRegistry.setLauncher(new LauncherRegistry.Launcher() {
            @Override
            public void open(Activity activity, int i) {
                PayPalSignLauncher.open(activity, i);
            }

            @Override
            public void openWithLoading(Activity activity, int i) {
                PayPalSignLauncher.openFromActivity(activity, i, true);
            }
        });
        // The ResultInfo passed here is freshly constructed with no fields set.
        new LauncherImpl().launch(context, resultInfo);
    }

    /**
     * 解绑Paypal和PayPay的请求
     */
    @Override
    public void requestData(Context context, String sign_id, final DidiGlobalPayPalData.UnbindCallback callback) {
        // A null context, a null or empty sign_id, or a null callback makes this a silent no-op,
        // and the caller then gets no callback at all.
        if (context != null && !TextUtils.isEmpty(sign_id) && callback != null) {
            SignCancelService service = new SignCancelService(context);
            service.cancelSign(sign_id, new RpcService.ResponseCallback<RpcBase>() {
                @Override
                public void onSuccess(RpcBase response) {
                    // Results map as follows: no response gives code 1 with an empty message, and
                    // errno 0 gives code 0 with errmsg. Any other errno, for example 5, gives code
                    // 1 with errmsg. A network IOException gives code 1 with an empty message.
                    if (response == null) {
                        callback.onResult(1, "");
                        return;
                    }
                    if (response.errno == 0) {
                        callback.onResult(0, response.errmsg);
                    } else {
                        callback.onResult(1, response.errmsg);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    callback.onResult(1, "");
                }
            });
        }
    }

    /**
     * paypay用于页面的绑定
     */
    @Override
    public void bindPayPayFromFragment(Fragment fragment, DidiGlobalPayPayData.AddPayPayParam param, final DidiGlobalPayPayData.AddPayPayCallback callback) {
        // Unlike the PayPal bind calls, the PayPay variants guard against a null fragment, param
        // or callback, and then do nothing.
        if (fragment == null || param == null || callback == null) {
            return;
        }
        SignParam signParam = new SignParam();
        signParam.bindType = param.bindType;
        // PayPay 签约渠道
        signParam.channelId = 182;
        // As in the PayPal binds, cancel is ignored and the third result argument is dropped, so
        // only the code and message reach the caller.
        PayResultCallback resultCallback = new PayResultCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(int i, @NonNull String s, @Nullable String s1) {
                callback.onResult(i, s);
            }
        };
        PaymentApiProvider.getInstance().sign(fragment, signParam, resultCallback);
    }

    @Override
    public void bindPayPalWithLoadingFromFragment(Fragment fragment, int requestCode, DidiGlobalPayPalData.AddPayPalParam addPayPalParam) {
        // No SignParam or channel is used here. PayPalSignLauncher is opened directly with
        // requestCode, and isShowLoading decides the loading flag. A null fragment or param does
        // nothing.
        if (fragment != null && addPayPalParam != null) {
            PayPalSignLauncher.openFromFragment(fragment, requestCode, addPayPalParam.isShowLoading);
        }
    }

    @Override
    public void openPayMethodListFromActivity(Activity activity, int requestCode, DidiGlobalPayMethodListData.PayMethodListParam payMethodListParam) {
        if (activity == null || payMethodListParam == null) {
            return;
        }
        Intent intent = new Intent();
        // Routing is the same as in the fragment variant, but the activity itself is the intent
        // context and the launch context for the H5 and sidebar sources.
        switch (payMethodListParam.from) {
            case FROM_GUIDE:
                intent.setClass(activity, GlobalPayMethodSettingActivity.class);
                break;
            case FROM_H5:
                launchPayMethodList(activity);
                return;
            case FROM_PAY_ESTIMATION:
            case FROM_UNIFIED_PAY:
                intent.setClass(activity, GlobalPayMethodSelectActivity.class);
                break;
            case FROM_SIDEBAR:
                launchPayMethodList(activity);
                return;
        }
        intent.putExtra("pay_method_list_param", payMethodListParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void bindPayPalWithLoadingFromActivity(Activity activity, int requestCode, DidiGlobalPayPalData.AddPayPalParam addPayPalParam) {
        // Activity counterpart of the loading bind, where a null activity or param is ignored.
        if (activity != null && addPayPalParam != null) {
            PayPalSignLauncher.openFromActivity(activity, requestCode, addPayPalParam.isShowLoading);
        }
    }

    /**
     * paypay用于页面的绑定
     */
    @Override
    public void bindPayPayFromActivity(Activity activity, DidiGlobalPayPayData.AddPayPayParam param, final DidiGlobalPayPayData.AddPayPayCallback callback) {
        // Uses the same guards, channel and callback relay as bindPayPayFromFragment, but starts
        // from an activity.
        if (activity == null || param == null || callback == null) {
            return;
        }
        SignParam signParam = new SignParam();
        signParam.bindType = param.bindType;
        // PayPay 签约渠道
        signParam.channelId = 182;
        PayResultCallback resultCallback = new PayResultCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(int i, @NonNull String s, @Nullable String s1) {
                callback.onResult(i, s);
            }
        };
        PaymentApiProvider.getInstance().sign(activity, signParam, resultCallback);
    }

}
