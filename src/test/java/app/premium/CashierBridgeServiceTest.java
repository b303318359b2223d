package app.premium;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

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

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import app.pay.sign.CashierBootstrap;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's set-up (CashierBootstrap.init) runs its "alias_cashier" create callback, CashierBridgeService, which
 * exports CashierBridgeModule to pages: a page's pay call reaches the cashier's pay method (WeChat, not on this
 * device: not supported, 8) and the answer comes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierBridgeServiceTest {

    @Test
    public void aPagesPayCallReachesTheCashiersPayMethod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        CashierBootstrap.init(app);
        String base = BackendServer.start().baseUrl();

        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        // setup() takes the activity through creation, so its webView exists and has a
        // WebViewClient by the time the URL is fed in.
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        // The call object is wrapped in a JSON array and URI-encoded, so it travels as the single
        // `arguments` query parameter.
        JSONObject call = new JSONObject().put("channelId", 127).put("action", 5)
                .put("data", new JSONObject().put("appid", "wx-test").put("prepayid", "pre1"));
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=CashierBridgeModule&method=callMethod&arguments="
                        + android.net.Uri.encode(new JSONArray().put(call).toString()) + "&callbackId=c1&origin=127.0.0.1");
        // Idles the looper so the posted callback evaluation runs before the last evaluated
        // JavaScript is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        // The reply must be addressed to callbackId c1, the same id the URL supplied.
        assertTrue(js, js != null && js.startsWith("Fusion.callbackJS(\"c1\", "));
        // Takes the text between the first ", " and the final ");". That text is a JSON array
        // whose first element is a string holding the answer object. For example,
        // Fusion.callbackJS("c1", ["{\"code\":8}"]); yields ["{\"code\":8}"], then {"code":8},
        // then code 8.
        JSONObject answer = new JSONObject(new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"))).getString(0));
        assertEquals(8, answer.getInt("code"));
    }
}
