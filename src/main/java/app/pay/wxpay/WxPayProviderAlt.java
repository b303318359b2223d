/*
 * Gives the same PayBridge behaviour as WxPayProvider: each operation goes to WxPayBridge after
 * capability checks, and failures reach the callback held by WxPayManager as WxBaseResp. It
 * differs in logging failures inside its catch blocks and in reporting a payByFields exception as
 * -5 rather than -9999999. Other check failures give -5, and other bridge exceptions give
 * -9999999.
 */
package app.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import app.pay.api.PayBridge;
import app.pay.api.WxPayCallback;
import pay.util2.LogUtil2;
import app.pay.bridge.WxPayBridge;

import java.util.HashMap;

public class WxPayProviderAlt implements PayBridge {

    public static final String TAG = "WXPay";

    /**
     * Read only in registerApp; when it is null, registration returns without effect or notice.
     */
    public Context context;

    public WxPayProviderAlt(Context context) {
        this.context = context;
    }

    @Deprecated
    private String getPayInfo(Context context) {
        return WxPayBridge.getVersion(context);
    }


    @Override
    public void setCallback(WxPayCallback callback) {
        // Replaces the callback in WxPayManager.getInstance(), the same lookup WxPayProvider uses,
        // so it also replaces whatever callback was set there.
        WxPayManager.getInstance().setCallback(callback);
    }

    @Override
    public void clearCallback() {
        WxPayManager.getInstance().setCallback(null);
    }

    @Override
    public void registerApp(String appId) {
        // A null context or empty appId returns silently, and the callback hears nothing.
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }

        WxPayBridge.registerApp(context, appId);
        // Set after the bridge registration, so if that call throws, the stored appId is not
        // updated.
        WxPayManager.getInstance().setAppId(appId);
        LogUtil2.logWithTag(TAG, "WX registerApp = " + appId);
    }

    @Override
    public void unregisterApp() {
        // Only the bridge is unregistered; the appId kept in WxPayManager stays.
        WxPayBridge.unregisterApp();
    }

    @Override
    public boolean isSupported() {
        // Backed by isSupportFreePay; verify, verifyWithMiniApp and the sign methods all require
        // it.
        return WxPayBridge.isSupportFreePay();
    }

    @Override
    public boolean isAppInstalled() {
        return WxPayBridge.isSupportPay();
    }

    @Override
    public void payByParams(HashMap<String, Object> params) {
        // Example: with WeChat pay unsupported, any params yields errCode -5, while a supported
        // call that throws yields -9999999.
        if (!isAppInstalled() || (params == null)) {
            LogUtil2.logWithTag(TAG, "WX pay failure");
            notifyResult(-5);
            return;
        }

        try {
            WxPayBridge.pay(params);
        } catch (Exception e) {
            LogUtil2.logWithTag(TAG, "WX pay failure");
            notifyResult(-9999999);
        }
    }

    @Override
    public boolean isVerifiable() {
        // Backed by WxPayBridge.isInstall, and required together with isSupported by the verify
        // and sign paths.
        return WxPayBridge.isInstall();
    }



    @Override
    public void payByFields(HashMap<String, Object> fields) {
        if (!isSignable() || (fields == null)) {
            LogUtil2.logWithTag(TAG, "WX pay failure");
            notifyResult(-5);
            return;
        }
        try {
            WxPayBridge.payHK(fields);
        } catch (Exception e) {
            // A thrown exception here is reported as -5, the same code as a failed check.
            notifyResult(-5);
        }
    }

    @Override
    public void verify(String userName, int displayMessageType, String path) {
        // When the checks fail, -5 is reported but execution continues to the log below; no bridge
        // call is made either way.
        if (!isSupported() || !isVerifiable()) {
            LogUtil2.logWithTag(TAG, "WX verify failure");
            notifyResult(-5);
        }

        // wxPayBridge has discarded this method.
        LogUtil2.logWithTag(TAG, "verify was Already Discard");
    }

    @Override
    public void verifyWithMiniApp(String userName, int displayMessageType, String path) {
        if (!isSupported() || !isVerifiable()) {
            LogUtil2.logWithTag(TAG, "WX verifyWithMiniApp failure");
            notifyResult(-5);
            return;
        }

        try {
            // userName and path go to the bridge unchecked.
            WxPayBridge.launchMiniProgram(userName, displayMessageType, path);
        } catch (Exception e) {
            LogUtil2.logWithTag(TAG, "WX verifyWithMiniApp failure");
            notifyResult(-9999999);
        }
    }

    @Override
    public boolean isSignable() {
        return WxPayBridge.isSupportPayHK();
    }

    @Override
    public void sign(String orderNum) {
        if (!isSupported() || !isVerifiable() || TextUtils.isEmpty(orderNum)) {
            LogUtil2.logWithTag(TAG, "WX sign failure");
            notifyResult(-5);
            return;
        }
        try {
            WxPayBridge.sign(orderNum);
        } catch (Exception e) {
            LogUtil2.logWithTag(TAG, "WX sign failure");
            notifyResult(-9999999);
        }
    }

    @Override
    public boolean isSignReady() {
        // No method in this class consults isSignReady before signing.
        return WxPayBridge.isSupportZZFFreePay();
    }

    @Override
    public void signNew(String orderNum) {
        if (!isSupported() || !isVerifiable() || TextUtils.isEmpty(orderNum)) {
            LogUtil2.logWithTag(TAG, "WX signNew failure");
            notifyResult(-5);
            return;
        }
        try {
            WxPayBridge.signNew(orderNum);
        } catch (Exception e) {
            LogUtil2.write(TAG, "WX sign failure");
            notifyResult(-9999999);
        }
    }

    @Override
    public void zffSign(String appId, String businessQuery) {
        if (!isSupported() || !isVerifiable() || TextUtils.isEmpty(appId) || TextUtils.isEmpty(businessQuery)) {
            // Both appId and businessQuery must be non-empty; for example, an empty businessQuery
            // reports -5 without calling the bridge.
            LogUtil2.write(TAG, "WX zffSign failure");
            notifyResult(-5);
            return;
        }
        try {
            WxPayBridge.signBusinessQuery(appId, businessQuery);
        } catch (Exception e) {
            LogUtil2.write(TAG, "WX sign failure");
            notifyResult(-9999999);
        }
    }

    /**
     * Only errorStr[0] is used, and no caller here passes one, so errStr is left unset. With no
     * callback set, the log line is the only trace.
     */
    private void notifyResult(int errorCode, String... errorStr) {
        WxBaseResp wxBaseResp = new WxBaseResp();
        wxBaseResp.errCode = errorCode;
        // 错误信息
        if (errorStr != null && errorStr.length >= 1) {
            wxBaseResp.errStr = errorStr[0];
        }

        LogUtil2.logWithTag(TAG, "WX onWXPayResult errCode = " + wxBaseResp.errCode
                + " errStr = " + wxBaseResp.errStr);

        if (WxPayManager.getInstance().getCallback() != null) {
            WxPayManager.getInstance().getCallback().onWxPayResult(wxBaseResp);
        }
    }
}
