package com.garmetro.xiaojuchefu.hybrid.entrance;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.thanos.cf.RouteUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.fusion.FusionBridgeInitializer;
import app.router.RouterInitializer;
import backend.BackendServer;
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web URL opened through the app's router lands in the hybrid web screen, which loads it. */
@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {

    private Application app;
    private String page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        page = BackendServer.start().baseUrl() + "/web/photo.html";
        ConfigCenter.init(app);
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        // The router is set up once per process; another test may have started it before its table was registered.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        RouterInitializer.init(app);
    }

    /** Opens the screen as RouteUtil.jump does for a URL that no Weex page takes. */
    static HybridActivity openByRoute(Application app, String url) {
        RouteUtil.jump(app, url);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HybridActivity.class, started).setup().get();
    }

    @Test
    public void urlOpenedByRouteIsLoaded() {
        HybridActivity activity = openByRoute(app, page);
        assertEquals(page, activity.hybridModel.getUrl());
        ShadowWebView web = shadowOf((WebView) activity.getWebView());
        assertEquals(page, web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof app.hybrid.webview.HybridWebViewClient);
    }

    @Test
    public void unknownRouteOpensNothingAndScreenWithoutPageCloses() {
        RouteUtil.jump(app, "oilapp://static.am.example/nowhere/page");
        assertNull(shadowOf(app).getNextStartedActivity());

        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class, new Intent(app, HybridActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.getWebView());
    }
}
