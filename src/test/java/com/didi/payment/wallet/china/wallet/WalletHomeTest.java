/*
 * Drives the wallet home fragment inside a bare Robolectric activity against a local backend
 * server whose payment endpoints the tests seed, then reads the fragment's views. setUp starts the
 * server, points the environment at it and resets the endpoint data, and tearDown clears both so
 * the address does not leak into later tests. open attaches the fragment synchronously with a
 * token in its arguments. await pumps the main looper until the page's asynchronous load settles,
 * and row lays out a recycler so its rows exist before they are clicked. One more test checks that
 * a wallet link gets the session token on one host and not on another.
 */
package com.didi.payment.wallet.china.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.view.activity.WalletVoucherListActivity;
import com.didi.payment.wallet.china.wallet.view.fragment.WalletMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.wallet.util.WalletSchemeHelper;
import base.common.util.CommonParams;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The China wallet home against the wallet stand-in: the user's assets (with the eye switch that hides them), the
 * coupons to use and the services; a coupon opens the coupon list; a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {

    /**
     * Set by open and replaced on each call; tests that never call open leave them null or use
     * their own local activity.
     */
    private FragmentActivity host;
    private WalletMainFragment home;

    @Before
    public void setUp() throws Exception {
        // Sets the application context that the code under test reads through AppContextHolder,
        // before any screen is built.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Each test starts a server and routes requests to its base URL; tearDown's
        // setLocalBackend(null) undoes the routing.
        BackendServer server = BackendServer.start();
        EnvManager.getInstance().setLocalBackend(server.baseUrl());
        // Puts the endpoint data back to its defaults so a balance seeded by another test does not
        // carry over.
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
        PayEndpoints.reset();
    }

    /**
     * Each round runs the main-looper tasks due in the next 200 ms of looper time, then sleeps 10
     * ms so background threads can post their results, for at most 600 rounds. A last idle runs
     * whatever the final result queued, and the assertion fails with "timed out" if the condition
     * is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live content view.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment gets its pay parameters from the "payParam" argument; token user-1 is the
        // account whose balance the first test seeds.
        HashMap<String, Object> payParam = new HashMap<>();
        payParam.put("token", "user-1");
        Bundle args = new Bundle();
        args.putSerializable("payParam", payParam);
        home = new WalletMainFragment();
        home.setArguments(args);
        // commitNow attaches the fragment before returning, so rootView and the recyclers exist at
        // once; their data still arrives later, hence await.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    private String text(int id) {
        // The cast is unchecked: the id must name a TextView inside the fragment's rootView.
        return ((TextView) home.rootView.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates rows only during layout, so it is measured and laid out at a
        // fixed 1080 × 4000 px first. A row below that height would get no holder, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theHomeShowsTheAssetsCouponsAndServices() throws Exception {
        // The seeded 2550 is shown below as 25.50, so balances are stored in hundredths of the
        // displayed unit.
        PayEndpoints.setBalance("user-1", 2550);
        open();
        // The error page being gone marks a load that finished without failing.
        await(() -> home.errorPageView.getVisibility() == View.GONE);

        assertEquals("Wallet", home.titleBar.getTitleView().getText().toString());
        assertEquals("25.50", text(R.id.tvTotalAsset));
        // two coupons have not expired; the third has
        assertEquals(2, home.discountRecycler.getAdapter().getItemCount());
        assertEquals("Services", text(R.id.tvFinantialTitle));
        assertEquals(1, home.financeServiceRecycler.getAdapter().getItemCount());

        // the eye switch hides the amounts
        ((CheckBox) home.rootView.findViewById(R.id.cbEyeIcon)).setChecked(false);
        // Checks only that the amount text changed after the eye box is unchecked, not what the
        // hidden text reads.
        assertTrue(!"25.50".equals(text(R.id.tvTotalAsset)));

        // a coupon opens the coupon list
        row(home.discountRecycler, 0).performClick();
        // Runs one second of main-looper time so the navigation the click posts has happened
        // before the started intents are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // (the wallet's one-time cover page opens too)
        boolean couponList = false;
        // Drains every started intent because another page starts alongside the coupon list; the
        // flag turns true if any of them names the coupon list activity.
        for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
            couponList |= WalletVoucherListActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(couponList);
    }

    @Test
    public void aWalletLinkCarriesTheSessionTokenToTheAppsOwnHostsOnly() {
        // The token is held globally by CommonParams, so the finally block clears it for the tests
        // that follow.
        CommonParams.putParam("token", "token-of-user-1");
        try {
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // A link on this host is expected to come back in the started intent's url extra with
            // token=... added.
            WalletSchemeHelper.openUrl(host, "https://page.site4.example/wallet/card");
            assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").contains("token=token-of-user-1"));
            // The same path on the loopback host must keep its URL unchanged and get no token.
            WalletSchemeHelper.openUrl(host, "http://127.0.0.1/wallet/card");
            String url = shadowOf(host).getNextStartedActivity().getStringExtra("url");
            assertTrue(url, url.startsWith("http://127.0.0.1/wallet/card") && !url.contains("token-of-user-1"));
        } finally {
            CommonParams.clear(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void noWalletOffersARetry() throws Exception {
        // Overrides the server setUp started with an address where the load fails.
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:1");
        open();
        // The retry button becoming visible marks the failed load; by then the content's refresh
        // layout has been hidden.
        await(() -> home.errorPageView.retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.refreshLayout.getVisibility());
    }
}
