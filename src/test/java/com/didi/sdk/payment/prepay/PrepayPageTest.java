/*
 * Drives the top-up page under Robolectric against a local back end started for each test. Each
 * test opens the page through the pay service's startPrepayActivity with request code 7, builds
 * the started intent into a PrepayActivity, and pumps the main looper until the channel list holds
 * its two rows. The first test pays with the preselected first channel, then checks the notice
 * dialog, the order id prefix and the result left by the back key. The second picks the other
 * channel and checks that the pay string carries the page's sum.
 */
package com.didi.sdk.payment.prepay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.prepay.view.PrepayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.pay.config.PayServiceFactory;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The top-up (prepay) page as the pay SDK opens it (the prepay action): it shows the back-end's offer with WeChat and
 * Alipay; paying with WeChat creates a top-up order, WeChat is not installed here so the page says so and the order
 * stays unpaid, and closing the page hands result 1 (not topped up) back.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepayPageTest {

    /**
     * Each test gets a freshly started server and reset endpoints, so orders created by one test
     * are not seen by the next.
     */
    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        // Clearing the local back end keeps a later test class from reaching this test's server.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls at most 600 rounds. Each round moves the main looper clock 50 ms and sleeps 10 ms of
     * real time so the server's replies can arrive, which gives up to 30 s of looper time. A last
     * idle runs callbacks posted in the final round before the check fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Depth-first search of a view tree for a TextView showing exactly the given text, used
     * because the dialog's text view is found without knowing its id. contentEquals compares
     * characters, so styled text still matches.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theTopUpPageOffersItsChannelsAndWeChatMissingLeavesItUnpaid() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DidiPrepayData.Param param = new DidiPrepayData.Param();
        param.token = "user-1";
        param.sum = 50;
        param.businessId = 1;
        PayServiceFactory.createService().startPrepayActivity(caller, param, 7);
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Resolving the intent checks that the pay service's intent is answered by PrepayActivity,
        // not merely that it was sent.
        assertEquals(PrepayActivity.class.getName(), open.resolveActivity(caller.getPackageManager()).getClassName());

        PrepayActivity page = Robolectric.buildActivity(PrepayActivity.class, open).setup().get();
        LinearLayout channels = page.findViewById(R.id.ll_pay_way);
        // The channel rows are filled only after the back end answers, so the test waits for both
        // before reading the page.
        await(() -> channels.getChildCount() == 2);
        assertEquals("Top up your fuel card", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The float sum 50 is shown as "50.0".
        assertEquals("50.0", ((TextView) page.findViewById(R.id.tv_sum)).getText().toString());
        assertTrue(channels.getChildAt(0).findViewById(R.id.iv_select).isSelected());

        page.findViewById(R.id.tv_pay).performClick();
        // Both conditions are needed: prepayData is set once the order exists, and the dialog
        // comes after that, when WeChat is found missing.
        await(() -> page.prepayData != null && ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), page.getString(R.string.one_payment_error_wx_unsupport)));
        assertTrue(page.prepayData.orderId.startsWith("prepay-"));

        // Backing out of an unpaid top-up finishes the page with result code 1.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultCode());
    }

    @Test
    public void aTopUpOrderIsForTheSumOnThePage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DidiPrepayData.Param param = new DidiPrepayData.Param();
        param.token = "user-1";
        param.sum = 2.1f;
        param.businessId = 1;
        PayServiceFactory.createService().startPrepayActivity(caller, param, 7);
        PrepayActivity page = Robolectric.buildActivity(PrepayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        LinearLayout channels = page.findViewById(R.id.ll_pay_way);
        await(() -> channels.getChildCount() == 2);

        // Alipay, whose pay string names the sum of the order
        channels.getChildAt(1).performClick();
        page.findViewById(R.id.tv_pay).performClick();
        await(() -> page.prepayData != null);
        // The order id comes from the page's own prepayData, so only the "&total_fee=2.1" part is
        // fixed; the float 2.1f reaches the pay string as "2.1".
        assertEquals("out_trade_no=" + page.prepayData.orderId + "&total_fee=2.1", page.prepayData.params.get("pay_string"));
    }
}
