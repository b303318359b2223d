/*
 * Runs the scan flow under Robolectric. launchScan calls ScanBridgeAdapter.launchScan on a proxy
 * page whose activity is a plain host, checks that a ScanActivity was started for result, and
 * builds that screen. Tests then push NV21 frames of QR matrices into CameraInstance.deliverFrame
 * and let the decode run with await. handBack passes the scan screen's result to the host, so the
 * page callback fills answers. Another test reaches launchScan through the web activity's bridge.
 * The last test sets config toggles in shared preferences to blacklist a host.
 */
package com.didi.energy.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.oil.hybrid.ScanKitModule;
import com.didi.zxing.barcodescanner.camera.CameraInstance;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import com.didi.sdk.util.ShownToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.fusion.FusionBridgeInitializer;
import app.web.api.client.WebViewWrapper;
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's launchScan opens the scan screen, whose scanner view's decode thread (BarcodeView, MultiDecoder) decodes the camera's frames; the code's text goes back. */
@RunWith(RobolectricTestRunner.class)
public class ScanBridgeAdapterTest {

    /**
     * The activity that starts the scan screen and receives its result, set anew by each
     * launchScan.
     */
    private Activity host;
    /**
     * The first argument of each page callback, in arrival order.
     */
    private final List<JSONObject> answers = new ArrayList<>();

    /** Calls launchScan as a page does and returns the scan screen it opened, resumed with the camera granted. */
    private ActivityController<ScanActivity> launchScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The scan screen is created with the camera permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The proxy page answers getActivity with host and gives null for everything else.
        WebViewWrapper page = (WebViewWrapper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewWrapper.class}, (proxy, method, args) -> "getActivity".equals(method.getName()) ? host : null);
        // The callback casts its first parameter to JSONObject, so an answer of another type would
        // throw ClassCastException.
        new ScanBridgeAdapter(page).launchScan(new JSONObject(), params -> answers.add((JSONObject) params[0]));
        // peek leaves the started intent in place, so handBack can take it later with
        // getNextStartedActivityForResult.
        Intent started = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, started).setup();
    }

    /** NV21 frame (luminance plane, then neutral chroma) of the given black/white matrix. */
    public static byte[] frame(BitMatrix matrix) {
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes. For 240x240
        // that is 57600 + 28800 = 86400 bytes.
        int w = matrix.getWidth(), h = matrix.getHeight();
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the frame is pure greyscale.
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A set module becomes black (0) and an unset one white (255, stored as the byte
                // -1).
                nv21[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }

    /** Lets the scanner's decode threads work and the main thread take their answers, until cond holds or the tries run out. */
    private static void await(BooleanSupplier cond, int tries) throws InterruptedException {
        // Checks cond before each round, idling the main looper and then sleeping 10 ms. With 500
        // tries that is up to about 5 s.
        for (int i = 0; i < tries && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs whatever the main thread received after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void handBack(ScanActivity scan) {
        ShadowActivity shadow = shadowOf(scan);
        // Gives the host the scan screen's result code and intent as the answer to the intent it
        // started, as the system would.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedQrCodeTextGoesBackToThePage() throws Exception {
        ScanActivity scan = launchScan().get();
        String text = "https://127.0.0.1/station/42?pay=1";
        assertTrue(CameraInstance.deliverFrame(frame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)), 240, 240));
        // A decoded code finishes the scan screen, and await stops as soon as it is finishing.
        await(scan::isFinishing, 500);

        assertTrue(scan.isFinishing());
        handBack(scan);
        assertEquals(1, answers.size());
        // err 0 with the decoded text in ret is the success answer.
        assertEquals(0, answers.get(0).getInt("err"));
        assertEquals(text, answers.get(0).getString("ret"));
    }

    @Test
    public void frameWithoutCodeKeepsScanningAndCancelGivesThePageNothing() throws Exception {
        ScanActivity scan = launchScan().get();
        // An all-white 240x240 matrix holding no code.
        BitMatrix blank = new BitMatrix(240, 240);
        assertTrue(CameraInstance.deliverFrame(frame(blank), 240, 240));
        // Only 30 tries, about 300 ms, because no decode result is expected.
        await(scan::isFinishing, 30);

        assertFalse(scan.isFinishing());
        // The screen waits for the next frame.
        assertTrue(CameraInstance.deliverFrame(frame(blank), 240, 240));
        shadowOf(Looper.getMainLooper()).idle();

        // Closing without a decode gives the host a result that produces no page callback.
        scan.finish();
        handBack(scan);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void scanKitModulesLaunchScanIsCallableFromThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        // Registering ScanKitModule makes launchScan callable through the page bridge.
        FusionBridgeInitializer.registerModule("ScanKitModule", ScanKitModule.class);
        Intent intent = new Intent(app, FusionWebActivity.class).putExtra("url", "http://127.0.0.1/web/device.html");
        FusionWebActivity page = Robolectric.buildActivity(FusionWebActivity.class, intent).setup().get();

        shadowOf((WebView) page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "fusion://invokeNative?module=ScanKitModule&method=launchScan&arguments=" + android.net.Uri.encode("[{}]")
                        + "&callbackId=s1&origin=127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        // The scan screen is started for result from the web activity itself.
        Intent started = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void setToggles(String json) {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, and ConfigCenter.init is called after it so the new toggles
        // are read.
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles", json).commit();
        ConfigCenter.init(app);
    }

    @Test
    public void blacklistedCodeIsRefusedAndScanningGoesOn() throws Exception {
        // One toggle, switched on, with a scan blacklist holding the host blocked.example.
        setToggles("[{\"name\":\"wb_scan_blacklist\",\"allow\":1,\"params\":{\"blacklist\":\"blocked.example\"}}]");
        try {
            ScanActivity scan = launchScan().get();
            BitMatrix code = new QRCodeWriter().encode("https://blocked.example/pay", BarcodeFormat.QR_CODE, 240, 240);
            assertTrue(CameraInstance.deliverFrame(frame(code), 240, 240));
            // Waits until the refusal toast is the latest one shown.
            await(() -> "当前码无法识别".equals(ShownToast.latest()), 500);

            // A refused code leaves the scan screen open.
            assertFalse(scan.isFinishing());
            assertEquals("当前码无法识别", ShownToast.latest());
            // The screen still takes a new frame, so scanning goes on.
            assertTrue(CameraInstance.deliverFrame(frame(code), 240, 240));
        } finally {
            // Resets to no toggles, so later tests do not see the blacklist.
            setToggles("[]");
        }
    }
}
