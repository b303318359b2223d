package com.didi.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.pay.activity.HummerPayActivity;
import com.didi.payment.hummer.base.UPHMBaseView;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cashier.HummerGeneralPayView;
import app.core.hybrid.bridge.callback.JsCallback;
import hummer.engine.JsEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The general cashier as a caller opens it (UniversalPayAPI -> router -> HummerPayActivity with the Hummer page): the
 * page's script (played here, as its bundle is not in the app) calls the pay function the pay SDK put in its context,
 * the channel's pay method answers (no WeChat here: not supported), the page reports its result, and the caller hears
 * it: not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    private final List<Integer> codes = new ArrayList<>();

    private static UniversalPayParams order() {
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = "T1";
        params.sign = "s";
        params.signType = "RSA";
        params.bizContent = "{\"amount\":100}";
        params.wxAppid = "wx-test";
        return params;
    }

    private FragmentActivity caller;
    private ShadowActivity.IntentForResult opened;

    private HummerPayActivity openCashier() {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayAPI.startGeneralCashier(caller, order(), (code, msg, extra) -> codes.add(code));
        opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(HummerPayActivity.class.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(HummerPayActivity.class, opened.intent).setup().get();
    }

    private void backToCaller(Activity cashier) {
        assertTrue(cashier.isFinishing());
        shadowOf(caller).receiveResult(opened.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPayCallFromThePageReachesThePayMethodAndTheCallerHearsNotPaid() throws Exception {
        HummerPayActivity cashier = openCashier();
        UPHMBaseView page = (UPHMBaseView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page instanceof HummerGeneralPayView);
        JsEngine script = page.getJsEngine();
        assertEquals("T1", ((Map) script.get("__UP_PDATA")).get("outTradeID"));

        Map<String, Object> order = new HashMap<>();
        order.put("appid", "wx-test");
        order.put("prepayid", "pre1");
        Map<String, Object> call = new HashMap<>();
        call.put("channelId", 127);
        call.put("action", 5);
        call.put("data", order);
        List<String> answers = new ArrayList<>();
        script.callFunction("UPPayMethods.call", call, (JsCallback) values -> answers.add((String) values[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(8, new JSONObject(answers.get(0)).getInt("code"));

        Map<String, Object> result = new HashMap<>();
        result.put("code", 2);
        result.put("message", "not supported");
        script.callFunction("notifyCaller", result);
        backToCaller(cashier);
        assertEquals(1, codes.size());
        assertEquals(3, (int) codes.get(0));
    }

    @Test
    public void leavingThePageAnswersCancelled() {
        HummerPayActivity cashier = openCashier();
        cashier.onBackPressed();
        backToCaller(cashier);
        assertEquals(2, (int) codes.get(0));
    }
}
