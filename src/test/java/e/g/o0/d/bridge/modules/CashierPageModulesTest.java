/*
 * Robolectric tests of the cashier page's native modules, reached through the script engine of a
 * real HummerPayActivity. setUp points the pay service at the local backend, starts the general
 * cashier from a FragmentActivity, builds the cashier from the recorded intent and takes the
 * engine from the page's root view. call plays the page script's part: it looks a module up by
 * name, creates an instance and invokes one method on it with the given arguments. Answers are
 * collected by the answer callback into the answers list, which the network tests poll while
 * idling the main looper.
 */
package e.g.o0.d.bridge.modules;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.api.UniversalPayAPI;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.payment.hummer.base.UPHMBaseView;
import com.didi.sdk.push.manager.DPushType;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.border.NativeModule;
import app.push.dispatch.PushManager;
import app.push.dispatch.PushMessage2;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import configcenter.ConfigCenter;
import hummer.engine.JsEngine;
import pay.config.ServiceUrls;
import pay.http.impl.HttpServiceImpl;
import pay.hummer.HummerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier page's network, remote-setting and push modules, as the Hummer cashier's set-up registers them in the
 * page's script context: the script's calls (played here) reach the pay server, the remote settings and the pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPageModulesTest {

    /**
     * A thread-safe list, so answers can be added from a worker thread while the test polls it.
     */
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    /**
     * Keeps only the first argument of each callback call.
     */
    private final e.g.x.y.c.a answer = args -> answers.add(args[0]);
    private JsEngine script;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayParams order = new UniversalPayParams();
        order.outTradeId = "T1";
        order.sign = "s";
        order.signType = "RSA";
        order.bizContent = "{\"amount\":100}";
        order.wxAppid = "wx-test";
        // The cashier's own result callback is ignored; the test only needs the intent that was
        // started.
        UniversalPayAPI.startGeneralCashier(caller, order, (code, msg, extra) -> { });
        HummerPayActivity cashier = Robolectric.buildActivity(HummerPayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        HttpServiceImpl.getInstance().init(app, HummerManager.createHttpClient());
        // The first child of the content view is expected to be the cashier's page view; the casts
        // fail if the layout differs.
        script = ((UPHMBaseView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0)).getJsEngine();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @SuppressWarnings("unchecked")
    private Object call(String module, String method, Object... args) {
        NativeModule<Object> m = (NativeModule<Object>) script.getModule(module);
        // The instance is created with null and no arguments, and invoke's return value is handed
        // back so that the tests can compare it directly.
        return m.invoke(m.createInstance(null, new Object[0]), method, args);
    }

    @Test
    public void aPostFromThePageReachesThePayServerAndAnswersItsCallback() throws Exception {
        // The request JSON gives baseURL, path and body, as the page's script would pass them.
        String request = new JSONObject().put("baseURL", ServiceUrls.of(0).getBaseUrl())
                .put("path", "/gulfstream/pay/v1/client/getPayBasicInfo")
                .put("body", new JSONObject().put("oid", "T1").put("product_id", "260")).toString();
        // The same callback is passed for both callback arguments, so whichever one the module
        // calls lands in answers.
        call("UPNetwork", "post", request, answer, answer);
        // Up to 500 rounds, each advancing the main looper by 20 ms and sleeping 10 ms; the loop
        // stops as soon as an answer arrives.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(1, answers.size());
        // The answer is the response body as a JSON string, with pay_status 0.
        assertEquals(0, new JSONObject((String) answers.get(0)).getInt("pay_status"));
    }

    @Test
    public void aDownloadTheServerDoesNotHaveFails() throws Exception {
        // A path the backend does not serve, saved under the name page.js.
        call("UPNetwork", "download", ServiceUrls.of(0).getBaseUrl() + "/no/such/page.js", "page.js", answer);
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // get(0) throws if no answer arrived in time, which also fails the test.
        assertEquals(false, answers.get(0));
    }

    @Test
    public void theRemoteSettingIsReadAndItsDefaultStandsWhileItIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The toggle is stored before ConfigCenter.init so that init reads it; allow 1 turns it on
        // with style set to v2.
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles",
                "[{\"name\":\"cashier_common_config\",\"allow\":1,\"params\":{\"style\":\"v2\"}}]").commit();
        ConfigCenter.init(app);
        assertEquals("v2", call("UPApollo", "getApolloValue", "cashier_common_config", "style", "v1"));
        // For a toggle that is not stored, the third argument, v1, is returned as the default.
        assertEquals("v1", call("UPApollo", "getApolloValue", "cashier_other", "style", "v1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPushOfTheTopicReachesThePageWhileItListens() {
        NativeModule<Object> push = (NativeModule<Object>) script.getModule("UPPush");
        // One instance takes all three calls, so the topic and the listening state are kept on it.
        Object listener = push.createInstance(null, new Object[0]);
        push.invoke(listener, "setTopic", new Object[]{"2304"});
        push.invoke(listener, "startListen", new Object[]{answer});
        // No looper is idled before the assertions, so the message must reach the callback during
        // dispatchByTopic itself.
        PushManager.getInstance().dispatchByTopic(DPushType.TENCENT_PUSH.getKey(),
                new PushMessage2("2304", "paid".getBytes(Charset.forName("UTF-8"))), "2304");
        push.invoke(listener, "stopListen", new Object[0]);
        // After stopListen the second message must not arrive, which keeps the count at 1.
        PushManager.getInstance().dispatchByTopic(DPushType.TENCENT_PUSH.getKey(),
                new PushMessage2("2304", "again".getBytes(Charset.forName("UTF-8"))), "2304");
        assertEquals(1, answers.size());
        assertEquals("paid", answers.get(0));
    }
}
