package app.core;

import android.app.Application;

import com.didi.energy.dns.DnsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.contract.ConfigProvider;
import app.ui.util.EnvManager;
import backend.BackendServer;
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

/**
 * The network stack's start (job 5): DnsService.initCarrot, as the DNS launch task calls it, starts Rabbit through
 * Carrot; the wrapped client's network chain gives each request a request id (didi-header-rid) unless the caller set
 * one, as the request listeners see it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrotRabbitTest {

    private final List<RequestMsg> seen = Collections.synchronizedList(new ArrayList<>());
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
        try (Response r = client.newCall(new Request.Builder().url(base + "/toggles?ns=oil").build()).execute()) {
            assertEquals(200, r.code());
        }
        try (Response r = client.newCall(new Request.Builder().url(base + "/toggles?ns=oil")
                .header("didi-header-rid", "mine").build()).execute()) {
            assertEquals(200, r.code());
        }
        assertEquals(2, seen.size());
        assertTrue(seen.get(0).getHeaders().get("didi-header-rid").matches("[0-9a-f]{32}"));
        assertEquals("mine", seen.get(1).getHeaders().get("didi-header-rid"));
        // The registered OkHttp interceptors are Rabbit's app interceptors: the request signer signed both.
        assertNotNull(seen.get(0).getHeaders().get("wsgsig"));
        assertNotNull(seen.get(1).getHeaders().get("wsgsig"));
    }
}
