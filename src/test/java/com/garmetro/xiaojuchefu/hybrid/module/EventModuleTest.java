package com.garmetro.xiaojuchefu.hybrid.module;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.fusion.FusionBridgeInitializer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** AMEventBus: an event one page fires reaches the listeners pages registered for it, and no longer after unregistering. */
@RunWith(RobolectricTestRunner.class)
public class EventModuleTest {

    /**
     * Wraps the single argument object in a one-element JSON array and URL-encodes it, as the
     * bridge expects arguments to arrive.
     */
    private static String call(String method, JSONObject args, String callbackId) {
        return "fusion://invokeNative?module=AMEventBus&method=" + method + "&arguments="
                + android.net.Uri.encode(new JSONArray().put(args).toString()) + "&callbackId=" + callbackId + "&origin=127.0.0.1";
    }

    @Test
    public void firedEventReachesRegisteredListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        FusionBridgeInitializer.registerModule(EventModule.EXPORTNAME, EventModule.class);
        // The page's host matches the origin given in each call URL.
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", "http://127.0.0.1/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        WebViewClient client = shadow.getWebViewClient();

        // l1 is the callback that fired events are later delivered to.
        client.shouldOverrideUrlLoading(activity.webView, call("registerEventListener", new JSONObject().put("event", "oil_refresh"), "l1"));
        shadowOf(Looper.getMainLooper()).idle();
        client.shouldOverrideUrlLoading(activity.webView, call("fireEvent",
                new JSONObject().put("event", "oil_refresh").put("data", "{\"orderId\":\"7\"}"), "f1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The fired data reaches l1, not the fire call's f1, as a JSON string inside the answer
        // array.
        assertEquals("Fusion.callbackJS(\"l1\", [\"{\\\"orderId\\\":\\\"7\\\"}\"]);", shadow.getLastEvaluatedJavascript());

        client.shouldOverrideUrlLoading(activity.webView, call("unregisterEventListener", new JSONObject().put("event", "oil_refresh"), "u1"));
        shadowOf(Looper.getMainLooper()).idle();
        // Snapshot of the last script; if the next fire evaluated anything, for l1 or for f2, the
        // value would change.
        String before = shadow.getLastEvaluatedJavascript();
        client.shouldOverrideUrlLoading(activity.webView, call("fireEvent", new JSONObject().put("event", "oil_refresh"), "f2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shadow.getLastEvaluatedJavascript());
    }
}
