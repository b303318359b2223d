/*
 * Checks the two buttons of ServerSwitchActivity from a known start: setUp stores the online mode
 * in the shared EnvManager before the activity is built. The sandbox button must store the pre
 * mode under server_mode in configStore and show a dialog. The online button, already in use, must
 * only show a toast and leave the stored mode as it was.
 */
package com.didi.oil.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.didi.oil.R;

import com.didi.sdk.util.ShownToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.util.EnvManager;

/**
 * The debug environment switch (opened from the debug panel's server switch kit): choosing another server stores its
 * mode at once and asks to log out; choosing the one in use only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchActivityTest {

    private ServerSwitchActivity activity;

    @Before
    public void setUp() {
        // The mode is set before the activity is built, so the screen starts from online whatever
        // an earlier test stored.
        EnvManager.getInstance().setServerMode(EnvManager.MODE_ONLINE);
        activity = Robolectric.buildActivity(ServerSwitchActivity.class).setup().get();
    }

    @Test
    public void choosingAnotherServerStoresItAndAsksToConfirm() {
        activity.findViewById(R.id.switch_sandbox_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mode is read back from configStore under server_mode, with 0 returned when the key
        // is missing.
        assertEquals(EnvManager.MODE_PRE, EnvManager.getInstance().configStore.getInt("server_mode", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    public void choosingTheServerInUseOnlySaysSo() {
        activity.findViewById(R.id.switch_online_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.switch_to_release), ShownToast.await());
        // The stored mode is still the online mode set in setUp.
        assertEquals(EnvManager.MODE_ONLINE, EnvManager.getInstance().configStore.getInt("server_mode", 0));
    }
}
