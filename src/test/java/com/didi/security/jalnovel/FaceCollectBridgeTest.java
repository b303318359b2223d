/*
 * Drives AccessSecurityFusionModule through the fusion URL bridge of a FusionWebActivity opened on
 * a page of the local test backend. setUp runs the same start sequence for every test: app
 * context, backend, security library, bridge, then the activity. The helper call sends one
 * invokeNative URL and decodes the reply the WebView evaluated for it. Each call in a test uses
 * its own callback id so replies can be told apart. tearDown clears the shared local-backend
 * setting.
 */
package com.didi.security.jalnovel;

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
import app.fusion.FusionBridgeInitializer;
import app.pay.security.SecurityHelper;
import app.ui.util.EnvManager;
import backend.BackendServer;
import jalnovel.ResultCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face collection from a web page (bridge side): the security library exports AccessSecurityFusionModule;
 * a page starts a collection (startCollect), the face page asks for the collection's token (h5FaceCollect) and
 * reports its result, which reaches the waiting startCollect callback once.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCollectBridgeTest {

    /**
     * Both are rebuilt by setUp for each test. The shadow gives access to the WebView's client and
     * to the last script it evaluated.
     */
    private FusionWebActivity activity;
    private ShadowWebView shadow;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
        SecurityHelper.initSecurity(app);
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        shadow = shadowOf((WebView) activity.webView);
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Takes a snapshot of the last evaluated script, sends the call, idles the main looper, and
     * returns the first object of the reply array. It returns null when no new script was
     * evaluated or when the newest script answers another callback id. A method that answers
     * later, such as startCollect, therefore yields null here.
     */
    private JSONObject call(String method, JSONObject args, String callbackId) throws Exception {
        String before = shadow.getLastEvaluatedJavascript();
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=AccessSecurityFusionModule&method=" + method + "&arguments="
                        + android.net.Uri.encode(new JSONArray().put(args).toString())
                        + "&callbackId=" + callbackId + "&origin=127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        // When the call evaluates nothing, the last script is still the previous call's, so
        // comparing with the snapshot keeps an old reply from being read as this one. A new reply
        // with exactly the same text is also treated as no reply.
        if (js == null || js.equals(before)) {
            return null;
        }
        String prefix = "Fusion.callbackJS(\"" + callbackId + "\", ";
        if (!js.startsWith(prefix)) {
            return null;
        }
        // Example: for Fusion.callbackJS("c2", [{"token":"t-1"}]); the prefix is cut and the last
        // two characters ");" dropped. That leaves [{"token":"t-1"}], whose first object is
        // returned.
        return new JSONArray(js.substring(prefix.length(), js.length() - 2)).getJSONObject(0);
    }

    @Test
    public void faceResultOfThePageReachesTheCollectCaller() throws Exception {
        JSONObject start = new JSONObject().put("oneId", "s-1").put("token", "t-1").put("bizCode", 2).put("bizType", 1);
        // startCollect does not answer at once; its reply comes only when the page reports the
        // result, so nothing new is evaluated for c1.
        assertEquals(null, call("startCollect", start, "c1"));

        // Asking for the token with the same oneId returns the token and bizCode passed to
        // startCollect.
        JSONObject ask = call("h5FaceCollect", new JSONObject().put("type", "token").put("oneId", "s-1"), "c2");
        assertEquals("t-1", ask.getString("token"));
        assertEquals(2, ask.getInt("bizCode"));

        call("h5FaceCollect", new JSONObject().put("type", "result").put("oneId", "s-1").put("faceResult", false), "c3");
        // The page's own reply comes first, then the collection's result to the startCollect caller.
        String js = shadow.getLastEvaluatedJavascript();
        String prefix = "Fusion.callbackJS(\"c1\", ";
        // The last evaluated script answers c1, the startCollect caller. A faceResult of false
        // comes back as the FAILED code, and sessionId carries the collection's oneId.
        assertEquals(prefix, js.substring(0, prefix.length()));
        JSONObject result = new JSONArray(js.substring(prefix.length(), js.length() - 2)).getJSONObject(0);
        assertEquals(ResultCode.FAILED.code, result.getInt("code"));
        assertEquals("s-1", result.getString("sessionId"));
    }

    @Test
    public void pageWithoutCollectionIdGetsParameterError() throws Exception {
        // This collection is started without a bizCode, and its reply is not needed.
        call("startCollect", new JSONObject().put("oneId", "s-2").put("token", "t-2").put("bizType", 1), "c4");
        // The two cases give different codes: a result with no oneId gets 700003, while one naming
        // a collection other than the started s-2 gets 700002 and no token.
        JSONObject noId = call("h5FaceCollect", new JSONObject().put("type", "result"), "c5");
        assertEquals("700003", noId.getString("code"));
        JSONObject otherId = call("h5FaceCollect", new JSONObject().put("type", "result").put("oneId", "x"), "c6");
        assertEquals("700002", otherId.getString("code"));
        assertFalse(otherId.has("token"));
    }
}
