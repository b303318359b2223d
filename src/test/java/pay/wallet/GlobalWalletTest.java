/*
 * Loads the global wallet page under Robolectric and checks its balance, pay-method and promotion
 * sections once they are filled. It then follows the top-up shortcut: a web page with the expected
 * URL starts and the presenter marks a top-up as pending. After pause and resume the wallet
 * reloads and clears the flag, with the balance still 0.00. A second test feeds
 * WalletModelConverter a response holding only a group of methods to add and reads the add entry's
 * title, with no page or server involved.
 */
package pay.wallet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.pay.web.WebActivityIntent;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.global.wallet.view.activity.WalletMainListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.pay.core.home.global.wallet.model.WalletModelConverter;
import app.wallet.entries.EntriesResponse;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The global wallet page: its sections from the wallet stand-in; a top-up opens the provider's page and pays nothing. */
@RunWith(RobolectricTestRunner.class)
public class GlobalWalletTest {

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
     * Up to 600 rounds of 200 ms of looper time plus 10 ms of sleep, stopping when the condition
     * holds; a last idle, then the condition must hold or the test fails with "timed out".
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
     * Casts whatever the id finds under root to TextView and returns its text as a string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsItsSectionsAndATopUpLeavesTheBalanceUnpaid() throws Exception {
        ActivityController<WalletMainListActivity> controller = Robolectric.buildActivity(WalletMainListActivity.class).setup();
        WalletMainListActivity page = controller.get();
        // The wait ends when the balance title reads Balance, taken as the sign that the sections
        // below are filled.
        await(() -> "Balance".equals(text(page.listView.balanceSectionView, R.id.tv_balance_title)));

        assertEquals("0.00", text(page.listView.balanceSectionView, R.id.tv_balance_value));
        // Three entries in the balance section; the first is the top-up shortcut clicked below.
        assertEquals(3, page.listView.balanceSectionView.entryContainer.getChildCount());
        LinearLayout methods = page.listView.payMethodSectionView.entryContainer;
        assertEquals(3, methods.getChildCount()); // two cards and the divider between them
        assertEquals("************1111", text(methods.getChildAt(0), R.id.tv_paymethod_desc));
        assertEquals("Promotions", text(page.listView.promotionSectionView, R.id.tv_promotion_title));

        // the top-up shortcut opens the provider's page; back from it the wallet is asked again and nothing was paid
        page.listView.balanceSectionView.entryContainer.getChildAt(0).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("https://pay.example/global/balance/topup?currency=BRL", web.getStringExtra(WebActivityIntent.EXTRA_URL));
        // The click sets the presenter's pending flag before any reload.
        assertTrue(page.presenter.isTopUpPending());
        controller.pause().resume();
        // Both must be true together: the flag cleared by the reload and the loading view gone
        // once it is shown.
        await(() -> !page.presenter.isTopUpPending() && page.listView.loadingView.getVisibility() == View.GONE);
        assertEquals("0.00", text(page.listView.balanceSectionView, R.id.tv_balance_value));
    }

    @Test
    public void aUserWithNoPayMethodYetIsOfferedToAddOne() {
        // the wallet's answer has no entry list then, only the group of methods to add
        EntriesResponse response = new EntriesResponse();
        // Only data and its group are built and the entry list is left unset, which the converter
        // must handle without failing.
        response.data = new EntriesResponse.EntriesData();
        response.data.group = new EntriesResponse.Group();
        response.data.group.title = "Add a pay method";
        assertEquals("Add a pay method", WalletModelConverter.convert(response).payMethodSection.addPay.title);
    }
}
