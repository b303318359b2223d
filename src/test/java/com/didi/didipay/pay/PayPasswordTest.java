/*
 * Opens the wallet's password sheet through a PayMethodFactory dispatch from a bare activity, and
 * drives it against a local backend whose pay-password state PayEndpoints holds. Every answer the
 * dispatch returns is collected in answers. The tests wait on the sheet's state through await
 * rather than fixed delays. Order matters: the sheet must have fetched the wallet's public key
 * before digits are typed.
 */
package com.didi.didipay.pay;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.didipay.R;
import com.didi.didipay.pay.activity.WelnetoVerifyPwdActivity;
import com.didi.pay.model.PayResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.alipay.PayMethodFactory;
import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's pay-password check (channel 126, request 9): the wallet's password sheet opens, the digits go to the
 * wallet under its key; the stand-in's user has no pay password unless the test sets one.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * Filled by the dispatch callback. A successful check answers code 0 and leaving answers code
     * 2.
     */
    private final List<PayResponse> answers = new ArrayList<>();
    private FragmentActivity cashier;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // Resets the password state so a password set in one test does not carry into the next.
        PayEndpoints.reset();
        cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dispatch runs in setUp, so every test begins with the sheet's start already pending.
        PayMethodFactory.create(126, 0, cashier, null).dispatch(9, new HashMap<>(), answers::add);
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls up to 600 rounds. Each round moves the main looper clock 200 ms and sleeps 10 ms,
     * roughly 6 s of real time and 120 s of looper time. It ends with a final idle and fails with
     * "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Takes the next started activity, checks it is WelnetoVerifyPwdActivity and sets it up.
     */
    private ActivityController<WelnetoVerifyPwdActivity> sheet() {
        Intent started = shadowOf(cashier).getNextStartedActivity();
        assertEquals(WelnetoVerifyPwdActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WelnetoVerifyPwdActivity.class, started).setup();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneVerifies() throws Exception {
        ActivityController<WelnetoVerifyPwdActivity> controller = sheet();
        WelnetoVerifyPwdActivity page = controller.get();
        EditText input = page.findViewById(R.id.welneto_pwd_input);
        TextView error = page.findViewById(R.id.welneto_pwd_error);
        // the key first (the digits go under it), then a password the wallet does not have
        await(() -> com.didi.didipay.pay.util.PreferencesUtil.getInstance(page).getPublicKey() != null);
        // Setting six digits is enough to send them; no button is pressed.
        input.setText("135790");
        await(() -> "The pay password is wrong".contentEquals(error.getText()));
        // A refused password clears the input, and the cashier gets no answer.
        assertEquals("", input.getText().toString());
        assertTrue(answers.isEmpty());

        // Once the backend holds those digits, the same input verifies, the sheet finishes, and
        // exactly one answer with code 0 arrives.
        PayEndpoints.setPayPassword("135790");
        input.setText("135790");
        await(page::isFinishing);
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).code);
    }

    @Test
    public void withoutTheWalletsKeyThePasswordIsNotSent() throws Exception {
        ActivityController<WelnetoVerifyPwdActivity> controller = sheet();
        WelnetoVerifyPwdActivity page = controller.get();
        await(() -> com.didi.didipay.pay.util.PreferencesUtil.getInstance(page).getPublicKey() != null);
        // The key is cleared after it has arrived, so the sheet holds no key when the digits are
        // typed.
        com.didi.didipay.pay.util.PreferencesUtil.getInstance(page).setPublicKey(null);
        PayEndpoints.setPayPassword("135790");
        ((EditText) page.findViewById(R.id.welneto_pwd_input)).setText("135790");
        TextView error = page.findViewById(R.id.welneto_pwd_error);
        // Either outcome ends the wait; the test only requires that no answer reached the cashier.
        await(() -> error.getVisibility() == android.view.View.VISIBLE || page.isFinishing());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void leavingTheSheetCancelsTheCheck() throws Exception {
        ActivityController<WelnetoVerifyPwdActivity> controller = sheet();
        // Back, then destroy, then idle delivers the cancellation: exactly one answer, with code
        // 2.
        controller.get().onBackPressed();
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).code);
    }
}
