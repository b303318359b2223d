/*
 * Drives a WeChat signing flow through a PayBridge that each instance creates for itself. register
 * takes the app id from the prepay info's wxscore_params, registers it with the bridge and
 * dispatches NOT_SUPPORT when the app is not installed. pay then attaches wxCallback, builds a
 * URL-encoded query string from the same params and hands it to zffSign along with the business
 * type. The bridge's answer arrives in wxCallback, which maps the error code to a ThirdPayResult
 * and a call on mCallBack. removeListener detaches the callback and unregisters the app, undoing
 * what register and pay set up.
 */
package com.didi.universal.pay.sdk.method.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.didi.universal.pay.sdk.R;
import com.didi.universal.pay.sdk.method.internal.PayMethod;
import com.didi.universal.pay.sdk.method.model.PrepayInfo;
import com.didi.universal.pay.sdk.method.model.WxscoreParams;
import com.didi.universal.pay.sdk.model.ThirdPayResult;
import com.didi.universal.pay.sdk.util.LogUtil;

import app.pay.wxpay.WxBaseResp;
import app.pay.api.PayBridge;
import app.pay.api.WxPayCallback;
import app.pay.api.PayFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 微信 zff 支付
 */
public class WXZFFPayMethod<T extends PrepayInfo> extends PayMethod {
    public PayBridge mPayHelper;

    /**
     * Error code that wxCallback treats as a user cancel, mapping it to PAY_CANCEL and error code
     * 1.
     */
    public static final int CODE_CANCEL = -2;
    public int mChannelType;

    public WXZFFPayMethod(Context context, int channelType) {
        super(context);
        mPayHelper = PayFactory.createWxPayBridge(context);
        mChannelType = channelType;
    }


    private void registerWxCallback() {
        mPayHelper.setCallback(wxCallback);
    }

    public WxPayCallback wxCallback = new WxPayCallback() {
        @Override
        public void onWxPayResult(WxBaseResp wxBaseResp) {
            // On errCode 0, onComplete runs only if mCallBack is set, but PAY_SUCCESS is
            // dispatched either way. Any other code is handled only when mCallBack is set, so a
            // failure with no callback dispatches nothing.
            if (wxBaseResp.errCode == 0) {
                if (mCallBack != null) {
                    mCallBack.onComplete();
                    LogUtil.fi("WXPayMethod", "onComplete()");
                }
                dispatchResult(ThirdPayResult.PAY_SUCCESS);
            } else {
                if (mCallBack != null) {
                    int code;
                    if (wxBaseResp.errCode == CODE_CANCEL) {
                        code = 1;
                        dispatchResult(ThirdPayResult.PAY_CANCEL);
                    } else {
                        code = 5;
                        dispatchResult(ThirdPayResult.PAY_FAIL);
                    }

                    // When the bridge gives no error text, a local string resource is sent
                    // instead, so onError never gets an empty or null message here.
                    if (TextUtils.isEmpty(wxBaseResp.errStr)) {
                        mCallBack.onError(code, mContext.getResources().getString(R.string.universal_guaranty_err_loop_timeout));
                    } else {
                        mCallBack.onError(code, wxBaseResp.errStr);
                    }
                    LogUtil.fi("WXPayMethod", "onError code:  " + wxBaseResp.errCode + ", errStr: " + wxBaseResp.errStr);
                }
            }
        }
    };

    /**
     * Returns "" for null or empty input, so a missing field still yields "key=" in the query.
     * Otherwise it form-encodes the text, e.g. "a b&c" becomes "a+b%26c", so an & or = inside a
     * value cannot split the key=value pairs. If UTF-8 were unsupported, the raw text comes back.
     */
    private String urlEncode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        try {
            String utf8Content = new String(content.getBytes(), "UTF-8");
            return URLEncoder.encode(utf8Content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public <T> boolean checkParams(T infoValue) {
        PrepayInfo mInfo = (PrepayInfo) infoValue;
        // True only when both the info and its wxscore_params exist, since register and pay
        // dereference them without further checks.
        return (mInfo != null && mInfo.wxscore_params != null);
    }

    @Override
    public <T> boolean register(T t) {
        LogUtil.fi("WXPayMethod", "checkPaySupport");
        boolean retBool = false;
        PrepayInfo mInfo = (PrepayInfo) t;
        try {
            // mAppId keeps this value until the next register. The install check runs after
            // registerApp and is read twice, once for the log and once for the result.
            mAppId = mInfo.wxscore_params.appid;
            mPayHelper.registerApp(mAppId);
            LogUtil.fi("WXPayMethod", "mPayHelper.isSupportPay() = " + mPayHelper.isAppInstalled());
            retBool = mPayHelper.isAppInstalled();
            if (!retBool) {
                dispatchResult(ThirdPayResult.NOT_SUPPORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, such as from a null wxscore_params, are printed and rethrown, so a
            // failed register throws rather than returning false.
            throw e;
        }
        return retBool;
    }

    @Override
    public void pay(PrepayInfo info) {
        // The callback is attached again on every pay, because removeListener clears it.
        registerWxCallback();
        WxscoreParams params = info.wxscore_params;
        // 拼接签名参数串
        StringBuilder result = new StringBuilder();
        // Fields are joined in a fixed order, e.g.
        // mch_id=1&package=p&timestamp=2&nonce_str=n&sign_type=s&sign=x. Only the values pass
        // through urlEncode; the keys and separators are literal.
        result.append("mch_id=").append(urlEncode(params.mch_id))
                .append("&").append("package=").append(urlEncode(params.mMackage))
                .append("&").append("timestamp=").append(urlEncode(params.timestamp))
                .append("&").append("nonce_str=").append(urlEncode(params.nonce_str))
                .append("&").append("sign_type=").append(urlEncode(params.sign_type))
                .append("&").append("sign=").append(urlEncode(params.sign));
        mPayHelper.zffSign(params.miniprogram_businesstype, result.toString());
    }

    @Override
    public int getChannelCode() {
        return mChannelType;
    }

    @Override
    public void removeListener() {
        mPayHelper.clearCallback();
        // The callback is cleared and the app unregistered before the base class cleanup runs.
        mPayHelper.unregisterApp();
        super.removeListener();
    }

    @Override
    public int getPayMode() {
        return 0;
    }
}
