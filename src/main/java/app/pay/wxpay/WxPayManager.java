/*
 * Keeps the WeChat app id and result callback in one instance obtained through InstanceCache, and
 * installs the listener that turns incoming WeChat responses into WxBaseResp. Providers set the
 * callback here. The listener reads it back through callbackOf each time a response arrives, so it
 * sees the callback current at that moment. Responses that arrive with no callback set are
 * dropped, but the supplied activity is still finished.
 */
package app.pay.wxpay;

import android.app.Activity;

import app.pay.api.WxPayCallback;
import pay.util2.InstanceCache;
import app.wxhandler.WxEventListener;
import app.wxhandler.WxHandlerHolder;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayManager {

    /**
     * <p>
     *  微信支付的Manager类，负责管理微信的callback等
     */
    public String appId;
    /**
     * Public, and also read directly by callbackOf; null means no result is delivered.
     */
    public WxPayCallback callback;

    /**
     * Every provider and PayResultDispatcher go through this lookup, so they share whatever
     * instance InstanceCache returns.
     */
    public static WxPayManager getInstance() {
        return InstanceCache.getInstance(WxPayManager.class);
    }

    public static void clearInstance() {
        InstanceCache.removeInstance(WxPayManager.class);
    }

    public String getAppId() {
        return appId;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Each call registers a new listener with WxHandlerHolder, including clearCallback's call with
     * null. The listener doesn't capture the argument; it reads the field when a response arrives.
     */
    public void setCallback(final WxPayCallback callback) {
        this.callback = callback;
        WxHandlerHolder.setHandler(new WxEventListener() {
            @Override
            public void onResp(BaseResp resp, Activity activityToFinish) {
                if (callbackOf(WxPayManager.this) != null) {
                    WxBaseResp wxBaseResp = new WxBaseResp();
                    if (resp != null) {
                        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                            WXLaunchMiniProgram.Resp launchResp = (WXLaunchMiniProgram.Resp) resp;
                            String extMsg = launchResp.extMsg;
                            boolean isFromPayAuth = false;
                            String extOpenId = null;
                            JSONObject extMsgObject = null;
                            try {
                                // Control falls into the catch when extMsg isn't a JSON object or
                                // lacks source, which leaves isFromPayAuth false and extOpenId
                                // null.
                                extMsgObject = new JSONObject(extMsg == null ? "" : extMsg);
                                if (PAY_AUTH_MINIAPP_SOURCE.equals(extMsgObject.getString(PAY_AUTH_MINIAPP_SOURCE_KEY))) {
                                    isFromPayAuth = true;
                                }

                                // Read after the source check, so an extMsg whose source matches
                                // but which has no openId still reports success, with openId null.
                                extOpenId = extMsgObject.getString("openId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            /**
                             * 非支付授权小程序的跳转，将errCode	errStr 透传给调用方
                             */
                            if (isFromPayAuth) {
                                wxBaseResp.errCode = 0;
                                wxBaseResp.errStr = "";
                            } else {
                                wxBaseResp.errCode = resp.errCode;
                                wxBaseResp.errStr = resp.errStr;
                            }

                            // Unlike PayResultDispatcher, this branch forwards the openId taken
                            // from extMsg instead of the SDK's openId.
                            wxBaseResp.openId = extOpenId;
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

                    callbackOf(WxPayManager.this).onWxPayResult(wxBaseResp);
                }

                // Runs whether or not a callback was set, so a passed activity is closed in every
                // case.
                if (activityToFinish != null) {
                    activityToFinish.finish();
                }
            }

            /**
             * no req for pay so nothing to do here.
             *
             */
            @Override
            public void onReq(BaseReq req, Activity activityToFinish) {

            }
        });
    }

    private static final String PAY_AUTH_MINIAPP_SOURCE_KEY = "source";
    // 小程序回传的extMsg中source为该值时视为支付授权成功
    private static final String PAY_AUTH_MINIAPP_SOURCE = "WelneToAuth";



    /**
     * Reads the field directly, so passing a null manager throws NullPointerException.
     */
    public static WxPayCallback callbackOf(WxPayManager manager) {
        return manager.callback;
    }
}
