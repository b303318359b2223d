package com.didi.pay.method;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.garmetro.finance.dcep.DcepPayLoadingActivity;
import com.garmetro.finance.dcep.DcepPayParams;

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
import vendor.finance.dcep.core.presenter.DcepPayPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's digital-currency channel (302) from a page's pay call: the pay method opens the DCEP pay screens with
 * the page's order, the DCEP SDK stand-in answers unpaid, and the page hears failure (1) with the SDK's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DcepCashierPayTest {

    @Test
    public void channel302OpensTheDcepScreensWithTheOrderAndEndsUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        CashierBootstrap.init(app);
        String base = BackendServer.start().baseUrl();

        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        // The shadow exposes both the web view's client and the last evaluated script, which is
        // how the call going in and the answer coming out are both observed.
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        // channelId 302 picks the digital-currency channel; the data object carries the order
        // fields that the DCEP screen must receive.
        JSONObject call = new JSONObject().put("channelId", 302).put("action", 5).put("data", new JSONObject()
                .put("token", "user-1").put("payTicket", "ticket-1").put("merchantId", "m-1").put("orderNo", "oil-1001")
                .put("welnetoChannelId", "oil").put("cityId", "1"));
        // The arguments are a JSON array holding the one call, URI-encoded into the query;
        // callbackId c1 is the id the answer script must name.
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=CashierBridgeModule&method=callMethod&arguments="
                        + android.net.Uri.encode(new JSONArray().put(call).toString()) + "&callbackId=c1&origin=127.0.0.1");

        Intent dcep = shadowOf(activity).getNextStartedActivity();
        assertEquals(DcepPayLoadingActivity.class.getName(), dcep.getComponent().getClassName());
        // The page's orderNo and welnetoChannelId reach the DCEP params as the order number and
        // the channel id.
        DcepPayParams params = (DcepPayParams) dcep.getSerializableExtra(DcepPayParams.DCEP_PARAMS);
        assertEquals("oil-1001", params.getOrderNo());
        assertEquals("oil", params.getChannelId());
        DcepPayLoadingActivity loading = Robolectric.buildActivity(DcepPayLoadingActivity.class, dcep).setup().get();
        // Idling the main looper lets the loading screen's posted work run; after that it has
        // finished and the answer has gone back to the page.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loading.isFinishing());
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.startsWith("Fusion.callbackJS(\"c1\", "));
        // Takes the text between the first comma-space and the last ");", parses it as a JSON
        // array, and parses its first element, a string, as the answer object. For a script such
        // as Fusion.callbackJS("c1", [X]); this reads the array [X].
        JSONObject answer = new JSONObject(new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"))).getString(0));
        assertEquals(1, answer.getInt("code"));
        assertEquals(DcepPayPresenter.UNPAID, answer.getString("message"));
    }
}
