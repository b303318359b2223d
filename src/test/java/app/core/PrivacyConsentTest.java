/*
 * Covers privacy consent against a local BackendServer. One test signs in, fetches the
 * "app_launch" document as unsigned, clicks submit in the consent dialog, and polls until the
 * service reports it signed. Two more tests drive PrivacyManager's stored state directly. One
 * checks how signed and pending codes are compared. The other checks that an agreement saved under
 * the current policy version is read back. tearDown clears the login and the back-end setting.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.didi.oil.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.common.http.response.ResponseHolder;
import app.core2.AppContextHolder;
import app.launcher.task.AppLinkInitTask;
import app.login.store.LoginStore;
import app.net.model.AppInfo2;
import app.ui.util.EnvManager;
import backend.BackendServer;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;
import privacy.consent.PrivacyDialogCallback;
import privacy.consent.PrivacyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Privacy consent: the scene's document comes from the consent service (PopListRequest through
 * PopListLoader); a signed-in user who agrees in the consent dialog has the consent sent (SignRequest), which the
 * back-end stand-in records, so the next pop list shows the document signed.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // Set only when empty, so a provider installed earlier in the process is kept.
        if (OneLoginFacade.storeApi == null) {
            OneLoginFacade.storeApi = new LoginStoreApiImpl();
        }
        AppLinkInitTask.init();
    }

    @After
    public void tearDown() {
        LoginStore.getInstance().clearLoginState();
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Puts either the parsed AppInfo2 or an "errorCode message" string into one reference. An
     * error answer therefore fails at the final cast, after about 5 seconds of polling at most.
     */
    private static AppInfo2 popList(String scene) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Fully qualified because the PrivacyManager imported above is a different class.
        app.net.privacy.PrivacyManager.getInstance().getPopList().fetch(scene, new ResponseHolder<AppInfo2>() {
            @Override
            public void onSuccess(AppInfo2 data) {
                answer.set(data);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                answer.set(errorCode + " " + errorMsg);
            }
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(answer.get());
        return (AppInfo2) answer.get();
    }

    @Test
    public void agreeingWhileSignedInIsRecordedByTheConsentService() throws Exception {
        // The nanoTime suffix gives each run its own token.
        new LoginStoreApiImpl().saveLoginInfo("13800000000", "tk-privacy-" + System.nanoTime(), 42L, 1);
        AppInfo2 doc = popList("app_launch");
        // Before the user agrees, document 3001 is served with status 0.
        assertEquals(3001, doc.getCode());
        assertEquals(0, doc.getStatus());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager manager = PrivacyManager.getInstance();
        // The callbacks do nothing; the test sees the agreement only through the status the server
        // reports afterwards.
        manager.showPrivacyDialog("app_launch", doc, activity, new PrivacyDialogCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onAccept() {
            }

            @Override
            public void onReject() {
            }
        });
        // Runs the tasks that show the dialog, so manager.dialog and its button exist before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking submit is the agreement; the consent is sent in the background, not before this
        // call returns.
        manager.dialog.findViewById(R.id.submit_btn).performClick();

        // Refetches the pop list up to 50 times with 20 ms pauses until status stops being 0,
        // since the sign may not have reached the server yet.
        int status = 0;
        for (int i = 0; i < 50 && status == 0; i++) {
            Thread.sleep(20);
            status = popList("app_launch").getStatus();
        }
        assertEquals(1, status);
    }

    @Test
    public void aSignedCodeThatOnlyContainsThePendingCodeStillAsks() {
        PrivacyManager manager = PrivacyManager.getInstance();
        AppInfo2 pending = new AppInfo2();
        pending.setCode(1);
        // The stored signed code "12" contains the pending code 1 as text but is not equal to it.
        // checkScene must therefore keep asking: its callback never runs and status stays -1.
        PrivacyManager.persistSignedScene(manager, "code_scene", "12");
        PrivacyManager.persistUnsignedScene(manager, "code_scene", pending);
        int[] status = {-1};
        manager.checkScene("code_scene", s -> status[0] = s);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, status[0]);
    }

    @Test
    public void anAgreementStoredByAnEarlierBuildOfTheSamePolicyVersionIsRead() {
        Application app = RuntimeEnvironment.getApplication();
        int policy = app.getResources().getInteger(com.didi.energy.privacy.R.integer.privacy_version);
        // Writes agreement 2 under "AppLaunchAgreementKey_" plus the current policy version.
        // commit writes synchronously, so the value is there before it is read.
        app.getSharedPreferences("privacy_config", 0).edit().putInt("AppLaunchAgreementKey_" + policy, 2).commit();
        assertEquals(2, PrivacyManager.getInstance().getStoredAgreementVersion());
    }
}
