package app.launcher.task;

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
import app.ui.util.EnvManager;
import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Router init (the home init's StorageInitTask): it registers the router bridge adapter, so a page's closePage call
 * reaches it through the bridge and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageInitTaskTest {

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void pageClosesItselfThroughTheRouterBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
        // Runs before the bridge set-up and the page, so the router adapter is in place when the
        // page's call arrives.
        StorageInitTask.init();
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);

        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        // closePage takes an empty argument object; callback c1 is not examined, only the effect
        // on the activity.
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=DidiBridgeAdapter&method=closePage&arguments="
                        + android.net.Uri.encode("[{}]") + "&callbackId=c1&origin=127.0.0.1");
        // The close is carried out on the main looper, so isFinishing turns true only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
