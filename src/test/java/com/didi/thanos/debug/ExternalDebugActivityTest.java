/*
 * Drives the Weex debug screen end to end under Robolectric. The debug kit's click starts
 * ExternalDebugActivity, and its environment radio button writes the test environment into
 * DebugProperties. Its scan button starts CaptureExtendActivity for a result. A QR image of the
 * home page URL is fed to the camera as a frame; once the capture screen finishes, its result is
 * handed back to the debug screen, which then starts ThanosPageActivity. A second, hand-built
 * result carrying a devtool URL sets WXEnvironment's remote debug proxy instead. The shared engine
 * fixture is set up and started before the test and torn down after it.
 */
package com.didi.thanos.debug;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.didi.energy.scan.ScanBridgeAdapterTest;
import com.didi.thanos.cf.CFThanosManagerTest;
import com.didi.thanos.debug.qr.CaptureExtendActivity;
import com.didi.thanos.weex.ThanosPageActivity;
import com.didi.thanos.weex.debug.DebugProperties;
import com.didi.zxing.barcodescanner.camera.CameraInstance;
import com.google.zxing.BarcodeFormat;
import com.taobao.weex.WXEnvironment;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.debug.kit.ThanosDebugKit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Weex debug screen: its page-code scan (the debug QR screen decodes the camera's frame) opens the scanned page; a debug-server code points the engine at the server. */
@RunWith(RobolectricTestRunner.class)
public class ExternalDebugActivityTest {

    /**
     * The engine tests' fixture, reused: its setUp, startEngine and tearDown frame each test here,
     * so the engine is started before the test and released after it.
     */
    private final CFThanosManagerTest engine = new CFThanosManagerTest();

    @Before
    public void setUp() throws Exception {
        engine.setUp();
        CFThanosManagerTest.startEngine();
    }

    @After
    public void tearDown() {
        engine.tearDown();
    }

    @Test
    public void scannedPageCodeOpensThePageAndEnvironmentIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The debug panel's Thanos kit opens the debug screen.
        new ThanosDebugKit().onClick(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ExternalDebugActivity.class.getName(), opened.getComponent().getClassName());
        ExternalDebugActivity debug = Robolectric.buildActivity(ExternalDebugActivity.class, opened).setup().get();

        ((RadioGroup) debug.findViewById(R.id.rg_env)).check(R.id.rb_env_test);
        assertEquals(DebugProperties.ENV_TEST, DebugProperties.getEnv(app));

        debug.findViewById(R.id.debug_open_qr).performClick();
        Intent scan = shadowOf(debug).getNextStartedActivityForResult().intent;
        assertEquals(CaptureExtendActivity.class.getName(), scan.getComponent().getClassName());
        CaptureExtendActivity capture = Robolectric.buildActivity(CaptureExtendActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The camera's frame holds the page's code; the decode thread reads it and the screen hands the text back.
        byte[] frame = ScanBridgeAdapterTest.frame(new QRCodeWriter().encode(CFThanosManagerTest.HOME, BarcodeFormat.QR_CODE, 300, 300));
        // The frame is 300 by 300, the same size the QR code was encoded at; deliverFrame must
        // report that it took the frame.
        assertTrue(CameraInstance.deliverFrame(frame, 300, 300));
        // The decode runs off the main thread, so the loop alternates idling the main looper with
        // 10 ms sleeps, up to 500 rounds (about 5 s plus idle time). It stops once the capture
        // screen finishes, and the assertion after it fails if that never happens.
        for (int i = 0; i < 500 && !capture.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(capture.isFinishing());

        ShadowActivity shadow = shadowOf(capture);
        // Robolectric does not pass results between activities by itself, so the capture screen's
        // result code and intent are handed to the debug screen's onActivityResult here.
        shadowOf(debug).receiveResult(scan, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(CFThanosManagerTest.HOME, shadow.getResultIntent().getStringExtra(CaptureExtendActivity.EXTRA_RESULT));
        assertEquals(ThanosPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A debug-server code points the engine at the server instead of opening a page.
        String proxy = "ws://127.0.0.1:8088/debugProxy/native";
        // The devtool URL carries the proxy websocket URL in its _wx_devtool parameter. The
        // assertions check that exactly that value lands in WXEnvironment and that the debug
        // server is marked connectable.
        shadowOf(debug).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CaptureExtendActivity.EXTRA_RESULT,
                "http://127.0.0.1:8088/devtool?_wx_devtool=" + proxy));
        assertEquals(proxy, WXEnvironment.sRemoteDebugProxyUrl);
        assertTrue(WXEnvironment.sDebugServerConnectable);
    }
}
