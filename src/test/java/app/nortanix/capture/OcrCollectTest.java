package app.nortanix.capture;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.guide.GuideActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowWebView;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import app.pay.security.SecurityHelper;
import app.ui.util.EnvManager;
import app.view.util.NfcAvailability;
import backend.BackendServer;
import eid.guide.EidGuideController;
import eid.guide.EidPermissionView;
import eid.guide.NfcRetryCounter;
import jalnovel.ResultCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card OCR from a web page (job: a page's startCollect with the OCR type): the collection runs as the OCR business
 * JalnoVelGuideFlow, whose guide request gets the cards' settings from the gateway; a capture card then needs the
 * device's detection engine, which no host registers here. The eID card, on a phone with NFC, opens its guide page,
 * whose reader refuses; after the allowed failures the page offers the card's backup (a photo of the ID card).
 */
@RunWith(RobolectricTestRunner.class)
public class OcrCollectTest {

    private Application app;
    private FusionWebActivity activity;
    private ShadowWebView shadow;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
        SecurityHelper.initSecurity(app);
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        shadow = shadowOf((WebView) activity.webView);
        NfcAvailability.nfcAvailable = null;
        NfcRetryCounter.count = 0;
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    private void startCollect(String... cards) throws Exception {
        JSONObject args = new JSONObject().put("oneId", "ocr-1").put("token", "tk-ocr").put("bizCode", 3)
                .put("bizType", BIZ_TYPE.TYPE_OCR.getCode()).put("cardArray", new JSONArray(cards));
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=AccessSecurityFusionModule&method=startCollect&arguments="
                        + android.net.Uri.encode(new JSONArray().put(args).toString())
                        + "&callbackId=o1&origin=127.0.0.1");
    }

    /** Runs the main looper while the back-end answers, until the page gets the collection's result. */
    private JSONObject awaitAnswer() throws Exception {
        String prefix = "Fusion.callbackJS(\"o1\", ";
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadow.getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix)) {
                return new JSONArray(js.substring(prefix.length(), js.length() - 2)).getJSONObject(0);
            }
            Thread.sleep(50);
        }
        return null;
    }

    private GuideActivity awaitGuidePage() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void captureCardGetsItsSettingsThenNeedsTheDetectionEngine() throws Exception {
        startCollect("X1_FRONT");
        JSONObject answer = awaitAnswer();
        assertNotNull(answer);
        assertEquals(ResultCode.ENGINE_NOT_READY.code, answer.getInt("code"));
    }

    @Test
    public void cardsTheGatewayDoesNotKnowOrNoCardsEndTheCollection() throws Exception {
        startCollect("NO_SUCH_CARD");
        assertEquals(100001, awaitAnswer().getInt("code"));

        startCollect();
        assertEquals(ResultCode.InvalidParam.code, awaitAnswer().getInt("code"));
    }

    @Test
    public void eidReaderRefusalOffersTheBackupCardAfterTheAllowedFailures() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        startCollect("EID_S1");

        GuideActivity page = awaitGuidePage();
        assertNotNull("the eID card opens its guide page", page);
        assertTrue(page.presenter instanceof EidGuideController);
        // The reader is started as the page opens, and refuses: the first failure only tells so.
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        assertNull("no backup offered yet", first.findViewById(R.id.cancel));
        first.findViewById(R.id.confirm).performClick();

        // Reading again fails again; now the card's backup is offered, and taking it moves on to the ID card photo.
        ((EidPermissionView) page.hintView).readButton.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first);
        second.findViewById(R.id.confirm).performClick();

        JSONObject answer = awaitAnswer();
        assertEquals(ResultCode.ENGINE_NOT_READY.code, answer.getInt("code"));
        assertTrue(page.isFinishing());
    }
}
