package com.didi.oil.net;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.core2.AppContextHolder;
import app.launcher.task.FusionBridgeInitTask;
import app.fusion.FusionBridgeInitializer;
import app.ui.util.EnvManager;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's XJCFGatewayRequest.fetch (registered by the start task FusionBridgeInitTask) goes to the gateway (the back-end stand-in) and its answer comes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** Sends the page's fetch and returns the page's callback arguments. */
    private JSONObject fetch(ShadowWebView shadow, WebView webView, JSONObject args) throws Exception {
        String before = shadow.getLastEvaluatedJavascript();
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "fusion://invokeNative?module=XJCFGatewayRequest&method=fetch&arguments="
                + android.net.Uri.encode(new JSONArray().put(args).toString()) + "&callbackId=g1&origin=127.0.0.1");
        String js = before;
        for (int i = 0; i < 300 && (js == null || js.equals(before)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            js = shadow.getLastEvaluatedJavascript();
        }
        assertTrue(js, js.startsWith("Fusion.callbackJS(\"g1\", "));
        // The module answers with a JSON object the bridge hands to the page as its text.
        return new JSONObject(new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"))).getString(0));
    }

    @Test
    public void pageFetchReachesGatewayAndFailureIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start task registers the page modules; the engine then takes this test's page host.
        FusionBridgeInitTask.init();
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) activity.webView);

        JSONObject ok = fetch(shadow, activity.webView, new JSONObject().put("path", "/energy/guidance/api/station/search/v3")
                .put("method", "post").put("data", new JSONObject().put("lat", 39.91).put("lng", 116.46).put("range", 10)));
        assertEquals(200, ok.getInt("code"));
        assertTrue(ok.getBoolean("success"));
        assertTrue(ok.getJSONObject("data").toString().contains("PetroChina Guomao"));

        // An answer that is no JSON (the gateway's 404 page) is reported to the page as a failed call.
        JSONObject missing = fetch(shadow, activity.webView, new JSONObject().put("path", "no/such/api").put("method", "get"));
        assertEquals(-1, missing.getInt("code"));
        assertTrue(!missing.getBoolean("success"));
    }
}
