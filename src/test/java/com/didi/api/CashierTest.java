/*
 * Drives the general cashier end to end under Robolectric. A caller activity starts the cashier
 * for a result, and the test builds the started HummerPayActivity from the recorded intent. It
 * then reads the Hummer page view and its script engine and plays the page's calls through that
 * engine. backToCaller hands the finished cashier's result code and intent back to the caller and
 * idles the main looper so the callbacks run.
 */
package com.didi.api;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.oil.hybrid.PayModule;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.payment.hummer.base.UPHMBaseView;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cashier.HummerGeneralPayView;
import app.core.hybrid.bridge.callback.JsCallback;
import app.web.api.client.WebViewWrapper;
import hummer.engine.JsEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The general cashier as an H5 page opens it (the bridge's uniPay -> UniversalPayAPI -> router -> HummerPayActivity with
 * the Hummer page): the page's script (played here, as its bundle is not in the app) calls the pay function the pay
 * SDK put in its context, the channel's pay method answers (no WeChat here: not supported), the cashier page reports its
 * result, and the H5 page hears it: not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    /**
     * Codes passed to the startGeneralCashier callback, in order of arrival.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * JSON answers received by the H5 bridge callback.
     */
    private final List<JSONObject> h5Answers = new ArrayList<>();

    /**
     * A minimal order with the same values that the first test sends as H5 JSON.
     */
    private static UniversalPayParams order() {
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = "T1";
        params.sign = "s";
        params.signType = "RSA";
        params.bizContent = "{\"amount\":100}";
        params.wxAppid = "wx-test";
        return params;
    }

    /**
     * These fields are shared because backToCaller needs both the caller and its recorded start
     * after the cashier has run.
     */
    private FragmentActivity caller;
    private ShadowActivity.IntentForResult opened;

    private HummerPayActivity openCashier() {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayAPI.startGeneralCashier(caller, order(), (code, msg, extra) -> codes.add(code));
        return cashierOpened();
    }

    private HummerPayActivity cashierOpened() {
        // getNextStartedActivityForResult removes the entry it returns, so each start is read
        // once. The started component must be HummerPayActivity.
        opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(HummerPayActivity.class.getName(), opened.intent.getComponent().getClassName());
        // setup() takes the cashier through create, start and resume before the test reads its
        // content view.
        return Robolectric.buildActivity(HummerPayActivity.class, opened.intent).setup().get();
    }

    private void backToCaller(Activity cashier) {
        // The cashier must already have finished. receiveResult then delivers its result code and
        // intent to the caller's onActivityResult for the recorded start.
        assertTrue(cashier.isFinishing());
        shadowOf(caller).receiveResult(opened.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPayCallFromThePageReachesThePayMethodAndTheCallerHearsNotPaid() throws Exception {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A dynamic proxy implements WebViewWrapper. getActivity returns the caller and every
        // other method returns null, so PayModule starts the cashier from the caller.
        WebViewWrapper webPage = (WebViewWrapper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewWrapper.class}, (proxy, method, args) -> "getActivity".equals(method.getName()) ? caller : null);
        // The H5 keys out_trade_id, sign, sign_type, biz_content and wxAppID carry the same order
        // that order() builds.
        new PayModule(webPage).uniPay(new JSONObject().put("out_trade_id", "T1").put("sign", "s").put("sign_type", "RSA")
                .put("biz_content", "{\"amount\":100}").put("wxAppID", "wx-test"), params -> h5Answers.add((JSONObject) params[0]));
        HummerPayActivity cashier = cashierOpened();
        UPHMBaseView page = (UPHMBaseView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page instanceof HummerGeneralPayView);
        JsEngine script = page.getJsEngine();
        // The engine's __UP_PDATA global carries the order, so outTradeID equal to T1 shows the
        // params reached the page.
        assertEquals("T1", ((Map) script.get("__UP_PDATA")).get("outTradeID"));

        Map<String, Object> order = new HashMap<>();
        order.put("appid", "wx-test");
        order.put("prepayid", "pre1");
        Map<String, Object> call = new HashMap<>();
        call.put("channelId", 127);
        call.put("action", 5);
        call.put("data", order);
        List<String> answers = new ArrayList<>();
        // Calls the pay function the way the page script would: channel 127, action 5 and an order
        // map, answered through a JsCallback.
        script.callFunction("UPPayMethods.call", call, (JsCallback) values -> answers.add((String) values[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        // Code 8 in the JSON answer means the channel is not supported here, so nothing was paid.
        assertEquals(8, new JSONObject(answers.get(0)).getInt("code"));

        Map<String, Object> result = new HashMap<>();
        result.put("code", 2);
        result.put("message", "not supported");
        // The page reports its result through notifyCaller. Its code 2 reaches the H5 callback
        // unchanged once the cashier returns.
        script.callFunction("notifyCaller", result);
        backToCaller(cashier);
        assertEquals(1, h5Answers.size());
        assertEquals(2, h5Answers.get(0).getInt("code"));
    }

    @Test
    public void leavingThePageAnswersCancelled() {
        HummerPayActivity cashier = openCashier();
        // Leaving with back finishes the cashier without paying, and the caller's callback gets
        // code 2.
        cashier.onBackPressed();
        backToCaller(cashier);
        assertEquals(2, (int) codes.get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePagesScriptKeepsItsDataInTheCashiersStorageAndContext() {
        HummerPayActivity cashier = openCashier();
        UPHMBaseView page = (UPHMBaseView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        // UPStorage is a native module. createInstance makes an instance, and invoke calls a
        // method by name with an argument array.
        app.border.NativeModule<Object> storage = (app.border.NativeModule<Object>) page.getJsEngine().getModule("UPStorage");
        Object instance = storage.createInstance(page.getJsEngine(), new Object[0]);
        assertEquals(false, storage.invoke(instance, "exist", new Object[]{"last_channel"}));
        storage.invoke(instance, "setData", new Object[]{"last_channel", "{\"channelId\":127}"});
        assertEquals(true, storage.invoke(instance, "exist", new Object[]{"last_channel"}));
        // setData stored a JSON text and getData returns it parsed, with the number read back as
        // the double 127.0.
        assertEquals(127.0, ((Map<String, Object>) storage.invoke(instance, "getData", new Object[]{"last_channel"})).get("channelId"));
        storage.invoke(instance, "remove", new Object[]{"last_channel"});
        assertEquals(false, storage.invoke(instance, "exist", new Object[]{"last_channel"}));
        // The tracker and logger modules only need to be registered.
        assertTrue(page.getJsEngine().getModule("UPTracker") != null);
        assertTrue(page.getJsEngine().getModule("UPLogger") != null);

        // the page's values: a JSON text is kept as the object it names
        app.border.NativeModule<Object> context = (app.border.NativeModule<Object>) page.getJsEngine().getModule("UPContext");
        Object pageContext = context.createInstance(page.getJsEngine(), new Object[0]);
        // UPContext's setData takes the value first and the key second, the reverse of UPStorage's
        // order above.
        context.invoke(pageContext, "setData", new Object[]{"{\"step\":2}", "flow"});
        assertEquals(2.0, ((Map<String, Object>) context.invoke(pageContext, "getData", new Object[]{"flow"})).get("step"));

        // the wallet's pay-password check opens the wallet's password sheet
        app.border.NativeModule<Object> wallet = (app.border.NativeModule<Object>) page.getJsEngine().getModule("DDPHummerAdapter");
        List<Object> walletAnswers = new ArrayList<>();
        // verifyPassword receives a JSON text holding a token, plus a Callback2. It starts the
        // password activity, and the callback has not been called by the time the asserts run.
        wallet.invoke(wallet.createInstance(page.getJsEngine(), new Object[0]), "verifyPassword",
                new Object[]{"{\"token\":\"t1\"}", (app.engine.core.Callback2) values -> walletAnswers.add(values[0])});
        assertEquals(com.didi.didipay.pay.activity.WelnetoVerifyPwdActivity.class.getName(), org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(walletAnswers.isEmpty());
    }
}
