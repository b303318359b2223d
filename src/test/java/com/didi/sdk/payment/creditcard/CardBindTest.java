package com.didi.sdk.payment.creditcard;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.didi.sdk.payment.R;
import com.didi.sdk.payment.creditcard.view.BindCardSuccessActivity;
import com.didi.sdk.payment.creditcard.view.CreditCardActivity;
import com.didi.sdk.payment.widget.CreditCardEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.payment.util.CardValidator;
import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Linking a credit card, as the cashier's international card sign does it: the wallet is asked whether a card is linked, the
 * card page takes the card, encrypts it with the channel's key and binds it; the wallet stand-in never links a card.
 * Then the card checks the page rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class CardBindTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        server = BackendServer.start();
        EnvManager.getInstance().setLocalBackend(server.baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void type(CreditCardActivity page, int id, String text) {
        ((CreditCardEditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void aCardChannelSignLinksACardThatTheWalletNeverLinks() throws Exception {
        // the cashier's card sign from the international app (terminal 7) links a card on this page
        androidx.fragment.app.FragmentActivity list = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("terminalId", 7);
        app.alipay.PayMethodFactory.create(150, 0, list, null).dispatch(2, params, response -> { });

        // the wallet is asked first whether a card is linked: none is, so the card page opens
        await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent cardPage = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CreditCardActivity.class.getName(), cardPage.getComponent().getClassName());
        // the cashier's card data went through the global add-card flow: the card is linked for the order
        assertTrue(cardPage.getBooleanExtra("credit_card_param_is_sign_after_order", false));

        CreditCardActivity page = Robolectric.buildActivity(CreditCardActivity.class, cardPage).setup().get();
        await(() -> page.publicKey != null);
        type(page, R.id.et_card, "4111111111111111");
        type(page, R.id.et_name, "Ann");
        type(page, R.id.et_surname, "Lee");
        type(page, R.id.et_date, "12" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2).substring(2));
        type(page, R.id.et_safe_code, "123");
        View commit = page.findViewById(R.id.btn_commit);
        assertTrue(commit.isEnabled());
        commit.performClick();

        await(() -> page.getString(R.string.one_payment_open_nopassword_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theCardPageBindsForTheOrderItIsOpenedWith() {
        com.didi.sdk.payment.DidiCreditCardData.Param param = new com.didi.sdk.payment.DidiCreditCardData.Param();
        param.orderId = "order-1";
        param.productLine = "oil";
        param.isSignAfterOrder = true;
        Intent open = CreditCardActivity.createIntent(RuntimeEnvironment.getApplication(), param);
        CreditCardActivity page = Robolectric.buildActivity(CreditCardActivity.class, open).setup().get();
        assertEquals("order-1", page.param.orderId);
        assertEquals("oil", page.param.productLine);
        assertTrue(page.param.isSignAfterOrder);
    }

    @Test
    public void aLinkedCardShowsTheSuccessPage() throws Exception {
        PayEndpoints.setSignStatus("150", 1);
        // the card page asks the wallet first; a card linked meanwhile leads to the success page instead of the form
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.didi.sdk.payment.DidiCreditCardData.Param param = new com.didi.sdk.payment.DidiCreditCardData.Param();
        param.isNeedQueryResult = true;
        CreditCardActivity.queryAndStart(list, 1, param);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindCardSuccessActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void cardChecks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(CardValidator.isLuhnValid("4111 1111 1111 1111"));
        assertFalse(CardValidator.isLuhnValid("4111111111111112"));
        assertFalse(CardValidator.isLengthValid("411111111111"));
        assertTrue(CardValidator.isLengthValid("4111111111111"));
        // American Express takes a 4-digit code, the others 3
        assertTrue(CardValidator.isCvvValid("371449635398431", "1234"));
        assertFalse(CardValidator.isCvvValid("4111111111111111", "1234"));
        assertFalse(CardValidator.isValidMonth("13"));
        Calendar now = Calendar.getInstance();
        String thisMonth = String.format("%02d", now.get(Calendar.MONTH) + 1);
        assertTrue(CardValidator.isExpiryNotPast(String.valueOf(now.get(Calendar.YEAR)), thisMonth));
        assertFalse(CardValidator.isExpiryNotPast(String.valueOf(now.get(Calendar.YEAR) - 1), thisMonth));
        // the first failing check is the one the user is told about
        assertFalse(CardValidator.validateCard(app, "4111111111111111", "1", "123", null, false));
        assertEquals(app.getString(R.string.one_payment_credit_card_error_date), ShadowToast.getTextOfLatestToast());
        assertFalse(CardValidator.validateCard(app, "4111111111111112", "1299", "123", null, false));
        assertEquals(app.getString(R.string.one_payment_credit_card_error_cardnumber), ShadowToast.getTextOfLatestToast());
    }
}
