package app.launcher.task;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home init's SecurityInitTask registers the storage bridge adapter: a page keeps a value with setH5Cache and
 * reads it back with getH5Cache; a call without a key is refused with status 2.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityInitTaskTest {

    /**
     * Builds a bridge call from the method, the URL-encoded args and the callback id; the reply
     * script begins with Fusion.callbackJS and that id. If a call evaluates no new script, the
     * previous one is what comes back.
     */
    static String call(FusionWebActivity activity, String method, String args, String id) {
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        WebViewClient client = shadow.getWebViewClient();
        client.shouldOverrideUrlLoading(activity.webView, "fusion://invokeNative?module=DidiBridgeAdapter&method=" + method
                + "&arguments=" + android.net.Uri.encode(args) + "&callbackId=" + id + "&origin=127.0.0.1");
        // The bridge replies on the main looper, so the reply is only there after idling.
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    @Test
    public void pageKeepsAndReadsBackAValue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        new SecurityInitTask().doWork();
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();

        // The whole script is compared, so any extra field or other spacing in the set reply fails
        // this check.
        assertEquals("Fusion.callbackJS(\"s1\", [{\"status\":0}]);",
                call(activity, "setH5Cache", "[{\"key\":\"station\",\"value\":\"42\"}]", "s1"));
        String read = call(activity, "getH5Cache", "[{\"key\":\"station\"}]", "s2");
        // Only fragments of the read reply are checked, so field order and extra fields do not
        // matter here.
        assertTrue(read, read.startsWith("Fusion.callbackJS(\"s2\"") && read.contains("\"data\":\"42\"") && read.contains("\"status\":0"));
        // Same method with a value but no key: the reply is status 2 and nothing is stored.
        assertEquals("Fusion.callbackJS(\"s3\", [{\"status\":2}]);", call(activity, "setH5Cache", "[{\"value\":\"x\"}]", "s3"));
    }
}
