/*
 * Drives WeChat payment, signing and mini-program verification through a PayBridge made by
 * PayFactory. Each entry point stores the callback, registers the app id, checks capability,
 * attaches a WxPayCallback and then calls the bridge. payListener maps WeChat errCode to result
 * codes: 0 to 0, -2 to 2, -5 to 8, and anything else to 1. It posts the mapped code to the
 * callback on the main thread, tells a context that implements IPayInter, and tracks every
 * non-zero code. release detaches the callback and unregisters the app.
 */
package app.alipay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import device.info2.PackageUtils;
import base.common.track.ErrorTracker;
import base.common.util.Logger;
import app.pay.api.PayBridge;
import app.pay.api.PayFactory;
import app.pay.api.WxPayCallback;
import app.pay.wxpay.WxBaseResp;
import app.pay.core.constants.WxPayParams;
import app.pay.sign.MainThreadUtil;

import com.didi.pay.inter.IPayInter;
import com.didi.raven.RavenSdk;

import java.util.HashMap;
import java.util.Map;

public class WxPayMethod extends PayMethod2 {
    /**
     * Created once in the constructor and shared by doPay, doSign and biometricsOpenStatus, so
     * their callbacks replace one another.
     */
    public PayBridge            wxApi;
    /**
     * Shared by doPay and doSign; biometricsOpenStatus installs its own callback in its place.
     */
    public WxPayCallback        payListener;

    public static final String KEY_APPID = "key_appid";

    public final String WX_PACKAGE = "com.tencent.mm";
    /**
     * Overwritten by each entry call, so only the most recent caller receives results.
     */
    public ResultCallback callback;

    public WxPayMethod(int type, Context context) {
        super(type, context);

        payListener = new WxPayCallback() {
            @Override
            public void onWxPayResult(WxBaseResp resp) {
                Logger.info("HummerPay", "PayMethod", "WXPayResult, errCode: " + resp.errCode + ", errStr:" + resp.errStr);
                ErrorTracker.create().module("hummer_pay").category("PayMethod").event("onPayResult")
                        .param("channel", "WXPay").param("code", resp.errCode).param("msg", resp.errStr)
                        .param("transaction", resp.transaction).param("openId", resp.openId).report();
                // For example, a user cancel arrives as errCode -2, is reported as 2 here, and
                // becomes CANCEL in toPayResult.
                if (resp.errCode == 0) {
                    notifyCallback(0, resp.errStr);
                } else if (resp.errCode == -2) {
                    notifyCallback(2, resp.errStr);
                } else if (resp.errCode == -5) {
                    notifyCallback(8, resp.errStr);
                } else {
                    notifyCallback(1, resp.errStr);
                }
                // The context receives the raw errCode, which toPayResult translates using the
                // same mapping as above.
                notifyPayResult(resp.errCode);
                HashMap<String, Object> params = new HashMap<>();
                params.put("code", resp.errCode);
                params.put("msg", resp.errStr);
                params.put("transaction", resp.transaction);
                params.put("openId", resp.openId);
                // Only failures are sent to Raven; a success is logged and reported to
                // ErrorTracker only.
                if (resp.errCode != 0) {
                    RavenSdk.getInstance().trackEvent("1190", "onPayResult_WX", params);
                }
            }
        };

        wxApi = PayFactory.createWxPayBridge(context);
    }

    /**
     * Used for success as well as failure; it simply forwards to reportError.
     */
    private void notifyCallback(int resultCode, String msg) {
        reportError(resultCode, msg);
    }

    private void notifyPayResult(int resultCode) {
        sendPayResult(resultCode);
    }

    private boolean isWxInstalled() {
        ApplicationInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package throws rather than returning null, so the catch is the usual
            // "not installed" path.
            info = pm.getApplicationInfo(WX_PACKAGE, PackageManager.MATCH_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            Logger.warn("HummerPay", "PayMethod", "wx not install");
            return false;
        }
        return info != null ? true : false;
    }

    /**
     * registerApp must run before the capability check; type 173 checks whether signing is
     * available instead of whether the app is installed.
     */
    private boolean registerWxApp(String appId){
        wxApi.registerApp(appId);
        if (type == 173){
            return wxApi.isSignable();
        }
        return wxApi.isAppInstalled();
    }

    /**
     * Copies the parsed fields back under the key names payByParams expects and adds businessType
     * "1".
     */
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
     * Mirrors the listener's mapping so the IPayInter context and the callback agree on the
     * outcome.
     */
    private IPayInter.PAYRESULT toPayResult(int wxcode) {
        IPayInter.PAYRESULT result;
        if(wxcode == 0) {
            result = IPayInter.PAYRESULT.SUCC;
        }
        else if(wxcode == -2) {
            result = IPayInter.PAYRESULT.CANCEL;
        } else if(wxcode == -5) {
            result = IPayInter.PAYRESULT.UNSUPPORT;
        } else {
            result = IPayInter.PAYRESULT.FAIL;
        }
        return result;
    }

