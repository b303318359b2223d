/*
 * Runs LocationSetupTask.init against the local back-end and waits up to ten seconds for
 * ConfigCenter to report ready. It then checks one toggle and reads an experiment through a bridge
 * call from a FusionWebActivity page. The bridge answers with a JavaScript callback whose second
 * argument is a JSON array. The test cuts that array out of the script and checks group_name and
 * style on its first element.
 */
package app.launcher.task;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;

import org.json.JSONArray;
import org.json.JSONObject;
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
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home init's LocationSetupTask starts the config centre (Apollo) under the app's namespace: the toggles are
 * fetched from the config server, and a page reads an experiment through the bridge's getExperimentValue.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSetupTaskTest {

    @After
    public void tearDown() {
        // Clears the backend override so later tests choose their own.
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void configIsFetchedAndAPageReadsAnExperiment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);

        LocationSetupTask.init();
        // The fetch runs off the test thread, so the loop sleeps in 20 ms steps until the config
        // is ready or this 10 s deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (!ConfigCenter.isReady() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Asserted after the loop so a timeout fails here, not as a confusing failure inside
        // getItem.
        assertTrue(ConfigCenter.isReady());
        assertTrue(ConfigCenter.getItem("oil_home_search_bar").isEnabled());

        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=DidiBridgeAdapter&method=getExperimentValue&arguments="
                        + android.net.Uri.encode("[{\"name\":\"oil_price_view_experiment\"}]") + "&callbackId=x1&origin=127.0.0.1");
        // The bridge replies on the main looper, so the script exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        // For a script such as Fusion.callbackJS("x1", [...]); the text between the first
        // comma-space and the last ); is the JSON array, and its first object is the experiment.
        JSONObject experiment = new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"))).getJSONObject(0);
        assertEquals("treatment_a", experiment.getString("group_name"));
        assertEquals(2, experiment.getInt("style"));
    }
}
