/*
 * Drives the bug report screens under Robolectric against a local backend. The first test saves a
 * screenshot, opens EditBugActivity on its path, switches to doodle mode and taps feedback. Once
 * the upload ends, the editor starts FeedBackBugActivity for a result with the picture's URL; the
 * test fills in and submits that form, then hands RESULT_OK back to the editor. The second test
 * opens the form with a picture URL the backend lacks, checks that the loading view appears and
 * then hides, and confirms the form stays open. waitFor idles the main looper until a condition
 * holds or 500 rounds pass.
 */
package com.example.bug_report.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.example.bug_report.R;

import com.didi.sdk.util.ShownToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import lib.report.bug.util.ImageUtils;
import me.minetsh.imaging.core.IMGMode;

/**
 * The bug report pages: the screenshot editor uploads the edited picture and opens the feedback form with its URL;
 * the form submits the report to the report server stand-in and closes with RESULT_OK, which closes the editor too.
 */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The app context and the local backend are set before any activity is built, because the
        // pages read them when they start.
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Up to 500 rounds with 10 ms of real sleep, about 5 s, so background network work can finish
     * and post back to the main looper. On timeout it returns quietly and the caller's assert
     * reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void editedScreenshotIsUploadedAndTheReportSubmitted() throws Exception {
        // A solid blue 120x200 bitmap gives the editor a real image to load and upload.
        Bitmap screenshot = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        screenshot.eraseColor(Color.BLUE);
        assertTrue(ImageUtils.saveScreenshot(app, screenshot));

        // The editor reads the screenshot's saved path from the EXTRA_PATH extra.
        Intent open = new Intent(app, EditBugActivity.class).putExtra(ImageUtils.EXTRA_PATH, ImageUtils.getScreenshotPath(app));
        ActivityController<EditBugActivity> editor = Robolectric.buildActivity(EditBugActivity.class, open).setup();
        EditBugActivity edit = editor.get();
        edit.findViewById(R.id.ll_draw).performClick();
        // Tapping the draw control must switch the image view to DOODLE mode.
        assertEquals(IMGMode.DOODLE, edit.imgView.getMode());
        // Tapping feedback starts the upload; the form is launched only after it completes, so the
        // test waits below.
        edit.findViewById(R.id.tv_feed_back).performClick();

        ShadowActivity editShadow = shadowOf(edit);
        // peek leaves the pending intent in place, so the get on the next line still returns it.
        waitFor(() -> editShadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult form = editShadow.getNextStartedActivityForResult();
        assertNotNull("the form opens after the upload", form);
        assertEquals(EditBugActivity.REQUEST_CODE_FEEDBACK, form.requestCode);
        String url = form.intent.getStringExtra(ImageUtils.EXTRA_PATH);
        // The same extra now carries the uploaded URL instead of the local path, and the URL is
        // the assert message if the check fails.
        assertTrue(url, url.contains("/bug/image/"));

        // The form is built from the exact intent the editor sent.
        FeedBackBugActivity feedback = Robolectric.buildActivity(FeedBackBugActivity.class, form.intent).setup().get();
        // Picking one category selects it and leaves the other one unselected.
        feedback.findViewById(R.id.tv_function).performClick();
        assertTrue(feedback.findViewById(R.id.tv_function).isSelected());
        assertFalse(feedback.findViewById(R.id.tv_act).isSelected());
        ((EditText) feedback.findViewById(R.id.input)).setText("The price list is empty");
        ((EditText) feedback.findViewById(R.id.input_email)).setText(" tester@example.com ");
        // Submitting sends the report; the test waits until the form finishes and then checks for
        // RESULT_OK.
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        // ShownToast.await returns the text of the toast the form showed, which must be its
        // success message.
        assertEquals("上报成功", ShownToast.await());

        // Replays the form's result into the editor, which must finish on RESULT_OK.
        editShadow.receiveResult(form.intent, Activity.RESULT_OK, null);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aReportWhosePictureTheServerLacksKeepsTheFormOpen() throws Exception {
        Intent intent = new Intent(app, FeedBackBugActivity.class)
                .putExtra(ImageUtils.EXTRA_PATH, BackendServer.start().baseUrl() + "/bug/image/none.png");
        FeedBackBugActivity feedback = Robolectric.buildActivity(FeedBackBugActivity.class, intent).setup().get();
        feedback.findViewById(R.id.tv_submit).performClick();
        // The loading view shows right away on submit, before the request returns.
        assertEquals(android.view.View.VISIBLE, feedback.binding.loadingView.getVisibility());
        waitFor(() -> feedback.binding.loadingView.getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, feedback.binding.loadingView.getVisibility());
        // A failed submit keeps the form open.
        assertFalse(feedback.isFinishing());
    }
}
