/*
 * Opens the pay-method list through GlobalPayFactory under Robolectric and reads back what it
 * shows. The host starts the setting page for result with request code 9. The test builds that
 * page from the captured intent, waits for the method rows and compares each row's title and info
 * text, the promotion rows, the page title and the hidden rules icon. It then clicks the fifth
 * method row and expects a web page whose URL carries the channel parameter. Finally it lets time
 * run to confirm that no further activity starts and the page does not finish.
 */
package pay.methodlist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.pay.web.WebActivityIntent;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.activity.GlobalPayMethodSettingActivity;
import com.didi.sdk.global.sign.widget.PayMethodCardView;
import com.didi.sdk.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import e.g.pay.service.GlobalPayFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay-method list from the global pay API: the wallet's methods, and adding PayPal, which the wallet never signs. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodListTest {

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
     * Up to 600 rounds of 200 ms of looper time and 10 ms of sleep, ending early when the
     * condition holds; a last idle, then the condition must be true.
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
     * Turns each child into "title|info", so an empty info shows as a trailing bar, as in "Cash|".
     */
    private static List<String> rows(LinearLayout container) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Every child must be a PayMethodCardView or this cast throws.
            PayMethodCardView card = (PayMethodCardView) container.getChildAt(i);
            rows.add(card.titleView.getText() + "|" + card.infoView.getText());
        }
        return rows;
    }

    @Test
    public void theListShowsTheWalletsMethodsAndAddingPayPalIsNotDone() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DidiGlobalPayMethodListData.PayMethodListParam param = new DidiGlobalPayMethodListData.PayMethodListParam();
        // FROM_GUIDE is the entrance under which the rules icon is expected hidden; nextAction is
        // set so that its start can be checked for at the end.
        param.from = DidiGlobalPayMethodListData.Entrance.FROM_GUIDE;
        param.nextAction = "pay.methodlist.test.NEXT";
        GlobalPayFactory.create().openPayMethodListFromActivity(host, 9, param);
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(9, opened.requestCode);
        assertEquals(GlobalPayMethodSettingActivity.class.getName(), opened.intent.getComponent().getClassName());

        GlobalPayMethodSettingActivity page = Robolectric.buildActivity(GlobalPayMethodSettingActivity.class, opened.intent).setup().get();
        LinearLayout methods = page.findViewById(R.id.ll_paymethod_container);
        // The rows appear only once the reply has been handled, hence the wait for a first child.
        await(() -> methods.getChildCount() > 0);
        assertEquals("Payment methods", ((TextView) page.findViewById(R.id.tv_paymethod_title)).getText().toString());
        // the balance (none), the card channel and its two cards, PayPal, cash; then the other entries
        assertEquals(List.of("Balance|0.00", "Credit or debit card|", "************1111|", "************4444|", "PayPal|", "Cash|"),
                rows(methods));
        // The promotion container holds a single row, with an empty info part.
        assertEquals(List.of("Terms of payment|"), rows(page.findViewById(R.id.ll_promotion_container)));
        // from the guide the rules link is not shown
        assertEquals(View.GONE, page.findViewById(R.id.iv_paymethod_rules).getVisibility());

        // PayPal: the wallet's sign page opens; the wallet never signs, so the page does not go on to the next action
        shadowOf(page).clearNextStartedActivities();
        // Started activities were just cleared, so the peek below sees only what this click
        // starts; index 4 is the fifth row, the fifth entry of the list compared above.
        methods.getChildAt(4).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent sign = shadowOf(page).getNextStartedActivity();
        // The sign page is recognised only by this parameter in its URL extra.
        assertTrue(sign.getStringExtra(WebActivityIntent.EXTRA_URL).contains("channel_id=183"));
        // A fixed 100 rounds of 200 ms of looper time and 20 ms of sleep, about 20 s simulated and
        // 2 s real: there is no event to wait for, since the test checks that nothing more
        // happens.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The sign intent was already taken off the queue, so any intent left now would be a later
        // start, such as the next action.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
