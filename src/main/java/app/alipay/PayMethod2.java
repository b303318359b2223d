/*
 * Serves as the base for the pay method classes. dispatch maps a numeric request code to one
 * handler, and each handler here is a default that logs and answers at once. Subclasses override
 * only the handlers they support. A handler's result goes through a ResultCallback, which
 * wrapCallback turns into a PayResponse for the caller's PayResponseCallback. release clears the
 * context, so no request should be dispatched after it.
 */
package app.alipay;

import android.content.Context;

import com.didi.pay.model.PayResponse;

import java.util.Map;

import base.common.util.Logger;

public class PayMethod2 {
    public static final String TAG = "PayMethod";

    /**
     * Used by subclasses to start activities and register receivers; release sets it to null.
     */
    public Context context;

    /**
     * The pay type code the factory chose this class for; subclasses pass it on to sign helpers.
     */
    public int type;

    public PayMethod2(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    /**
     * Codes 5 and 10 both route to doPay. Unknown codes fall to default, and the response callback
     * is then never called.
     */
    public void dispatch(int requestCode, Map<String, Object> params, final PayResponseCallback responseCallback) {
        ResultCallback callback = wrapCallback(responseCallback);
        switch (requestCode){
            case 0:
                bindCard(params, callback);
                break;
            case 2:
                doSign(params, callback);
                break;
            case 5:
            case 10:
                doPay(params, callback);
                break;
            case 14:
                pay3dsAuth(params, callback);
                break;
            case 9:
                verify(params, callback);
                break;
            case 8:
                unLimit(params, callback);
                break;
            case 13:
                biometricsOpen(params, callback);
                break;
            case 18:
                biometricsOpenStatus(params, callback);
                break;
            case 17:
                biometricsOpenResult(params, callback);
                break;
            case 11:
                open(params, callback);
                break;
            case 15:
                nopassSign(params, callback);
                break;
            case 12:
                upgrade(params, callback);
                break;
            case 16:
                openResultPage(params, callback);
                break;
            default:
                break;
        }
    }

    /**
     * The defaults for bindCard, doPay, pay3dsAuth and unLimit report success (0); every other
     * default handler reports failure (1).
     */
    public void bindCard(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [bindCard] invoked, call onResult direct.");
        callback.onResult(0,null,null);
    }
    /**
     * Default failure; BindCardPayMethod and CouponPayMethod override this.
     */
    public void doSign(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [doSign] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    /**
     * Reports success (0) without any payment step; GenericPayMethod and SimplePayMethod keep this
     * default.
     */
    public void doPay(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [doPay] invoked, call onResult direct.");
        callback.onResult(0,null,null);
    }
    public void pay3dsAuth(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [pay3dsAuth] invoked, call onResult direct.");
        callback.onResult(0,null,null);
    }
    /**
     * Default failure; VerifyPwdPayMethod overrides this.
     */
    public void verify(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [verify] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    /**
     * EnterprisePayMethod overrides this.
     */
    public void unLimit(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [unLimit] invoked, call onResult direct.");
        callback.onResult(0,null,null);
    }
    public void biometricsOpen(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [biometricsOpen] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    public void biometricsOpenStatus(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [biometricsOpen] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    public void biometricsOpenResult(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [biometricsOpen] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    public void nopassSign(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [nopassSign] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    public void upgrade(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [upgrade] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    public void openResultPage(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [openResultPage] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }
    public void open(Map<String, Object> params, ResultCallback callback) {
        Logger.logInfo("HummerPay",TAG,"default method [open] invoked, call onResult direct.");
        callback.onResult(1,null,null);
    }

    /**
     * Only drops the context. Subclasses that hold other resources extend it, as QqPayMethod does.
     */
    public void release(){
        this.context = null;
    }

    /**
     * Every handler result passes through here. The code, message and data are copied into a new
     * PayResponse, and a null responseCallback silently drops it.
     */
    private ResultCallback wrapCallback(final PayResponseCallback responseCallback) {
        return new ResultCallback() {
            @Override
            public void onResult(int resultCode, String message, Map<String, Object> data) {
                PayResponse response = new PayResponse();
                response.code = resultCode;
                response.message = message;
                response.data = data;
                if (responseCallback != null) {
                    responseCallback.onPayResponse(response);
                }
            }
        };
    }
}
