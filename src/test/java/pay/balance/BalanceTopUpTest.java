/*
 * Drives the balance detail page from BalanceDetailLauncher under Robolectric. The launcher's
 * intent and request code 7 are captured from the host and the page is built from that intent, and
 * its first balance card must read 0.00. Clicking top-up must start a web page with the expected
 * URL. A pause and resume must then reload the balances, showing the loading view until they come
 * back still at 0.00, and back press must leave RESULT_OK.
 */
package pay.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.pay.web.WebActivityIntent;
import com.didi.sdk.global.balance.activity.GlobalBalanceDetailActivity;
import com.didi.sdk.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import e.g.pay.service.balance.ui.BalanceDetailLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The global balance page from its launcher: balances from the wallet, a top-up through the provider's page (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class BalanceTopUpTest {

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
     * Checks the condition before each of up to 600 rounds, each advancing the main looper by 200
     * ms and sleeping 10 ms of real time so replies from other threads can land.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A last idle runs anything the final round posted; the condition must then hold or the
        // test fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String firstBalance(GlobalBalanceDetailActivity page) {
        RecyclerView cards = page.findViewById(R.id.rv_balance_cards);
        // Null until the RecyclerView has a child, so the await keeps polling instead of throwing.
        View card = cards.getChildCount() == 0 ? null : cards.getChildAt(0);
        // Reads the value text of the first card only.
        return card == null ? null : ((TextView) card.findViewById(R.id.tv_balance_value)).getText().toString();
    }

    @Test
    public void aTopUpOpensTheProvidersPageAndTheBalanceStaysUnpaid() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BalanceDetailLauncher.open(host, 7);
        // Robolectric records the started intent instead of starting the page, so the test builds
        // the page itself from that intent.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, opened.requestCode);
        ActivityController<GlobalBalanceDetailActivity> controller =
                Robolectric.buildActivity(GlobalBalanceDetailActivity.class, opened.intent).setup();
        GlobalBalanceDetailActivity page = controller.get();
        // Gives the content a 1080 by 1920 layout; a RecyclerView adds child views only when laid
        // out, so without this firstBalance would stay null.
        page.findViewById(android.R.id.content).layout(0, 0, 1080, 1920);
        await(() -> "0.00".equals(firstBalance(page)));

        page.findViewById(R.id.btn_topup).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("https://pay.example/global/balance/topup?currency=BRL", web.getStringExtra(WebActivityIntent.EXTRA_URL));

        // back from the provider's page the balances are asked again: nothing was paid
        controller.pause().resume();
        // The reload starts during resume itself: the loading view is already visible before any
        // looper idling.
        assertTrue(page.loadingView.getVisibility() == View.VISIBLE);
        await(() -> page.loadingView.getVisibility() == View.GONE);
        assertEquals("0.00", firstBalance(page));

        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
