/*
 * Opens the wallet's list activities with Robolectric against a local backend server and checks
 * what each list shows and where its rows lead. setUp points the environment at a fresh server and
 * resets the endpoint data, while tearDown clears only the backend address. Every page is opened
 * with the same payParam map. await pumps the main looper until the page's asynchronous load has
 * filled its list, and row builds a ListView row straight from the adapter rather than from a
 * laid-out list. Two tests check which link hosts receive the session token, one of them through
 * the older voucher activity with its web navigator replaced by a recording proxy.
 */
package com.didi.payment.wallet.china.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.payment.wallet.china.wallet.view.activity.WalletInsuranceListActivity;
import com.didi.payment.wallet.china.wallet.view.activity.WalletMainListActivity;
import com.didi.payment.wallet.china.wallet.view.activity.WalletVoucherListActivity;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.sdk.payment.newwallet.widget.HtmlTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import base.common.util.CommonParams;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import payment.flow.web.WebListener;
import payment.flow.web.WebNavigatorHolder;
import payment.flow.web.WebParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet's list pages against the wallet stand-in: the main list leads to the coupons, insurance and payment
 * method pages; the coupons page lists the coupons that have not expired.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletListTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // A server is started for each test, and its base URL becomes the backend address that the
        // pages' requests go to.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        // Endpoint data is not reset here; the next test's setUp resets it instead.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * The bounded wait is up to 600 rounds of 200 ms of main-looper time, each followed by a 10 ms
     * sleep. It then does a last idle and fails with "timed out" if the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What the host app opens the wallet pages with. */
    private static HashMap<String, Object> payParam() {
        // Each page gets this map in its payParam extra; product_line is its only entry.
        HashMap<String, Object> param = new HashMap<>();
        param.put("product_line", "oil");
        return param;
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh view with no recycled view, so the row exists without the
        // list being measured or laid out; clicks on it still reach the listeners the adapter
        // attached.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        // The cast is to HtmlTextView, so the id must name one of those inside the given row.
        return ((HtmlTextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theCouponsPageListsTheCouponsNotExpired() throws Exception {
        // An implicit VIEW intent limited to the app's own package, the way the router link would
        // arrive.
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("onetravel://router/wallet/voucherList"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("payParam", payParam());
        // Resolves the link through the package manager, so the manifest must map this scheme and
        // path to the coupon list before the same intent launches it.
        assertEquals(WalletVoucherListActivity.class.getName(), route.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        WalletVoucherListActivity page = Robolectric.buildActivity(WalletVoucherListActivity.class, route).setup().get();
        ListView list = page.findViewById(R.id.lv_wallet_main);
        // The coupon page shows a single module row, and the count turns 1 once the load has
        // arrived.
        await(() -> list.getAdapter().getCount() == 1);
        View module = row(list, 0);
        assertEquals("Available", text(module, R.id.tv_module_name));
        // two of the three coupons are still valid
        assertEquals("2", text(module, R.id.tv_module_value));
        assertEquals(3, ((android.view.ViewGroup) module.findViewById(R.id.ll_module_container)).getChildCount());
    }

    @Test
    public void aCouponLinkOnAnotherHostOpensWithoutTheSessionToken() throws Exception {
        // The token is global; the finally block clears it so later tests start without it.
        CommonParams.putParam("token", "token-of-user-1");
        try {
            // An explicit intent here, so the manifest route plays no part.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), WalletVoucherListActivity.class).putExtra("payParam", payParam());
            WalletVoucherListActivity page = Robolectric.buildActivity(WalletVoucherListActivity.class, open).setup().get();
            ListView list = page.findViewById(R.id.lv_wallet_main);
            await(() -> list.getAdapter().getCount() == 1);
            // the first coupon's link is http://127.0.0.1/coupon/1
            ((android.view.ViewGroup) row(list, 0).findViewById(R.id.ll_module_container)).getChildAt(0).performClick();
            // The coupon opens a web page, and the URL it loads is read from the started intent's
            // url extra.
            String url = shadowOf(page).getNextStartedActivity().getStringExtra("url");
            assertTrue(url, url.startsWith("http://127.0.0.1/coupon/1"));
            // The loopback-host link must keep its path and gain no token.
            assertTrue(url, !url.contains("token-of-user-1"));
        } finally {
            CommonParams.clear(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void theOldWalletListGivesTheAppsOwnHostTheSessionToken() {
        CommonParams.putParam("token", "token-of-user-1");
        List<String> opened = new ArrayList<>();
        // Replaces the web navigator with a JDK dynamic proxy. Any WebListener call records the
        // URL of its last argument, so every call made here must end with a WebParams. The handler
        // returns add's boolean, which suits only void or boolean methods.
        WebNavigatorHolder.setListener((WebListener) Proxy.newProxyInstance(WebListener.class.getClassLoader(),
                new Class<?>[]{WebListener.class}, (proxy, method, args) -> opened.add(((WebParams) args[args.length - 1]).getUrl())));
        try {
            // The older voucher activity from the sdk package, built with no intent extras; the
            // test uses only its item list and click listener.
            com.didi.sdk.payment.newwallet.view.activity.WalletVoucherListActivity page = Robolectric.buildActivity(
                    com.didi.sdk.payment.newwallet.view.activity.WalletVoucherListActivity.class).setup().get();
            WalletListItem item = new WalletListItem();
            item.moduleUrl = "https://page.site4.example/wallet/coupons";
            // Adds one row straight to the page's items, then clicks module 0, which opens that
            // row's moduleUrl through the web navigator.
            page.items.add(item);
            page.itemClickListener.onModuleClick(0);
            // The recorded list serves as the failure message, and the first opened URL must carry
            // token=....
            assertTrue(opened.toString(), opened.get(0).contains("token=token-of-user-1"));
        } finally {
            // Both hooks are global, so they are reset even when an assertion fails.
            WebNavigatorHolder.setListener(null);
            CommonParams.clear(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void theMainListLeadsToItsPages() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WalletMainListActivity.class).putExtra("payParam", payParam());
        WalletMainListActivity page = Robolectric.buildActivity(WalletMainListActivity.class, open).setup().get();
        ListView list = page.findViewById(R.id.lv_wallet_main);
        // Three modules in this order: coupons, insurance, payment methods, as the clicks below
        // confirm.
        await(() -> list.getAdapter().getCount() == 3);
        // With default endpoint data, the third module's value reads "0 password-free".
        assertEquals("0 password-free", text(row(list, 2), R.id.tv_module_value));

        // Each click is on the row's ll_module_value area. getNextStartedActivity takes that
        // click's start off the queue before the next click, so each assertion reads its own row's
        // target.
        row(list, 0).findViewById(R.id.ll_module_value).performClick();
        assertEquals(WalletVoucherListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        row(list, 1).findViewById(R.id.ll_module_value).performClick();
        assertEquals(WalletInsuranceListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        row(list, 2).findViewById(R.id.ll_module_value).performClick();
        assertEquals(SignListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noWalletShowsTheRetryPage() throws Exception {
        // Points the backend at an address where the load fails.
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WalletInsuranceListActivity.class).putExtra("payParam", payParam());
        WalletInsuranceListActivity page = Robolectric.buildActivity(WalletInsuranceListActivity.class, open).setup().get();
        // layout_empty can be absent until the failure is handled, so the lookup is null-checked
        // before its visibility is read.
        await(() -> page.findViewById(R.id.layout_empty) != null
                && page.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
    }
}
