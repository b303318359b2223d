/*
 * Drives an ordinary WeChat app payment through a PayBridge that each instance owns. register
 * takes the app id from weixinParams, registers it and dispatches NOT_SUPPORT when the app is not
 * installed. pay attaches wxCallback and sends payByParams a key/value map built from the same
 * model. The bridge's answer comes back in wxCallback as a success, cancel or failure result.
 * removeListener clears the callback and unregisters the app.
 */
package com.didi.universal.pay.sdk.method.weixin;

import android.content.Context;

import com.didi.universal.pay.sdk.method.internal.PayMethod;
import com.didi.universal.pay.sdk.method.model.PrepayInfo;
import com.didi.universal.pay.sdk.method.model.WeixinPayModel;
import com.didi.universal.pay.sdk.model.ThirdPayResult;
import com.didi.universal.pay.sdk.util.LogUtil;

import app.pay.wxpay.WxBaseResp;
import app.pay.api.PayBridge;
import app.pay.api.WxPayCallback;
import app.pay.api.PayFactory;

import java.util.HashMap;

/**
 * 微信普通支付
 */
public class WeixinPayMethod<T extends PrepayInfo> extends PayMethod {
    public PayBridge mPayHelper;

    /**
     * Error code that wxCallback treats as a cancel, giving PAY_CANCEL and error code 1; other
     * non-zero codes give PAY_FAIL and 5.
     */
    public static final int CODE_CANCEL = -2;
    public int mChannelType;

    public WeixinPayMethod(Context context, int channelType) {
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
            // Success dispatches PAY_SUCCESS even with no callback, while failures are handled
            // only when mCallBack is set. errStr is passed to onError as-is, so it may be empty or
            // null.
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
                    mCallBack.onError(code, wxBaseResp.errStr);
                    LogUtil.fi("WXPayMethod", "onError code:  " + wxBaseResp.errCode + ", errStr: " + wxBaseResp.errStr);
                }
            }
        }
    };

    /**
     * Copies the model's fields under the key names the bridge reads, e.g. prepayId under
     * "prepayid" and packageName under "package". Values go in unencoded, and businessType is
     * always the literal "1".
     */
    private HashMap<String, Object> buildPayParams(WeixinPayModel model) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", model.appId);
        params.put("partnerid", model.partnerId);
        params.put("prepayid", model.prepayId);
        params.put("noncestr", model.nonceStr);
        params.put("timestamp", model.timestamp);
        params.put("package", model.packageName);
        params.put("sign", model.sign);
        params.put("businessType", "1");

        return params;
    }

    @Override
    public <T> boolean checkParams(T infoValue) {
        PrepayInfo mInfo = (PrepayInfo) infoValue;
        // True only when both the info and weixinParams exist, since register and pay read
        // weixinParams without a null check.
        return (mInfo != null && mInfo.weixinParams != null);
    }

    @Override
    public <T> boolean register(T t) {
        LogUtil.fi("WXPayMethod", "checkPaySupport");
        boolean retBool = false;
        PrepayInfo mInfo = (PrepayInfo) t;
        try {
            // mAppId is overwritten on each register, then passed to the bridge before the install
            // check.
            mAppId = mInfo.weixinParams.appId;
            mPayHelper.registerApp(mAppId);
            LogUtil.fi("WXPayMethod", "mPayHelper.isSupportPay() = " + mPayHelper.isAppInstalled());
            retBool = mPayHelper.isAppInstalled();
            if (!retBool) {
                dispatchResult(ThirdPayResult.NOT_SUPPORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are printed and rethrown, so a failed register throws rather than
            // returning false.
            throw e;
        }
        return retBool;
    }

    @Override
    public void pay(PrepayInfo info) {
        // The callback is set on every pay, because removeListener clears it.
        registerWxCallback();
        WeixinPayModel weixinParams = info.weixinParams;
        LogUtil.fi("WXPayMethod", "dopay by WX");
        mPayHelper.payByParams(buildPayParams(weixinParams));
    }

    @Override
    public int getChannelCode() {
        return mChannelType;
    }

    @Override
    public void removeListener() {
        // The bridge cleanup runs before the base class removes its listener.
        mPayHelper.clearCallback();
        mPayHelper.unregisterApp();
        super.removeListener();
    }


    @Override
    public int getPayMode() {
        return 0;
    }
}
