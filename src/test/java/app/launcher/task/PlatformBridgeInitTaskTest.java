/*
 * Runs PlatformBridgeInitTask.doWork and opens a FusionWebActivity on the local device page. It
 * then makes two bridge calls through SecurityInitTaskTest.call. getSystemInfo must answer
 * callback p1 with appid 120560. openSystemSetting must start the application details settings
 * screen for this package.
 */
package app.launcher.task;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import app.ui.util.UIUtils;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home init's PlatformBridgeInitTask registers the platform bridge: a page reads the app's system info (with the
 * platform version the task gives) and opens the app's system settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeInitTaskTest {

    @Test
    public void pageReadsSystemInfoAndOpensTheAppsSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        UIUtils.init(app);
        String base = BackendServer.start().baseUrl();
        new PlatformBridgeInitTask().doWork();
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        FusionWebActivity activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();

        String info = SecurityInitTaskTest.call(activity, "getSystemInfo", "[{}]", "p1");
        // The answer is passed as the assertion message, so a failure prints the whole script.
        assertTrue(info, info.startsWith("Fusion.callbackJS(\"p1\"") && info.contains("\"appid\":120560"));

        SecurityInitTaskTest.call(activity, "openSystemSetting", "[{}]", "p2");
        // openSystemSetting's reply is not checked; the started intent is the only result
        // examined.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI uses the package: scheme with this app's package name, the form the
        // application details settings action takes.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
