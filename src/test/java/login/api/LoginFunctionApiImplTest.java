/*
 * Drives the facade's wander check through three answers: no stored session, a stored ticket the
 * local passport backend knows, and the same ticket after the backend has dropped it. Setup starts
 * the local backend, initialises the facade and points its release host at that backend. Each
 * check runs asynchronously, so a helper idles the main looper until a listener callback records a
 * result. Teardown clears the shared login store so one test's session does not carry into the
 * next.
 */
package login.api;

import android.app.Application;
import android.os.Looper;

import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.unifylogin.listener.LoginListeners;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.biz.login.api.LoginNavigator;
import app.login.store.LoginStore;
import backend.BackendServer;
import backend.LoginEndpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The view api the facade hands out: the wander check of a session against the passport. */
@RunWith(RobolectricTestRunner.class)
public class LoginFunctionApiImplTest {

    private Application app;
    private LoginViewApi uiApi;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        LoginParams params = new LoginParams(120560);
        params.loginInfo = () -> LoginEnvironment.RELEASE;
        OneLoginFacade.init(app, params, null, new LoginStoreApiImpl(), OneLoginFacade.createService(LoginViewApi.class),
                new LoginConfigApiImpl(), new LoginNavigator());
        // The release host is set to the local server so the passport calls made during the check
        // reach it.
        OneLoginFacade.getRouterApi().setReleaseHost(server.baseUrl());
        uiApi = OneLoginFacade.getUiApi();
    }

    @After
    public void tearDown() {
        LoginStore.getInstance().clearLoginState();
    }

    private String wander() {
        AtomicReference<String> result = new AtomicReference<>();
        uiApi.checkWanderLogin(app, new LoginListeners.WanderListener() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFail(Exception e) {
                result.set(e.getMessage());
            }
        });
        // Polls for up to ten seconds, idling the main looper so posted callbacks run; if no
        // callback fires in time, the result stays null and the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void wanderCheckAsksThePassportWhetherTheTicketIsLive() {
        assertEquals("user is not logged", wander());

        // Registers the ticket with the backend under the same uid the store saves next, so the
        // check can succeed.
        LoginEndpoints.TICKETS.put("live-ticket", 100001L);
        OneLoginFacade.getStoreApi().saveLoginInfo("13800138000", "live-ticket", 100001L, 1);
        assertEquals("ok", wander());

        LoginEndpoints.TICKETS.remove("live-ticket");
        assertEquals("ticket is not valid", wander());
    }
}
