/*
 * Starts the launcher with a saved sign-in against a local backend, taps the consent dialog's
 * submit button and checks that the next activity started is MainActivity. The test changes
 * process-wide singletons (EnvManager's backend, LoginStore's state, OneLoginFacade.storeApi), and
 * tearDown resets the first two so later tests in the same process start from scratch.
 */
package com.didi.oil.page.launch;

import android.content.Intent;
import android.os.Looper;

import com.didi.oil.R;
import com.didi.oil.page.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.store.LoginStore;
import app.push.PushFacade;
import app.ui.util.EnvManager;
import backend.BackendServer;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;
import privacy.consent.PrivacyManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start's consent dialog with a user signed in: agreeing sends the consent and goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalLauncherActivityTest {

    @After
    public void tearDown() {
        // the start subscribed the signed-in user's push handler; later tests in this process start their own
        PushFacade.releaseSubscriber(RuntimeEnvironment.getApplication());
        // The saved sign-in lives in LoginStore past this test, so clearing it keeps later tests
        // from starting signed in.
        LoginStore.getInstance().clearLoginState();
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void aSignedInUserAgreeingReachesTheMainScreen() throws Exception {
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // The store is installed only when none is set, so an instance left by an earlier test in
        // the process stays in place.
        if (OneLoginFacade.storeApi == null) {
            OneLoginFacade.storeApi = new LoginStoreApiImpl();
        }
        // System.nanoTime() gives every run its own ticket, so a ticket left from an earlier run
        // never matches this one.
        new LoginStoreApiImpl().saveLoginInfo("13800000000", "tk-launch-" + System.nanoTime(), 42L, 1);
        LocalLauncherActivity activity = Robolectric.buildActivity(LocalLauncherActivity.class).setup().get();
        // Runs the posts queued during start-up, so the consent dialog exists before its button is
        // looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyManager.getInstance().dialog.findViewById(R.id.submit_btn).performClick();
        // The move to the next screen is queued after the click, so the looper must run again
        // before the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
