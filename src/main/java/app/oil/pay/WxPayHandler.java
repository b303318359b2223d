/*
 * Carries out a WeChat payment requested through the JS bridge and reports the outcome through a
 * FusionCallback. payByWeChat copies the request fields into WXParams and hands them to
 * sendPayRequest. That method first registers a response listener with PayManager for the app id,
 * then checks that WeChat is installed and supports a minimum API level. It then builds a PayReq,
 * computing a signature through AppSigner when none was supplied, and sends it. A failed check
 * shows a tip dialog and answers through answerNotPaid instead. Answers use the same errno,
 * errmsg, result and fusion_packaged envelope as the Alipay handler.
 */
package app.oil.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.didi.oil.R;
import com.didi.oil.pay.WXParams;
import com.didi.sdk.login.view.CommonDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.statusbar.AppSigner;
import e.g.j0.jsbridge.FusionCallback;
import e.g.w0.pay.PayManager;
import app.core.base.util.ResourceUtil;
import app.core.base.widget.dialog.DialogBuilder;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayHandler {



    /**
     * Reads the installed WeChat package's versionName and returns null when the package lookup
     * throws or yields no info.
     */
    private String getWxVersion(Context c) {
        String clientVersion = null;
        PackageManager pm = c.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            if (info != null) {
                clientVersion = info.versionName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return clientVersion;
    }

    private void sendPayRequest(Context context, final WXParams wxEntity, final FusionCallback callback) {
        // The listener is registered before any installation check, so it is in place before the
        // request can produce a reply.
        PayManager.getInstance().startWithResponseCallback(wxEntity.appId, resp -> {
            JSONObject otherObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                String errMsg = "onPayResponse errCode="
                        + resp.errCode + ",errMsg="
                        + resp.errStr + ",openId="
                        + resp.openId + ",transaction="
                        + resp.transaction;

                // wxVersion is looked up again on each response, so it reflects the WeChat version
                // installed at that moment.
                otherObject.put("wxVersion", getWxVersion(context));
                if (resp != null) {
                    otherObject.put("errCode", resp.errCode);
                    otherObject.put("errStr", resp.errStr);
                    otherObject.put("type", resp.getType());
                    otherObject.put("returnKey", resp.transaction);
                    // pay_back is stored as a JSON string rather than a nested object, so the
                    // caller must parse it a second time.
                    jsonObject.put("pay_back", otherObject.toString());

                    // ERR_OK gives 0, ERR_USER_CANCEL gives 2, and ERR_COMM or any other code, for
                    // example ERR_AUTH_DENIED, gives 1.
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            jsonObject.put("pay_result"
                                    , 0);
                            break;
                        case BaseResp.ErrCode.ERR_COMM:
                            jsonObject.put("pay_result"
                                    , 1);
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            jsonObject.put("pay_result"
                                    , 2);
                            break;
                        default:
                            jsonObject.put("pay_result"
                                    , 1);
                            break;
                    }
                }
            } catch (JSONException e) {
                String errMsg = "onPayResponse err:" + e.getMessage();
            }
            // errno is 0 for every response that arrives, whatever the outcome; only pay_result
            // distinguishes success.
            final JSONObject response = buildResponse(0, jsonObject);
            String result = "callbackResult" + response.toString();
            if (callback != null) {
                callback.onCallBack(response);
            }
        });

        // registerApp is called with the same app id before the installation and support checks.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wxEntity.appId);
        msgApi.registerApp(wxEntity.appId);
        if (msgApi.isWXAppInstalled()) {
            int supportApi = msgApi.getWXAppSupportAPI();

            // Below this support level the tip dialog is shown, the caller gets errno 1, and no
            // request is sent.
            if (supportApi < 0x22000001) {
                final String tip = ResourceUtil.getString(context, R.string.oil_pay_uninstall_tips);
                final String btn = ResourceUtil.getString(context, R.string.dialog_confirm);
                showTipDialog(context, tip, btn);
                answerNotPaid(callback);
            } else {
                PayReq req = new PayReq();
                req.appId = wxEntity.appId;
                req.partnerId = wxEntity.partnerId;
                req.prepayId = wxEntity.prepayId;
                req.nonceStr = wxEntity.nonceStr;
                // An empty package value is replaced by "Sign=WXPay" before it is used in the
                // request and the signature.
                req.packageValue = TextUtils.isEmpty(wxEntity.packageValue) ? "Sign=WXPay" : wxEntity.packageValue;
                req.timeStamp = wxEntity.timeStamp;


                // With no supplied sign, AppSigner signs seven key-value pairs listed in
                // alphabetical key order. appkey is among them even though it is not sent in the
                // PayReq. A non-empty supplied sign is used unchanged.
                if (TextUtils.isEmpty(wxEntity.sign)) {
                    List<SignParam> params = new LinkedList<>();
                    params.add(new SignParam("appid", wxEntity.appId));
                    params.add(new SignParam("appkey", wxEntity.appKey));
                    params.add(new SignParam("noncestr", req.nonceStr));
                    params.add(new SignParam("package", req.packageValue));
                    params.add(new SignParam("partnerid", req.partnerId));
                    params.add(new SignParam("prepayid", req.prepayId));
                    params.add(new SignParam("timestamp", req.timeStamp));
                    String sign = AppSigner.getInstance().sign(params);
                    req.sign = sign;
                } else {
                    req.sign = wxEntity.sign;
                }

                msgApi.sendReq(req);
            }
        } else {
            // The not-installed branch takes its button text from a different confirm string than
            // the too-old branch, but it answers the same way.
            showTipDialog(context, ResourceUtil.getString(context,  R.string.oil_pay_uninstall_tips), ResourceUtil.getString(context, com.didi.flp.R.string.confirm));
            answerNotPaid(callback);
        }
    }

    /** Answers errno 1 with pay_result 1 and an empty pay_back: no payment was requested. */
    private void answerNotPaid(FusionCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pay_result", 1);
            jsonObject.put("pay_back", "");
        } catch (JSONException e) {
            String errMsg = "err:" + e.getMessage();
        }

        final JSONObject response = buildResponse(1, jsonObject);
        if (callback != null) {
            callback.onCallBack(response);
        }
    }

    private void showTipDialog(Context c, String message, String btnName) {
        DialogBuilder builder = new DialogBuilder(c);
        builder.setContent(null, message);
        String ok = TextUtils.isEmpty(btnName) ? ResourceUtil.getString(c, com.didi.flp.R.string.guide_i_know) : btnName;
        builder.setButtonText(ok);
        builder.setButtonType(CommonDialog.ButtonType.ONE);
        builder.show();
    }
    /**
     * Envelope shared by every answer; if a put throws, the partly filled object is still
     * returned.
     */
    private JSONObject buildResponse(int i, JSONObject result) {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", i);
            json.put("errmsg", "");
            json.put("result", result);
            json.put("fusion_packaged", true);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }
    /**
     * A null request answers errno 1 with an empty result object and shows no dialog.
     */
    public void payByWeChat(Context context, JSONObject json, final FusionCallback callback) {
        if (json == null) {
            String errMsg = "addJsPayByWX jsonObject=" + json;
            if (callback != null) {
                callback.onCallBack(buildResponse(1, new JSONObject()));
            }
            return;
        }

        WXParams wxEntity = new WXParams();
        // optString returns an empty string for a missing key, so absent fields reach WXParams as
        // empty strings, not null. An absent appid is replaced by a fixed default id.
        String wxAppId = json.optString("appid");
        wxEntity.appId = TextUtils.isEmpty(wxAppId) ? "YOUR_WX_APP_ID" : wxAppId;
        wxEntity.appKey = json.optString("appkey");
        wxEntity.partnerId = json.optString("partnerid");
        wxEntity.prepayId = json.optString("prepayid");
        wxEntity.nonceStr = json.optString("noncestr");
        wxEntity.timeStamp = json.optString("timestamp");
        wxEntity.packageValue = json.optString("package");
        wxEntity.sign = json.optString("sign");
        sendPayRequest(context, wxEntity, callback);
    }
}
