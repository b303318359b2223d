/*
 * Builds each pay page from an intent carrying a WebModel with a URL and an optional title, then
 * reads the activity title and the progress bar that sits as the web view's first child. A
 * cashier-wide title is static state, so the teardown clears it between tests.
 */
package com.didi.payment.base.view.webview;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pay.sign.CashierBootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pay web pages: a page without its own title takes the one the cashier set for all pay pages, and the global
 * loading page keeps the web view's loading bar hidden; a page without a URL closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebPageTest {

    @After
    public void tearDown() {
        // Clears the static field w on the base page after each test, since a static value would
        // outlive the activity and reach the next test.
        PayBaseWebActivity.w = null;
    }

    /**
     * Packs url and title into a WebModel under the WEB_MODEL extra; a null title leaves the page
     * to fall back on the cashier's title.
     */
    private static Intent page(Class<?> activity, String url, String title) {
        WebModel model = new WebModel();
        model.url = url;
        model.title = title;
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("WEB_MODEL", model);
    }

    @Test
    public void globalLoadingPageTakesTheCashierTitleAndHidesTheBar() {
        CashierBootstrap.setWebTitle("Cashier");
        PayGlobalLoadingWebActivity activity = Robolectric.buildActivity(PayGlobalLoadingWebActivity.class,
                page(PayGlobalLoadingWebActivity.class, "https://pay.example/page", null)).setup().get();
        assertEquals("Cashier", activity.getTitle().toString());
        // The loading bar is the web view's first child: GONE on the global loading page, while
        // the page with its own title keeps it VISIBLE.
        ProgressBar bar = (ProgressBar) activity.webView.getChildAt(0);
        assertEquals(View.GONE, bar.getVisibility());

        PayFusionWebActivity own = Robolectric.buildActivity(PayFusionWebActivity.class,
                page(PayFusionWebActivity.class, "https://pay.example/page", "Bank")).setup().get();
        assertEquals("Bank", own.getTitle().toString());
        assertEquals(View.VISIBLE, ((ProgressBar) own.webView.getChildAt(0)).getVisibility());
    }

    @Test
    public void pageWithoutUrlCloses() {
        PayFusionWebActivity activity = Robolectric.buildActivity(PayFusionWebActivity.class,
                page(PayFusionWebActivity.class, "", "Bank")).setup().get();
        // An empty URL, not only a null one, is enough to make the page finish during setup.
        assertTrue(activity.isFinishing());
    }
}
