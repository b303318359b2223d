/*
 * Performs WeChat signing flows through a PayBridge's zffSign, with the same register-then-check
 * and callback pattern as WxPayMethod. doPay URL-encodes six parameters into a query string and
 * passes it with the mini-program business type. doSign passes a fixed business type with a sign
 * URL. payListener maps errCode to 0, 2, 8 or 1, posts the code to the callback on the main
 * thread, and tracks every result, success included. It does not notify an IPayInter context.
 */
package app.alipay;

import android.content.Context;
import android.text.TextUtils;

import base.common.track.ErrorTracker;
import base.common.util.Logger;
import app.pay.api.PayBridge;
import app.pay.api.PayFactory;
import app.pay.api.WxPayCallback;
import app.pay.wxpay.WxBaseResp;
import app.pay.core.constants.WxPayParams;
import app.pay.sign.MainThreadUtil;

import com.didi.raven.RavenSdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WxSignMethod extends PayMethod2 {
    public PayBridge            wxApi;
    public WxPayCallback        payListener;
    /**
     * Replaced by each doPay or doSign call and read by payListener and reportError.
     */
    public ResultCallback callback;

    public WxSignMethod(int type, Context context) {
        super(type, context);

        payListener = new WxPayCallback() {
            @Override
            public void onWxPayResult(WxBaseResp resp) {
                Logger.info("HummerPay", "PayMethod", "WXPayResult, errCode: " + resp.errCode + ", errStr:" + resp.errStr);
                ErrorTracker.create().module("hummer_pay").category("PayMethod").event("onPayResult")
                        .param("channel", "WXPay").param("code", resp.errCode).param("msg", resp.errStr)
                        .param("transaction", resp.transaction).param("openId", resp.openId).report();
                if (resp.errCode == 0) {
                    notifyCallback(0, resp.errStr);
                } else if (resp.errCode == -2) {
                    notifyCallback(2, resp.errStr);
                } else if (resp.errCode == -5) {
                    notifyCallback(8, resp.errStr);
                } else {
                    notifyCallback(1, resp.errStr);
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("code", resp.errCode);
                params.put("msg", resp.errStr);
                params.put("transaction", resp.transaction);
                params.put("openId", resp.openId);
                // Every outcome is tracked here, success included, unlike WxPayMethod.
                RavenSdk.getInstance().trackEvent("1190", "onPayResult_WXZFF", params);
            }
        };
        wxApi = PayFactory.createWxPayBridge(context);
    }

    private void notifyCallback(int resultCode, String msg) {
        reportError(resultCode, msg);
    }

    /**
     * Type 173 checks signability, and other types check installation; registerApp must come
     * first.
     */
    private boolean registerWxApp(String appId){
        wxApi.registerApp(appId);
        if (type == 173){
            return wxApi.isSignable();
        }
        return wxApi.isAppInstalled();
    }

    private HashMap<String, Object> buildPayParams(WxPayParams params) {
        HashMap<String, Object> payParams = new HashMap<>();
        payParams.put("appid", params.appId);
        payParams.put("partnerid", params.partnerId);
        payParams.put("prepayid", params.prepayId);
        payParams.put("noncestr", params.nonceStr);
        payParams.put("timestamp", params.timeStamp);
        payParams.put("package", params.packageValue);
        payParams.put("sign", params.sign);
        payParams.put("businessType", "1");
        return payParams;
    }

    /**
     * Null or empty input gives ""; otherwise URLEncoder is used, so "a b&c" becomes "a+b%26c".
     */
    private String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String urlEncodeStr = value;
        try {
            // On Android, where the default charset is UTF-8, this byte round trip leaves the
            // string unchanged.
            String newStr = new String(value.getBytes(), "UTF-8");
            return URLEncoder.encode(newStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 is unsupported, and the value is then returned unencoded.
        return urlEncodeStr;
    }

    private void reportError(final int resultCode, final String msg) {
        if(callback != null) {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(resultCode, msg, null);
                }
            });
        }
    }

    @Override
    public void doPay(final Map<String, Object> params, ResultCallback callback) {
        this.callback = callback;
        if(params == null) {
            Logger.info("HummerPay", "PayMethod", "WXPay failed: invalid parameter");
            reportError(1, "");
            return;
        }

        WxPayParams wxParams = new WxPayParams();
        wxParams.appId = (String)params.get("appid");
        // These keys differ from WxPayMethod's (mch_id, nonce_str, sign_type,
        // miniprogram_businesstype); appid is used only for registration.
        wxParams.mchId = (String)params.get("mch_id");
        wxParams.timeStamp = (String)params.get("timestamp");
        wxParams.nonceStr = (String)params.get("nonce_str");
        wxParams.signType = (String)params.get("sign_type");
        wxParams.packageValue = (String)params.get("package");
        wxParams.sign = (String)params.get("sign");
        wxParams.businessType = (String)params.get("miniprogram_businesstype");

        if(!registerWxApp(wxParams.appId)) {
            Logger.info("HummerPay", "PayMethod", "WXPay failed: channel " + wxParams.appId + " not support");
            reportError(8, "");
            return;
        }
        wxApi.setCallback(payListener);
        // The key order is fixed, and a missing value becomes an empty pair, e.g. "sign_type="
        // followed by "&sign=...".
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("mch_id").append("=").append(urlEncode(wxParams.mchId))
                .append("&").append("package").append("=").append(urlEncode(wxParams.packageValue))
                .append("&").append("timestamp").append("=").append(urlEncode(wxParams.timeStamp))
                .append("&").append("nonce_str").append("=").append(urlEncode(wxParams.nonceStr))
                .append("&").append("sign_type").append("=").append(urlEncode(wxParams.signType))
                .append("&").append("sign").append("=").append(urlEncode(wxParams.sign));
        // The business type is passed as given and may be null when the key is absent.
        wxApi.zffSign(wxParams.businessType, paramBuilder.toString());
    }

    @Override
    public void doSign(Map<String, Object> params, ResultCallback callback) {
        // This stores the callback, so reportError and payListener use the one passed here.
        this.callback = callback;
        // params must be non-null, or this line throws.
        String appId = (String) params.get("app_id");
        if (!registerWxApp(appId)) {
            Logger.info("HummerPay", "PayMethod", "WXPay doSign failed: channel " + appId + " not support");
            reportError(8, "");
            return;
        }
        String signUrl = (String) params.get("sign_url");
        wxApi.setCallback(payListener);
        // The sign URL is passed as received without URL encoding, and the business type is the
        // fixed "wxpayScoreEnable".
        wxApi.zffSign("wxpayScoreEnable", signUrl);
    }

    @Override
    public void release() {
        super.release();
        // The callback is cleared before unregistering, so no late response reaches this instance.
        wxApi.clearCallback();
        wxApi.unregisterApp();
    }
}