    private void sendPayResult(int resultCode) {
        // Only a context that implements IPayInter hears about the start or result of a payment.
        if(context != null && context instanceof IPayInter) {
            ((IPayInter) context).onPayResult(IPayInter.PAYMETHOD.WX, toPayResult(resultCode));
        }
    }

    /**
     * 通知外部支付开始
     */
    private void notifyPayStart() {
        if(context != null && context instanceof IPayInter) {
            ((IPayInter) context).onPayStart(IPayInter.PAYMETHOD.WX);
        }
    }

    /**
     * Despite its name, this delivers every result; it posts to the main thread and drops the
     * result when no callback is set.
     */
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
        // The callback is stored before the null check so the failure below reaches it.
        if(params == null) {
            Logger.info("HummerPay", "PayMethod", "WXPay failed: invalid parameter");
            reportError(1, "");
            return;
        }

        // Each value is cast to String, so a non-String value throws ClassCastException here.
        WxPayParams wxParams = new WxPayParams();
        wxParams.appId = (String)params.get("appid");
        wxParams.partnerId = (String)params.get("partnerid");
        wxParams.prepayId = (String)params.get("prepayid");
        wxParams.nonceStr = (String)params.get("noncestr");
        wxParams.sign = (String)params.get("sign");
        wxParams.timeStamp = (String)params.get("timestamp");
        wxParams.packageValue = (String)params.get("package");

        // Unsupported reports 8, the same code the listener uses for errCode -5.
        if(!registerWxApp(wxParams.appId)) {
            Logger.info("HummerPay", "PayMethod", "WXPay failed: channel " + wxParams.appId + " not support");
            reportError(8, "");
            return;
        }

        // The listener must be attached before payByParams so the response is routed; the
        // IPayInter start notice goes out before launch.
        wxApi.setCallback(payListener);
        notifyPayStart();
        wxApi.payByParams(buildPayParams(wxParams));
    }

    @Override
    public void doSign(Map<String, Object> params, ResultCallback callback) {
        this.callback = callback;
        // Unlike doPay, params is not null-checked here, so a null map throws.
        String appId = (String)params.get("app_id");

        if(!registerWxApp(appId)) {
            Logger.info("HummerPay", "PayMethod", "WXPay doSign failed: channel " + appId + " not support");
            reportError(8, "");
            return;
        }
        String signId = (String)params.get("sign_id");
        wxApi.setCallback(payListener);
        // The sign result arrives through payListener, so the context is also told it is a WX pay
        // result.
        wxApi.signNew(signId);
    }

    @Override
    public void release() {
        super.release();
        // The callback is cleared before unregistering, so no late response reaches this instance.
        wxApi.clearCallback();
        wxApi.unregisterApp();
    }

    @Override
    public void biometricsOpenStatus(Map<String, Object> params, ResultCallback callback) {
        this.callback = callback;
        // Installation is checked through PackageManager first; a missing app reports 8, while a
        // failed registration below reports 1.
        if (!isWxInstalled()) {
            reportError(8, "");
            return;
        }
        try {
            String appId = (String)params.get("app_id");
            String url = (String)params.get("wxminiapp_url");
            String code = (String)params.get("wxminiapp_code");
            int env = 0;
            // env is read only in debuggable builds and must be a numeric String; otherwise the
            // catch reports 1.
            if (PackageUtils.isDebuggable(context) && params.containsKey("env")) {
                env = Integer.parseInt((String) params.get("env"));
            }
            if(!registerWxApp(appId)) {
                reportError(1, "未安装微信");
                return;
            }
            // This callback reports only errCode 0; any other code yields no callback, and it
            // replaces payListener, so there is no IPayInter notice or tracking.
            wxApi.setCallback(new WxPayCallback() {
                @Override
                public void onWxPayResult(WxBaseResp baseResp) {
                    if (baseResp.errCode == 0) {
                        notifyCallback(0, baseResp.errStr);
                    }
                }
            });
            wxApi.verifyWithMiniApp(code, PackageUtils.isDebuggable(context) ? env : 0, url);
            HashMap<String, Object> params1 = new HashMap<>();
            params1.put("appId", appId);
            params1.put("url", url);
            params1.put("code", code);
            // Tracked right after the request is sent, before any response arrives.
            RavenSdk.getInstance().trackEvent("1190", "onPayResult_WxMini", params1);
        } catch (Exception excep) {
            // Any exception in the block is reported as code 1 with its message, which may be
            // null.
            reportError(1, excep.getMessage());
        }
    }
}
