/*
 * Asks the router-built PayInfoProvider for an order's pay info over HTTP, then feeds a pay-result
 * push through PushManager, and checks that both reach the same callback. setUp points EnvManager
 * at the local back-end server, resets PayEndpoints and gives the pay HTTP service a client, in
 * that order, so queries reach the test server. tearDown clears the back-end setting. The second
 * test checks that two queries for the same order still produce a single push answer.
 */
package app.cashier;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.push.manager.DPushType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.payinfo.PayInfoProvider;
import app.push.dispatch.PushManager;
import app.push.dispatch.PushMessage2;
import app.push.proto.PushResponse;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import ext.lib.router.core.RouterInitializer;
import pay.http.impl.HttpServiceImpl;
import pay.hummer.HummerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's order information as the pay SDK asks for it (the router's PayInfoProvider): the order's basic pay
 * info from the pay server (unpaid), then the pay result that the server pushes on topic 2304.
 */
@RunWith(RobolectricTestRunner.class)
public class PayInfoServiceTest {

    /**
     * Each accepted answer is stored as its own copy; the list is thread-safe because HTTP answers
     * may arrive on another thread.
     */
    private final List<HashMap<String, Object>> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
        // The HTTP service is initialised after the back-end URL is set, so it is ready before any
        // query runs.
        HttpServiceImpl.getInstance().init(app, HummerManager.createHttpClient());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void anOrdersPayInfoIsUnpaidAndThePushedResultFollows() throws Exception {
        // The provider is resolved through the router, the way the pay SDK obtains it, rather than
        // constructed here.
        PayInfoProvider provider = (PayInfoProvider) RouterInitializer.buildService(PayInfoProvider.class).getService();
        provider.queryPayInfo(RuntimeEnvironment.getApplication(), "T1", "260", (ok, result) -> {
            if (ok) {
                // Only ok answers are kept, and each is copied so later changes to the passed map
                // cannot alter what is asserted.
                answers.add(new HashMap<>(result));
            }
        });
        // Polls up to 500 times, idling the main looper for 20 ms and sleeping 10 ms each round,
        // until the HTTP answer arrives.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).get("payStatus"));

        byte[] push = new PushResponse(2, "T1", "pay failed").toByteArray();
        // The push is dispatched on topic 2304, both inside the message and as the dispatch key,
        // and the test expects the encoded result to reach the query's callback as a second
        // answer.
        PushManager.getInstance().dispatchByTopic(DPushType.TENCENT_PUSH.getKey(), new PushMessage2("2304", push), "2304");
        // Idling the main looper lets any work the dispatch posted there run before the answers
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        assertEquals("T1", answers.get(1).get("oid"));
        // The code 2 given to PushResponse comes back unchanged under code, alongside oid T1 from
        // the same message.
        assertEquals(2, answers.get(1).get("code"));
        assertTrue(answers.get(1).containsKey("msg"));
    }

    @Test
    public void aPushedResultIsHeardOnceAfterTwoQueries() throws Exception {
        for (int i = 0; i < 2; i++) {
            PayInfoProvider provider = (PayInfoProvider) RouterInitializer.buildService(PayInfoProvider.class).getService();
            provider.queryPayInfo(RuntimeEnvironment.getApplication(), "T1", "260", (ok, result) -> {
                if (ok) {
                    answers.add(new HashMap<>(result));
                }
            });
        }
        // Both queries must answer before the push is sent, or the count of three below would not
        // hold.
        for (int i = 0; i < 500 && answers.size() < 2; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(2, answers.size());

        byte[] push = new PushResponse(2, "T1", "pay failed").toByteArray();
        PushManager.getInstance().dispatchByTopic(DPushType.TENCENT_PUSH.getKey(), new PushMessage2("2304", push), "2304");
        shadowOf(Looper.getMainLooper()).idle();
        // Three, not four: two query answers plus one push answer, so the second query for the
        // same order did not cause the push to be delivered twice.
        assertEquals(3, answers.size());
        assertEquals("T1", answers.get(2).get("oid"));
    }
}
