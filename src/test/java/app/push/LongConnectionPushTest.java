/*
 * Exercises the long-connection push client against a local backend. setUp points the push address
 * at the backend's port, saves a signed-in user, initialises and resumes PushFacade, and waits
 * until it reports enabled. tearDown unregisters the listener, pauses the client and clears the
 * login. The tests send pushes and requests through PushEndpoints and watch listeners and
 * callbacks. waitFor polls them, idling the main looper between checks so callbacks posted there
 * run.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.didi.sdk.push.manager.DPushType;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.core2.AppContextHolder;
import app.messages.HeaderBuilder;
import app.proto.messages3.TextMessage;
import app.push.control.HeartbeatController;
import app.push.control.PushSdkBridge;
import app.push.sdk.control.event.PushListenerBase;
import app.push.sdk.control.event.PushStartEvent;
import app.push.sdk.control.event.PushStopEvent;
import diditransreq.pb.PushMessageType;
import netbridge.SdkBridge;
import push.listener.PushEventDispatcher;
import app.push.dispatch.PushListener;
import app.push.dispatch.PushManager;
import app.push.dispatch.PushMessage2;
import backend.BackendServer;
import app.login.store.LoginStore;
import login.api.OneLoginFacade;
import backend.PushEndpoints;
import com.didi.sdk.push.PushNetReceiver;
import push.address.PushAddressConfig;

/**
 * The app's own long-connection push against the push server stand-in: the channel connects with the user's token,
 * a push on a topic arrives as a RouteSegment envelope, is decoded and reaches the topic's listener (as the pay result
 * does); a request goes up and its answer comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionPushTest {

    /**
     * Filled by the pay listener and read by the test thread. A CopyOnWriteArrayList keeps those
     * adds and reads from racing. JUnit creates a fresh instance per test, so it starts empty each
     * time.
     */
    private final List<PushMessage2> received = new CopyOnWriteArrayList<>();
    /**
     * Listens only on the pay topic, whose code is returned as a string.
     * topicPushReachesItsListener asserts that pushes on other topics do not reach it.
     */
    private final PushListener payResult = new PushListener() {
        @Override
        public void onMessage(PushMessage2 content) {
            received.add(content);
        }

        @Override
        public DPushType getPushType() {
            return DPushType.TENCENT_PUSH;
        }

        @Override
        public String getTopic() {
            return String.valueOf(PushListener.PushTopics.PAY_INFO_CODE);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        PushAddressConfig address = PushAddressConfig.getInstance(app);
        address.setIp("127.0.0.1");
        address.setPort(Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1)));
        // the signed-in user, whom the account service (NimbleAccountService) hands to the channel
        OneLoginFacade.getStoreApi().saveLoginInfo("13800000000", "tok-1", 42L, 1);
        AppContextHolder.init(app);
        PushFacade.init(app);
        PushManager.getInstance().registerPush(payResult);
        PushFacade.resume();
        // setUp returns only once the connection reports enabled, so each test starts with a live
        // channel.
        waitFor(PushFacade::isEnabled);
    }

    @After
    public void tearDown() {
        PushManager.getInstance().unregisterPush(payResult);
        PushFacade.pause();
        LoginStore.getInstance().clearLoginState();
    }

    @Test
    public void topicPushReachesItsListener() {
        // A delivered push gets a positive id. droppedConnectionIsReconnectedByTheHeartbeat shows
        // that -1 comes back while the user is not connected.
        long id = PushEndpoints.send("tok-1", PushListener.PushTopics.PAY_INFO_CODE, "{\"oid\":\"o-7\",\"status\":\"paid\"}");
        assertTrue(id > 0);
        waitFor(() -> !received.isEmpty());
        PushMessage2 message = received.get(0);
        assertEquals("{\"oid\":\"o-7\",\"status\":\"paid\"}", new String(message.getPayload(), StandardCharsets.UTF_8));
        // The message carries the id the backend assigned when sending.
        assertEquals(Long.valueOf(id), message.getId());
        assertEquals(String.valueOf(PushListener.PushTopics.PAY_INFO_CODE), message.getTopic());

        // another topic's push is not this listener's
        PushEndpoints.send("tok-1", PushListener.PushTopics.TRY_DRIVER_CODE, "{}");
        // Nothing signals that a push was not delivered, so the test keeps idling the looper for
        // 1.5 seconds and then checks that the count is still one.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, received.size());
    }

    @Test
    public void requestIsAnswered() {
        List<PushCallback.PushPayload> answers = new CopyOnWriteArrayList<>();
        TextMessage.Builder text = new TextMessage.Builder().setText("where is my order");
        PushFacade.sendRequestWithCallback(7, text.build(), answers::add);
        waitFor(() -> !answers.isEmpty());
        // Skips the first 8 bytes of the answer and decodes the rest as UTF-8 JSON. The backend's
        // answer echoes the request type (7) and the body length.
        String answer = new String(answers.get(0).data, 8, answers.get(0).data.length - 8, StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"type\":7"));
        // The length must equal the encoded size of the TextMessage, so the request body reached
        // the backend at its full size.
        assertTrue(answer, answer.contains("\"length\":" + text.build().toByteArray().length));
    }

    @Test
    public void networkLossDropsTheConnectionAndItsReturnReconnects() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // A null active network simulates having no connectivity. The receiver is invoked directly
        // rather than through a broadcast, so the disable can be checked right after the call.
        shadowOf(cm).setActiveNetworkInfo(null);
        new PushNetReceiver().onReceive(app, change);
        assertFalse(PushFacade.isEnabled());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new PushNetReceiver().onReceive(app, change);
        waitFor(PushFacade::isEnabled);
        // A push after reconnecting proves that delivery resumed, not just that the enabled flag
        // came back.
        PushEndpoints.send("tok-1", PushListener.PushTopics.PAY_INFO_CODE, "{\"status\":\"paid\"}");
        waitFor(() -> !received.isEmpty());
    }

    @Test
    public void networkBridgeGetsBackendAnswersAndSendsOverTheConnection() {
        List<HeaderBuilder.Header> answers = new CopyOnWriteArrayList<>();
        PushSdkBridge bridge = new PushSdkBridge();
        // The callback receives type, subType, body and header. Only the header is kept for the
        // checks.
        bridge.registerCallbacks((type, subType, body, header) -> answers.add(header));
        int answerType = PushMessageType.kPushMessageTypeTransBackendRsp.getValue();
        // A push of the backend-response message type should go to the bridge's callback rather
        // than to a topic listener.
        long id = PushEndpoints.send("tok-1", answerType, "{\"rsp\":\"ok\"}");
        waitFor(() -> !answers.isEmpty());
        HeaderBuilder.Header header = answers.get(0);
        assertEquals(Integer.valueOf(answerType), header.index);
        // The backend's push id arrives in the header's timestamp field.
        assertEquals(Long.valueOf(id), header.timestamp);
        assertEquals("{\"rsp\":\"ok\"}", header.payload.utf8());

        SdkBridge.RouteInfo route = bridge.getRouteInfo();
        assertEquals("127.0.0.1", route.host);
        assertEquals(PushAddressConfig.getInstance(RuntimeEnvironment.getApplication()).getPort(), route.port);
        assertEquals("tok-1", route.token);
        assertEquals("13800000000", route.account);
        assertTrue(bridge.isConnected());
        // With the connection up, sendRequest is expected to return 0.
        assertEquals(0, bridge.sendRequest(9, new byte[] {1, 2}, 1000, new byte[8], true));
    }

    @Test
    public void stopAndStartReachTheEventListeners() {
        List<String> events = new CopyOnWriteArrayList<>();
        PushListenerBase listener = new PushListenerBase() {
            @Override
            public void onStart(PushStartEvent event) {
                events.add("start " + event.getCode() + " " + event.getMessage());
            }

            @Override
            public void onStop(PushStopEvent event) {
                events.add("stop");
            }
        };
        PushEventDispatcher.addListener(listener);
        try {
            PushFacade.pause();
            PushFacade.resume();
            waitFor(PushFacade::isEnabled);
            int port = PushAddressConfig.getInstance(RuntimeEnvironment.getApplication()).getPort();
            // Comparing the list exactly also rules out a duplicate or out-of-order event. A pause
            // then resume must give one stop, then one start with code 0 and host:port as its
            // message.
            assertEquals(java.util.Arrays.asList("stop", "start 0 127.0.0.1:" + port), events);
        } finally {
            // The dispatcher is reached through static methods, so the listener is removed in
            // finally to keep it from seeing later tests' events.
            PushEventDispatcher.removeListener(listener);
        }
    }

    @Test
    public void droppedConnectionIsReconnectedByTheHeartbeat() {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        app.push.control.PushListener status = event -> codes.add(event.getCode());
        app.push.control.PushManager.getInstance().addStatusListener(status);
        try {
            // kick drops the user's connection on the server side. The status listener then sees
            // code -1.
            PushEndpoints.kick("tok-1");
            waitFor(() -> codes.contains(-1));
            // While disconnected, the backend refuses a send with -1.
            assertEquals(-1, PushEndpoints.send("tok-1", PushListener.PushTopics.PAY_INFO_CODE, "{}"));
            // idleFor advances the looper clock by the heartbeat's initial delay, so its scheduled
            // reconnect runs without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(HeartbeatController.INITIAL_DELAY_MS));
            assertTrue(PushEndpoints.send("tok-1", PushListener.PushTopics.PAY_INFO_CODE, "{\"status\":\"paid\"}") > 0);
            waitFor(() -> !received.isEmpty());
        } finally {
            app.push.control.PushManager.getInstance().removeStatusListener(status);
        }
    }

    /**
     * Up to 300 rounds of idle plus a 20 ms sleep, about six seconds. The condition is checked
     * once more at the end so that a timeout fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it. Polling then continues
                // without the sleep.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
