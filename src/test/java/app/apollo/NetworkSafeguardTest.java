/*
 * Checks that a request sent through the app's OkHttp client produces an analytics record once the
 * sampling toggle is stored and the config centre has started. The record must keep the request's
 * lang header and drop its ticket header. The test captures analytics output through Omega's
 * print-log listener, so that listener has to be installed before the request runs. tearDown
 * clears it so later tests do not keep appending to this test's list.
 */
package app.apollo;

import android.app.Application;
import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import configcenter.ConfigCenter;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The network safeguard: with its switch on, a sampled request of the app's HTTP client is reported to the
 * analytics event tech_wyc_safeguard_network_http_bt.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSafeguardTest {

    @After
    public void tearDown() {
        // The listener is set through a static call, so unless it is cleared here it outlives this
        // test and keeps writing into a finished test's list.
        Omega.setPrintLogListener(null);
    }

    @Test
    public void aSampledRequestIsReportedWithoutTheUsersTicket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the switch on, every request sampled, as the toggle server would give it
        app.getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit().putString("toggles",
                "[{\"name\":\"wyc_safeguard_network_sample_control\",\"allow\":1,\"params\":{\"enable\":1,\"rate\":1.0}}]").commit();
        ConfigCenter.setBaseUrl(null);
        // Init runs after the preferences commit, so the toggle written above is already stored
        // when the config centre starts.
        ConfigCenter.init(app);
        List<String> events = new ArrayList<>();
        Omega.setPrintLogListener((level, message, throwable) -> events.add(message));
        // Uploading starts only after the listener is installed, so any event it emits is
        // captured.
        NetworkSafeguard.getInstance().uploadSampledRequests();

        String url = BackendServer.start().baseUrl() + "/safeguard/probe";
        net.jalvovia.client.HttpClient.create().getOkHttpClient().newCall(new Request.Builder().url(url)
                .header("ticket", "ticket-of-user-1").header("lang", "zh-CN").build()).execute().close();

        String reported = null;
        for (String e : events) {
            // Matching on both the event name and the request path picks this request out of other
            // traffic logged at the same time; the last match wins.
            if (e.contains("tech_wyc_safeguard_network_http_bt") && e.contains("probe")) {
                reported = e;
            }
        }
        assertTrue(String.valueOf(events), reported != null);
        assertTrue(reported, reported.contains("zh-CN"));
        assertFalse(reported, reported.contains("ticket-of-user-1"));
    }
}
