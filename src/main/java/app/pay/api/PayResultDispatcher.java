/*
 * Converts raw QQ and WeChat SDK responses into the app's QqPayResponse and WxBaseResp types and
 * hands them to the callback held by QqPayManager or WxPayManager. Each dispatch method does
 * nothing when no callback is set, and turns a null response into errCode -9999999. WeChat mini
 * program launches are handled apart: a JSON extMsg whose source matches a fixed value is reported
 * as success whatever code the SDK gave.
 */
package app.pay.api;

import app.pay.qqpay.QqPayManager;
import app.pay.qqpay.QqPayResponse;
import app.pay.wxpay.WxBaseResp;
import app.pay.wxpay.WxPayManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PayResultDispatcher {

    //***********************************dispatch result***********************************
    public static void dispatchQqResult(BaseResponse response) {
        // The callback is checked before anything is built, so with none registered the response
        // is dropped unconverted.
        if (QqPayManager.getInstance().getCallback() != null) {
            QqPayResponse qqPayResponse = new QqPayResponse();
            if (response != null) {
                qqPayResponse.retCode = response.retCode;
                qqPayResponse.retMsg = response.retMsg;
            } else {
                qqPayResponse.retCode = -9999999;
                qqPayResponse.retMsg = "";
            }

            QqPayManager.getInstance().getCallback().onQqPayResult(qqPayResponse);
        }
    }


    public static void dispatchWxResult(BaseResp resp) {
        if (WxPayManager.getInstance().getCallback() != null) {
            WxBaseResp wxBaseResp = new WxBaseResp();
            if (resp != null) {
                // On this branch the outcome is decided from extMsg, and transaction and openId
                // are not copied.
                if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    WXLaunchMiniProgram.Resp launchResp = (WXLaunchMiniProgram.Resp) resp;
                    String extMsg = launchResp.extMsg;
                    boolean isFromPayAuth = false;
                    JSONObject extMsgObject = null;
                    try {
                        // A null extMsg is parsed as empty text. Text that isn't a JSON object, or
                        // an object lacking the source key, throws JSONException; this is caught
                        // and leaves isFromPayAuth false.
                        extMsgObject = new JSONObject(extMsg == null ? "" : extMsg);
                        if (PAY_AUTH_MINIAPP_SOURCE.equals(extMsgObject.getString(PAY_AUTH_MINIAPP_SOURCE_KEY))) {
                            isFromPayAuth = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    /**
                     * 非支付授权小程序的跳转，将errCode	errStr 透传给调用方
                     */
                    if (isFromPayAuth) {
                        // For example, an extMsg whose source equals PAY_AUTH_MINIAPP_SOURCE gives
                        // errCode 0 and an empty errStr, even if the SDK reported an error.
                        wxBaseResp.errCode = 0;
                        wxBaseResp.errStr = "";
                    } else {
                        wxBaseResp.errCode = resp.errCode;
                        wxBaseResp.errStr = resp.errStr;
                    }

                } else {
                    wxBaseResp.errCode = resp.errCode;
                    wxBaseResp.errStr = resp.errStr;
                    wxBaseResp.transaction = resp.transaction;
                    wxBaseResp.openId = resp.openId;
                }
            } else {
                wxBaseResp.errCode = -9999999;
                wxBaseResp.errStr = "resp == null";
            }

            WxPayManager.getInstance().getCallback().onWxPayResult(wxBaseResp);
        }
    }

    /**
     * Unlike dispatchWxResult, this copies only errCode and errStr for any response type, and a
     * null response gets an empty errStr.
     */
    public static void dispatchWxError(BaseResp resp) {
        if (WxPayManager.getInstance().getCallback() != null) {
            WxBaseResp wxBaseResp = new WxBaseResp();
            if (resp != null) {
                wxBaseResp.errCode = resp.errCode;
                wxBaseResp.errStr = resp.errStr;
            } else {
                wxBaseResp.errCode = -9999999;
                wxBaseResp.errStr = "";
            }

            WxPayManager.getInstance().getCallback().onWxPayResult(wxBaseResp);
        }
    }

    private static final String PAY_AUTH_MINIAPP_SOURCE_KEY = "source";
    // 小程序回传的extMsg中source为该值时视为支付授权成功
    private static final String PAY_AUTH_MINIAPP_SOURCE = "WelneToAuth";
}
