/*
 * Drives OneLoginFacade.tryInit with a LoginNavigator installed as the static initializer. It
 * checks the initialized flag and the host that UrlManager reports for each login environment.
 * Because initializer and initialized are static, the test saves the initializer when the instance
 * is built, and tearDown restores it and resets the flag so the next test starts uninitialized.
 */
package app.biz.login.api;

import com.didi.unifylogin.base.net.LoginEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.config.HostConfig;
import app.login.config.UrlManager;
import login.api.LoginParams;
import login.api.LoginStateListener;
import login.api.OneLoginFacade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login start: tryInit through the login state listener hands the environment to the SDK, or records the failure. */
@RunWith(RobolectricTestRunner.class)
public class LoginNavigatorTest {

    /**
     * Captured at construction, before any test replaces it; JUnit 4 builds a new instance for
     * each test method, so this holds the value present before that test.
     */
    private final LoginStateListener saved = OneLoginFacade.initializer;

    @After
    public void tearDown() {
        OneLoginFacade.initializer = saved;
        OneLoginFacade.initialized = false;
    }

    @Test
    public void initSucceedsAndThePassportHostFollowsTheEnvironment() {
        OneLoginFacade.initializer = new LoginNavigator();
        LoginParams params = new LoginParams(120560);
        params.loginInfo = () -> LoginEnvironment.DEBUG;
        OneLoginFacade.tryInit(RuntimeEnvironment.getApplication(), params);
        assertTrue(OneLoginFacade.getInitialized());
        assertEquals(HostConfig.TEST_HOST, UrlManager.getInstance().getHostUrl());

        // A second tryInit with a different environment shows that the host is recomputed on a
        // later call rather than fixed by the first one.
        params.loginInfo = () -> LoginEnvironment.RELEASE;
        OneLoginFacade.tryInit(RuntimeEnvironment.getApplication(), params);
        assertEquals(HostConfig.RELEASE_HOST, UrlManager.getInstance().getHostUrl());
    }

    @Test
    public void withoutAStateListenerInitFailsAndIsRecorded() {
        OneLoginFacade.initializer = null;
        // These parameters have no loginInfo set; with no state listener, init has to end
        // uninitialized.
        OneLoginFacade.tryInit(RuntimeEnvironment.getApplication(), new LoginParams(120560));
        assertFalse(OneLoginFacade.getInitialized());
    }
}
