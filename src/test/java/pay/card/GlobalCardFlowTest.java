/*
 * Runs the two card flows started through CardApiFactory.createCardFlow() under Robolectric.
 * Verification starts the code page for result only after a wait. The page's message must name the
 * card's last four digits, and a wrong code must raise a toast and leave the page open. Deletion
 * starts its page at once, and that page must show a confirm dialog naming the card's ending whose
 * positive button ends it with RESULT_OK. A second page for the same card must end with a toast
 * and RESULT_CANCELED and no showing dialog.
 */
package pay.card;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.activity.GlobalCreditCardDeleteActivity;
import com.didi.payment.creditcard.global.activity.GlobalCreditCardVerificationActivity;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import pay.card.api.CardApiFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The international card flows of CardApiFactory: verifying a pending card by the code of a small charge (the wallet
 * stand-in never confirms a code) and unlinking a linked card.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalCardFlowTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Up to 600 rounds of advancing the main looper by 200 ms and sleeping 10 ms, stopping early
     * once the condition holds; a last idle then runs leftover tasks before the condition is
     * asserted.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aPendingCardIsVerifiedByTheChargeCodeWhichTheWalletNeverConfirms() throws Exception {
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DidiGlobalVerifyCardData.VerifyCardParam param = new DidiGlobalVerifyCardData.VerifyCardParam();
        param.cardIndex = "g-1";
        param.cardNo = "4111111111111111";
        // Request code 6 and the card's index and number go in; the start of the code page is
        // awaited below rather than read at once.
        CardApiFactory.createCardFlow().verifyCardFromActivity(wallet, 6, param);

        // the wallet has charged the card: the code page opens, the card's last four digits in its message
        await(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        // The wait used peek, which leaves the recorded intent in place, so this get still returns
        // it.
        Intent started = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(GlobalCreditCardVerificationActivity.class.getName(), started.getComponent().getClassName());
        GlobalCreditCardVerificationActivity page = Robolectric.buildActivity(GlobalCreditCardVerificationActivity.class, started).setup().get();
        // With cardNo ending 1111 the message must contain "card 1111.", period included.
        assertTrue(((TextView) page.findViewById(R.id.tv_verify_message)).getText().toString().contains("card 1111."));

        ((EditText) page.findViewById(R.id.et_verify_code)).setText("1234");
        // A code of 1234 is entered and confirmed; the outcome shows only as a toast, so the wait
        // watches the latest toast text.
        page.findViewById(R.id.btn_verify_confirm).performClick();
        await(() -> "The code does not match the charge".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must not finish the page.
        assertFalse(page.isFinishing());
    }

    @Test
    public void aLinkedCardIsUnlinkedOnceConfirmedAndOnlyOnce() throws Exception {
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DidiGlobalDeleteCardData.DeleteCardParam param = new DidiGlobalDeleteCardData.DeleteCardParam();
        param.cardIndex = "g-2";
        CardApiFactory.createCardFlow().deleteCard(wallet, 2, param);
        // Unlike verification, the delete page's intent is read right after deleteCard returns,
        // with no wait.
        Intent started = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(GlobalCreditCardDeleteActivity.class.getName(), started.getComponent().getClassName());

        // the wallet says the card can be unlinked: a confirm dialog, then the unlink ends the page with RESULT_OK
        ActivityController<GlobalCreditCardDeleteActivity> controller = Robolectric.buildActivity(GlobalCreditCardDeleteActivity.class, started).setup();
        // Waits until the latest dialog exists, is showing and carries this exact message, read
        // through the dialog's shadow and turned into a string with String.valueOf.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Remove the card ending 4444?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page's finishing is awaited before its result code is read, as the unlink completes
        // only after the click.
        await(() -> controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());

        // unlinked, the card cannot be unlinked again: the page shows why and ends without a dialog
        ShadowAlertDialog.reset();
        // ShadowAlertDialog.reset() above dropped the record of the first page's dialog so it
        // cannot meet the checks on this page; this page is built from the same intent, card g-2
        // again, and PayEndpoints is reset only in setUp, so the first unlink still holds.
        GlobalCreditCardDeleteActivity again = Robolectric.buildActivity(GlobalCreditCardDeleteActivity.class, started).setup().get();
        await(again::isFinishing);
        assertEquals("This card cannot be removed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Ending without the dialog leaves RESULT_CANCELED, not the RESULT_OK of the first page.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
