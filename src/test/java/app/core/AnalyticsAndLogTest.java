/*
 * Runs the analytics and logging setup against the test application and reads what lands on disk.
 * The first test gives OmegaManager a provider of fixed values, tracks one event, and searches the
 * analytics log file for the event name, its attribute and two common fields. The second test
 * starts the logging SDK through its content provider and plants an expired file. It then re-inits
 * the SDK with a short expiry and a 200-byte limit, and checks that the old file is deleted and
 * that ten lines are spread over several files.
 */
package app.core;

import android.app.Application;

import com.didi.sdk.logging.InitProvider;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.analytics.OmegaManager;
import app.analytics.OmegaProvider;
import app.analytics.OmegaTracker;
import app.core2.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Analytics and logs: OmegaManager.init and OmegaTracker.trackEvent record each event with its name, its
 * attributes and the common ones to the analytics log; the logging SDK writes log files with the size and expiry
 * settings it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndLogTest {

    @Test
    public void trackedEventIsRecordedWithItsAttributesAndTheCommonOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        OmegaManager.init(app, new OmegaProvider() {
            @Override
            public String getAppVersion() {
                // These fixed values are what the assertions look for: the version appears as
                // pub_app_version and the uid as uid.
                return "3.25.0";
            }

            @Override
            public int getCityId() {
                return 1;
            }

            @Override
            public String getPhone() {
                return "138";
            }

            @Override
            public String getUid() {
                return "42";
            }

            @Override
            public boolean isDebugMode() {
                return false;
            }

            @Override
            public Map<String, Object> getExtraAttrs() {
                return new HashMap<>();
            }
        });
        // Only one attribute, tab=home, is passed here; the common ones have to be added by the
        // tracker itself.
        OmegaTracker.trackEvent("gas_c_energyhome_tabbar_ck", Collections.<String, Object>singletonMap("tab", "home"));

        // The log is read as UTF-8 text and matched by substring, so the order of fields in the
        // JSON does not matter.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), Omega.LOG_FILE).toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("\"name\":\"gas_c_energyhome_tabbar_ck\""));
        assertTrue(log, log.contains("\"tab\":\"home\""));
        assertTrue(log, log.contains("\"pub_app_version\":\"3.25.0\""));
        assertTrue(log, log.contains("\"uid\":\"42\""));
    }

    @Test
    public void logFilesRollOverAtTheMaximumSizeAndExpiredOnesAreDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), LoggerFactory.DIR);
        // The log SDK starts with the app: the manifest's InitProvider (which Robolectric creates on first use).
        assertEquals(InitProvider.class.getName(),
                app.getPackageManager().resolveContentProvider("com.didi.oil.logging.init", 0).name);
        // Acquiring a client forces the provider to be created, which is what starts the log SDK;
        // the client is closed right away.
        app.getContentResolver().acquireContentProviderClient("com.didi.oil.logging.init").close();
        assertTrue(LoggerFactory.getLogDir() != null);
        dir.mkdirs();
        File old = new File(dir, "log-old.txt");
        Files.write(old.toPath(), "old\n".getBytes(StandardCharsets.UTF_8));
        // The file is backdated three hours, one more than the two-hour expiry set below, so init
        // has to treat it as expired.
        old.setLastModified(System.currentTimeMillis() - 3 * 60 * 60 * 1000L);

        // Sets a two-hour expiry in milliseconds and a 200-byte file limit; the assertion that
        // follows requires init to prune expired files immediately.
        LoggerFactory.init(app, LoggerConfig.newBuilder().setFileExpireTime(2 * 60 * 60 * 1000L).setMaxFileSize(200).build());
        assertFalse(old.exists());

        Logger logger = LoggerFactory.getLogger("Core");
        for (int i = 0; i < 10; i++) {
            // Each formatted message is about fifty characters, so ten of them pass 200 bytes and
            // force the output into more than one file.
            logger.info("line %s of the log, long enough to fill a small file", i);
        }
        File[] files = dir.listFiles();
        assertTrue(files.length > 1);
        long total = 0;
        for (File f : files) {
            // A file passes the maximum only when it holds one line longer than that (other tests' threads may log).
            assertTrue(f.getName() + " " + f.length(), f.length() <= 200
                    || Files.readAllLines(f.toPath(), StandardCharsets.UTF_8).size() == 1);
            total += f.length();
        }
        // A total above 200 bytes shows the output was split across files rather than cut off at
        // the limit.
        assertTrue(total > 200);
        // The logger also keeps its entries in memory; the tenth is keyed I, matching the info
        // calls above.
        assertEquals("I", logger.getEntries().get(9).getKey());
    }
}
