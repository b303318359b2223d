/*
 * Shows the privacy dialog on a plain activity with the title, buttons, message and link text
 * filled in. Each listener and link callback appends to heard in the order it fires. The test
 * clicks the link and the agree button on a first dialog, then the cancel button on a second
 * dialog, and checks that only the buttons close a dialog.
 */
package com.didi.energy.privacy;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.oil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import e.g.q.c.dialog.DialogActionListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consent dialog as LocalLauncherActivity fills it: agree and disagree each answer once and close it; the link answers apart. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /**
     * Shared by both dialogs in the test, so it records the order across them.
     */
    private final List<String> heard = new ArrayList<>();

    private PrivacyDialog show(Activity activity) {
        PrivacyDialog dialog = new PrivacyDialog(activity, null, new DialogActionListener() {
            @Override
            public void onConfirm() {
                heard.add("accept");
            }

            @Override
            public void cancel() {
                heard.add("reject");
            }
        });
        dialog.setTitleText(activity.getString(R.string.privacy_dialog_title));
        dialog.setPositiveButton(activity.getString(R.string.privacy_agree));
        dialog.setNegativeButton(activity.getString(R.string.privacy_refuse));
        dialog.setMessage(activity.getString(R.string.privacy_content));
        dialog.setLinkText(activity.getString(R.string.privacy_link));
        dialog.showDialog(false);
        // The link callback is set after showDialog, and the click still reaches it.
        dialog.setLinkCallback(() -> heard.add("link"));
        // Idles the main looper so showing completes before the test looks up views.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void acceptAndRejectEachAnswerOnceAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialog dialog = show(activity);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.privacy_content), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.link_hint).getVisibility());
        // Clicking the link calls only the link callback, and the dialog stays open.
        dialog.findViewById(R.id.link_hint).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.submit_btn).performClick();
        assertFalse(dialog.isShowing());

        PrivacyDialog second = show(activity);
        second.findViewById(R.id.cancel_btn).performClick();
        assertFalse(second.isShowing());
        // One entry per click, in click order.
        assertEquals(List.of("link", "accept", "reject"), heard);
    }
}
