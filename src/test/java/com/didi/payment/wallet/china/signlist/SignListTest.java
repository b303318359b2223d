/*
 * Each test points the environment at a fresh local back-end server with reset pay endpoints, so
 * channel sign states start unset unless a test sets them first. openList resolves the router URI
 * to the page, builds it and waits until the list has rows. row lays the RecyclerView out at a
 * fixed size so its view holders exist, and state and shown read a row's status text or a fragment
 * by tag. Clicks go to rows, popups and dialogs, and await advances the main looper's clock so the
 * page's requests and polling can finish.
 */
package com.didi.payment.wallet.china.signlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.pay.web.WebActivityIntent;
import com.didi.universal.pay.sdk.web.WebProxyActivity;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.payment.wallet.china.signlist.view.fragment.CommonDialogFragment;
import com.didi.payment.wallet.china.signlist.view.fragment.SignPopupFragment;
import com.didi.payment.wallet.china.signlist.view.fragment.SignTypePopupFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The withhold sign list as the app opens it (its router url), against the wallet stand-in: the channels and their
 * state, a sign that the wallet never completes, the default channel, and a cancel behind the insurance prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SignListTest {

    private BackendServer server;
    /**
     * The sign list under test; openList sets it, noWalletShowsRetry sets it directly, and it is
     * replaced whenever a test opens the list again.
     */
    private SignListActivity page;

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
        PayEndpoints.reset();
    }

    /**
     * Same waiting pattern as the other tests, but the looper clock moves 200 ms a round, so 600
     * rounds cover about two minutes of page time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecyclerView list() {
        return page.findViewById(R.id.recycler_view);
    }

    private void openList() throws InterruptedException {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("onetravel://router/page/signlist"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the sign list answers its route", route.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        page = Robolectric.buildActivity(SignListActivity.class, route).setup().get();
        // Waits for at least one row, not only for an adapter to be set.
        await(() -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
    }

    private View row(int position) {
        RecyclerView list = list();
        // RecyclerView creates view holders only on layout, so the list is measured and laid out
        // at 1080 by 4000 pixels, tall enough that the rows read here are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String state(int position) {
        return ((TextView) row(position).findViewById(R.id.sign_card_status_info)).getText().toString();
    }

    private Fragment shown(String tag) {
        return page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signingAChannelOpensItsSignPageAndEndsNotSigned() throws Exception {
        openList();
        // 4 channels, then 2 auto-pay switches and the insurance entry
        assertEquals(7, list().getAdapter().getItemCount());
        assertEquals("Alipay", ((TextView) row(0).findViewById(R.id.sign_card_content)).getText().toString());
        // Row 0 starts unsigned because no sign status was set.
        assertEquals(page.getString(R.string.wallet_pay_not_opened_text), state(0));

        row(0).performClick();
        // Draining the looper lets the popup fragment commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // Alipay offers two withhold types: choose one, then confirm
        SignTypePopupFragment types = (SignTypePopupFragment) shown("popup");
        types.rootView.findViewById(R.id.wallet_sign_pop_confirm).performClick();

        // peek leaves the intent queued so the next line can take it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent signPage = shadowOf(page).getNextStartedActivity();
        assertEquals(WebProxyActivity.class.getName(), signPage.getComponent().getClassName());
        // The sign page URL carries channel id 134 for the row 0 channel.
        assertTrue(signPage.getStringExtra(WebActivityIntent.EXTRA_URL).contains("channel_id=134"));

        // the wallet is polled while the user is on the sign page; it never signs
        await(() -> shown("showNormalDialog") != null);
        CommonDialogFragment result = (CommonDialogFragment) shown("showNormalDialog");
        assertEquals(page.getString(R.string.paymethod_dialog_sign_failed), result.title);
    }

    @Test
    public void aSignedChannelCanBeMadeTheDefault() throws Exception {
        // Channel 133 is the one in row 1, so that row opens as signed.
        PayEndpoints.setSignStatus("133", 1);
        openList();
        assertEquals(page.getString(R.string.wallet_pay_opened_text), state(1));

        row(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SignPopupFragment options = (SignPopupFragment) shown("popup");
        ((android.view.ViewGroup) options.rootView.findViewById(R.id.popup_item_container)).getChildAt(0).performClick();

        // The status text changes only once the request has been answered, so the test waits for
        // it.
        await(() -> page.getString(R.string.wallet_pay_opened_default_text).equals(state(1)));
    }

    @Test
    public void turningOffAsksAboutTheInsuranceThenCancels() throws Exception {
        PayEndpoints.setSignStatus("133", 1);
        openList();

        row(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SignPopupFragment options = (SignPopupFragment) shown("popup");
        // priority, a divider, then turn off
        ((android.view.ViewGroup) options.rootView.findViewById(R.id.popup_item_container)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the insurance is shown and not taken: the user is asked first; declining it goes on to cancel
        CommonDialogFragment insurance = (CommonDialogFragment) shown("InsuranceDialog");
        assertEquals(page.getString(R.string.wallet_dialog_recommend_account_insurance), insurance.title);
        // button2LeftView declines the insurance; the cancel then goes ahead and row 1 returns to
        // not opened.
        insurance.button2LeftView.performClick();

        await(() -> page.getString(R.string.wallet_pay_not_opened_text).equals(state(1)));
    }

    @Test
    public void anAutoPaySwitchTurnedOffStaysOff() throws Exception {
        openList();
        // the switches follow the 4 channels
        View travelCard = row(4).findViewById(R.id.auto_pay_card_switch);
        // Row 4 starts selected, and a click turns it off on the page at once.
        assertTrue(travelCard.isSelected());
        travelCard.performClick();
        assertTrue(!travelCard.isSelected());
        // let the wallet take the change before the page is opened again
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        // Finishing and reopening builds a new page from the wallet's state, so row 4 shows what
        // the wallet saved, while row 5, untouched, stays on.
        page.finish();
        openList();
        assertTrue(!row(4).findViewById(R.id.auto_pay_card_switch).isSelected());
        assertTrue(row(5).findViewById(R.id.auto_pay_card_switch).isSelected());
    }

    @Test
    public void noWalletShowsRetry() throws Exception {
        // Nothing is expected to answer on port 1 of localhost, so the list request fails.
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:1");
        page = Robolectric.buildActivity(SignListActivity.class).setup().get();
        await(() -> page.findViewById(R.id.layout_retry).getVisibility() == View.VISIBLE);
        // After the failure the list has an adapter but no rows, and the retry layout is shown.
        assertEquals(0, list().getAdapter().getItemCount());
    }
}
