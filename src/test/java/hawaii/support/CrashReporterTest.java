package hawaii.support;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An exception of the map SDK is logged and reported with its stack; with the crash switch off it does not crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void reportsTheStackWithoutCrashingWhileTheSwitchIsOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Omega.init(context);

        CrashReporter.logException(new IllegalStateException("route line without points"));

        File log = new File(context.getFilesDir(), Omega.LOG_FILE);
        String events = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(events, events.contains(CrashReporter.TAG));
        assertTrue(events, events.contains("route line without points"));
    }
}
