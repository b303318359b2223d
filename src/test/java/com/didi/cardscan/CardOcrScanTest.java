/*
 * Runs the add-card flow under Robolectric against a local backend. A payment-method dispatch
 * opens CreditCardAddActivity, a tap on its camera icon starts CardOcrScanActivity, and the scan
 * screen's controller result is pushed back into the page. setUp declares a camera feature and one
 * back-facing camera at index 0, which tapCamera relies on when it expects the icon to be visible.
 * A single page is reused for two scans: one that recognizes a card and one where the screen is
 * left without a result.
 */
package com.didi.cardscan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.aoe.ocr.BankcardInfo;
import com.didi.cardscan.view.CardOcrScanActivity;
import com.didi.payment.creditcard.china.view.activity.CreditCardAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.alipay.PayMethodFactory;
import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-card page's camera icon scans a card: on a phone with a camera the card-scan SDK opens its camera screen,
 * whose recognizer hands the card to the page's number field; leaving the screen leaves the field empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CardOcrScanTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // tapCamera asserts the icon is VISIBLE, so the camera feature and the camera info below
        // must be registered before the page is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        // EnvManager is a shared singleton, so the local server address is cleared to keep it from
        // reaching other test classes.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Dispatches from a bare activity, then builds whatever page the dispatch started from the
     * captured intent.
     */
    private CreditCardAddActivity openAddCard() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("bindType", 4);
        params.put("oid", "order-1");
        params.put("bid", 260);
        // The result callback does nothing, because this test only follows the started activity.
        PayMethodFactory.create(150, 0, cashier, null).dispatch(2, params, r -> { });
        Intent opened = shadowOf(cashier).getNextStartedActivity();
        CreditCardAddActivity page = Robolectric.buildActivity(CreditCardAddActivity.class, opened).setup().get();
        // The first call advances the clock by one second for delayed posts; the second runs
        // anything those posts queued.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Returns the controller already set up, so the caller decides how the scan screen ends.
     */
    private ActivityController<CardOcrScanActivity> tapCamera(CreditCardAddActivity page) {
        assertEquals(View.VISIBLE, page.ivCameraIcon.getVisibility());
        page.ivCameraIcon.performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(CardOcrScanActivity.class.getName(), scan.getComponent().getClassName());
        return Robolectric.buildActivity(CardOcrScanActivity.class, scan).setup();
    }

    @Test
    public void aRecognizedCardFillsTheNumberAndLeavingTheScreenFillsNothing() throws Exception {
        CreditCardAddActivity page = openAddCard();

        ActivityController<CardOcrScanActivity> screen = tapCamera(page);
        BankcardInfo card = new BankcardInfo();
        card.setCardNumber("4111111111111111");
        // the recognizer's answer for a frame, as the camera controller hears it
        screen.get().controller.onBankcardRecognized(card);
        // Recognition finishes the screen by itself. The page's field is checked only after
        // destroy: it shows the digits grouped by four, "4111 1111 1111 1111", while
        // scannedCardNumber keeps the raw 16 digits.
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertEquals("4111 1111 1111 1111", page.etCard.getText().toString());
        assertEquals("4111111111111111", page.scannedCardNumber);

        Thread.sleep(1100); // the icon takes one tap a second
        // The second screen is paused, stopped and destroyed without any recognition. Afterwards
        // ocrScanned is still true, but scannedCardNumber has gone from the 16 digits to an empty
        // string.
        tapCamera(page).pause().stop().destroy();
        assertTrue(page.ocrScanned);
        assertEquals("", page.scannedCardNumber);
    }
}
