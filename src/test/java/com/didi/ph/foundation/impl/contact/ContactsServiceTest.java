/*
 * Gets the contact service from the service loader and checks how it hands picks to
 * TranslucentActivity, which it starts from the application. The callback waits until that
 * activity reports a result. A pick made meanwhile starts nothing and is not answered. A cancelled
 * result answers the waiting caller with code 0 and finishes the activity. Creating the activity
 * when the pick cannot be shown gives the same answer at once, after which a new pick starts it
 * again. A contact list request without read permission answers with the activity's no-permission
 * code.
 */
package com.didi.ph.foundation.impl.contact;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.contact.ContactData;
import com.didi.ph.foundation.service.contact.ContactsService;
import com.didi.ph.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config4.FoundationHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The foundation contact service, found through the service loader: a pick opens the picker's host screen, whose
 * result answers the one pending caller (a second pick while one is pending is dropped); the list answers no
 * permission when the address book cannot be read.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsServiceTest {

    /**
     * Callbacks add "who:ok" or "who:code" here in call order, so one string comparison shows
     * which callers were answered and how.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Generic so the same recorder serves single-contact picks and contact-list calls.
     */
    private <T> Callback<T> record(final String who) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                answers.add(who + ":ok");
            }

            @Override
            public void onFail(int code, String message) {
                answers.add(who + ":" + code);
            }
        };
    }

    @Test
    public void pickOpensHostScreenAndCancelAnswersFirstCaller() {
        Application app = RuntimeEnvironment.getApplication();
        FoundationHolder.init(app);
        ContactsService service = ServiceLoader.b(ContactsService.class);
        service.pickContact(this.<ContactData>record("first"));
        // A second pick while the first is still pending.
        service.pickContact(this.<ContactData>record("second"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslucentActivity.class.getName(), started.getComponent().getClassName());
        // Only one start was queued: the second pick started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // create() only, since the host screen just has to exist to take the result fed to it
        // next.
        TranslucentActivity host = Robolectric.buildActivity(TranslucentActivity.class, started).create().get();
        // A cancelled pick with no data, heard by the first caller as onFail with code 0.
        host.onActivityResult(TranslucentActivity.REQUEST_CODE_CONTACT_PICK, Activity.RESULT_CANCELED, null);
        assertTrue(host.isFinishing());

        // Robolectric grants no runtime permissions unless a test grants them, so listing fails
        // with the activity's no-permission code.
        service.listContact(this.<List<ContactData>>record("list"));
        // No entry for second appears: only the pending first caller and the list call were
        // answered.
        assertEquals("[first:0, list:" + TranslucentActivity.ERR_CODE_NO_READ_CONTACT_PERMISSION + "]", answers.toString());
    }

    @Test
    public void pickWithoutPickerAppAnswersCancelAndLetsTheNextPickOpen() {
        Application app = RuntimeEnvironment.getApplication();
        FoundationHolder.init(app);
        ContactsService service = ServiceLoader.b(ContactsService.class);
        service.pickContact(this.<ContactData>record("first"));
        // Creating the host screen answers the pending pick at once and finishes it, with no
        // result step.
        TranslucentActivity host = Robolectric.buildActivity(TranslucentActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        assertTrue(host.isFinishing());
        assertEquals("[first:0]", answers.toString());

        // With the first pick answered, nothing is pending, so this pick starts the host screen
        // again.
        service.pickContact(this.<ContactData>record("second"));
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslucentActivity.class.getName(), again.getComponent().getClassName());
        // Creating it again ends the same way and answers second with 0.
        Robolectric.buildActivity(TranslucentActivity.class, again).create();
        assertEquals("[first:0, second:0]", answers.toString());
    }
}
