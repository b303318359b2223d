package com.didi.oil.share;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.onekeyshare.view.fragment.ShareFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import backend.BackendServer;
import cn.sharesdk.onekeyshare.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's share bridge (ShareModule, registered by FusionBridgeInitTask under "ShareModule"): initEntrance keeps the
 * page's channels, invokeEntrance opens the share panel with them; a channel shares through its handler (copy link puts
 * the page's link on the clipboard), cancel closes the panel and tells the page status 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareModuleTest {

    /**
     * One group of two buttons carrying the same url and title; copyLink's url is what the
     * clipboard must hold afterwards.
     */
    private static final String CHANNELS = "[{\"buttons\":["
            + "{\"type\":\"shareWeixinAppmsg\",\"data\":{\"url\":\"https://fuel.example/s/1\",\"title\":\"Cheap fuel\"}},"
            + "{\"type\":\"copyLink\",\"data\":{\"url\":\"https://fuel.example/s/1\",\"title\":\"Cheap fuel\"}}]}]";

    private FusionWebActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        // Registered before the bridge is initialised and before the activity is built.
        FusionBridgeInitializer.registerModule("ShareModule", ShareModule.class);
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
    }

    private String call(String method, String args, String id) {
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        // The arguments are JSON, so they are Uri-encoded to carry quotes and brackets inside the
        // query; the origin is given as the loopback host 127.0.0.1.
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "fusion://invokeNative?module=ShareModule&method="
                + method + "&arguments=" + android.net.Uri.encode(args) + "&callbackId=" + id + "&origin=127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        // Gives whatever script ran last, which can be an earlier callback if this call evaluated
        // nothing; the tests ignore what invokeEntrance returns.
        return shadow.getLastEvaluatedJavascript();
    }

    private ShareFragment panel() {
        return (ShareFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
    }

    @Test
    public void copyLinkFromThePanel() {
        // initEntrance answers status "0" under its own callback id i1.
        assertEquals("Fusion.callbackJS(\"i1\", [{\"status\":\"0\"}]);", call("initEntrance", CHANNELS, "i1"));
        call("invokeEntrance", "[{}]", "v1");
        ShareFragment panel = panel();
        assertNotNull(panel);
        // The WeChat button is visible because the channels include shareWeixinAppmsg.
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.tone_share_wx_friends_id).getVisibility());

        panel.getView().findViewById(R.id.tone_share_copy_link_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://fuel.example/s/1", clipboard.getText().toString());
        // Once a channel has been used, no fragment is left under the "share" tag.
        assertNull(panel());
    }

    @Test
    public void closingThePanelBeforeThePicturePreviewKeepsThePreviewAway() {
        // The only channel is savePicture, with an icon URL and no link; the picture preview would
        // be a dialog holding share_pic_iv.
        call("initEntrance", "[{\"buttons\":[{\"type\":\"savePicture\",\"data\":{\"icon\":\"https://fuel.example/s/1.png\"}}]}]", "i1");
        call("invokeEntrance", "[{}]", "v3");
        panel().getView().findViewById(R.id.share_cancel).performClick();
        // Advances the looper by a second so delayed work posted before the close also runs;
        // afterwards no shown dialog may contain the preview image.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(com.didi.oil.R.id.share_pic_iv));
        }
    }

    @Test
    public void cancelTellsThePage() {
        call("initEntrance", CHANNELS, "i1");
        call("invokeEntrance", "[{}]", "v2");
        panel().getView().findViewById(R.id.share_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel answers status "2" under invokeEntrance's callback id v2, not under
        // initEntrance's i1.
        assertEquals("Fusion.callbackJS(\"v2\", [{\"status\":\"2\"}]);", shadowOf((WebView) activity.webView)
                .getLastEvaluatedJavascript());
        assertNull(panel());
    }
}
