/*
 * Sends real OkHttp calls through Rabbit's client and reads back the trace report written to
 * Omega's log file. One call succeeds against the local BackendServer; the other fails against a
 * port where nothing listens. Omega must be initialised in setUp so that reports reach the file
 * lastReport reads. DnsService is started with a fixed uid and empty URL lists. Each test finds
 * its report by the exact URL it requested.
 */
package app.core;

import android.app.Application;

import com.didi.energy.dns.DnsService;
import com.didichuxing.omega.sdk.Omega;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.contract.ConfigProvider;
import app.ui.util.EnvManager;
import backend.BackendServer;
import net.telmelor.StatReporter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rabbit.Rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Rabbit's call trace: each call of a Rabbit client gets its trace from the client's timing listener factory;
 * the events and the wrapped interceptors record its stages and interceptor times, and when the call ends its report
 * reaches the analytics log through Rabbit's stat reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class RabbitTraceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Must precede any call, or the stat reporter would have no log file for lastReport to
        // read.
        Omega.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // Fixed uid "u1" and empty cache and black lists.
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
    }

    @Test
    public void aRequestAtTheBackEndRecordsItsTimingsInTheTrace() throws Exception {
        // A full URL on the local server, so the trace's URL attribute can be matched exactly
        // later.
        String url = BackendServer.start().baseUrl() + "/toggles?ns=oil";
        OkHttpClient client = Rabbit.INSTANCE.getClient();
        // try-with-resources closes the response after its body is read in full, so the call's
        // later stages are reached before the report is looked up.
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().string().length() > 0);
        }
        // Read only after the response is closed, when the call has ended and its report has been
        // written.
        JSONObject report = lastReport(url);
        assertEquals("200", report.getString("stateCode"));
        assertEquals("GET", report.getString("method"));
        assertEquals("0", report.getString("errorCode"));
        assertEquals("22", report.getString("conState"));
        assertEquals("127.0.0.1", report.getString("ip"));
        // the request id the network chain gave the request
        assertTrue(report.getString("traceid").matches("[0-9a-f]{32}"));
        assertTrue(Long.parseLong(report.getString("down")) > 0);
        // the wrapped interceptors' own times, the network chain's among them
        assertTrue(report.getString("icpCost"), report.getString("icpCost").contains("HeaderInterceptor:"));
        // start time, then each stage's offset: connect start, request headers end and response body end were reached
        JSONArray timing = new JSONArray(report.getString("conTimeStamp"));
        // The test checks only the count and that the three offsets are non-negative and in order,
        // not their actual values.
        assertEquals(23, timing.length());
        assertTrue(timing.getLong(5) >= 0);
        assertTrue(timing.getLong(12) >= timing.getLong(5));
        assertTrue(timing.getLong(18) >= timing.getLong(12));
    }

    @Test
    public void aFailedConnectionIsReportedWithItsError() throws Exception {
        int port;
        // Binding to port 0 gives a free port; closing the socket right away leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/nothing";
        // The call must throw; any response at all fails the test.
        try (Response r = Rabbit.INSTANCE.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            fail("answered on a closed port: " + r.code());
        } catch (IOException expected) {
            // nothing listens there
        }
        JSONObject report = lastReport(url);
        // With no HTTP answer, the report carries errorCode -1, the exception's class name and
        // stateCode 0.
        assertEquals("-1", report.getString("errorCode"));
        assertEquals("java.net.ConnectException", report.getString("err_name"));
        assertEquals("0", report.getString("stateCode"));
    }

    /**
     * Every line of the log is parsed as one JSON event, so a line that is not JSON throws. The
     * last matching report wins. A URL with no report fails with the URL in the message.
     */
    private JSONObject lastReport(String url) throws Exception {
        String[] lines = new String(Files.readAllBytes(new File(app.getFilesDir(), Omega.LOG_FILE).toPath()),
                StandardCharsets.UTF_8).split("\n");
        JSONObject found = null;
        for (String line : lines) {
            JSONObject event = new JSONObject(line);
            if (StatReporter.EVENT.equals(event.getString("name")) && url.equals(event.getJSONObject("attrs").optString("url"))) {
                found = event.getJSONObject("attrs");
            }
        }
        assertNotNull("no trace report for " + url, found);
        return found;
    }
}
