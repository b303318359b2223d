package com.didi.security.device;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import app.pay.security.SecurityHelper;
import app.ui.util.EnvManager;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device-print bridge: starting the security library (SecurityHelper.initSecurity, as after login) starts
 * PhoneTokenManager, which exports DeviceprintFusionModule; a page's obtainDeviceprintData call is answered through
 * the bridge with the device id the manager holds (none yet: nothing requests one).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceprintBridgeTest {

    @After
    public void tearDown() {
        // EnvManager is a process-wide singleton, so the backend URL set by a test is cleared here
        // rather than carried into the next one.
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void pageAsksForTheDevicePrint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
        // The app context and local backend are set first, and the status check right after
        // expects initSecurity to have finished starting the manager by the time it returns.
        SecurityHelper.initSecurity(app);
        assertEquals(PhoneTokenManager.STATUS_INIT_SUCCESS, PhoneTokenManager.getInstance().initStatus.intValue());

        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=DeviceprintFusionModule&method=obtainDeviceprintData&arguments="
                        + android.net.Uri.encode("[{}]") + "&callbackId=d1&origin=127.0.0.1");
        // The reply is posted to the main looper and is only evaluated once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fusion.callbackJS(\"d1\", [{}]);", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void firstStartTellsItsListener() {
        final int[] code = {0};
        // The one-element array lets the lambda store the code, and the assertion relies on the
        // listener being called before init returns.
        new PhoneTokenManager().init(RuntimeEnvironment.getApplication(), result -> code[0] = result);
        assertEquals(PhoneTokenManager.CODE_SUCCESS, code[0]);
    }
}
