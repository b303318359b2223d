package face.audio.guide;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.safety.jalnovel.BIZ_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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
import jalnovel.ResultCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voiceprint step from a web page (job: a page's startCollect with the audio type): the collection runs as
 * VoiceprintGuidePresenter, whose guide request gives the business's recording rules as its one card; recording then
 * needs the device's detection engine (the face must stay in the frame while the user speaks), which no host
 * registers here.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceprintCollectTest {

    private FusionWebActivity activity;
    private ShadowWebView shadow;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
        SecurityHelper.initSecurity(app);
        // The bridge has to be initialised before the activity is built, so that the activity's
        // web view gets a bridge that can route the module call.
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        shadow = shadowOf((WebView) activity.webView);
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void voiceprintGuideGivesTheRecordingCardThenNeedsTheDetectionEngine() throws Exception {
        // The args object is wrapped in a JSON array and URI-encoded into the arguments parameter.
        // bizType is the code of the audio type.
        JSONObject args = new JSONObject().put("oneId", "vp-1").put("token", "tk-vp").put("bizCode", 5)
                .put("bizType", BIZ_TYPE.TYPE_AUDIO.getCode());
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=AccessSecurityFusionModule&method=startCollect&arguments="
                        + android.net.Uri.encode(new JSONArray().put(args).toString())
                        + "&callbackId=v1&origin=127.0.0.1");
        // The answer arrives as a script starting with this prefix. Dropping the prefix and the
        // final two characters leaves a JSON array whose first element is the answer.
        String prefix = "Fusion.callbackJS(\"v1\", ";
        JSONObject answer = null;
        // The loop runs up to 200 rounds of 50 ms, about 10 s, and stops at the first script that
        // matches.
        for (int i = 0; i < 200 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the most recent evaluated script is visible, so a callback overwritten by later
            // JavaScript before this poll would be missed.
            String js = shadow.getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix)) {
                answer = new JSONArray(js.substring(prefix.length(), js.length() - 2)).getJSONObject(0);
            }
            Thread.sleep(50);
        }
        assertNotNull(answer);
        assertEquals(ResultCode.ENGINE_NOT_READY.code, answer.getInt("code"));
    }
}
