/*
 * Coordinates a WeChat pay result with the listeners a caller supplies. A caller stores params and
 * a listener through prepareWxPay or prepareQqPay, then calls one of the start methods. A start
 * method records a token and one callback style, then registers a reply handler with
 * WxHandlerHolder and a route on WxPayManager. When a reply arrives by either path, the handler
 * reports to PayResultDispatcher. It then calls the result listener and response callback, read
 * from this object at that moment.
 */
package e.g.w0.pay;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

import common.util.ComponentLocator;
import app.wxhandler.WxEventListener;
import app.wxhandler.WxHandlerHolder;
import app.pay.api.PayResultDispatcher;
import app.pay.api.WxPayCallback;
import app.pay.wxpay.WxPayManager;

/**
 * description ：支付接口 需要封装支付sdk的调用
 */
public class PayManager {

    /**
     * The simple outcome view: onSuccess for ERR_OK, and onFail with the WeChat error code and
     * string for any other code.
     */
    public interface PayResultListener {

        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 支付失败
         * @param code  码
         * @param msg 消息
         */
        void onFail(int code, String msg);
    }

    /**
     * The raw view: receives the whole WeChat BaseResp after the result listener has run.
     */
    public interface ResponseCallback {
        void onResponse(BaseResp baseResp);
    }
    /**
     * Receives a QQ pay response. prepareQqPay stores it and getQqResultListener hands it out.
     */
    public interface QqCallback{
        void onQqResponse(BaseResponse baseResponse);
    }
    /**
     * Set by both start methods and returned by getToken.
     */
    public String token;
    /**
     * Set by both prepare methods, so a later prepare overwrites the earlier params.
     */
    public String payParams;
    public ResponseCallback responseCallback;
    public PayResultListener resultListener;
    public QqCallback qqResultListener;
    /** Carries a WeChat pay reply from WXPayEntryActivity (through WxPayManager) to the handler registered here. */
    public WxPayCallback wxPayRoute;

    /**
     * Called from both start methods, so each start installs a fresh handler and route, and the
     * WxPayManager callback field is overwritten.
     */
    private void registerResponseHandler() {
        WxEventListener handler = new WxEventListener() {
            @Override
            public void onResp(BaseResp resp, Activity activity) {
                // This reply answers the request, whichever activity brought it: the route through
                // WxPayManager below is dropped, so the listeners hear it once.
                if (WxPayManager.getInstance().callback == wxPayRoute) {
                    WxPayManager.getInstance().callback = null;
                }

                // A null reply is reported to the dispatcher and returns at once, so no listener
                // runs and the activity is not finished on this path.
                if (resp == null) {
                    PayResultDispatcher.dispatchWxError(null);
                    return;
                } else {
                    // Every non-null reply, success or not, goes to the dispatcher first.
                    PayResultDispatcher.dispatchWxError(resp);
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        // Listeners are read when the reply arrives, so a listener cleared or
                        // replaced after start decides what is called. Example: errCode ERR_OK
                        // calls onSuccess, while any other code, such as a cancel, calls
                        // onFail(errCode, errStr).
                        if (PayManager.getResultListenerOf(PayManager.this) != null) {
                            PayManager.getResultListenerOf(PayManager.this).onSuccess();
                        }
                    } else {
                        if (PayManager.getResultListenerOf(PayManager.this) != null) {
                            PayManager.getResultListenerOf(PayManager.this).onFail(resp.errCode, resp.errStr);
                        }
                    }
                    // Runs after the result listener. A start method leaves only one of the two
                    // set, unless prepareWxPay or a field write adds the other later.
                    if (PayManager.getResponseCallbackOf(PayManager.this) != null) {
                        PayManager.getResponseCallbackOf(PayManager.this).onResponse(resp);
                    }
                }
                // The route below passes null, so only a reply that came with an activity closes
                // it here.
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onReq(BaseReq baseReq, Activity activity) {

            }
        };
        WxHandlerHolder.setHandler(handler);
        // WeChat hands a pay result to WXPayEntryActivity, which passes it on through WxPayManager's callback:
        // that callback runs the handler above (WXPayEntryActivity finishes itself).
        wxPayRoute = response -> {
            // Rebuilds the route's reply as a PayResp with errCode, errStr, transaction and
            // openId, so the handler sees the same type as a direct reply.
            PayResp resp = new PayResp();
            resp.errCode = response.errCode;
            resp.errStr = response.errStr;
            resp.transaction = response.transaction;
            resp.openId = response.openId;
            handler.onResp(resp, null);
        };
        WxPayManager.getInstance().callback = wxPayRoute;
    }

    /**
     * Static accessors the anonymous handler uses to read the current fields of a given manager.
     */
    public static PayResultListener getResultListenerOf(PayManager payManager) {
        return payManager.resultListener;
    }

    public static ResponseCallback getResponseCallbackOf(PayManager payManager) {
        return payManager.responseCallback;
    }




    /**
     * PayManager state lives on whatever ComponentLocator returns for this class.
     */
    public static PayManager getInstance() {
        return ComponentLocator.getInstance(PayManager.class);
    }

    @Nullable
    public ResponseCallback getResponseCallback() {
        return responseCallback;
    }

    @Nullable
    public PayResultListener getResultListener() {
        return resultListener;
    }

    public String getPayParams() {
        return payParams;
    }

    @Nullable
    public QqCallback getQqResultListener() {
        return qqResultListener;
    }

    public String getToken() {
        return token;
    }

    /**
     * 准备微信支付
     * @param params  字符
     * @param listener 支付结果监听
     */
    public void prepareWxPay(String params, PayResultListener listener) {
        payParams = params;
        resultListener = listener;
        // The QQ listener is cleared, so the WeChat result listener is the one in use.
        qqResultListener = null;
    }
    /**
     * 准备QQ支付
     * @param params  字符
     * @param listener 支付结果监听
     */
    public void prepareQqPay(String params, QqCallback listener) {
        payParams = params;
        qqResultListener = listener;
        // A WeChat reply arriving after this call reaches no result listener until one is set
        // again.
        resultListener = null;
    }
    /**
     * 响应回调方式
     *
     * @param token 标记
     * @param rsp 响应回调
     */
    public void startWithResponseCallback(String token, PayManager.ResponseCallback rsp) {
        this.token = token;
        this.responseCallback = rsp;
        // A listener stored by an earlier prepareWxPay is dropped here and no longer hears the
        // reply.
        this.resultListener = null;
        registerResponseHandler();
    }
    /**
     * 支付回调方式
     *
     * @param token 标记
     * @param listener 结果监听
     */
    public void startWithResultListener(String token, PayManager.PayResultListener listener) {
        this.token = token;
        this.resultListener = listener;
        // Dropping responseCallback leaves only this listener style to answer the reply.
        this.responseCallback = null;
        registerResponseHandler();
    }

    /**
     * 清除支付监听结果
     */
    public void clearResultListener() {
        // Clearing does not unregister the handler, so a later reply still reaches the dispatcher
        // and the response callback.
        resultListener = null;
    }
    public void clearQqResultListener(){
        qqResultListener = null;
    }

    /**
     * 清除响应回调
     */
    public void clearResponseCallback() {
        responseCallback = null;

    }
}
