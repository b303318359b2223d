/*
 * Checks how a wallet web page reaches WalletWebProxyActivity and how a page's bridge call reaches
 * native code. The first test takes the intent the sign list starts after a success message and
 * resolves it through the package manager. It launches the activity that the intent resolves to
 * and reads the URL the shadow WebView last loaded. The second registers CloseProxy as the page
 * proxy factory and loads a page from a local server. It then hands the WebView client a bridge
 * URL, as the page's script would navigate to it, and idles the main looper before checking the
 * recorded parameter and the JavaScript callback.
 */
package com.didi.payment.wallet.china.web;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import backend.BackendServer;
import e.h.i.services.ServiceRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet's web page: the sign list opens a wallet page (the survey after a cancel) and WalletWebProxyActivity,
 * which answers the wallet's action, loads its URL; a proxy's function is reached by the page's bridge call.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletWebPageTest {

    /** A page proxy with one function, as a wallet page's proxy would register it. */
    public static class CloseProxy extends WalletWebActivityIntent {
        /**
         * Static so the test can read what closePage received; it holds the latest call's
         * parameter and is never cleared between tests.
         */
        static JSONObject heard;

        @Override
        public HashMap<String, JsFunction> getJsFunctions() {
            // Each call builds a new map holding the one function, and closePage stores its param
            // in heard.
            HashMap<String, JsFunction> functions = new HashMap<>();
            functions.put("closePage", (name, param) -> heard = param);
            return functions;
        }
    }

    @Test
    public void theWalletOpensItsPageWithItsUrl() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // Only constructed, not set up, because showSuccessMessage is called directly and the test
        // reads only the activity it starts.
        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).get();
        list.showSuccessMessage("https://wallet.example/survey#/?channelId=134");

        Intent opened = shadowOf(list).getNextStartedActivity();
        // Resolving the started intent checks that the manifest sends it to WalletWebProxyActivity
        // instead of assuming it.
        ResolveInfo page = app.getPackageManager().resolveActivity(opened, 0);
        assertEquals(WalletWebProxyActivity.class.getName(), page.activityInfo.name);
        WalletWebProxyActivity activity = Robolectric.buildActivity(WalletWebProxyActivity.class,
                opened.setClassName(app, page.activityInfo.name)).setup().get();
        assertTrue(activity.webPageProxy instanceof WalletWebActivityIntent);
        assertEquals("https://wallet.example/survey#/?channelId=134",
                shadowOf((WebView) activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aPagesBridgeCallReachesItsProxysFunction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The fusion bridge is initialised with FusionWebActivityTest's provider before the
        // activity and its WebView are built.
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        // Registers CloseProxy's constructor as the AbsPlatformWebPageProxy factory under the
        // CloseProxy key.
        ServiceRegistry.registerFactory(AbsPlatformWebPageProxy.class, CloseProxy.class, CloseProxy::new);
        CloseProxy intent = new CloseProxy();
        // The intent object itself carries the page URL and is then pointed at
        // WalletWebProxyActivity.
        intent.setWebUrl(BackendServer.start().baseUrl() + "/web/device.html");
        WalletWebProxyActivity activity = Robolectric.buildActivity(WalletWebProxyActivity.class,
                intent.setClass(app, WalletWebProxyActivity.class)).setup().get();

        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        // The bridge arguments form a JSON array: the function name followed by its parameter
        // object.
        JSONArray args = new JSONArray().put("closePage").put(new JSONObject().put("result", "done"));
        // The URL names the module, the method, the encoded arguments, callback id c1 and an
        // origin; Uri.encode keeps the JSON's quotes and braces inside one query value.
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=FusionBridgeModule&method=callFunction&arguments="
                        + Uri.encode(args.toString()) + "&callbackId=c1&origin=127.0.0.1");
        // The call is answered through the main looper, so it is idled before reading heard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done", CloseProxy.heard.getString("result"));
        // The reply goes back to the page as a Fusion.callbackJS call carrying the same callback
        // id, c1.
        assertTrue(shadow.getLastEvaluatedJavascript().startsWith("Fusion.callbackJS(\"c1\""));
    }
}
