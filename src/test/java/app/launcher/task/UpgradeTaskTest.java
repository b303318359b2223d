/*
 * Each test points the app at the local upgrade server and pushes a plain activity as the top
 * screen. It runs UpgradeTask.doWork, advances the main looper past the delayed check, and waits
 * until UpgradeManager stops initializing. The tests then inspect the newest dialog: its message,
 * its buttons, whether back closes it, and the install notification after a download. The
 * installed versionCode is changed through the package manager shadow to pick the server's answer.
 * tearDown dismisses any open PayManager dialog and clears the backend override.
 */
package app.launcher.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.ActivityStack;
import app.ui.util.EnvManager;
import backend.BackendServer;
import upgrade.manager.UpgradeManager;
import vendor.mobile.upgrade.ui.PayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The startup upgrade check (UpgradeTask, run by LocationSetupTask): it sets up the monitor and the upgrade manager and
 * asks the upgrade server a few seconds later; a newer version is offered in a prompt over the top screen, whose
 * "update" downloads the package and then offers to install it; the same version shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTaskTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // The prompt is shown over ActivityStack's top screen, so a live activity is pushed before
        // any check.
        ActivityStack.getInstance().push(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
        // Dismisses a prompt left open, such as the forced one that back cannot close.
        PayManager.getInstance().dismissDialog();
    }

    /**
     * The check runs a few seconds after doWork; idling the main looper for 6 s lets it start, and
     * initializing turning false marks it as finished.
     */
    private void runCheck() {
        new UpgradeTask().doWork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> !UpgradeManager.getInstance().initializing);
    }

    /**
     * Each pass idles the main looper before testing, since results are posted there, then sleeps
     * 20 ms; after 15 s it fails with timed out.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstallable() {
        runCheck();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message doubles as the failure text, so a mismatch shows what was offered.
        assertTrue(message, message.startsWith("New version 3.26.0"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Not forced: the prompt closes, the download runs under a notification that, once the package is in, installs it.
        assertTrue(!dialog.isShowing());
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Waits both for a notification and for its contentIntent, which appears only once the
        // package is downloaded.
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty()
                && shadowOf(nm).getAllNotifications().get(0).contentIntent != null);
        // The intent saved in the notification's PendingIntent has the package archive MIME type,
        // which is how an install is requested.
        assertEquals("application/vnd.android.package-archive", shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent)
                .getSavedIntent().getType());
    }

    @Test
    public void sameVersionShowsNoPrompt() {
        // This versionCode is the one the test treats as equal to the server's version, so
        // runCheck must leave no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 120600;
        runCheck();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionBelowTheMinimumGetsAForcedPrompt() {
        // A versionCode under the server's minimum gives the forced prompt: later hidden and back
        // ignored.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 110000;
        runCheck();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // no "later", and back does not close it
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void laterKeepsThePromptAwayUntilTheIntervalPassed() {
        runCheck();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling after the later click runs its handling before the second check.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!first.isShowing());

        runCheck();
        // Still being the same dialog object shows the second check opened no new prompt inside
        // the interval.
        assertTrue(ShadowDialog.getLatestDialog() == first);
    }
}
