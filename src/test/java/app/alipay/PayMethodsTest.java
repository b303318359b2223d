/*
 * Robolectric tests that drive pay methods through dispatch with the PAY or SIGN request code and
 * collect every PayResponse the fake page receives in answers. Most tests idle the main looper and
 * then require exactly one answer with a given code. The bank tests also check which activity was
 * started, and the card sign test runs against a local backend. setUp clears InstanceCache before
 * each test, so cached instances cannot carry over between tests.
 */
package app.alipay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.pay.activity.AlipaySignBackActivity;
import com.didi.pay.model.PayResponse;
import com.didi.pay.web.WebActivityIntent;
import com.didi.universal.pay.sdk.web.WebProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import pay.util2.InstanceCache;
import pospay.sdk.api.PosPayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's pay methods as the cashier page calls them (PayMethod2.dispatch with a request code): no pay app or
 * POS terminal is here, so every payment ends unpaid, each in its own way.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMethodsTest {

    private static final int SIGN = 2;
    private static final int PAY = 5;

    private final List<PayResponse> answers = new ArrayList<>();
    /**
     * Method reference to answers.add, so every answer a pay method gives the page lands in the
     * list, in order.
     */
    private final PayResponseCallback page = answers::add;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        InstanceCache.clearAll();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Builds a new WxPayMethod order for each call, with all six keys filled.
     */
    private static Map<String, Object> weChatOrder() {
        Map<String, Object> order = new HashMap<>();
        order.put("appid", "wx-test");
        order.put("partnerid", "p1");
        order.put("prepayid", "pre1");
        order.put("noncestr", "n1");
        order.put("timestamp", "1700000000");
        order.put("sign", "s");
        return order;
    }

    private int onlyAnswer() {
        // Runs pending main-thread work first, since methods may answer through the main looper;
        // the assertion then fails unless exactly one answer arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        return answers.get(0).code;
    }

    @Test
    public void weChatPayWithoutWeChatIsNotSupported() {
        new WxPayMethod(127, activity).dispatch(PAY, weChatOrder(), page);
        // Code 8, the same as QqPayMethod without its app; the POS and AliPayMethod failures below
        // answer 1.
        assertEquals(8, onlyAnswer());
    }

    @Test
    public void qqPayWithoutQqIsNotSupported() {
        Map<String, Object> order = new HashMap<>();
        order.put("appId", "qq-test");
        order.put("tokenId", "t1");
        new QqPayMethod(132, activity).dispatch(PAY, order, page);
        assertEquals(8, onlyAnswer());
    }

    @Test
    public void posPayWithoutATerminalFails() {
        Map<String, Object> order = new HashMap<>();
        order.put("out_trade_id", "o1");
        order.put("pay_amount", "1000");
        order.put("qr_code", "q1");
        new PosPayMethod(309, activity, null).dispatch(PAY, order, page);
        // Here the order has an amount, unlike the next test, which leaves pay_amount out and must
        // fail before the terminal.
        assertEquals(1, onlyAnswer());
    }

    @Test
    public void posPayWithoutAnAmountFailsBeforeTheTerminal() {
        Map<String, Object> order = new HashMap<>();
        order.put("out_trade_id", "o1");
        order.put("qr_code", "q1");
        // Outcome 0 is set so that a failure cannot come from the terminal step; the finally block
        // puts 1 back so later tests see it even if dispatch throws.
        PosPayManager.setOutcomeForTest(0);
        try {
            new PosPayMethod(309, activity, null).dispatch(PAY, order, page);
        } finally {
            PosPayManager.setOutcomeForTest(1);
        }
        assertEquals(1, onlyAnswer());
    }

    @Test
    public void alipayWithoutAnOrderStringFails() {
        // An empty map carries no order string at all.
        new AliPayMethod(128, activity).dispatch(PAY, new HashMap<>(), page);
        assertEquals(1, onlyAnswer());
    }

    @Test
    public void channelsGoToTheirPayMethods() {
        // Channel numbers map to method classes; an unlisted channel such as 4242 falls back to
        // GenericPayMethod.
        assertTrue(PayMethodFactory.create(127, 0, activity, null) instanceof WxPayMethod);
        assertTrue(PayMethodFactory.create(128, 0, activity, null) instanceof AliPayMethod);
        assertTrue(PayMethodFactory.create(144, 0, activity, null) instanceof QqPayMethod);
        assertTrue(PayMethodFactory.create(136, 0, activity, null) instanceof CmbPayMethod);
        assertTrue(PayMethodFactory.create(309, 0, activity, null) instanceof PosPayMethod);
        assertTrue(PayMethodFactory.create(180, 0, activity, null) instanceof VerifyPwdPayMethod);
        assertTrue(PayMethodFactory.create(183, 0, activity, null) instanceof BindCardPayMethod);
        assertTrue(PayMethodFactory.create(4242, 0, activity, null) instanceof GenericPayMethod);
    }

    @Test
    public void bankPayWithoutTheBankAppOpensTheBanksPayPage() {
        Map<String, Object> order = new HashMap<>();
        order.put("pay_string", "https://bank.example/pay?order=o1");
        // With only pay_string in the order, channel 135 opens the bank's web page instead of
        // answering the page.
        PayMethodFactory.create(135, 0, activity, null).dispatch(PAY, order, page);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebProxyActivity.class.getName(), opened.getComponent().getClassName());
        // The URL is kept as given, and a lang parameter is appended after an ampersand because
        // the URL already has a query.
        assertTrue(opened.getStringExtra(WebActivityIntent.EXTRA_URL).startsWith("https://bank.example/pay?order=o1&lang="));
        // No answer yet: the payment stays open while the web page is shown.
        assertEquals(0, answers.size());
        // the page finds its proxy (the intent) in the registry and loads the intent's URL
        WebProxyActivity web = Robolectric.buildActivity(WebProxyActivity.class, opened).setup().get();
        // The registry hands back the same intent that started the activity as its page proxy.
        assertTrue(web.webPageProxy instanceof WebActivityIntent);
        // The shadow reports the last URL loaded into the web view, which must equal the URL
        // extra.
        assertEquals(opened.getStringExtra(WebActivityIntent.EXTRA_URL), shadowOf((WebView) web.webView).getLastLoadedUrl());
    }

    @Test
    public void bankPayWithOnlyTheAppStringAndNoBankAppFails() {
        Map<String, Object> order = new HashMap<>();
        // Only the app string, with no web string; with no app to handle it, the method must fail
        // instead of opening anything.
        order.put("app_pay_string", "cmbmobilebank://pay?order=o1");
        PayMethodFactory.create(135, 0, activity, null).dispatch(PAY, order, page);
        assertEquals(1, onlyAnswer());
        // getNextStartedActivity returns null when no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardSignIsNotDone() throws Exception {
        // the sign goes to the wallet, which opens the sign page and never signs
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Points requests at a local test backend; the finally block resets it to null so later
        // tests use the normal setting.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("bindType", 4);
            PayMethodFactory.create(152, 0, activity, null).dispatch(SIGN, params, page);
            // Polls up to 600 rounds, each idling the main looper for 200 ms of simulated time and
            // sleeping 10 ms of real time, so the backend's reply can arrive; that is about 6 s of
            // real time before onlyAnswer fails.
            for (int i = 0; i < 600 && answers.isEmpty(); i++) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertEquals(1, onlyAnswer());
        } finally {
            EnvManager.getInstance().setLocalBackend(null);
        }
    }

    @Test
    public void requestCodesRouteToTheirOperations() {
        PayMethod2 method = new GenericPayMethod(108, activity);
        method.dispatch(SIGN, new HashMap<>(), page);
        method.dispatch(99, new HashMap<>(), page);
        // Across the two dispatches exactly one answer arrives, so one request code answers and
        // the other stays silent.
        assertEquals(1, onlyAnswer());
    }

    @Test
    public void alipaySignReturnIsPassedOnToTheWaitingMethods() {
        List<Intent> received = new ArrayList<>();
        // Listens on the local broadcast action that the sign-back activity is expected to send.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.garmetro.action.EXTERNAL_INTENT"));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("payreturn://oil_financial_cashier_alipay_pay_back?status=done"));
        // Checks the manifest: the payreturn URL must resolve to AlipaySignBackActivity.
        ResolveInfo target = activity.getPackageManager().resolveActivity(back, 0);
        assertEquals(AlipaySignBackActivity.class.getName(), target.activityInfo.name);

        // Only create is run, so the broadcast and the finish must both happen in onCreate.
        Activity signBack = Robolectric.buildActivity(AlipaySignBackActivity.class, back).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // The broadcast carries the original intent under the "intent" extra, and its data URI
        // must arrive unchanged.
        assertEquals(back.getData(), ((Intent) received.get(0).getParcelableExtra("intent")).getData());
        assertTrue(signBack.isFinishing());
    }
}
