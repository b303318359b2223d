/*
 * Exercises the Thanos page screen under Robolectric. A routed URL starts ThanosPageActivity, and
 * open builds it and waits until its Weex instance holds a template or its error view shows. The
 * tests then call native modules through WXBridgeManager as the page script would, and Answers
 * records every value a module passes back, so each test checks what the script would have been
 * told. The cases cover a bundled page and its navigator title; the Bridge module's link, user,
 * location, navigation and share calls; and the fallback to a CDN script or to the error view.
 * Each test sets up and starts the shared engine fixture first and tears it down after.
 */
package com.didi.thanos.weex;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.thanos.cf.CFThanosManagerTest;
import com.didi.thanos.cf.RouteUtil;
import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXBridgeManager;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Thanos URL opens the page screen, which loads the page's script and renders it; pages call the navigator. */
@RunWith(RobolectricTestRunner.class)
public class ThanosPageActivityTest {

    /**
     * Shared engine fixture; the setUp and tearDown below delegate to it so each test gets a
     * started engine and leaves it released.
     */
    private final CFThanosManagerTest engine = new CFThanosManagerTest();

    @Before
    public void setUp() throws Exception {
        engine.setUp();
        CFThanosManagerTest.startEngine();
    }

    @After
    public void tearDown() {
        engine.tearDown();
    }

