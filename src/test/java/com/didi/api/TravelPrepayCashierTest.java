/*
 * Checks the round trip of both cashier entry points of UniversalPayAPI, started from a bare
 * FragmentActivity under Robolectric. Each test step starts a cashier and then calls leave().
 * leave() takes the intent that was started for a result, builds the host activity from it, checks
 * the page it shows, backs out and hands the host's result back to the caller so the registered
 * callback runs. Starts and leave() calls must alternate, because each leave() takes the next
 * pending start in order.
 */
package com.didi.api;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.pay.activity.HummerOneCarExternalActivity;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.cashier.HummerPrePayView;
import app.cashier.HummerTravelPayView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The travel and prepay cashiers (UniversalPayAPI.startTravelCashier / startPrepayCashier): each opens its own Hummer
 * page through the router, and leaving the page answers the caller 2 (not paid).
 */
@RunWith(RobolectricTestRunner.class)
public class TravelPrepayCashierTest {

    /**
     * Each call returns a new params object, so the two cashier starts never share one order.
     */
    private static UniversalPayParams order() {
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = "T2";
        params.sign = "s";
        params.signType = "RSA";
        params.bizContent = "{\"amount\":100}";
        return params;
    }

    /**
     * host is the activity class the started intent must name; page is the view class that must
     * sit first under the content root.
     */
    private static void leave(FragmentActivity caller, Class<? extends Activity> host, Class<?> page) {
        // This takes the oldest start still pending, so it must run after its cashier start and
        // before the next one.
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(host.getName(), opened.intent.getComponent().getClassName());
        Activity cashier = Robolectric.buildActivity(host, opened.intent).setup().get();
        assertTrue(page.isInstance(((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0)));
        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());
        // The caller's callback is only reached through this, which replays the cashier's result
        // code and data as onActivityResult would.
        shadowOf(caller).receiveResult(opened.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        // Runs anything the result delivery posted to the main thread before the assertions read
        // the codes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void travelAndPrepayCashiersOpenTheirPagesAndLeavingAnswersNotPaid() {
        List<Integer> codes = new ArrayList<>();
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback keeps only the code; message and extra are ignored.
        UniversalPayAPI.startTravelCashier(caller, order(), (code, msg, extra) -> codes.add(code));
        leave(caller, HummerOneCarExternalActivity.class, HummerTravelPayView.class);
        UniversalPayAPI.startPrepayCashier(caller, order(), (code, msg, extra) -> codes.add(code));
        leave(caller, HummerPayActivity.class, HummerPrePayView.class);
        // One code per cashier, in start order, and both are 2.
        assertEquals(2, codes.size());
        assertEquals(2, (int) codes.get(0));
        assertEquals(2, (int) codes.get(1));
    }
}
