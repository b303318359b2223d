package com.didi.sdk.payment.nopassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.nopassword.view.NoPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import app.pay.config.PayServiceFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The password-free sign sheet as the pay SDK opens it (the no-password action): after its entry animation it lists
 * the wallet's channels not signed yet; turning on the first (Alipay) asks the wallet for its sign page, and with
 * Alipay not installed here the sheet says so and nothing is signed.
 */
@RunWith(RobolectricTestRunner.class)
public class NoPasswordPageTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** Runs the sheet's clock (and draws it, which is what moves its view animations on) until done. */
    private static void await(Activity page, BooleanSupplier done) throws InterruptedException {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            page.getWindow().getDecorView().draw(canvas);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theSheetListsTheUnsignedChannelsAndAlipayMissingSignsNothing() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DIdiNoPasswordData.Param param = new DIdiNoPasswordData.Param();
        param.token = "user-1";
        PayServiceFactory.createService().startNoPasswordActivity(caller, param, 5);
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(NoPasswordActivity.class.getName(), open.resolveActivity(caller.getPackageManager()).getClassName());

        NoPasswordActivity sheet = Robolectric.buildActivity(NoPasswordActivity.class, open).setup().get();
        LinearLayout channels = sheet.findViewById(R.id.ll_pay_way);
        // Alipay, WeChat and the credit card; the QQ channel is not one the sheet offers
        await(sheet, () -> channels.getChildCount() == 3);
        assertTrue(channels.getChildAt(0).findViewById(R.id.checkbox).isSelected());

        sheet.findViewById(R.id.tv_open).performClick();
        await(sheet, () -> ShadowToast.getLatestToast() != null);
        assertEquals(sheet.getString(R.string.one_payment_app_not_installed),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertTrue(!sheet.isFinishing());
    }
}
