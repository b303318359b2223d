/*
 * Adds VipFragment to a bare FragmentActivity with a local backend and the fusion bridge set up,
 * then waits for the child FusionWebViewFragment to load the member link. It then resets the
 * WebView and posts EVENT_RELOAD on EventBus to check that the same link is loaded again. The link
 * is read from the static VipFragment.getLinkUrl(), built from the base URL set on EnvManager.
 */
package com.didi.oil.page.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.energy.fusion.FusionWebViewFragment;
import com.didi.oil.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.fusion.FusionBridgeInitializer;
import app.launcher.task.AppLinkInitTask;
import app.statusbar.EventMessage;
import backend.BackendServer;
import app.ui.util.EnvManager;
import app.core2.AppContextHolder;

/** The member tab: the member centre's link loads in the tab's FusionWebViewFragment, and again on event 10011. */
@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {

    @After
    public void tearDown() {
        // Clears the local backend, so later tests do not send requests to this test's server.
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void theMemberCentreLoadsInTheHostedFusionWebViewFragmentAndReloadsOnEvent10011() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
        AppLinkInitTask.init();
        // The bridge is given the provider from FusionWebActivityTest, so the web fragment has
        // what it needs to load a page.
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipFragment vip = new VipFragment();
        // commitNow attaches the fragment at once, so its child fragment can be looked for right
        // after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, vip).commitNow();

        // The child web fragment is added later, so the test polls the child fragment manager
        // until it appears.
        waitFor(() -> vip.getChildFragmentManager().findFragmentById(R.id.vip_page) != null);
        FusionWebViewFragment page = (FusionWebViewFragment) vip.getChildFragmentManager().findFragmentById(R.id.vip_page);
        WebView webView = (WebView) page.getMWebAssembler().getWebView();
        // The assertion message is the link itself, so a failure shows the URL actually built.
        assertTrue(VipFragment.getLinkUrl(), VipFragment.getLinkUrl().startsWith(base + "/web/device.html?city="));
        assertEquals(VipFragment.getLinkUrl(), shadowOf(webView).getLastLoadedUrl());

        // Loading about:blank changes the last-loaded URL, so the wait below can only pass if the
        // event loads the link again.
        webView.loadUrl("about:blank");
        EventBus.getDefault().post(new EventMessage(VipFragment.EVENT_RELOAD, ""));
        waitFor(() -> VipFragment.getLinkUrl().equals(shadowOf(webView).getLastLoadedUrl()));
    }

    /**
     * Polls up to 500 times with a looper idle and a 10 ms sleep each time (about 5 s). Unlike the
     * other tests' helpers, it does no final idle before asserting.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
