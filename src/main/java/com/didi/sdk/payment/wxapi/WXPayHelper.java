/*
 * Wraps the WeChat open SDK for payment and for opening pages inside WeChat. It keeps two static
 * IWXAPI instances: payApi, built from the caller's app id and used by pay2, isSupported,
 * checkBusinessWebview and launchBusinessWebview, and webviewApi, built from WEIXIN_CAR_APP_ID and
 * used by isWechatPaySupported and openWebview. Each is created and registered lazily on first use
 * and then reused, so a later call with a different app id still goes through the first instance.
 * payApi is also read by WXPayEntryActivity to route WeChat's responses back. Per the docs below,
 * isSupported should return true before pay2, and checkBusinessWebview before
 * launchBusinessWebview.
 */
package com.didi.sdk.payment.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.didi.sdk.payment.IPayHelper;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.UnsupportException;
import com.didi.sdk.util.ToastHelper;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.util.HashMap;

//微信支付
@Deprecated
public class WXPayHelper implements IPayHelper {

    public static final String TAG = "WXPayHelper";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String LEGACY_VERSION_NAME = "5.0";
    public static final String MIN_VERSION_NAME = "6.2";

    /**
     * Static so WXPayEntryActivity can reach it; once set, it keeps the app id it was first
     * created with.
     */
    public static IWXAPI payApi;
    public static IWXAPI webviewApi;
    public final String WEIXIN_CAR_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set to true only after a pay request has been sent without an exception; callers reset it
     * through setHasResult.
     */
    public boolean mHasResult = false;

