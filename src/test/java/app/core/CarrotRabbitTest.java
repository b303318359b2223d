/*
 * Starts the network stack through DnsService.initCarrot and checks the OkHttp client that Rabbit
 * hands out. setUp points EnvManager at the local server, starts Rabbit with a config provider,
 * and registers a listener that records every RequestMsg. tearDown removes the listener and clears
 * the back-end setting, so each test counts only its own requests. The first test shows that a
 * repeated init keeps the same client and that requests carry a request id and a signature. The
 * second loads toggles for two cities and shows that one of them turns an https request into plain
 * http.
 */
package app.core;

import android.app.Application;

import com.didi.energy.dns.DnsService;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.contract.ConfigProvider;
import app.ui.util.EnvManager;
import backend.BackendServer;
import configcenter.CommonParamsProvider;
import configcenter.ConfigCenter;
import configcenter.listener.StateListener;
import net.telmelor.RequestListener2;
import net.telmelor.RequestListenerRegistry;
import net.telmelor.RequestMsg;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rabbit.Rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network stack's start: DnsService.initCarrot, as the DNS launch task calls it, starts Rabbit through
 * Carrot; the wrapped client's network chain gives each request a request id (didi-header-rid) unless the caller set
 * one, as the request listeners see it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrotRabbitTest {

    /**
     * Synchronized because request listeners can be called on OkHttp's threads while the test
     * reads the list.
     */
    private final List<RequestMsg> seen = Collections.synchronizedList(new ArrayList<>());
    /**
     * Kept in a field so the same listener instance can be removed in tearDown.
     */
    private final RequestListener2 listener = seen::add;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        DnsService.initCarrot(app, new ConfigProvider() {
            @Override
            public String getUid() {
                return "u1";
            }

            @Override
            public List<String> getCacheUrlList() {
                return Collections.emptyList();
            }

            @Override
            public List<String> getBlackUrlList() {
                return Collections.emptyList();
            }
        });
        RequestListenerRegistry.INSTANCE.addListener(listener);
    }

    @After
    public void tearDown() {
        RequestListenerRegistry.INSTANCE.removeListener(listener);
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void rabbitStartsOnceAndItsRequestsCarryARequestId() throws Exception {
        assertTrue(Rabbit.INSTANCE.isInitialized());
        OkHttpClient client = Rabbit.INSTANCE.getClient();
        // A second init with another uid and null lists; the same-client assertion below shows
        // that this call does not rebuild Rabbit's client.
        DnsService.initCarrot(RuntimeEnvironment.getApplication(), new ConfigProvider() {
            @Override
            public String getUid() {
                return "u2";
            }

            @Override
            public List<String> getCacheUrlList() {
                return null;
            }

            @Override
            public List<String> getBlackUrlList() {
                return null;
            }
        });
        assertSame(client, Rabbit.INSTANCE.getClient());

        String base = BackendServer.start().baseUrl();
        // Try-with-resources closes each response so its connection is released before the next
        // call.
        try (Response r = client.newCall(new Request.Builder().url(base + "/toggles?ns=oil").build()).execute()) {
            assertEquals(200, r.code());
        }
        try (Response r = client.newCall(new Request.Builder().url(base + "/toggles?ns=oil")
                .header("didi-header-rid", "mine").build()).execute()) {
            assertEquals(200, r.code());
        }
        // Exactly two messages, one per call and in call order, because setUp registered the
        // listener fresh for this test.
        assertEquals(2, seen.size());
        // A generated id is 32 lowercase hex characters, while a caller's own value, as in the
        // second call, is kept unchanged.
        assertTrue(seen.get(0).getHeaders().get("didi-header-rid").matches("[0-9a-f]{32}"));
        assertEquals("mine", seen.get(1).getHeaders().get("didi-header-rid"));
        // The interceptor registry hands Rabbit the registered OkHttp interceptors: the request signer signed both.
        assertNotNull(seen.get(0).getHeaders().get("wsgsig"));
        assertNotNull(seen.get(1).getHeaders().get("wsgsig"));
    }

    /**
     * The registry's HTTPS-to-HTTP interceptor follows its toggle from the config centre: where the back-end turns it
     * on for the stand-in's host, an https request to the plain-HTTP stand-in goes out as http and is answered; where
     * the toggle is off, it stays https and fails.
     */
    @Test
    public void theConfigCentresToggleSwitchesAnHttpsRequestToHttp() throws Exception {
        // Wrapping a fresh client adds the registry's interceptors to it, and the 5-second call
        // timeout bounds the https attempt that is expected to fail.
        OkHttpClient client = Rabbit.INSTANCE.wrapClient(new OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build());
        // Same server address with only the scheme changed, so the request can succeed only if it
        // is rewritten to http.
        Request https = new Request.Builder().url(BackendServer.start().baseUrl().replace("http:", "https:") + "/toggles?ns=oil").build();
        // Toggles are loaded for one city, then reloaded for another, and the same request gives
        // opposite results.
        loadToggles("50001");
        try (Response r = client.newCall(https).execute()) {
            assertEquals(200, r.code());
            // r.request() is the request that was actually sent, so its scheme shows that the
            // rewrite happened.
            assertEquals("http", r.request().url().scheme());
        }
        loadToggles("999");
        try (Response r = client.newCall(https).execute()) {
            fail("https reached the plain-HTTP stand-in: " + r.code());
        } catch (IOException expected) {
            // the toggle is off here, so the request stayed https
        }
    }

    /**
     * Sets city-specific params, registers a one-shot listener, inits the config centre and sets
     * its base URL, then waits up to about five seconds for the state change.
     */
    private static void loadToggles(String city) throws InterruptedException {
        AtomicBoolean ready = new AtomicBoolean();
        StateListener listener = () -> ready.set(true);
        // Set first so the params are in place when the fetch below starts.
        ConfigCenter.setParamsProvider(new CommonParamsProvider() {
            public String getUid() { return "1"; }
            public String getPhone() { return ""; }
            public String getToken() { return ""; }
            public String getLang() { return "zh-CN"; }
            public String getLocationCityId() { return city; }
            public String getOrderCityId() { return city; }
            public String getLatString() { return "39.9"; }
            public String getLngString() { return "116.4"; }
        });
        ConfigCenter.addStateListener(listener);
        ConfigCenter.init(RuntimeEnvironment.getApplication());
        ConfigCenter.setBaseUrl("https://as.example/");
        for (int i = 0; i < 500 && !ready.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Removed again so that later loads do not set this call's flag.
        ConfigCenter.removeStateListener(listener);
        assertTrue(ready.get());
        // the toggles' readers run on the main thread after the change
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
