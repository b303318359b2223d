package com.didi.energy.fusion;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.fusion.FusionBridgeInitializer;
import app.fusion.FusionProvider;
import app.fusion.setting.FusionBusinessSetting;
import app.fusion.setting.ResourceSetting;
import backend.BackendServer;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screen loads a page from the page host and the page's bridge calls reach the exported modules. */
@RunWith(RobolectricTestRunner.class)
public class FusionWebActivityTest {

    /** The business setting as the app's config gives it: bridge calls allowed from the local page host only. */
    public static final FusionProvider PROVIDER = new FusionProvider() {
        @Override
        public FusionBusinessSetting getConfig() {
            return new FusionBusinessSetting() {
                @Override
                public boolean isInterceptUrl(String url) {
                    return false;
                }

                @Override
                public boolean handleSchemeJump(Context context, String hostOrUrl) {
                    // String.valueOf turns a null argument into the text "null", so null gives
                    // false instead of throwing. The prefix check also accepts a URL with a port,
                    // such as the backend's base URL.
                    return "127.0.0.1".equals(hostOrUrl) || String.valueOf(hostOrUrl).startsWith("http://127.0.0.1");
                }
            };
        }

        @Override
        public ResourceSetting getLocationOptions() {
            return null;
        }
    };

    /** A module another part registers after the engine started. */
    public static class EchoModule {
        /**
         * Takes the page's wrapper and keeps nothing from it.
         */
        public EchoModule(app.web.api.client.WebViewWrapper webView) {
        }

        /**
         * Answers with the text field of the first argument object, and optString gives an empty
         * string when the field is absent. The tests expect the answer as Fusion.callbackJS(id,
         * [text]);.
         */
        @HybridMethod("echo")
        public void echo(JSONObject params, FusionCallback callback) {
            callback.onCallBack(params.optString("text"));
        }
    }

    /**
     * Base URL of the backend server, set before any test runs and shared by all tests in the
     * class.
     */
    static String base;

    @BeforeClass
    public static void startBackend() throws Exception {
        base = BackendServer.start().baseUrl();
    }

    /**
     * Initializes the bridge before the activity is built, so the web view is created with
     * PROVIDER's setting in place. The url extra is the page the activity loads, and setup()
     * drives the activity through create and resume.
     */
    private FusionWebActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        FusionBridgeInitializer.init(app, PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", url).putExtra("title", "Device");
        return Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
    }

    /**
     * Fetches the page over a real HTTP connection and decodes the whole body as UTF-8, so
     * bridgeUrlOf reads the script exactly as served.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The bridge URL the page's script opens, as the browser builds it (location.hostname is the page host's). */
    private static String bridgeUrlOf(String html) {
        Matcher m = Pattern.compile("'(fusion://[^']*)'\\s*\\+\\s*'&arguments=' \\+ encodeURIComponent\\('([^']*)'\\) \\+ '([^']*)'").matcher(html);
        // Fails the test if the page no longer contains a bridge call of that shape.
        assertTrue(m.find());
        return m.group(1) + "&arguments=" + android.net.Uri.encode(m.group(2)) + m.group(3) + "127.0.0.1";
    }

    @Test
    public void pageLoadsAndItsBridgeCallIsAnswered() throws Exception {
        String page = base + "/web/device.html";
        FusionWebActivity activity = open(page);
        FusionWebView webView = activity.webView;
        ShadowWebView shadow = shadowOf((WebView) webView);
        assertEquals(page, shadow.getLastLoadedUrl());

        String bridgeUrl = bridgeUrlOf(fetch(page));
        WebViewClient client = shadow.getWebViewClient();
        // true means the client handled the URL as a bridge call instead of letting the web view
        // navigate to it.
        assertTrue(client.shouldOverrideUrlLoading(webView, bridgeUrl));
        // The reply is posted to the main looper, so idling it makes the answer evaluate before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadow.getLastEvaluatedJavascript();
        // The callback id, device1, is the one the page's script puts into its call.
        assertTrue(js, js.startsWith("Fusion.callbackJS(\"device1\", "));
        // Cuts out the text between the first ", " and the last ");" and parses it as the answer
        // list. For Fusion.callbackJS("device1", [{"brand":"x"}]); this yields [{"brand":"x"}],
        // and element 0 is the device info.
        JSONObject info = new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"))).getJSONObject(0);
        assertTrue(info.has("brand") && info.has("model") && info.has("osVersion"));
    }

    @Test
    public void callFromHostOffTheWhitelistIsRefused() throws Exception {
        FusionWebActivity activity = open(base + "/web/device.html");
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        // Same call as the page makes, but with the origin changed to a host the provider refuses.
        String bridgeUrl = bridgeUrlOf(fetch(base + "/web/device.html")).replace("origin=127.0.0.1", "origin=evil.example");

        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView, bridgeUrl));
        // The web view stays on the page, so the refused URL led to no navigation.
        assertEquals(base + "/web/device.html", shadow.getLastLoadedUrl());
        // Each refused bridge URL is recorded in the runtime info's rejected URLs.
        assertTrue(activity.webView.getFusionRuntimeInfo().getRejectedUrls().contains(bridgeUrl));
    }

    @Test
    public void moduleRegisteredLaterIsFoundAndUnknownMethodIsReported() throws Exception {
        FusionWebActivity activity = open(base + "/web/device.html");
        // Registered after open, so after the bridge was initialized, and the lookup must still
        // find it.
        FusionBridgeInitializer.registerModule("Echo", EchoModule.class);
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        WebViewClient client = shadow.getWebViewClient();

        client.shouldOverrideUrlLoading(activity.webView, "fusion://invokeNative?module=Echo&method=echo&arguments="
                + android.net.Uri.encode("[{\"text\":\"hi\"}]") + "&callbackId=e1&origin=127.0.0.1");
        // The check follows without idling the looper, so this answer is evaluated within the call
        // itself.
        assertEquals("Fusion.callbackJS(\"e1\", [\"hi\"]);", shadow.getLastEvaluatedJavascript());

        // EchoModule has no method named nope, so the error is recorded under this call's traceId
        // t2.
        client.shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=Echo&method=nope&arguments=%5B%5D&callbackId=e2&traceId=t2&origin=127.0.0.1");
        assertEquals("400", activity.webView.getFusionRuntimeInfo().getInvokeErrors().get("t2"));
    }

    @Test
    public void moduleRegisteredBeforeTheEngineStartsIsFound() throws Exception {
        // Clears the initializer's started flag, so this registration happens before open runs
        // init again. The new module name keeps it apart from the one registered in the previous
        // test.
        FusionBridgeInitializer.initialized = false;
        FusionBridgeInitializer.registerModule("Early", EchoModule.class);
        FusionWebActivity activity = open(base + "/web/device.html");
        ShadowWebView shadow = shadowOf((WebView) activity.webView);

        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "fusion://invokeNative?module=Early&method=echo&arguments="
                + android.net.Uri.encode("[{\"text\":\"early\"}]") + "&callbackId=x1&origin=127.0.0.1");
        assertEquals("Fusion.callbackJS(\"x1\", [\"early\"]);", shadow.getLastEvaluatedJavascript());
    }
}
