/*
 * Receives callbacks from the WeChat OpenSDK. Each launching or new intent goes to
 * IWXAPI.handleIntent, which calls back onReq for requests coming from WeChat and onResp for
 * results of calls made earlier. Both callbacks pass the event to the handler kept in the single
 * slot of WxHandlerHolder and to every WxEventListener loaded through RouterInitializer, then
 * finish the activity.
 */
package com.didi.sdk.wechatbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.core.foundation.spi.RouterInitializer;
import app.wxhandler.WxEventListener;
import app.wxhandler.WxHandlerHolder;
import app.wxhandler.WxHomeHandler;

import java.lang.reflect.Method;
import java.util.Iterator;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    /**
     * 主Activity反射方法
     */
    private boolean checkMainActivityRunning() {
        // Finds the class by name through reflection, gets its singleton from a static getInstance
        // and asks it isMainActivityRunning. A null result, or any exception while looking up or
        // invoking, gives false, and onReq then treats the main screen as not running.
        try {
            Class<?> clazz = Class.forName("");
            Method getInstanceMethod = clazz.getMethod("getInstance");
            Object mainActivity = getInstanceMethod.invoke(null);
            Method method = clazz.getMethod("isMainActivityRunning");
            Boolean result = (Boolean) method.invoke(mainActivity);
            if (result == null) {
                return false;
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxentry);

        // The API is built with a null app id and is created again for each activity instance;
        // handleIntent dispatches into onReq or onResp below.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wxApi = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent on the next line returns the new intent instead
        // of the one that first started this instance.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            if (req != null) {
                WXMediaMessage message = req.message;
                // Only a message whose messageExt is exactly "wechat", arriving while the main
                // activity is not running, goes to a new WxHomeHandler; that routing is in
                // addition to the holder's handler and the listeners below, not instead of them.
                if (message != null && "wechat".equals(message.messageExt)) {
                    if (!checkMainActivityRunning()) {
                        new WxHomeHandler().onReq(baseReq, this);
                    }
                }
            }
        }
        if (WxHandlerHolder.getHandler() != null) {
            WxHandlerHolder.getHandler().onReq(baseReq, this);
        }
        // 扩展的处理
        for (Iterator iterator = RouterInitializer.load(WxEventListener.class).getAll().iterator(); iterator.hasNext(); ) {
            // The listeners are loaded again for every event, and each one receives it after the
            // holder's handler.
            WxEventListener listener = (WxEventListener) iterator.next();
            listener.onReq(baseReq, this);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (WxHandlerHolder.getHandler() != null) {
            WxHandlerHolder.getHandler().onResp(baseResp, this);
            // The holder is cleared after a response is delivered, so a handler set before a call
            // gets one response; onReq leaves the holder in place.
            WxHandlerHolder.setHandler(null);
        }
        // 扩展的处理
        for (Iterator iterator = RouterInitializer.load(WxEventListener.class).getAll().iterator(); iterator.hasNext(); ) {
            WxEventListener listener = (WxEventListener) iterator.next();
            listener.onResp(baseResp, this);
        }
        finish();
    }
}
