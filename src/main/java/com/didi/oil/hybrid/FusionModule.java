/*
 * JavaScript bridge module that answers page calls by name through HybridMethod. Some handlers act
 * directly: payment launches, reading and writing the business line in preferences, the title, app
 * config, and opening a mini program. Others forward to PayModule, ShareModule, NavModule or
 * FaceRecognizeModel, looked up on mFusionWebView. init must run before any handler, since it sets
 * mContext and mFusionWebView, which most handlers use. Results go back through the FusionCallback
 * that came with the call.
 */
package com.didi.oil.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.oil.foundation.BaseApplication;
import com.didi.oil.other.PermissionListActivity;
import com.didi.oil.page.home.MainActivity;
import com.didi.oil.share.ShareModule;
import com.didi.oil.utils.FaceRecognizeModel;
import com.didi.onehybrid.container.FusionWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import app.prefs.OilPreferences;
import app.core2.AppContextHolder;
import app.statusbar.AppSigner;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.webview.wrapper.ResultCallback;
import app.web.api.client.WebViewWrapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionModule extends AbstractHybridModule {

    public static final String EXPORT_NAME = "DidiBridgeAdapter";
    public FusionWebView mFusionWebView;
    public Context mContext;

    public FusionModule(LegacyWebViewHost container) {
        super(container);
    }

    @Override
    public void init(WebViewWrapper host) {
        super.init(host);
        // Falls back to the application context when the host has no Activity, so mContext is
        // non-null whenever the holder returns one.
        this.mContext = host.getActivity() == null ? AppContextHolder.getContext() : host.getActivity();
        // Creates the web view only when none is set yet, so calling init again keeps the same
        // instance and its registered modules.
        this.mFusionWebView = mFusionWebView == null ? new FusionWebView(mContext) : mFusionWebView;
    }

    @HybridMethod("payByWX")
    public void payByWX(JSONObject data, FusionCallback responseCallback) {
        AppSigner.getInstance().payByWechat(mFusionWebView.getContext(), data, responseCallback);
    }

    @HybridMethod("getClientBizLine")
    public void getClientBizLine(JSONObject data, FusionCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientBizLine", OilPreferences.getInstance().getBizLine());
        responseCallback.onCallBack(new JSONObject(map));
    }

    @HybridMethod("setClientBizLine")
    public void setClientBizLine(JSONObject data, FusionCallback responseCallback) {
        // The value arrives as a string; e.g. "3" stores 3, a missing key parses the default "-1"
        // and stores -1, and "abc" throws a NumberFormatException that is caught, leaving the
        // stored value unchanged.
        String bizLine = data.optString("clientBizLine", "-1");
        try {
            int bizline = Integer.valueOf(bizLine);
            OilPreferences.getInstance().setBizLine(bizline);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @HybridMethod("showAuthority")
    public void showAuthority(JSONObject data, FusionCallback responseCallback) {
        mFusionWebView.getContext().startActivity(new Intent(mFusionWebView.getContext(), PermissionListActivity.class));
    }

    @HybridMethod("uniPay")
    public void uniPay(JSONObject data, FusionCallback responseCallback) {
        // Delegating handlers fetch the module registered on the web view by class; when none is
        // registered the call does nothing and responseCallback is never invoked.
        PayModule payModule = (PayModule) mFusionWebView.getExportModuleInstance(PayModule.class);
        if (payModule != null) {
            payModule.uniPay(data, responseCallback);
        }
    }

    @HybridMethod("commonPay")
    public void commonPay(JSONObject data, FusionCallback responseCallback) {
        try {
            // Both keys are required; a missing "type" or "pay_params" throws a JSONException that
            // is only logged, and no reply is sent.
            String type = data.getString("type");
            JSONObject params = data.getJSONObject("pay_params");
            // Only "weixin" and "ali" are routed, each receiving the inner pay_params object; any
            // other type is ignored without a reply.
            if ("weixin".equals(type)) {
                payByWX(params, responseCallback);
            } else if ("ali".equals(type)) {
                payByAli(params, responseCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @HybridMethod("payByAli")
    public void payByAli(JSONObject data, FusionCallback responseCallback) {
        // Uses the host Activity from getActivity rather than the web view's context used by
        // payByWX.
        AppSigner.getInstance().payByAli(getActivity(), data, responseCallback);
    }


    @HybridMethod("initEntrance")
    public void initEntrance(JSONObject data, FusionCallback responseCallback) {
        ShareModule shareModule = (ShareModule) mFusionWebView.getExportModuleInstance(ShareModule.class);
        if (shareModule != null) {
            shareModule.initEntrance(data, responseCallback);
        }
    }

    @HybridMethod("invokeEntrance")
    public void invokeEntrance(JSONObject data, FusionCallback responseCallback) {
        ShareModule shareModule = (ShareModule) mFusionWebView.getExportModuleInstance(ShareModule.class);
        if (shareModule != null) {
            shareModule.invokeEntrance(data, responseCallback);
        }
    }

    @HybridMethod("launchNav")
    public void launchNav(JSONObject data, FusionCallback responseCallback) {
        NavModule navModule = (NavModule) mFusionWebView.getExportModuleInstance(NavModule.class);
        if (navModule != null) {
            navModule.launchNav(data, responseCallback);
        }
    }

    @HybridMethod({"faceRecognize", "faceRecognize"})
    public void faceRecognize(JSONObject data, FusionCallback responseCallback) {
        if (mContext != null) {
            FaceRecognizeModel faceRecognizeModule = (FaceRecognizeModel) mFusionWebView.getExportModuleInstance(FaceRecognizeModel.class);
            if (faceRecognizeModule != null) {
                faceRecognizeModule.faceRecognize(data, responseCallback);
            }
        }
    }

    @HybridMethod({"setTitle", "updateNaviTitle"})
    public void setTitle(JSONObject data, FusionCallback responseCallback) {
        if(getHybridContainer().getTitleBar() != null) {
            // "title" wins; "navi_title" is read only when "title" is missing or empty, so
            // {"navi_title":"A"} sets the title to A.
            String title = data.optString("title");
            if (TextUtils.isEmpty(title)) {
                title = data.optString("navi_title");
            }
            getHybridContainer().getTitleBar().setTitle(title);
            // quote the title so it is passed to the page as a JS string literal
            mFusionWebView.evaluateJavascript("javascript:document.title=" + JSONObject.quote(title) + ";", (ResultCallback) null);
        }
        // The reply is an empty object and is sent even when there is no title bar, so the page
        // always gets an answer when it passes a callback.
        if (responseCallback != null)
            responseCallback.onCallBack(new JSONObject());
    }

    @HybridMethod("apolloGetToggle")
    public void apolloGetToggle(JSONObject data, FusionCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();

        // Replies with the app config object from MainActivity as it stands; the request data is
        // not read.
        responseCallback.onCallBack(MainActivity.getAppConfig());
    }

    @HybridMethod("launchWeChatMiniApp")
    public void launchWeChatMiniApp(JSONObject data, FusionCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        // Missing keys fall back to an empty appId and path and to type 0.
        String userName = data.optString("appId", "");
        String path = data.optString("path", "");
        int miniProgramType = data.optInt("miniProgramType", 0);
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniProgramType;
        boolean isSuccess = api.sendReq(req);
        // The reply carries errNo "0" when sendReq returns true and "1001" when it returns false.
        if (isSuccess) {
            map.put("errNo", "0");
        } else {
            map.put("errNo", "1001");
        }
        responseCallback.onCallBack(new JSONObject(map));


    }

    public FusionModule(BridgeHost host) {
        super(host);
    }

    public FusionModule(WebViewWrapper host) {
        super(host);
    }

}
