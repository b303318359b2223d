package face.guide;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.security.cysaro.appeal.activity.AppealResultAct;
import com.didi.security.cysaro.h5face.H5FaceContainer;
import com.didi.security.cysaro.protocol.SignFaceAgreementAct;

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
import app.launcher.task.FusionBridgeInitTask;
import app.pay.security.SecurityHelper;
import app.ui.util.EnvManager;
import backend.BackendServer;
import face.util.ZipUtils;
import jalnovel.ResultCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face check from a web page: the page's faceRecognize (DidiBridgeAdapter -> FaceRecognizeModel ->
 * H5FaceHandler -> CysaRoSdk) runs the collection as GuideFlow: the unsigned face agreement opens its screen,
 * and once it is signed the guide asks for the liveness licence, whose server refuses, so the page gets
 * LICENSE_FAILED; refusing the agreement ends the check with AGREEMENT_REJECTED; a user whose appeal is under review
 * gets the appeal result screen, which ends the check; a business whose check runs in a web page opens it in the H5
 * face container, whose result ends the check.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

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
        // Both bridge initialisers run here: the launcher task first, then the initializer with
        // the shared provider.
        FusionBridgeInitTask.init();
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html");
        activity = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();
        shadow = shadowOf((WebView) activity.webView);
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    private void faceRecognize(String token, String sessionId) throws Exception {
        // Business code 1001 is the default for the tests that need no other plan.
        faceRecognize(1001, token, sessionId);
    }

    private void faceRecognize(int bizCode, String token, String sessionId) throws Exception {
        // The session id given here comes back unchanged in the page's answer; some tests check
        // that through sessionId.
        JSONObject args = new JSONObject().put("bizCode", bizCode).put("token", token).put("sessionId", sessionId);
        shadow.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "fusion://invokeNative?module=DidiBridgeAdapter&method=faceRecognize&arguments="
                        + android.net.Uri.encode(new JSONArray().put(args).toString())
                        + "&callbackId=f1&origin=127.0.0.1");
    }

    /** Runs the main looper while the back-end answers, until a screen of the given class is asked for. */
    private <A extends android.app.Activity> A awaitScreen(Class<A> screen) throws Exception {
        // The loop runs up to 200 rounds of 50 ms and returns null on timeout. Intents of other
        // classes are consumed and dropped, so a later call cannot see them.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    // The screen is built and taken through setup so that its views and fields are
                    // ready to be clicked and read.
                    return Robolectric.buildActivity(screen, next).setup().get();
                }
                next = shadowOf(app).getNextStartedActivity();
            }
            Thread.sleep(50);
        }
        return null;
    }

    private SignFaceAgreementAct awaitAgreement() throws Exception {
        return awaitScreen(SignFaceAgreementAct.class);
    }

    /** Runs the main looper until the page gets the face check's answer. */
    private JSONObject awaitPageAnswer() throws Exception {
        String prefix = "Fusion.callbackJS(\"f1\", ";
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadow.getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix)) {
                // The prefix and the final two characters are cut off, leaving the JSON array; its
                // first element is the answer.
                return new JSONArray(js.substring(prefix.length(), js.length() - 2)).getJSONObject(0);
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void signedAgreementLeadsToTheRefusedLicence() throws Exception {
        faceRecognize("tk-face-1", "face-s1");
        SignFaceAgreementAct agreement = awaitAgreement();
        assertNotNull("the unsigned agreement opens its screen", agreement);
        agreement.agreeButton.performClick();

        JSONObject answer = awaitPageAnswer();
        assertNotNull(answer);
        assertEquals(ResultCode.LICENSE_FAILED.code, answer.getInt("resultCode"));
        assertEquals("face-s1", answer.getString("sessionId"));
    }

    @Test
    public void planWithoutVendorLivenessNeedsNoLicence() throws Exception {
        // Business code 1002 selects a plan that this test expects to go on without asking for a
        // licence.
        faceRecognize(1002, "tk-face-4", "face-s5");
        awaitAgreement().agreeButton.performClick();

        // No licence is asked for: the step goes on to the device's detection engine, which no host registered here.
        JSONObject answer = awaitPageAnswer();
        assertEquals(ResultCode.ENGINE_NOT_READY.code, answer.getInt("resultCode"));
    }

    @Test
    public void appealUnderReviewShowsItsResultScreen() throws Exception {
        faceRecognize("tk-face-appeal", "face-s3");
        awaitAgreement().agreeButton.performClick();

        AppealResultAct result = awaitScreen(AppealResultAct.class);
        assertNotNull("the guide's appeal answer opens the appeal result screen", result);
        // The status and the first highlight key are read from fields on the built screen, so they
        // reflect what the guide's answer put there.
        assertEquals(2, result.status);
        assertEquals("审核中", result.highlightKeys[0]);
        // Clicking the second button ends the check, and the page gets FINISH.
        result.secondButton.performClick();

        JSONObject answer = awaitPageAnswer();
        assertEquals(ResultCode.FINISH.code, answer.getInt("resultCode"));
    }

    @Test
    public void checkInAWebPageEndsWithThePageResult() throws Exception {
        // Business code 1003 leads to the answer that opens the check in the H5 face container.
        faceRecognize(1003, "tk-face-3", "face-s4");
        awaitAgreement().agreeButton.performClick();

        H5FaceContainer container = awaitScreen(H5FaceContainer.class);
        assertNotNull("the guide's degrade answer opens the face page in the H5 face container", container);
        // The result is sent through the container's own WebViewClient as an h5FaceCollect call
        // with its own callback id, h1. oneId matches the session id given to faceRecognize.
        JSONObject result = new JSONObject().put("type", "result").put("oneId", "face-s4").put("faceResult", true);
        shadowOf((WebView) container.webView).getWebViewClient().shouldOverrideUrlLoading(container.webView,
                "fusion://invokeNative?module=AccessSecurityFusionModule&method=h5FaceCollect&arguments="
                        + android.net.Uri.encode(new JSONArray().put(result).toString())
                        + "&callbackId=h1&origin=127.0.0.1");

        // The outer page still gets its answer on f1, carrying the original session id.
        JSONObject answer = awaitPageAnswer();
        assertEquals(ResultCode.SUCCESS.code, answer.getInt("resultCode"));
        assertEquals("face-s4", answer.getString("sessionId"));
    }

    @Test
    public void refusedAgreementEndsTheCheck() throws Exception {
        faceRecognize("tk-face-2", "face-s2");
        SignFaceAgreementAct agreement = awaitAgreement();
        assertNotNull(agreement);
        // The exit button is the refusal, so the agreement is never signed.
        agreement.exitButton.performClick();

        JSONObject answer = awaitPageAnswer();
        assertNotNull(answer);
        assertEquals(ResultCode.AGREEMENT_REJECTED.code, answer.getInt("resultCode"));
    }

    @Test
    public void theCheckDataArchiveIsCompleteWhenHandedToTheUpload() {
        // An array lets the anonymous callback write the count. -1 means the callback never ran,
        // and 0 means the archive could not be opened.
        final int[] entries = {-1};
        // The callback is given three bytes and two nulls. The assertion runs right after packZip
        // returns, so it passes only if onVideoReady has been called by then with a readable file.
        ZipUtils.packZip(app, new byte[]{1, 2, 3}, null, null, new GuideFlow.FaceCallback() {
            @Override
            public void onVideoReady(String zipFile) {
                try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(zipFile)) {
                    entries[0] = zip.size();
                } catch (java.io.IOException e) {
                    entries[0] = 0;
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
        // With the two null inputs, exactly one entry is expected.
        assertEquals("the upload reads the archive as soon as it is handed over", 1, entries[0]);
    }
}
