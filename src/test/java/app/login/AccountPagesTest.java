/*
 * Sets up the login, app links, push and bridge against the local back-end, then opens a
 * FusionWebActivity whose bridge calls drive each test. signInFromPage walks the login screens
 * from a page's requestLogin: the phone number, the agreement box, a wrong code that must show an
 * error, then the code LoginEndpoints recorded. Tests check what the back-end received, the page's
 * answers, the phone change flow and the security module answer. Login state, listeners and
 * sign-in services are shared across the process, so setUp resets them and tearDown clears the
 * session, listeners and push subscriber.
 */
package app.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.energy.fusion.FusionWebActivity;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.energy.location.CityBean;
import com.didi.energy.location.LocationManager;
import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.view.NewPhoneFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.didi.oil.push.PushHelper;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import app.launcher.task.AppLinkInitTask;
import app.launcher.task.LoginInfoTask;
import app.login.store.LoginStore;
import app.push.PushFacade;
import app.ui.util.EnvManager;
import app.user.LoginManager;
import backend.BackendServer;
import backend.LoginEndpoints;
import backend.SecurityEndpoints;
import configcenter.ConfigCenter;
import e.g.c1.listener.ListenerRegistry;
import login.api.LoginConfigApi;
import login.api.LoginEntry;
import login.api.LoginStateListener;
import login.api.LoginUserInfo;
import login.api.LoginViewApi;
import login.api.OneLoginFacade;
import privacy.consent.PrivacyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account as a web page reaches it, with the login set up as the app's start does (LogoutHelper.startLogout):
 * a page's requestLogin opens the login screens and is answered once the user is signed in; the issued ticket goes
 * to the security gateway; modifyPhone opens the login SDK's change-phone page; startEid is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * Number used to sign in; the code sent to it is read from LoginEndpoints.SENT_CODES under
     * this key.
     */
    private static final String CELL = "13800138000";
    /**
     * Target of the phone change; it differs from CELL so the change shows in getPhone.
     */
    private static final String NEW_CELL = "13600136000";

    private Application app;
    private FusionWebActivity page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        String base = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(base);
        // The sign-in services as the registry gives them (an earlier test may have replaced them).
        OneLoginFacade.userApi = OneLoginFacade.createService(LoginEntry.class);
        OneLoginFacade.storeApi = OneLoginFacade.createService(LoginUserInfo.class);
        OneLoginFacade.uiApi = OneLoginFacade.createService(LoginViewApi.class);
        OneLoginFacade.routerApi = OneLoginFacade.createService(LoginConfigApi.class);
        OneLoginFacade.initializer = OneLoginFacade.createService(LoginStateListener.class);
        // Starts signed out with the agreement unchecked, so the flow has to tick cb_law itself.
        LoginStore.getInstance().clearLoginState();
        LoginStore.getInstance().setLawChecked(false);
        // Clears recorded codes and moved numbers so a test never reads a code sent during an
        // earlier one.
        LoginEndpoints.SENT_CODES.clear();
        LoginEndpoints.MOVED_CELLS.clear();
        // As the start (HomeInitializer) sets up the login and the network.
        LogoutHelper.startLogout();
        AppLinkInitTask.init();
        PushHelper.init();
        // Points the login's requests at the local server, where LoginEndpoints answers and
        // records them.
        OneLoginFacade.getRouterApi().setReleaseHost(base);
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        // Built last, after the login, push and bridge set-up above, so the page's calls find
        // everything registered.
        page = Robolectric.buildActivity(FusionWebActivity.class,
                new Intent(app, FusionWebActivity.class).putExtra("url", base + "/web/device.html")).setup().get();
    }

    @After
    public void tearDown() {
        // the login subscribed the user's push handler; later tests in this process start their own
        PushFacade.releaseSubscriber(app);
        // Listeners the login added would otherwise react to sessions in later tests.
        ListenerRegistry.getSessionListeners().clear();
        LoginStore.getInstance().clearLoginState();
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** A bridge call of the page; the script the page was last answered with. */
    private String call(String module, String method, String args) {
        // Every call uses callbackId c1; if the call evaluates no new script, the previous answer
        // is returned.
        ShadowWebView shadow = shadowOf((WebView) page.webView);
        shadow.getWebViewClient().shouldOverrideUrlLoading(page.webView, "fusion://invokeNative?module=" + module
                + "&method=" + method + "&arguments=" + android.net.Uri.encode(args) + "&callbackId=c1&origin=127.0.0.1");
        // The bridge answers on the main looper; idling makes the answer available before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    /** The page's requestLogin: the login screen, the number, a wrong code, then the right one. */
    private OneLoginActivity signInFromPage() {
        // The page's call only starts OneLoginActivity; its intent is recorded and the activity is
        // built from it below.
        call("DidiBridgeAdapter", "requestLogin", "[{}]");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), started.getComponent().getClassName());
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(CELL);
        // setUp cleared the agreement, so the box must be ticked before next proceeds.
        login.findViewById(R.id.cb_law).performClick();
        login.findViewById(R.id.btn_next).performClick();
        // The verify fragment and the recorded code arrive separately, so both are awaited.
        waitFor(() -> current(login) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(CELL));
        String code = LoginEndpoints.SENT_CODES.get(CELL);
        // A wrong code is made by changing the first digit: 9 becomes 0 and anything else becomes
        // 9, so 4821 gives 9821 and 9123 gives 0123.
        submitCode(login, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        TextView error = login.findViewById(R.id.tv_code_error);
        // The error showing, with no login, confirms the wrong code was refused before the right
        // one is sent.
        waitFor(error::isShown);
        assertFalse(LoginManager.getInstance().isLoggedIn());
        submitCode(login, code);
        // Finishing marks the end of the sign-in; the page's requestLogin answer is in place by
        // then.
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void aPagesLoginByCodeSignsTheUserInAndTheAppsAfterLoginStepsRun() {
        // The last fix and its city, as the location task hands them over (the city sets the position too).
        LocationManager location = LocationManager.getInstance();
        // Saves the city and position so the finally block puts them back for other tests.
        CityBean before = location.cityBean;
        double lat = location.getLatitude(), lng = location.getLongitude();
        // Replaces the current city first so the fix below is set over an empty one.
        location.cityBean = new CityBean();
        CityBean fix = new CityBean();
        fix.setCityId("1");
        fix.setLat(39.9087);
        fix.setLng(116.4605);
        location.setCityBean(fix);
        try {
            signInFromPage();
        } finally {
            location.cityBean = before;
            location.setLatitude(lat);
            location.setLongitude(lng);
        }
        // The passport heard where the user is, from the app's provider the start handed the login.
        JsonObject q = LoginEndpoints.RECEIVED.get("/passport/login/v5/signInByCode");
        // The signInByCode body the endpoint recorded must carry the fix's lat, lng and city id 1.
        assertEquals(39.9087, q.get("lat").getAsDouble(), 0);
        assertEquals(116.4605, q.get("lng").getAsDouble(), 0);
        assertEquals(1, q.get("city_id").getAsInt());

        String uid = LoginManager.getInstance().getUid();
        // The uid must be the value LoginEndpoints.TICKETS maps the issued token to.
        assertEquals(String.valueOf(LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken())), uid);
        String answer = shadowOf((WebView) page.webView).getLastEvaluatedJavascript();
        // The requestLogin answer reached the page once signed in and carries that uid.
        assertTrue(answer, answer.contains("\"uid\":\"" + uid + "\""));
        // The provider's after-login steps: the agreement is updated.
        assertEquals(3, PrivacyManager.getInstance().getStoredAgreementVersion());
        String info = call("DidiBridgeAdapter", "getUserInfo", "[{}]");
        assertTrue(info, info.contains("\"phone\":\"" + CELL + "\"") && info.contains("\"uid\":\"" + uid + "\""));
    }

    @Test
    public void theTicketALoginIssuesIsUploadedToTheSecurityGateway() throws Exception {
        // The config centre gets a fixed base URL and the upload toggle is awaited, so the upload
        // is switched on before the ticket is issued.
        ConfigCenter.init(app);
        ConfigCenter.setBaseUrl("https://as.example/");
        waitFor(() -> ConfigCenter.getToggle("wsg_fingerprint_passport_token_upload", false).isEnabled());
        signInFromPage();
        String ticket = LoginManager.getInstance().getToken();

        // The receiver uploads it five seconds later, under the device token's session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Passes once any recorded upload's passport_token equals the ticket; waitFor fails after
        // 30 s.
        waitFor(() -> SecurityEndpoints.EXTRAS.values().stream()
                .anyMatch(extra -> ticket.equals(extra.get("passport_token").getAsString())));
    }

    @Test
    public void aPagesModifyPhoneOpensTheChangePhonePageWhichNamesAndKeepsTheNewNumber() {
        signInFromPage();

        // modifyPhone relies on the session signInFromPage created.
        call("DidiBridgeAdapter", "modifyPhone", "[{}]");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SetPhoneActivity.class.getName(), started.getComponent().getClassName());
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class, started).setup().get();
        // The first next press leads on to NewPhoneFragment, where the new number is typed.
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof NewPhoneFragment);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(NEW_CELL);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(NEW_CELL));
        TextView subtitle = ((VerifyCodeFragment) current(activity)).topInfoView.getSubTitle();
        // The subtitle must name the new number through the login_unify_code_sent_to string.
        assertEquals(app.getString(R.string.login_unify_code_sent_to, NEW_CELL), subtitle.getText().toString());

        submitCode(activity, LoginEndpoints.SENT_CODES.get(NEW_CELL));
        waitFor(() -> NEW_CELL.equals(LoginManager.getInstance().getPhone()));
        // Idles past the success toast's two seconds, after which the activity finishes and the
        // page is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        // c1 is the id of the modifyPhone call, so this is its answer.
        assertEquals("Fusion.callbackJS(\"c1\", [{\"success\":true}]);",
                shadowOf((WebView) page.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aPhoneChangeLeftWithinItsSuccessToastIsStillAnsweredAsDone() {
        signInFromPage();

        call("DidiBridgeAdapter", "modifyPhone", "[{}]");
        org.robolectric.android.controller.ActivityController<SetPhoneActivity> controller =
                Robolectric.buildActivity(SetPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SetPhoneActivity activity = controller.get();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof NewPhoneFragment);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(NEW_CELL);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(NEW_CELL));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(NEW_CELL));
        waitFor(() -> NEW_CELL.equals(LoginManager.getInstance().getPhone()));
        // The user leaves before the success toast's two seconds are over.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Fusion.callbackJS(\"c1\", [{\"success\":true}]);",
                shadowOf((WebView) page.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aTokenTheLoginReportsIsNotOpenedAsAPage() {
        signInFromPage();
        String token = LoginManager.getInstance().getToken();

        // Reports the current token as updated; no activity may start and the stored token must
        // stay the same.
        LoginManager.getInstance().provider.onTokenUpdated(token);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(token, LoginManager.getInstance().getToken());
    }

    @Test
    public void aLoginFlowThatEndsWithoutASessionRunsNoneOfTheAfterLoginSteps() {
        // A null callback; the call only starts OneLoginActivity, and the flow is then ended by
        // hand.
        LoginManager.getInstance().login(app, null);
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The flow reports done, but no ticket was stored: the user is not logged in.
        login.onFlowFinish(Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginManager.getInstance().isLoggedIn());
        // 0 shows the after-login step that stores agreement version 3 did not run.
        assertEquals(0, PrivacyManager.getInstance().getStoredAgreementVersion());
    }

    @Test
    public void aPagesLogoutWithoutASessionIsAnswered() {
        // With no session, the reply on callback c1 carries status 10000.
        String answer = call("DidiBridgeAdapter", "requestLogout", "[{}]");
        assertTrue(answer, answer != null && answer.startsWith("Fusion.callbackJS(\"c1\"")
                && answer.contains("\"status\":\"10000\""));
    }

    @Test
    public void aPagesStartEidIsAnsweredOnceTheStartSetUpTheSecurityModules() {
        // The security modules are set up by LoginInfoTask before the page calls startEid.
        new LoginInfoTask().doWork();

        // Robolectric's device has no NFC reader, so the expected reply is code 700102.
        String answer = call("SecurityEidModule", "startEid", "[{\"token\":\"tk\",\"bizcode\":\"10001\"}]");
        // The device has no NFC reader: the check is refused.
        assertTrue(answer, answer.startsWith("Fusion.callbackJS(\"c1\"") && answer.contains("\"code\":700102"));
    }

    private static void submitCode(FragmentActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_next).performClick();
    }

    /**
     * The fragment in the login container, used to tell which step of the flow is showing.
     */
    private static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_unify_fragment_container);
    }

    /**
     * Idles the main looper repeatedly, without sleeping, until the condition holds or 30 s pass,
     * then asserts it once more.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
