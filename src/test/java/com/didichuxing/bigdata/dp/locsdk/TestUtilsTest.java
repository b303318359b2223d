/*
 * Checks that opening the debug action registers exactly one receiver for the debug action string,
 * and that other apps cannot reach it. Robolectric's shadow application lists every registered
 * receiver, and the test counts the ones whose filter carries the action.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location SDK's debug action: its receiver hears the app's own broadcasts only. */
@RunWith(RobolectricTestRunner.class)
public class TestUtilsTest {

    @Test
    public void theDebugReceiverIsNotExportedToOtherApps() {
        Application app = RuntimeEnvironment.getApplication();
        TestUtils.openDebugAction(app);
        int found = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction("action_debug_locsdk")) {
                found++;
                // Masking with both export flags keeps only the export choice, so the test fails
                // if the receiver was registered as exported or with neither flag.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags & (Context.RECEIVER_EXPORTED | Context.RECEIVER_NOT_EXPORTED));
            }
        }
        // Exactly one match is required, so a second registration for the same action also fails
        // the test.
        assertEquals(1, found);
    }
}