    /** Builds the started page screen and waits until its page rendered or failed. */
    static ThanosPageActivity open(Intent started) throws InterruptedException {
        assertEquals(ThanosPageActivity.class.getName(), started.getComponent().getClassName());
        ThanosPageActivity page = Robolectric.buildActivity(ThanosPageActivity.class, started).setup().get();
        // Up to 250 rounds of idling plus a 20 ms sleep, about 5 s, because loading runs off the
        // main thread and idling alone would not let it finish. If neither condition comes true,
        // the screen is still returned and the callers' assertions fail instead.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WXSDKInstance instance = page.getThanosView().getWeexInstance();
            // && binds tighter than ||, so this reads as (an instance exists and has a template)
            // or the error view is visible.
            if (instance != null && instance.getTemplate() != null || page.mErrorView.getVisibility() == View.VISIBLE) {
                break;
            }
            Thread.sleep(20);
        }
        return page;
    }

    /**
     * Collects every callback value in call order. invokeAndKeepAlive records the same way as
     * invoke, so a test sees the values but not which of the two a module used.
     */
    static final class Answers implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }

    @Test
    public void routedUrlOpensPageWithBundledScript() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The isLoading query parameter is appended to the home URL; after the render, the
        // progress bar is still expected to be gone.
        RouteUtil.jump(app, CFThanosManagerTest.HOME + "&isLoading=1");
        ThanosPageActivity page = open(shadowOf(app).getNextStartedActivity());

        WXSDKInstance instance = page.getThanosView().getWeexInstance();
        assertTrue(instance.getTemplate().contains("@weex-component/home"));
        assertEquals("1", page.getPageParams().get("_thanos"));
        assertEquals(View.GONE, page.mErrorView.getVisibility());
        assertEquals(View.GONE, page.mProgressBar.getVisibility());
        assertEquals("energy_home", page.getThanosView().getModuleId());

        // The page sets its title through the navigator module, which answers the script.
        Answers answers = new Answers();
        // Module calls take the instance id plus the argument list the script would send: a JSON
        // string, then the callback. The first call carries a title and the second an empty
        // object, so the answers come back as success then failure, and the title bar keeps the
        // first title.
        WXBridgeManager.getInstance().callModuleMethod(instance.getInstanceId(), "navigator", "setNavBarTitle",
                Arrays.<Object>asList("{\"title\":\"My orders\"}", answers));
        WXBridgeManager.getInstance().callModuleMethod(instance.getInstanceId(), "navigator", "setNavBarTitle",
                Arrays.<Object>asList("{}", answers));
        assertEquals(Arrays.<Object>asList("WX_SUCCESS", "WX_FAILED"), answers.values);
        assertEquals("My orders", ((CommonTitleBar) page.mTitleBar).getTitleView().getText().toString());
    }

    @Test
    public void pageLinkGoesThroughTheAppsBridgeModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteUtil.jump(app, CFThanosManagerTest.HOME);
        ThanosPageActivity page = open(shadowOf(app).getNextStartedActivity());
        // Every Bridge call below is addressed to the page by this instance id.
        String id = page.getThanosView().getWeexInstance().getInstanceId();

        // "Bridge" is the app's OilBridgeModule (ThanosContextImpl): its openURL routes the page's link, here another
        // Weex page, which opens in a page screen.
        WXBridgeManager.getInstance().callModuleMethod(id, "Bridge", "openURL", Arrays.<Object>asList(CFThanosManagerTest.HOME, new Answers()));
        assertEquals(ThanosPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The user and location calls reach the web bridges, which answer the page.
        Answers answers = new Answers();
        // the sign-in services as the registry gives them (an earlier test may have replaced them)
        login.api.OneLoginFacade.userApi = login.api.OneLoginFacade.createService(login.api.LoginEntry.class);
        login.api.OneLoginFacade.storeApi = login.api.OneLoginFacade.createService(login.api.LoginUserInfo.class);
        login.api.OneLoginFacade.uiApi = login.api.OneLoginFacade.createService(login.api.LoginViewApi.class);
        // Both location permissions are granted before the location call. The check further down
        // only needs a map with a status key, whatever the status is.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        WXBridgeManager.getInstance().callModuleMethod(id, "Bridge", "getUserInfo", Arrays.<Object>asList(answers));
        WXBridgeManager.getInstance().callModuleMethod(id, "Bridge", "getLocationInfo", Arrays.<Object>asList(answers));
        // The two answers arrive asynchronously, so the loop stops once both are in or after 250
        // rounds of 20 ms. They are then read by position, so the user info is expected first and
        // the location second, in the order of the calls.
        for (int i = 0; i < 250 && answers.values.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, answers.values.size());
        assertTrue(String.valueOf(answers.values.get(0)), ((java.util.Map<?, ?>) answers.values.get(0)).containsKey("uid"));
        assertTrue(String.valueOf(answers.values.get(1)), ((java.util.Map<?, ?>) answers.values.get(1)).containsKey("status"));

        // launchNav offers the installed map apps for the destination.
        android.content.pm.PackageInfo map = new android.content.pm.PackageInfo();
        // Installing a package with the map app's package name makes the package manager report
        // that app as installed. launchNav then has one app to offer, and its chooser dialog is
        // expected to show.
        map.packageName = com.didi.energy.map.MapEnum.GAODE.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(map);
        WXBridgeManager.getInstance().callModuleMethod(id, "Bridge", "launchNav",
                Arrays.<Object>asList("{\"toName\":\"Station\",\"toLat\":39.9,\"toLng\":116.4}", new Answers()));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageShareCallsReachTheWebBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteUtil.jump(app, CFThanosManagerTest.HOME);
        ThanosPageActivity page = open(shadowOf(app).getNextStartedActivity());
        String id = page.getThanosView().getWeexInstance().getInstanceId();

        // OilBridgeModule builds the web bridges on a web view of its own: the share bridge keeps the page's channels
        // and opens its panel over the page screen.
        Answers answers = new Answers();
        // The share buttons go in as JSON, here one copy-link button, and the same Answers
        // collects both calls. After shareSlideUp and an idle, exactly one answer is expected,
        // with status "0".
        WXBridgeManager.getInstance().callModuleMethod(id, "Bridge", "initEntrance", Arrays.<Object>asList(
                "{\"buttons\":[{\"type\":\"copyLink\",\"data\":{\"url\":\"https://fuel.example/s/1\"}}]}", answers));
        WXBridgeManager.getInstance().callModuleMethod(id, "Bridge", "shareSlideUp", Arrays.<Object>asList(answers));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.values.size());
        assertEquals("0", ((Map<?, ?>) answers.values.get(0)).get("status"));
        // The share panel is a fragment tagged "share" on the page screen's own fragment manager.
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void pageWithoutBundleLoadsDefaultScriptOrShowsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String order = "https://static.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/order-list/index.html";
        // With the held bundle withdrawn, the page falls back to its default script from the CDN.
        ThanosBundleManager.rollbackBundle("oil_order");
        // routeToThanosPageWithDefUrl gets the page URL and the script URL to use when no bundle
        // serves the page. The script URL is the page URL with .html replaced by .js, e.g.
        // ".../order-list/index.html" becomes ".../order-list/index.js".
        assertTrue(ThanosBridge.routeToThanosPageWithDefUrl(app, order, order.replace(".html", ".js")));
        ThanosPageActivity page = open(shadowOf(app).getNextStartedActivity());
        assertTrue(page.getThanosView().getWeexInstance().getTemplate().contains("@weex-component/order-list"));

        // Neither a bundle nor a script on the CDN: the error view shows; its close button ends the screen.
        String missing = "https://static.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/none/index.html";
        // The same call for a page with neither a held bundle nor a script; it still returns true
        // and starts the page screen.
        assertTrue(ThanosBridge.routeToThanosPageWithDefUrl(app, missing, missing.replace(".html", ".js")));
        page = open(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, page.mErrorView.getVisibility());
        // The close text belongs to the core SDK's error layout, hence that module's R class.
        TextView close = page.findViewById(com.didi.thanos.core_sdk.R.id.close_text);
        close.performClick();
        assertTrue(page.isFinishing());
    }
}
