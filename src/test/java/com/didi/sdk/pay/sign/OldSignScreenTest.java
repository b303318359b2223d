/*
 * Tests the older sign screens against a local backend server with seeded sign status. open
 * launches the screen for channel 134 and waits until SignStatusHolder has sign info, so the
 * switch reflects the server. setUp resets that holder along with the endpoint data and backend
 * address. A sign attempt starts the channel app's page, and cycling the activity from pause back
 * to resume, as a return to the app would, starts the polling. The end of polling is read from the
 * item layout's content description and the latest dialog's text. Other tests check list rows and
 * their targets, the card page's user extras, the rule page's language, and turning a signed
 * channel off.
 */
package com.didi.sdk.pay.sign;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import base.common.util.CommonParams;
import device.info2.PackageUtils;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import e.g.w0.pay.params.PayParamsHolder;
import pay.sign.presenter.SignPresenter;
import pay.sign.presenter.SignStatusHolder;
import payment.flow.web.WebListener;
import payment.flow.web.WebNavigatorHolder;
import payment.flow.web.WebParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older per-channel sign screen (Alipay) against the wallet stand-in: turning the switch on asks the wallet for
 * the sign page, opens it in Alipay and, back in the app, polls the wallet, which never signs: the screen ends "off"
 * with the failure dialog. The sign list opens a signed channel's page; a signed channel is turned off through the
 * confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSignScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        BackendServer server = BackendServer.start();
        EnvManager.getInstance().setLocalBackend(server.baseUrl());
        PayEndpoints.reset();
        // The holder is shared through getInstance; resetting it makes open wait for this test's
        // own sign info rather than finding some left by an earlier test.
        SignStatusHolder.getInstance().resetStatus();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
        // Endpoint data is reset here as well as in setUp, so a seeded sign status does not
        // outlive its test.
        PayEndpoints.reset();
    }

    /**
     * Up to 600 rounds of 200 ms of main-looper time, each followed by a 10 ms sleep, then a last
     * idle and a "timed out" failure if the condition still fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private ActivityController<SignAlipayActivity> open() throws InterruptedException {
        // The channel extra selects the screen's channel; 134 is the channel whose status the
        // tests seed.
        ActivityController<SignAlipayActivity> c = Robolectric.buildActivity(SignAlipayActivity.class,
                new Intent(app, SignAlipayActivity.class).putExtra("channel", 134)).setup();
        // The switch state is only meaningful once the sign info has arrived, so open returns
        // after that.
        await(() -> SignStatusHolder.getInstance().hasSignInfos());
        return c;
    }

    /**
     * Gathers the text of every TextView in the latest dialog, each followed by a newline, for
     * contains checks; a dialog must have been shown before calling it.
     */
    private static CharSequence latestDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb;
    }

    /**
     * Walks depth first in child order; buttons are TextViews, so their labels are gathered too.
     */
    private static void collect(android.view.View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void signInAlipayThatTheWalletNeverConfirmsEndsOff() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        ActivityController<SignAlipayActivity> c = open();
        SignAlipayActivity page = c.get();
        // Nothing was seeded, so the channel starts unsigned and the switch starts off.
        assertFalse(page.noPwdSwitch.isChecked());

        // The click asks the server for the sign page first, so the start is awaited rather than
        // read at once.
        page.noPwdSwitch.performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Uri signPage = shadowOf(page).getNextStartedActivity().getData();
        // The sign page URI carries the channel number as channel_id.
        assertEquals("134", signPage.getQueryParameter("channel_id"));

        // back from Alipay: the screen polls the wallet for the outcome
        c.pause().stop().restart().start().resume();
        // The screen's final state is read from itemLayout's content description, which becomes
        // this off string when polling ends unsigned.
        String off = page.getString(com.didi.sdk.payment.R.string.one_payment_alipay_sign_status_close);
        await(() -> off.equals(page.itemLayout.getContentDescription()));
        assertFalse(page.noPwdSwitch.isChecked());
        // The failure dialog shows the channel prefix string followed directly by the failure
        // string.
        assertTrue(latestDialogText().toString().contains(page.getString(com.didi.sdk.payment.R.string.one_payment_sign_alipay_prefix)
                + page.getString(com.didi.sdk.payment.R.string.one_payment_sign_fail)));
    }

    @Test
    public void signInAlipayWhoseOutcomeTheWalletNeverAnswersEndsOff() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        ActivityController<SignAlipayActivity> c = open();
        SignAlipayActivity page = c.get();
        page.noPwdSwitch.performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);

        // back from Alipay with the wallet out of reach: every poll fails
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:1");
        // The backend changed only after the sign page was started, so that request reached the
        // server and the polls after the return go to the failing address.
        c.pause().stop().restart().start().resume();
        String off = page.getString(com.didi.sdk.payment.R.string.one_payment_alipay_sign_status_close);
        await(() -> off.equals(page.itemLayout.getContentDescription()));
        assertTrue(latestDialogText().toString().contains(page.getString(com.didi.sdk.payment.R.string.one_payment_sign_alipay_prefix)
                + page.getString(com.didi.sdk.payment.R.string.one_payment_sign_fail)));
    }

    @Test
    public void theSignListOpensASignedChannelsDetailPage() throws Exception {
        // Seeds channel 134 as signed (status 1) before the list loads.
        PayEndpoints.setSignStatus("134", 1);
        OldSignListActivity list = Robolectric.buildActivity(OldSignListActivity.class).setup().get();
        await(() -> list.container.getChildCount() > 0);
        // Each channel row uses its channel number as its view id, so 134 finds the seeded row.
        android.view.View alipay = list.container.findViewById(134);
        // A signed row shows tv_opened, and an unsigned one, such as 133, shows iv_plus.
        assertEquals(android.view.View.VISIBLE, alipay.findViewById(com.didi.sdk.payment.R.id.tv_opened).getVisibility());
        assertEquals(android.view.View.VISIBLE,
                list.container.findViewById(133).findViewById(com.didi.sdk.payment.R.id.iv_plus).getVisibility());

        // Clicking the row's root opens the channel screen with the channel number in the channel
        // extra.
        alipay.findViewById(com.didi.sdk.payment.R.id.root).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SignAlipayActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(134, detail.getIntExtra("channel", 0));
    }

    @Test
    public void anUnsignedCreditCardOpensTheCardPageForTheSignedInUser() throws Exception {
        // The token is global, so the finally block clears it whether or not the test passes.
        CommonParams.putParam("token", "token-of-user-1");
        try {
            OldSignListActivity list = Robolectric.buildActivity(OldSignListActivity.class).setup().get();
            // Waits for row 150 itself to appear rather than for any child of the container.
            await(() -> list.container.findViewById(150) != null);
            list.container.findViewById(150).findViewById(com.didi.sdk.payment.R.id.root).performClick();
            Intent card = shadowOf(list).getNextStartedActivity();
            // The card page receives the CommonParams token and PackageUtils' device id and suuid
            // as intent extras.
            assertEquals("token-of-user-1", card.getStringExtra("credit_card_param_token"));
            assertEquals(PackageUtils.getDeviceId(), card.getStringExtra("credit_card_param_device_id"));
            assertEquals(PackageUtils.getSuuid(), card.getStringExtra("credit_card_param_suuid"));
        } finally {
            CommonParams.clear(app);
        }
    }

    @Test
    public void aCreditCardSignOpensTheCardPageForTheSignedInUser() {
        CommonParams.putParam("token", "token-of-user-1");
        try {
            androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            // Calls the static result handler for channel 150 with an empty result; the card page
            // is started from the host activity.
            SignPresenter.handleResult(new SignPresenter(host), 150, new com.didi.sdk.pay.sign.model.SignResult());
            Intent card = shadowOf(host).getNextStartedActivity();
            assertEquals("token-of-user-1", card.getStringExtra("credit_card_param_token"));
            assertEquals(PackageUtils.getSuuid(), card.getStringExtra("credit_card_param_suuid"));
        } finally {
            CommonParams.clear(app);
        }
    }

    @Test
    public void aPortugueseSpeakerGetsThePortugueseCardRules() throws Exception {
        // A one-element array so the proxy lambda can store the URL it sees.
        String[] opened = new String[1];
        CreditCartDetailBrazilActivity page = Robolectric.buildActivity(CreditCartDetailBrazilActivity.class).setup().get();
        // The provider proxy answers "pt-BR" for getLang and a fixed city name for every other
        // method, so only String- or Object-returning methods may be called on it.
        PayParamsHolder.getInstance().setProvider((PayParamsHolder.ParamsProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PayParamsHolder.ParamsProvider.class}, (p, m, a) -> "getLang".equals(m.getName()) ? "pt-BR" : "São Paulo"));
        // The navigator proxy records the URL from the first argument of any call.
        WebNavigatorHolder.setListener((WebListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebListener.class}, (p, m, a) -> opened[0] = ((WebParams) a[0]).getUrl()));
        try {
            // The rule URL is expected to carry the provider's language as lang=pt-BR.
            page.onRuleClick();
            assertTrue(opened[0], opened[0].contains("lang=pt-BR"));
        } finally {
            // Both holders are global, so they are reset even when the assertion fails.
            PayParamsHolder.getInstance().setProvider(null);
            WebNavigatorHolder.setListener(null);
        }
    }

    @Test
    public void turningOffASignedChannelCancelsItAtTheWallet() throws Exception {
        // Seeds channel 134 as signed, so the switch opens on.
        PayEndpoints.setSignStatus("134", 1);
        SignAlipayActivity page = open().get();
        assertTrue(page.noPwdSwitch.isChecked());

        // Turning a signed switch off first shows a confirm dialog, which appears once the main
        // looper runs.
        page.noPwdSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the confirm dialog: its second button turns it off
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText().toString().contains(
                page.getString(com.didi.sdk.payment.R.string.one_payment_alipay_agent_binded_confirm_title)));
        // The button row is found by position, as the third child of the content's first child, so
        // this ties the test to the dialog layout's view order.
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup)
                ((android.view.ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        buttons.getChildAt(0).performClick();
        String off = page.getString(com.didi.sdk.payment.R.string.one_payment_alipay_sign_status_close);
        // The cancel goes to the server, and the description changes to the off string once it
        // answers.
        await(() -> off.equals(page.itemLayout.getContentDescription()));
        assertFalse(page.noPwdSwitch.isChecked());
        // The result dialog is matched against a literal English string rather than a resource.
        assertTrue(latestDialogText().toString().contains("Password-free payment is off"));
    }
}