    /**
     * Returns "0" when the context is null or WeChat's package is not found, so a missing app
     * compares low in isWechatPaySupported.
     */
    private String getWechatVersionName(Context context) {
        String versionName = "0";
        if (context == null) {
            return versionName;
        }
        PackageManager packageManager =context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(WECHAT_PACKAGE, PackageManager.GET_SERVICES);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            log("NameNotFoundException " + e.toString());
            e.printStackTrace();
        }
        return versionName;
    }

    private void initPayApi(Context context, String appId) {
        payApi = WXAPIFactory.createWXAPI(context, appId);
        payApi.registerApp(appId);
    }

    private void initWebviewApi(Context context, String appId) {
        webviewApi = WXAPIFactory.createWXAPI(context, appId);
        webviewApi.registerApp(appId);
    }

    /**
     * The logger may be null, in which case the message is dropped; otherwise it is prefixed with
     * TAG.
     */
    private void log(String info) {
        Logger log = LoggerFactory.getLogger(TAG);
        if (log != null) {
            log.log("%s %s", TAG, info);
        }
    }

    @Override
    public boolean hasResult() {
        return mHasResult;
    }

    @Override
    public void pay2(Activity activity, HashMap<String, Object> params) {
        // The first payment creates payApi with the appid from params; later payments reuse it.
        if (payApi == null) {
            initPayApi(activity, String.valueOf(params.get("appid")));
        }
        try {
            PayReq request = new PayReq();
            // String.valueOf turns a missing key into the text "null", which is sent as is.
            request.appId = String.valueOf(params.get("appid"));
            request.partnerId = String.valueOf(params.get("partnerid"));
            request.prepayId = String.valueOf(params.get("prepayid"));
            request.nonceStr = String.valueOf(params.get("noncestr"));
            request.timeStamp = String.valueOf(params.get("timestamp"));
            request.packageValue = String.valueOf(params.get("package"));
            request.sign = String.valueOf(params.get("sign"));
            // setHasResult runs only if sendReq did not throw; any exception here shows a toast
            // with its message instead.
            payApi.sendReq(request);
            setHasResult(true);
        } catch (Exception e) {
            ToastHelper.showShortInfo2(activity, activity.getResources().getString(R.string.abnormal) + "：" + e.getMessage());
        }
    }

    @Override
    public void setHasResult(boolean val) {
        mHasResult = val;
    }

    /**
     * 检查微信是否提供商家向微信app拉起第三方页面的功能。
     *
     * @param activity 上下文
     * @param appId    微信应用的id
     * @return 检查是否应该继续接下来的操作：launchBusinessWebview()。当且仅当此函数返回true，才能进行接下来的操作
     * @throws UnsupportException 微信未安装或版本不支持时抛出
     */
    public boolean checkBusinessWebview(Activity activity, String appId)
            throws UnsupportException {
        if (payApi == null) {
            initPayApi(activity, appId);
        }
        // Either check failing throws UnsupportException, so this method returns true or throws,
        // never false.
        if (!payApi.isWXAppInstalled()) {
            log("isWXAppInstalled = " + payApi.isWXAppInstalled());
            throw new UnsupportException(
                    activity.getString(R.string.one_payment_error_wx_unsupport));
        }
        // 拉起商家页面所需的最低微信SDK版本
        if (payApi.getWXAppSupportAPI() < 620824064) {
            // The threshold is compared against the API level reported by the installed WeChat
            // app.
            log("WX version " + payApi.getWXAppSupportAPI()
                    + " Build.OPEN_BUSINESS_WEBVIEW_SDK_INT = 620824064");
            throw new UnsupportException(
                    activity.getString(R.string.one_payment_error_wx_unsupport));
        }
        return true;
    }

    /**
     * Returns false instead of throwing, after three checks in order: installed, API level, then
     * version name. The name is compared as text against "6.2"; for example "7.0.3" passes because
     * '7' > '6', and the "0" fallback fails.
     */
    public boolean isWechatPaySupported(Context context) {
        // 判断微信是否支持
        if (webviewApi == null) {
            // Uses webviewApi, so this check never creates or changes payApi.
            initWebviewApi(context, WEIXIN_CAR_APP_ID);
        }
        boolean installed = webviewApi.isWXAppInstalled();
        if (!installed) {
            return false;
        }
        // 支付所需的最低微信SDK版本
        if (webviewApi.getWXAppSupportAPI() < 570425345) {
            return false;
        }
        String versionName = getWechatVersionName(context);
        return (versionName.compareToIgnoreCase(MIN_VERSION_NAME) >= 0);
    }

    /**
     * 检查微信是否提供支付功能。
     *
     * @param activity 上下文
     * @param appId    微信应用的id
     * @return 检查是否应该继续接下来的操作：pay2()。当且仅当此函数返回true，才能进行接下来的操作
     * @throws UnsupportException 微信未安装或版本不支持时抛出
     */
    @Override
    public boolean isSupported(Activity activity, String appId) throws UnsupportException {
        // Same pattern as checkBusinessWebview, with the lower payment threshold below.
        if (payApi == null) {
            initPayApi(activity, appId);
        }
        if (!payApi.isWXAppInstalled()) {
            log("isWXAppInstalled = " + payApi.isWXAppInstalled());
            throw new UnsupportException(
                    activity.getString(R.string.one_payment_error_wx_unsupport));
        }
        // 支付所需的最低微信SDK版本
        if (payApi.getWXAppSupportAPI() < 570425345) {
            log("WX version " + payApi.getWXAppSupportAPI()
                    + " Build.PAY_SUPPORTED_SDK_INT = 570425345");
            throw new UnsupportException(
                    activity.getString(R.string.one_payment_error_wx_unsupport));
        }
        return true;
    }

    /**
     * 使用微信app拉起第三方页面
     *
     * @param activity 上下文
     * @param params   页面参数
     */
    public void launchBusinessWebview(Activity activity,
                                      HashMap<String, Object> params) {
        if (payApi == null) {
            initPayApi(activity, String.valueOf(params.get("appid")));
        }
        try {
            HashMap<String, String> queryInfoMap = new HashMap<String, String>();
            // The prepayid parameter is sent to WeChat as the "token" query value.
            queryInfoMap.put("token", String.valueOf(params.get("prepayid")));
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            // A missing or non-numeric businessType makes parseInt throw; the catch below turns
            // that into a toast and nothing is sent.
            req.businessType = Integer.parseInt(String.valueOf(params
                    .get("businessType")));
            req.queryInfo = queryInfoMap;
            payApi.sendReq(req);
        } catch (Exception e) {
            ToastHelper.showShortInfo2(activity,
                    activity.getResources().getString(R.string.abnormal) + "："
                            + e.getMessage());
        }
    }

    /**
     * Sends the URL straight away, with no install or version check.
     */
    public void openWebview(Context context, String url) {
        if (webviewApi == null) {
            initWebviewApi(context, WEIXIN_CAR_APP_ID);
        }
        OpenWebview.Req request = new OpenWebview.Req();
        request.url = url;
        webviewApi.sendReq(request);
    }
}
