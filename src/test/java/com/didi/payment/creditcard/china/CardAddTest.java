/*
 * Each test starts the local back-end server, points the environment at it and resets the pay
 * endpoints; the teardown resets them again, so a sign status set by one test does not carry over.
 * openFromCashier dispatches the card sign through the pay method for channel 150 on a bare
 * activity, builds the add-card page from the intent it started and lets the page's startup
 * loading run. answers collects every PayResponse the cashier callback receives, so tests count
 * and read them after the page ends. fill sets all three fields at once, and the commit button
 * reflects the last values set.
 */
package com.didi.payment.creditcard.china;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.pay.model.PayResponse;
import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.china.unionpay.InputPhoneFragment;
import com.didi.payment.creditcard.china.unionpay.VerifyCodeFragment;
import com.didi.payment.creditcard.china.unionpay.country.CreditCardCountryListActivity;
import com.didi.payment.creditcard.china.view.activity.CreditCardAddActivity;
import com.didi.payment.creditcard.china.view.activity.CreditCardAddSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.alipay.PayMethodFactory;
import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's card pay binds a card on the China add-card page: the cashier page asks the card channel (150) to
 * sign, the add-card page opens, checks the card as it is typed, encrypts and binds it through the wallet and polls
 * (a UnionPay card after the bank's SMS code to the card's phone); the wallet stand-in binds no card unless the test
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAddTest {

    /**
     * Every response passed to the cashier callback, in order of arrival; each test instance gets
     * a fresh list.
     */
    private final List<PayResponse> answers = new ArrayList<>();
    /**
     * The two-digit year after the current one, so an expiry of month 12 plus this value lies
     * ahead when the test runs.
     */
    private static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1).substring(2);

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
        PayEndpoints.reset();
    }

    /**
     * Advances the main looper's clock by 500 ms a round for up to 600 rounds, so delayed tasks
     * such as polling can fire. It then drains once more, so work posted in the last round also
     * runs before the check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The cashier page's card sign; returns the add-card page it opens, with the channel's key loaded. */
    private CreditCardAddActivity openFromCashier() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("bindType", 4);
        params.put("oid", "order-1");
        params.put("bid", 260);
        // Action 2 with bindType 4, an order id and bid 260 on channel 150 starts the add-card
        // page; answers::add receives the cashier's result when the page ends.
        PayMethodFactory.create(150, 0, cashier, null).dispatch(2, params, answers::add);
        Intent opened = shadowOf(cashier).getNextStartedActivity();
        assertEquals(CreditCardAddActivity.class.getName(), opened.getComponent().getClassName());
        CreditCardAddActivity page = Robolectric.buildActivity(CreditCardAddActivity.class, opened).setup().get();
        // Runs the page's delayed startup work, waits half a second of real time for background
        // requests such as the key load, then drains whatever they posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void fill(CreditCardAddActivity page, String card, String date, String cvv) {
        page.etCard.setText(card);
        page.etDate.setText(date);
        page.etCvv.setText(cvv);
    }

    @Test
    public void theFormChecksTheCardAndTheWalletBindsNone() throws Exception {
        CreditCardAddActivity page = openFromCashier();

        // the number must pass the Luhn check, the expiry be a real month not past, the CVV fit the card
        fill(page, "4111111111111112", "12" + NEXT_YEAR, "123");
        assertFalse(page.btnCommit.isEnabled());
        // Month 13 does not exist, so the date fails even though the number is valid.
        fill(page, "4111111111111111", "13" + NEXT_YEAR, "123");
        assertFalse(page.btnCommit.isEnabled());
        // 0120 is month 01 of a year ending 20, which counts as past, and the date title turns the
        // error colour.
        fill(page, "4111111111111111", "0120", "123");
        assertFalse(page.btnCommit.isEnabled());
        assertEquals(page.getResources().getColor(R.color.one_payment_creditcard_error), page.tvDateTitle.getCurrentTextColor());
        // A 15-digit number starting 37 passes Luhn, but the CVV hint switches to the cid string
        // and three digits no longer fit this card.
        fill(page, "371449635398431", "12" + NEXT_YEAR, "123");
        assertFalse(page.btnCommit.isEnabled());
        assertEquals(page.getString(R.string.one_payment_creditcard_code_hint_cid), page.etCvv.getHint().toString());
        fill(page, "4111111111111111", "12" + NEXT_YEAR, "123");
        // Valid input is reformatted as it is typed: the number into groups of four, the date with
        // a slash.
        assertEquals("4111 1111 1111 1111", page.etCard.getText().toString());
        assertEquals("12/" + NEXT_YEAR, page.etDate.getText().toString());
        assertTrue(page.btnCommit.isEnabled());

        page.btnCommit.performClick();
        // The wallet binds nothing unless a sign status is set, so the commit ends in an alert
        // dialog carrying the not-bound message.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(page.getString(R.string.one_payment_creditcard_not_bound), message.getText().toString());

        // leaving the page: the cashier hears that nothing was bound (2)
        page.onBackPressed();
        // Only one answer reaches the cashier, even after both the failed bind and the back press.
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).code);
    }

    @Test
    public void withoutItsCardParameterThePageClosesAsCancelled() {
        // Without the card parameter extra, the page finishes during setup and sets
        // RESULT_CANCELED.
        CreditCardAddActivity page = Robolectric.buildActivity(CreditCardAddActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void aBoundCardShowsTheSuccessPage() throws Exception {
        // Sign status 1 for channel 150 makes the wallet report the card bound after the commit.
        PayEndpoints.setSignStatus("150", 1);
        CreditCardAddActivity page = openFromCashier();
        // A valid 16-digit number starting with 5 reaches the success page with no SMS step,
        // unlike the number starting 62 in the next test.
        fill(page, "5555555555554444", "12" + NEXT_YEAR, "123");
        page.btnCommit.performClick();

        await(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CreditCardAddSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).code);
    }

    @Test
    public void aUnionPayCardIsCheckedByTheBanksSmsCode() throws Exception {
        // The status is set under 411 rather than 150, so that this card's bind reports success.
        PayEndpoints.setSignStatus("411", 1);
        CreditCardAddActivity page = openFromCashier();
        fill(page, "6212345678901232", "12" + NEXT_YEAR, "123");
        page.btnCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the phone popup: the card masked, the phone's country from the wallet's list
        InputPhoneFragment phone = (InputPhoneFragment) page.getSupportFragmentManager().findFragmentByTag("InputPhoneFragment");
        // The popup masks all but the first four and the last four of the 16 digits.
        assertEquals("6212********1232", phone.cardNoText.getText().toString());
        phone.countryLayout.performClick();
        Intent countries = shadowOf(page).getNextStartedActivityForResult().intent;
        CreditCardCountryListActivity list = Robolectric.buildActivity(CreditCardCountryListActivity.class, countries).setup().get();
        await(() -> list.listView.getAdapter() != null);
        list.listView.performItemClick(null, 0, 0);
        // The country result is handed to the page directly, and the country text is read only
        // after that.
        shadowOf(page).receiveResult(countries, Activity.RESULT_OK, null);
        assertEquals("China", phone.selectCountryText.getText().toString());
        phone.phoneEditText.setText("13812345678");
        Thread.sleep(1100); // the popup takes one tap a second
        phone.addAndPayView.performClick();

        // the code popup: the code the bank texted binds the card, and the wallet reports it bound
        await(() -> page.getSupportFragmentManager().findFragmentByTag("VerifyCodeFragment") != null);
        VerifyCodeFragment code = (VerifyCodeFragment) page.getSupportFragmentManager().findFragmentByTag("VerifyCodeFragment");
        // The tip shows the country code in brackets and the phone with its middle six digits
        // masked: 13812345678 keeps 138 and 78.
        assertEquals("(86)138******78", code.tipText.getText().toString());
        String sms = PayEndpoints.lastSmsCode();
        // Types the code one character per input box, in order; the page goes on to bind with no
        // button press once the boxes are filled.
        for (int i = 0; i < sms.length(); i++) {
            code.codeInput.codeEditList.get(i).setText(String.valueOf(sms.charAt(i)));
        }
        await(page::isFinishing);
        assertEquals(CreditCardAddSuccessActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, answers.get(0).code);
    }
}
