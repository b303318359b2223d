/*
 * Checks that a Weex HTTP request sent through the engine's configured adapter reaches the local
 * test back end and returns its body. Engine setup is borrowed from CFThanosManagerTest, whose
 * setUp and tearDown bracket each test here, and DnsService is initialised before any request. The
 * reply arrives on a listener, so a CompletableFuture carries the response back to the test
 * thread.
 */
package app.core;

import com.didi.energy.dns.DnsService;
import com.didi.thanos.cf.CFThanosManagerTest;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.contract.ConfigProvider;
import app.cydetro.OkHttpAdapter;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A Weex page's fetch: the engine started by CFThanosManager holds the app's HTTP adapter, which sends over Rabbit. */
@RunWith(RobolectricTestRunner.class)
public class WeexFetchTest {

    /**
     * A plain instance of the other test class, used only for its setUp, tearDown and static
     * startEngine.
     */
    private final CFThanosManagerTest engine = new CFThanosManagerTest();

    @Before
    public void setUp() throws Exception {
        engine.setUp();
        // The provider returns uid "u1" and an empty list for both URL lists.
        DnsService.initCarrot(RuntimeEnvironment.getApplication(), new ConfigProvider() {
            public String getUid() { return "u1"; }
            public List<String> getCacheUrlList() { return Collections.emptyList(); }
            public List<String> getBlackUrlList() { return Collections.emptyList(); }
        });
    }

    @After
    public void tearDown() {
        engine.tearDown();
    }

    @Test
    public void aPageFetchGoesThroughTheAppsAdapterToTheBackEnd() throws Exception {
        // The engine must be started before getInitConfig holds the adapter that is checked.
        CFThanosManagerTest.startEngine();
        IWXHttpAdapter adapter = WXSDKEngine.getInitConfig().getHttpAdapter();
        assertTrue(adapter instanceof OkHttpAdapter);

        WXRequest req = new WXRequest();
        // BackendServer.start() supplies the local server's base URL, and the path and ns query
        // select what it answers.
        req.url = BackendServer.start().baseUrl() + "/toggles?ns=oil";
        req.method = "GET";
        req.instanceId = "1";
        CompletableFuture<WXResponse> done = new CompletableFuture<>();
        // Only onHttpFinish completes the future; the other callbacks are left empty, so progress
        // events are ignored.
        adapter.sendRequest(req, new IWXHttpAdapter.OnHttpListener() {
            public void onHttpStart() { }
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) { }
            public void onHttpUploadProgress(int uploadProgress) { }
            public void onHttpResponseProgress(int loadedLength) { }
            public void onHttpFinish(WXResponse response) { done.complete(response); }
        });
        // get with a 10 s limit throws TimeoutException, failing the test, if the adapter never
        // calls onHttpFinish.
        WXResponse response = done.get(10, TimeUnit.SECONDS);
        // statusCode is a String in WXResponse, hence "200".
        assertEquals("200", response.statusCode);
        // The raw bytes are decoded as UTF-8 and searched for an errno of 0 rather than parsed as
        // JSON.
        assertTrue(new String(response.originalData, StandardCharsets.UTF_8).contains("\"errno\":0"));
    }
}
