/*
 * Tests logout against a local backend server that setUp starts, pointing the login facade's
 * release host at it and registering a counting logout listener, which tearDown removes along with
 * the stored login state. The main test logs in for real: it requests an SMS code, then signs in
 * with the code the server recorded. It checks that logout clears the session and calls the
 * listener before returning. It then drains the main looper until the server has dropped the
 * ticket and a refreshed login type is stored. The other tests cover a ticket the server refuses
 * and a logout with no session.
 */
package app.login.session;

import android.app.Application;
import android.os.Looper;

import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.listener.LoginListeners;

import org.foundation.kit.rpc.RpcService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.biz.login.api.LoginNavigator;
import app.login.factory.LoginServiceFactory;
import app.login.store.LoginStore;
import backend.BackendServer;
import backend.LoginEndpoints;
import e.g.c1.listener.ListenerRegistry;
import login.api.LoginConfigApiImpl;
import login.api.LoginParams;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logout: the passport signs the old ticket off, the session is cleared at once, the listeners run, the login type is fetched again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutManagerTest {

    /**
     * Both the code request and the sign-in use this cell, and the refreshed login type extra is
     * expected to be it masked, keeping the first three and last four digits.
     */
    private static final String CELL = "13800138000";
    private Application app;
    /**
     * JUnit builds a new test object per test method, so each test starts counting from zero.
     */
    private final AtomicInteger logouts = new AtomicInteger();
    /**
     * Added to the static registry in setUp and removed in tearDown, so listeners from earlier
     * tests don't pile up and raise the count.
     */
    private final LoginListeners.LoginOutListener listener = logouts::incrementAndGet;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        LoginParams params = new LoginParams(120560);
        // The environment is RELEASE, and setReleaseHost below makes the local server's URL that
        // environment's host.
        params.loginInfo = () -> LoginEnvironment.RELEASE;
        OneLoginFacade.init(app, params, null, new LoginStoreApiImpl(), null, new LoginConfigApiImpl(), new LoginNavigator());
        OneLoginFacade.getRouterApi().setReleaseHost(server.baseUrl());
        ListenerRegistry.addLogoutListener(listener);
    }

    @After
    public void tearDown() {
        ListenerRegistry.removeLogoutListener(listener);
        // The store is a singleton, so without clearing it a session saved by one test would still
        // be there in the next, which logoutWithoutSessionDoesNothing relies on not happening.
        LoginStore.getInstance().clearLoginState();
    }

    /** Logs in by SMS code through the passport, as the code page does, and keeps the session. */
    private String loginByCode() {
        AtomicReference<CodeMtResponse> sent = new AtomicReference<>();
        // The code request has to succeed first, because the sign-in below reads the code the
        // server recorded for this cell from LoginEndpoints.SENT_CODES.
        LoginServiceFactory.create(app).codeMt(new CodeMtParam(app, LoginScene.SCENE_CODE_LOGIN.getSceneNum()).setCell(CELL), new RpcService.ResponseCallback<CodeMtResponse>() {
            @Override
            public void onSuccess(CodeMtResponse value) {
                sent.set(value);
            }

            @Override
            public void onFailure(IOException e) {
                // A transport failure fails the test at once instead of leaving the reference null
                // until await times out.
                throw new AssertionError(e);
            }
        });
        // Callbacks are posted to the main looper, which await idles on this thread, so they run
        // before await returns.
        await(sent);
        assertEquals(0, sent.get().errno);
        AtomicReference<SignInByCodeResponse> signed = new AtomicReference<>();
        LoginServiceFactory.create(app).signInByCode(new SignInByCodeParam(app, LoginScene.SCENE_CODE_LOGIN.getSceneNum())
                .setCell(CELL).setCode(LoginEndpoints.SENT_CODES.get(CELL)), new RpcService.ResponseCallback<SignInByCodeResponse>() {
                    @Override
                    public void onSuccess(SignInByCodeResponse value) {
                        signed.set(value);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        throw new AssertionError(e);
                    }
                });
        await(signed);
        assertEquals(0, signed.get().errno);
        // The sign-in response is stored as the code page stores it; the isLoggedIn check in the
        // test depends on this saved session.
        OneLoginFacade.getStoreApi().saveLoginInfo(CELL, signed.get().ticket, signed.get().uid, signed.get().role);
        return signed.get().ticket;
    }

    @Test
    public void logoutSignsTheTicketOffClearsTheSessionAndRefetchesTheLoginType() {
        String ticket = loginByCode();
        assertTrue(OneLoginFacade.getStoreApi().isLoggedIn());
        assertTrue(LoginEndpoints.TICKETS.containsKey(ticket));

        // No looper is idled before the next three assertions, so clearing the session and
        // notifying the listener must finish inside this call.
        new LogoutManager().logout(app, "user");

        assertFalse(OneLoginFacade.getStoreApi().isLoggedIn());
        assertNull(LoginStore.getInstance().getTicket());
        assertEquals(1, logouts.get());
        // The server sign-off and the login type refetch finish later on the main looper. The loop
        // idles it for up to 10 s until the ticket is gone and the type is 1, and on a timeout the
        // assertions below show which part is missing.
        long end = System.currentTimeMillis() + 10000;
        while ((LoginEndpoints.TICKETS.containsKey(ticket) || LoginStore.getInstance().getLoginType() != 1)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(LoginEndpoints.TICKETS.containsKey(ticket));
        assertEquals(1, LoginStore.getInstance().getLoginType());
        // 13800138000 keeps "138" and "8000" with four stars between, giving 138****8000.
        assertEquals("138****8000", LoginStore.getInstance().getLoginTypeExtra());
    }

    @Test
    public void aRefusedSignOffStillLogsOutLocally() {
        // The session is saved directly without any login, so the server holds no such ticket and
        // refuses the sign-off, yet the local state must still be cleared and the listener called
        // once.
        OneLoginFacade.getStoreApi().saveLoginInfo(CELL, "not-issued", 290001L, 1);
        new LogoutManager().logout(app, "user");
        assertFalse(OneLoginFacade.getStoreApi().isLoggedIn());
        assertEquals(1, logouts.get());
    }

    @Test
    public void logoutWithoutSessionDoesNothing() {
        // tearDown cleared the store, so there is no session here and logout must return without
        // calling the listener.
        new LogoutManager().logout(app, "user");
        assertEquals(0, logouts.get());
    }

    /**
     * Polls until the reference is set or 10 s pass, idling the main looper on each pass so posted
     * callbacks can run; assertNotNull then fails a timeout here rather than with a null
     * dereference in the caller.
     */
    private static void await(AtomicReference<?> ref) {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ref.get());
    }
}
