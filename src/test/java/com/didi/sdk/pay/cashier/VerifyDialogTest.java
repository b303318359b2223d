/*
 * Runs the cashier's verify path under Robolectric against a local backend server. The test
 * installs the channel app's package so package queries find it, starts the general cashier from a
 * bare activity and launches the cashier from the intent it started for a result. It calls the
 * page script's UPPayVerify.call through the page's JS engine, finds the verify dialog among the
 * cashier's fragments, picks channel 128 and presses open. That starts a VIEW intent for the bind
 * page. Feeding the return activity an auth code makes the wallet check the account; the page's
 * callback then gets JSON with code 1 while the dialog stays added.
 */
package com.didi.sdk.pay.cashier;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.api.UniversalPayAPI;
import com.didi.pay.activity.AlipaySignBackActivity;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.payment.hummer.base.UPHMBaseView;
import com.didi.sdk.pay.cashier.view.VerifyDialogFragment;
import com.didi.sdk.payment.R;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.hybrid.bridge.callback.JsCallback;
import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier page's verify (its script's UPPayVerify.call -> the verify service -> the cashier's verify dialog): the
 * dialog lists the wallet's channels, Alipay opens the channel's bind page, and back from Alipay the wallet checks
 * the account, which the stand-in never verifies: the page hears code 1 (not verified).
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyDialogTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Kept in a field because the test uses it for the package manager and the
        // started-activity queue.
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        // Only the backend address is cleared; setUp resets the endpoint data before each test.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Same bounded wait as the other screens' tests (600 rounds of 200 ms of looper time plus a 10
     * ms sleep), but with no last idle before the check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void anAlipayAccountTheWalletNeverVerifiesAnswersNotVerified() throws Exception {
        // Registers the channel app's package with the shadow package manager so queries for it
        // find it installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayParams order = new UniversalPayParams();
        order.outTradeId = "T1";
        order.sign = "s";
        order.signType = "RSA";
        order.bizContent = "{\"amount\":100}";
        // The cashier's result callback is ignored; the test follows the page script's callback
        // instead.
        UniversalPayAPI.startGeneralCashier(caller, order, (code, msg, extra) -> { });
        // startGeneralCashier started the cashier for a result, so its intent comes from the
        // started-for-result queue.
        HummerPayActivity cashier = Robolectric.buildActivity(HummerPayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The cashier's page is taken as the first child of the content view.
        UPHMBaseView page = (UPHMBaseView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);

        Map<String, Object> call = new HashMap<>();
        call.put("unifiedProductId", 260);
        List<String> answers = new ArrayList<>();
        // values[0] is taken as the answer string, and answers stays empty until the verify flow
        // reports back.
        page.getJsEngine().callFunction("UPPayVerify.call", call, (JsCallback) values -> answers.add((String) values[0]));
        shadowOf(Looper.getMainLooper()).idle();
        VerifyDialogFragment dialog = null;
        // Found by type; if several were present, the last one in the manager's list is kept.
        for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyDialogFragment) {
                dialog = (VerifyDialogFragment) f;
            }
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        VerifyDialogFragment verify = dialog;
        // The channel list fills in after the load, and three child rows mark it done.
        await(() -> verify.channelList.getChildCount() == 3);

        // Drops starts already queued on the application before the channel is picked.
        shadowOf(app).clearNextStartedActivities();
        ((View) verify.channelList.findViewWithTag("128").getParent()).performClick();
        // The channel's row is the parent of the view tagged "128"; clicking the row selects that
        // channel, then btn_open starts the bind.
        verify.getView().findViewById(R.id.btn_open).performClick();
        // The bind page starts only after a server reply. peek waits for it without taking it off
        // the queue, so the next line still gets it.
        await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        Intent bindPage = shadowOf(cashier).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bindPage.getAction());
        // The bind page's URI carries the chosen channel as channel_id.
        assertEquals("128", bindPage.getData().getQueryParameter("channel_id"));

        // back from Alipay with the account's auth code
        Robolectric.buildActivity(AlipaySignBackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("payreturn://alipay?authCode=ac1"))).setup();
        // The account check runs after the return activity, so the script's answer is awaited.
        await(() -> !answers.isEmpty());
        // The answer is a JSON string whose code is 1; the dialog is still added afterwards.
        assertEquals(1, new JSONObject(answers.get(0)).getInt("code"));
        assertTrue(verify.isAdded());
    }
}
