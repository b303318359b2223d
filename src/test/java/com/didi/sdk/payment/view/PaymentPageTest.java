/*
 * Runs PaymentActivity through its implicit pay action under Robolectric, with a local back end
 * and reset endpoints for each test. The open helper builds the caller's Param (the order as JSON,
 * the user token, one result query and the all-allowing strategy), starts it for result, builds
 * the resolved intent into the page and waits until the page's root turns visible. Tests set the
 * user's balance before open and then read the total text and the pay button's state. They also
 * click rows of main_list, which are found by view type. The page field is set only by open, so
 * open must run before payButton, total or balanceRow.
 */
package com.didi.sdk.payment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.entity.CouponInfo;
import com.didi.sdk.payment.view.select.CouponListActivity;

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
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment page as a caller opens it (the pay action with the order's pay parameters, for a result), against the
 * payment back-end stand-in: the balance pays the order and the paid result reaches the caller; a balance too small
 * needs a channel, and WeChat, not installed here, ends in the page's notice; the balance switch recomputes the price;
 * the coupon row opens the coupon list, whose choice comes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {

    /** What the caller allows on the page (the pay SDK's caller hands its own). */
    static class AllChannels implements WelneToData.PaymentStrategy {
        /**
         * Each of the three answers is true, so every test runs with the balance, the card and
         * third-party channels all allowed by the caller.
         */
        public boolean isBalanceAvailable() {
            return true;
        }

        public boolean isCardAvailable() {
            return true;
        }

        public boolean isThirdPartyAllowed() {
            return true;
        }
    }

    /**
     * Null until open runs; the helpers below read it.
     */
    private PaymentActivity page;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        BackendServer server = BackendServer.start();
        EnvManager.getInstance().setLocalBackend(server.baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
        // Resetting again here clears the balance a test set, even if the test failed part way.
        PayEndpoints.reset();
    }

    /**
     * Same polling as the other page tests but in 200 ms steps, so 600 rounds allow up to 120 s of
     * looper time before "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the page as the pay service does: the pay action, the order's parameters, for a result. */
    private void open(String orderId) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WelneToData.Param param = new WelneToData.Param();
        // For "oil-1001" the order string is {"oid":"oil-1001","productLine":0}.
        param.order = "{\"oid\":\"" + orderId + "\",\"productLine\":0}";
        param.token = "user-1";
        param.queryTimes = 1;
        param.queryInterval = 1;
        param.paymentStrategy = new AllChannels();
        // setPackage limits resolution of the implicit pay action to this app's own package.
        caller.startActivityForResult(new Intent("com.didi.sdk.payment.pay").putExtra(WelneToData.PARAM_KEY, param)
                .setPackage(caller.getPackageName()), 7);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertNotNull("the payment page answers the pay action", started.resolveActivity(caller.getPackageManager()));
        page = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
        // Totals and buttons are read only after the root is visible.
        await(() -> page.findViewById(R.id.one_payment_root).getVisibility() == View.VISIBLE);
    }

    private View payButton() {
        return page.findViewById(R.id.btn_pay);
    }

    private String total() {
        return ((TextView) page.findViewById(R.id.total_pay)).getText().toString();
    }

    /**
     * Row positions vary with what the page lists, so the balance row is found by its view type.
     * If there is none, an AssertionError fails the test.
     */
    private int balanceRow() {
        ListView list = page.findViewById(R.id.main_list);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) == com.didi.sdk.payment.widget.PaymentListView.ListEntry.TYPE_MAIN_BALANCE) {
                return i;
            }
        }
        throw new AssertionError("no balance row");
    }

    @Test
    public void theBalancePaysTheOrderAndThePaidResultReachesTheCaller() throws Exception {
        // Balances are in hundredths: 2000 is 20.00, enough for the 15.00 order, so the total left
        // to pay is 0.00.
        PayEndpoints.setBalance("user-1", 2000);
        open("oil-1001");
        // 15.00 to pay, all of it from the balance
        assertEquals("0.00", total());
        assertTrue(payButton().isEnabled());

        payButton().performClick();
        // Paying with the balance alone finishes the page with RESULT_OK and a Result whose code
        // is 1 and whose message is the pay_success text.
        await(() -> page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        WelneToData.Result paid = (WelneToData.Result) result.getSerializableExtra(WelneToData.RESULT_KEY);
        assertEquals(1, paid.code);
        assertEquals(page.getString(R.string.pay_success), paid.message);
    }

    @Test
    public void tooLittleBalanceNeedsAChannelAndWeChatNotInstalledEndsInANotice() throws Exception {
        // 500 is 5.00, short of the 15.00 order.
        PayEndpoints.setBalance("user-1", 500);
        open("oil-1001");
        // 5.00 from the balance, 10.00 left: no channel chosen, nothing to pay with
        assertEquals("10.00", total());
        assertFalse(payButton().isEnabled());

        LinearLayout channels = page.findViewById(R.id.pay_ways_container);
        assertEquals(2, channels.getChildCount());
        // Choosing the first of the two channels is what enables the pay button. Paying with it
        // ends in the WeChat notice.
        channels.getChildAt(0).performClick();
        await(() -> payButton().isEnabled());

        payButton().performClick();
        // The test waits for a CommonDialog in particular and checks that the page stays open
        // behind it.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals(page.getString(R.string.one_payment_error_wx_unsupport),
                ((CommonDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void turningTheBalanceOffPutsTheWholePriceToPay() throws Exception {
        PayEndpoints.setBalance("user-1", 2000);
        open("oil-1001");
        assertTrue(payButton().isEnabled());

        ListView list = page.findViewById(R.id.main_list);
        int row = balanceRow();
        // The click is made with the row's own view and its position as id. It switches the
        // balance off, so the full 15.00 is due, and with no channel chosen pay turns off.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        await(() -> "15.00".equals(total()));
        assertFalse(payButton().isEnabled());
    }

    @Test
    public void withNoBalanceTheBalanceRowIsOff() throws Exception {
        // No balance is set, so the user has none after the reset.
        open("oil-1001");
        ListView list = page.findViewById(R.id.main_list);
        int row = balanceRow();
        View balance = list.getAdapter().getView(row, null, list);
        assertEquals(page.getString(R.string.one_payment_disable_balance),
                ((TextView) balance.findViewById(R.id.main_price)).getText().toString());
        // With no balance the row is disabled in the adapter and shows the disable_balance text
        // instead of an amount.
        assertFalse(list.getAdapter().isEnabled(row));
        assertEquals("15.00", total());
        assertFalse(payButton().isEnabled());
    }

    @Test
    public void theCouponRowOpensTheCouponListAndTheChosenCouponComesBack() throws Exception {
        open("oil-1001");
        ListView list = page.findViewById(R.id.main_list);
        int row = 0;
        while (list.getAdapter().getItemViewType(row) != com.didi.sdk.payment.widget.PaymentListView.ListEntry.TYPE_MAIN_DISCOUNT) {
            row++;
        }
        final int couponRow = row;
        assertTrue(list.getAdapter().isEnabled(row));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The request is kept so its intent can be matched when the result is fed back.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CouponListActivity.class.getName(),
                asked.intent.resolveActivity(page.getPackageManager()).getClassName());

        // A copy of the intent is used, so the coupon list does not share the object kept in
        // asked.
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, new Intent(asked.intent)).setup().get();
        ListView couponList = coupons.findViewById(R.id.one_payment_list);
        // the "no coupon" choice, then the stand-in's two coupons
        await(() -> couponList.getAdapter() != null && couponList.getAdapter().getCount() == 3);
        // Position 0 is the "no coupon" choice, so position 1 is the first coupon, worth 5.00.
        View first = couponList.getAdapter().getView(1, null, couponList);
        assertEquals("5.00", ((TextView) first.findViewById(R.id.txt_coupon_amount)).getText().toString());
        couponList.performItemClick(first, 1, 1);
        assertTrue(coupons.isFinishing());
        Intent chosen = shadowOf(coupons).getResultIntent();
        assertEquals("dcq-1", ((CouponInfo) chosen.getSerializableExtra(CouponListActivity.SELECTED_COUPON_KEY)).couponId);

        // The chosen coupon is fed back as the result of the same request. The discount row is
        // fetched again on each poll until it shows "-5.00".
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, chosen);
        await(() -> ((TextView) list.getAdapter().getView(couponRow, null, list).findViewById(R.id.main_price)).getText()
                .toString().startsWith("-5.00"));
    }
}
