/*
 * Runs one page load through the web client, passing null for the view and the favicon. It then
 * reads the last message that Robolectric's ShadowLog captured under the "Raven" tag. The check is
 * that this message starts with the client's tag and the finish event, and holds a pd= field and
 * the page URL.
 */
package app.raven.web;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The web client's tracking: a page that finishes loading reports how long it took. */
@RunWith(RobolectricTestRunner.class)
public class RavenWebViewClientTest {

    @Test
    public void finishedPageReportsItsDuration() {
        RavenWebViewClient client = new RavenWebViewClient("oil");
        client.onPageStarted(null, "https://127.0.0.1/station", null);
        client.onPageFinished(null, "https://127.0.0.1/station");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Raven");
        String last = logs.get(logs.size() - 1).msg;
        // The logged message doubles as the assertion text, so a failure shows what was actually
        // written.
        assertTrue(last, last.startsWith("oil event RavenH5WebFinish") && last.contains("pd=") && last.contains("url=https://127.0.0.1/station"));
    }
}
