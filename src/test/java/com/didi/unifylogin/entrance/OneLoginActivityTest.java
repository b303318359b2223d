/*
 * Runs the login module's screens under Robolectric against a local BackendServer, whose
 * LoginEndpoints maps record sent codes, passwords, moved numbers, emails, business
 * authorizations, captchas, bindings, appeals and confirmed QR codes. setUp points the login
 * facade's release host at that server and clears the store and the endpoint maps. tearDown
 * destroys the last login screen and clears listeners, channels and login state. Each test drives
 * a screen by typing into its fields and clicking its buttons, then checks which page fragment is
 * shown, the endpoint maps and LoginManager's session. The results and broadcasts lists collect
 * what the login callback and the local broadcasts reported.
 */
package com.didi.unifylogin.entrance;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.view.CancelFragment;
import com.didi.unifylogin.view.SetCellErrorFragment;
import com.didi.unifylogin.view.PreFaceFragment;
import com.didi.unifylogin.view.CheckIdentityFragment;
import com.didi.unifylogin.view.ConfirmPhoneFragment;
import com.didi.unifylogin.view.IdentityPhoneFragment;
import com.didi.unifylogin.view.LoginWithProblemFragment;
import com.didi.unifylogin.view.NewUserGuideFragment;
import com.didi.unifylogin.view.OneKeyLoginFragment;
import com.didi.unifylogin.view.RecommendThirdFragment;
import com.didi.unifylogin.view.ConfirmQRCFragment;
import com.didi.unifylogin.view.InputPhoneFragment;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.LoginPasswordFragment;
import com.didi.unifylogin.view.PreSetEmailFragment;
import com.didi.unifylogin.view.ResetPwdFragment;
import com.didi.unifylogin.view.NewPhoneFragment;
import com.didi.unifylogin.view.PreSetCellFragment;
import com.didi.unifylogin.view.SetPwdFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didi.unifylogin.view.CaptchaFragment;
import com.didi.unifylogin.view.SecondaryNumberFragment;
import com.didi.unifylogin.view.ThirdPartySetFragement;
import com.didi.thirdpartylogin.channel.SignInChannels;
import sdk.login.unify.view.adapter.AuthListAdapter;
import com.didi.unifylogin.view.ConfirmSnatchCellFragment;
import com.didi.unifylogin.view.PreCertificationFragment;
import com.didi.energy.fusion.FusionWebActivity;
import android.widget.ImageView;
import android.widget.ListView;
import app.user.LoginInitializer;

import com.didi.sdk.util.ShownToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.login.core.base.state.LoginStateHelper;
import app.login.presenter3.SetPasswordPresenter2;
import app.login.store.LoginStore;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import app.login.thirdparty.channel.LoginCallback;
import app.login.thirdparty.channel.LoginChannel;
import login.api.LoginConfig2;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;
import passport.onekey.sdk.core.helper.OneKeyCallback;
import app.onekey.channel.ChannelRegistry;
import app.user.LoginManager;
import app.user.LoginResultCallback;
import backend.BackendServer;
import backend.LoginEndpoints;
import e.g.c1.listener.ListenerRegistry;
import login.api.LoginConfigApi;
import login.api.LoginEntry;
import login.api.LoginEntryImpl;
import login.api.LoginParams;
import login.api.LoginStateListener;
import login.api.LoginUserInfo;
import login.api.LoginViewApi;
import login.api.OneLoginFacade;
import onekey.ali.OneKeyAliLoginHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login through the app's login screens: LoginManager.login opens the login page, the number goes to the gatekeeper,
 * the passport stand-in sends a code, the code page checks it and the session is kept; logout ends it; cancelling the
 * account, confirmed by a code, ends its sessions; a logged-in phone confirms a QR login.
 */
@RunWith(RobolectricTestRunner.class)
public class OneLoginActivityTest {

    /**
     * The number most tests log in with: enterPhone always types it, and the cancel screen is
     * expected to show it masked as "138 **** 8000".
     */
    private static final String CELL = "13800138000";
    /** The passport data's user with a password (pass1234). */
    private static final String PASSWORD_CELL = "13700137000";
    /**
     * The target number when moving an account; it differs from CELL, which the same flow refuses
     * as not a new number.
     */
    private static final String NEW_CELL = "13600136000";
    /** The passport data's user who has to certify the real name after logging in. */
    private static final String CERTIFY_CELL = "13400134000";

    private Application app;
    /**
     * One entry per LoginResultCallback call: true or false from onResult, null from onCancel.
     */
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Actions of the received login and logout broadcasts, in arrival order.
     */
    private final List<String> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent.getAction());
        }
    };
    private final LoginResultCallback callback = new LoginResultCallback() {
        @Override
        public void onResult(boolean isLogined) {
            results.add(isLogined);
        }

        @Override
        public void onCancel() {
            results.add(null);
        }
    };
    /**
     * Controller of the last screen startLogin built; tearDown destroys it. A test that starts a
     * second login overwrites this field, so it must destroy the first screen itself.
     */
    private ActivityController<OneLoginActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The local server whose baseUrl replaces the release host further down.
        BackendServer server = BackendServer.start();
        LoginParams params = new LoginParams(120560);
        // The environment supplier answers RELEASE, which is the host setReleaseHost points at the
        // local server.
        params.loginInfo = () -> LoginEnvironment.RELEASE;
        // The services the facade finds through ServiceLoader2, as at class load.
        OneLoginFacade.init(app, params, OneLoginFacade.createService(LoginEntry.class),
                OneLoginFacade.createService(LoginUserInfo.class), OneLoginFacade.createService(LoginViewApi.class),
                OneLoginFacade.createService(LoginConfigApi.class), OneLoginFacade.createService(LoginStateListener.class));
        OneLoginFacade.tryInit(app, params);
        OneLoginFacade.getRouterApi().setReleaseHost(server.baseUrl());
        OneLoginFacade.getRouterApi().setAppInfo("服务协议", "https://page.example/agreement", null);
        // Each test starts logged out, whatever an earlier test left in the store.
        LoginStore.getInstance().clearLoginState();
        // A code an earlier test left unused would pass for this test's code.
        LoginEndpoints.SENT_CODES.clear();
        // The other maps are emptied for the same reason: each holds per-number or per-uid state
        // that the tests read with containsKey or get.
        LoginEndpoints.PASSWORDS.clear();
        LoginEndpoints.MOVED_CELLS.clear();
        LoginEndpoints.EMAILS.clear();
        LoginEndpoints.ACTIVE_BIZ.clear();
        LoginEndpoints.WRONG_PASSWORDS.clear();
        LoginEndpoints.CAPTCHAS.clear();
        LoginEndpoints.CERTIFIED.clear();
        LoginEndpoints.BOUND.clear();
        LoginEndpoints.APPEALED.clear();
        // The store keeps the agreement between logins; each test starts without it.
        LoginStore.getInstance().setLawChecked(false);
        // The same receiver is registered once per action; the single unregisterReceiver in
        // tearDown removes both registrations.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(LoginManager.ACTION_LOGIN));
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(LoginManager.ACTION_LOGOUT));
    }

    @After
    public void tearDown() {
        // Null when a test never went through startLogin.
        if (controller != null) {
            controller.destroy();
        }
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        // Session listeners and channels sit in static registries; without clearing them, a
        // channel one test adds would still be there in the next.
        ListenerRegistry.getSessionListeners().clear();
        ChannelRegistry.clear();
        LoginStore.getInstance().clearLoginState();
    }

    /** LoginManager.login through the registered LoginEntryImpl: the login page it opens, on the phone page. */
    private OneLoginActivity openLoginPage() {
        OneLoginActivity activity = startLogin();
        assertTrue(page(activity) instanceof InputPhoneFragment);
        return activity;
    }

    /** LoginManager.login: the login page it opens, on the first page the login-type strategies picked. */
    private OneLoginActivity startLogin() {
        // LoginManager goes through the facade's user API, so this first checks that the API is
        // LoginEntryImpl.
        assertTrue(OneLoginFacade.getUserApi() instanceof LoginEntryImpl);
        LoginManager.getInstance().login(app, callback);
        // LoginManager starts the screen from the application, so the intent is read from the
        // application's shadow, and setup then runs the screen up to resumed.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(OneLoginActivity.class, started).setup();
        return controller.get();
    }

    /** A third-party sign-in whose user cancels it in the other app, as its SDK then answers. */
    private static final class CancelledChannel extends LoginChannel {
        /**
         * Counts calls, so a test can see that the button reached the channel exactly once; each
         * call fails at once through onError.
         */
        int logins;

        CancelledChannel() {
            super("alipay");
            title = "支付宝";
        }

        @Override
        public void login(android.app.Activity activity, LoginCallback callback) {
            logins++;
            callback.onError(new Exception("cancelled"));
        }
    }

    /** A carrier one-key channel that has the phone's number, as the carrier answers on a phone with a SIM. */
    private static final class NumberChannel extends BaseOneKeyHelper {
        NumberChannel() {
            super("oneKeyAli");
            // The masked number the new-user guide must show. preGetPhoneInfo hands this model
            // back synchronously, success then complete, so the first page is chosen with the
            // number already known.
            mPhoneModel = new OneKeyPhoneModel("138****8000", "cmcc", "中国移动认证服务条款", "https://page.example/cmcc",
                    "CMCC");
        }

        @Override
        public boolean isEnvSupported() {
            return true;
        }

        @Override
        public void preGetPhoneInfo(OneKeyCallback callback) {
            callback.onSuccess(mPhoneModel);
            callback.onComplete();
        }

        @Override
        public void login(android.app.Activity activity, LoginCallback callback) {
        }
    }

    @Test
    public void theLastThirdPartyChannelIsRecommendedAndAfterItsCancelledSignInTheOtherWayLeadsToThePhonePage() {
        CancelledChannel alipay = new CancelledChannel();
        ChannelRegistry.addChannel(alipay);
        // Naming this channel as the device's last third-party sign-in makes the first page the
        // recommendation for it.
        LoginStore.getInstance().setLastThirdLoginChannel("alipay");

        OneLoginActivity activity = startLogin();
        assertTrue(page(activity) instanceof RecommendThirdFragment);
        assertEquals("支付宝登录", ((TextView) activity.findViewById(R.id.btn_next)).getText().toString());

        // The agreement box has to be ticked before the button does anything;
        // withoutTheAgreementTheNumberIsNotSent shows the case where it is not.
        activity.findViewById(R.id.cb_law).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alipay.logins);
        // ShownToast.await returns the shown toast's text, which here must be the token-error
        // string after the channel's onError.
        assertEquals(app.getString(R.string.login_unify_onekey_get_token_error), ShownToast.await());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(page(activity) instanceof RecommendThirdFragment);

        // Under the button: the phone's own number, which without the carrier's answer is the phone page.
        ViewGroup others = activity.findViewById(R.id.third_part_login);
        // The container is measured 1080 px wide with free height and laid out at that size before
        // its first child is read as the phone entry and clicked.
        others.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        others.layout(0, 0, 1080, others.getMeasuredHeight());
        TextView oneKey = (TextView) others.getChildAt(0);
        assertEquals(app.getString(R.string.login_unify_third_phone), oneKey.getText().toString());
        oneKey.performClick();
        waitFor(() -> page(activity) instanceof InputPhoneFragment);
    }

    @Test
    public void aHiddenLastChannelIsNotRecommendedAndACodeLoginForgetsIt() {
        CancelledChannel alipay = new CancelledChannel();
        // A hidden channel stays registered but is not recommended: the login opens on the phone
        // page, which openLoginPage asserts.
        alipay.hidden = true;
        ChannelRegistry.addChannel(alipay);
        LoginStore.getInstance().setLastThirdLoginChannel("alipay");

        OneLoginActivity activity = openLoginPage();
        // enterPhone returns the code sent to CELL and submitCode types it in, so this is a full
        // code login.
        submitCode(activity, enterPhone(activity));
        waitFor(activity::isFinishing);
        // After the code login, the store no longer names a last third-party channel.
        assertNull(LoginStore.getInstance().getLastThirdLoginChannel());
    }

    /** Types the number on a phone-confirm page and goes on. */
    private static void confirmPhone(OneLoginActivity activity, String cell) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(cell);
        activity.findViewById(R.id.btn_next).performClick();
    }

    /**
     * The first FreeDialog among the screen's fragments, or null if none; waitFor polls this until
     * a dialog is shown.
     */
    private static FreeDialog dialog(OneLoginActivity activity) {
        return (FreeDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FreeDialog).findFirst().orElse(null);
    }

    /** The phone page's problem link: the login-problem page. */
    private OneLoginActivity openProblemPage() {
        OneLoginActivity activity = openLoginPage();
        activity.findViewById(R.id.txt_login_with_problem).performClick();
        waitFor(() -> page(activity) instanceof LoginWithProblemFragment);
        return activity;
    }

    @Test
    public void theProblemPageSendsALostPhoneWithRealNameDataToTheIdentityCheck() {
        OneLoginActivity activity = openProblemPage();
        activity.findViewById(R.id.login_problem_no_code).performClick();
        waitFor(() -> page(activity) instanceof IdentityPhoneFragment);
        // The data's second user has no real-name data: the page says the face check can't be used.
        confirmPhone(activity, "13900139000");
        // The page stays put under the dialog. After the dialog is dismissed and the looper idled,
        // the same field takes CELL, which has real-name data.
        waitFor(() -> dialog(activity) != null);
        assertTrue(page(activity) instanceof IdentityPhoneFragment);
        dialog(activity).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        confirmPhone(activity, CELL);
        waitFor(() -> page(activity) instanceof CheckIdentityFragment);
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void theProblemPageFindsTheAccountOfANumberNoLongerUsed() {
        OneLoginActivity activity = openProblemPage();
        activity.findViewById(R.id.login_problem_no_use).performClick();
        waitFor(() -> page(activity) instanceof ConfirmPhoneFragment);
        // This number brings a dialog instead of the next page; CELL afterwards moves on to the
        // new-number page.
        confirmPhone(activity, "13500135000");
        waitFor(() -> dialog(activity) != null);
        assertTrue(page(activity) instanceof ConfirmPhoneFragment);
        dialog(activity).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        confirmPhone(activity, CELL);
        waitFor(() -> page(activity) instanceof NewPhoneFragment);
    }

    @Test
    public void aFaceLoginAccountWhoseFaceCheckFailsLogsInTheOtherWayByCode() {
        OneLoginActivity activity = openLoginPage();
        // A number that the passport data sends to the face page instead of sending a code.
        typePhone(activity, "13300133000");
        waitFor(() -> page(activity) instanceof PreFaceFragment);
        assertEquals(app.getString(R.string.login_unify_pre_face_title),
                ((TextView) activity.findViewById(R.id.login_unify_tv_title)).getText().toString());

        // No face check runs here: the passport asks for one, the host has no verifier, the user stays logged out.
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof PreFaceFragment);
        assertFalse(LoginManager.getInstance().isLoggedIn());

        TextView otherWay = activity.findViewById(R.id.pre_face_other_way_text);
        assertEquals(app.getString(R.string.login_unify_use_code_login), otherWay.getText().toString());
        otherWay.performClick();
        // Both must hold: the code page alone can show before the send request returns, and the
        // get below would then read null.
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey("13300133000"));
        submitCode(activity, LoginEndpoints.SENT_CODES.get("13300133000"));
        waitFor(activity::isFinishing);
        assertEquals("13300133000", LoginManager.getInstance().getPhone());
    }

    @Test
    public void withTheCarriersNumberTheTreatmentGroupGetsTheNewUserGuideAndItsCloseEndsTheLogin() {
        NumberChannel oneKey = new NumberChannel();
        ChannelRegistry.addChannel(oneKey);
        ChannelRegistry.setDefaultChannel(oneKey);

        // The control group: the full one-key page with the carrier's number.
        OneLoginActivity control = startLogin();
        assertTrue(page(control) instanceof OneKeyLoginFragment);
        // Destroyed here because the next startLogin overwrites controller, and tearDown would
        // then destroy only the second screen.
        controller.destroy();

        // Switches to the treatment group; the finally block sets it back to false even when an
        // assertion fails, so later tests see the control group.
        LoginConfig2.setConfigType(true);
        try {
            OneLoginActivity activity = startLogin();
            assertTrue(page(activity) instanceof NewUserGuideFragment);
            assertEquals("138****8000", ((TextView) activity.findViewById(R.id.text_pre_phone)).getText().toString());
            activity.findViewById(R.id.iv_guide_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertFalse(LoginManager.getInstance().isLoggedIn());
        } finally {
            LoginConfig2.setConfigType(false);
        }
    }

    /** Types the number, ticks the agreement and goes on: the code page opens and the passport sent a code. */
    private String enterPhone(OneLoginActivity activity) {
        typePhone(activity, CELL);
        // The code is read only once the server has stored one for CELL, so the returned value is
        // never missing.
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(CELL));
        return LoginEndpoints.SENT_CODES.get(CELL);
    }

    /**
     * Unlike confirmPhone, this also ticks the agreement, which the phone page needs before it
     * sends the number.
     */
    private static void typePhone(OneLoginActivity activity, String cell) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(cell);
        activity.findViewById(R.id.cb_law).performClick();
        activity.findViewById(R.id.btn_next).performClick();
    }

    /** A number with a password: the gatekeeper sends it to the password page. */
    private OneLoginActivity openPasswordPage(String password) {
        OneLoginActivity activity = openLoginPage();
        typePhone(activity, PASSWORD_CELL);
        waitFor(() -> page(activity) instanceof LoginPasswordFragment);
        ((EditText) activity.findViewById(R.id.et_unify_login_input_password)).setText(password);
        // Returns right after the click; callers wait for the outcome themselves, since a right
        // and a wrong password end differently.
        activity.findViewById(R.id.btn_unify_login_confirm_password).performClick();
        return activity;
    }

    @Test
    public void passwordLoginFromThePhonePageKeepsTheSession() {
        OneLoginActivity activity = openPasswordPage("pass1234");
        waitFor(activity::isFinishing);

        LoginManager manager = LoginManager.getInstance();
        assertTrue(manager.isLoggedIn());
        // 290003 is the uid expected for PASSWORD_CELL's account, and the login broadcast must be
        // the first one received.
        assertEquals("290003", manager.getUid());
        assertEquals(PASSWORD_CELL, manager.getPhone());
        assertEquals(LoginManager.ACTION_LOGIN, broadcasts.get(0));
    }

    @Test
    public void aWrongPasswordIsShownUnderTheFieldAndLeavesTheUserLoggedOut() {
        OneLoginActivity activity = openPasswordPage("wrong999");
        TextView error = activity.findViewById(R.id.login_unify_pwd_error_text);
        // The error text shows only after the server answers, so the test waits on its visibility.
        waitFor(error::isShown);

        assertEquals("密码错误", error.getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndLogsTheUserIn() {
        OneLoginActivity activity = openLoginPage();
        typePhone(activity, PASSWORD_CELL);
        waitFor(() -> page(activity) instanceof LoginPasswordFragment);
        activity.findViewById(R.id.tv_unify_login_forget_password).performClick();
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(PASSWORD_CELL));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(PASSWORD_CELL));
        // After the code, the reset page opens, but the user stays logged out until the new
        // password is set.
        waitFor(() -> page(activity) instanceof SetPwdFragment);
        assertFalse(LoginManager.getInstance().isLoggedIn());

        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText("newpass99");
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);

        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("290003", LoginManager.getInstance().getUid());
        // setUp empties PASSWORDS, so an entry keyed by the number appears only when this flow
        // stores the new password.
        assertTrue(LoginEndpoints.PASSWORDS.containsKey(PASSWORD_CELL));
    }

    @Test
    public void aLoggedInUserMovesTheAccountToANewNumberConfirmedByItsCode() {
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        // TICKETS maps the session token to its uid, the key that the per-account endpoint maps
        // use.
        long uid = LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken());

        OneLoginFacade.getUserApi().startBindPhone(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        // startBindPhone starts SetPhoneActivity from the application, so its intent is read from
        // the application's shadow.
        assertEquals(SetPhoneActivity.class.getName(), started.getComponent().getClassName());
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class, started).setup().get();
        assertTrue(page(activity) instanceof PreSetCellFragment);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof NewPhoneFragment);

        // The account's own number is no new number: the page stays and no code is sent.
        ((EditText) activity.findViewById(R.id.et_phone)).setText(CELL);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof NewPhoneFragment);
        assertFalse(LoginEndpoints.SENT_CODES.containsKey(CELL));

        ((EditText) activity.findViewById(R.id.et_phone)).setText(NEW_CELL);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(NEW_CELL));
        ((EditText) activity.findViewById(R.id.et_code)).setText(LoginEndpoints.SENT_CODES.get(NEW_CELL));
        activity.findViewById(R.id.btn_next).performClick();
        // The page shows its success for two seconds before it closes.
        waitFor(() -> NEW_CELL.equals(LoginStore.getInstance().getPhone()));
        // First the store gets the new number; then three seconds of looper time cover the
        // two-second success delay before the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        assertTrue(activity.isFinishing());
        assertEquals(NEW_CELL, LoginEndpoints.MOVED_CELLS.get(uid));
    }

    @Test
    public void takingANumberAnotherAccountHasNeedsTheSnatchConfirmation() {
        String taken = "13900139000";
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        long uid = LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken());

        OneLoginFacade.getUserApi().startBindPhone(app, null);
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof NewPhoneFragment);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(taken);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(taken));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(taken));
        // A code for a number another account holds leads to the snatch confirmation, and nothing
        // has moved yet at this point.
        waitFor(() -> page(activity) instanceof ConfirmSnatchCellFragment);
        assertFalse(LoginEndpoints.MOVED_CELLS.containsKey(uid));

        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The warning is a FreeDialog; button finds its continue view by text in the dialog's view
        // tree.
        FreeDialog warning = (FreeDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FreeDialog).findFirst().get();
        button(warning.getView(), app.getString(R.string.login_unify_set_cell_continue)).performClick();
        waitFor(() -> taken.equals(LoginStore.getInstance().getPhone()));
        assertEquals(taken, LoginEndpoints.MOVED_CELLS.get(uid));
    }

    @Test
    public void anAccountThatAlreadyMovedItsNumberIsShownThatItCannotMoveAgain() {
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        long uid = LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken());
        // Records an earlier move for this uid in the server's data, so the next move is refused.
        LoginEndpoints.MOVED_CELLS.put(uid, "13100131000");

        OneLoginFacade.getUserApi().startBindPhone(app, null);
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof NewPhoneFragment);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(NEW_CELL);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(NEW_CELL));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(NEW_CELL));
        waitFor(() -> page(activity) instanceof SetCellErrorFragment);

        // The refused move leaves the recorded number and the stored phone unchanged, and the
        // error page's button leads back to the code page.
        assertEquals("13100131000", LoginEndpoints.MOVED_CELLS.get(uid));
        assertEquals(CELL, LoginStore.getInstance().getPhone());
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof VerifyCodeFragment);
    }

    @Test
    public void aLoggedInUserSetsAnEmailConfirmedByTheCodeSentToThePhone() {
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        long uid = LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken());

        OneLoginFacade.getUserApi().startSetEmail(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        SetEmailActivity activity = Robolectric.buildActivity(SetEmailActivity.class, started).setup().get();
        assertTrue(page(activity) instanceof PreSetEmailFragment);
        // Waits until the operate area is shown before reading the content text, which must be the
        // not-filled-email string.
        waitFor(() -> activity.findViewById(R.id.ll_operate).isShown());
        assertEquals(app.getString(R.string.login_unify_not_filled_email_content),
                ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof InputNewEmailFragment);

        ((EditText) activity.findViewById(R.id.et_email)).setText("driver@example.com");
        activity.findViewById(R.id.btn_next).performClick();
        // The email's code goes to the account's phone, so it is looked up under CELL, and the
        // email is not stored until the code is submitted.
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(CELL));
        assertFalse(LoginEndpoints.EMAILS.containsKey(uid));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(CELL));
        waitFor(() -> "driver@example.com".equals(LoginStore.getInstance().getEmail()));

        assertEquals("driver@example.com", LoginEndpoints.EMAILS.get(uid));
    }

    @Test
    public void aBusinessTheAccountHasNotAuthorizedIsAuthorizedInItsDialog() {
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        long uid = LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken());
        // Fetches the account's business statuses into the store; business 2 must be known there
        // before startBizLogin asks for it.
        OneLoginFacade.getUiApi().requestBizStatus(app);
        waitFor(() -> LoginStore.getInstance().getBizInfo(2) != null);

        OneLoginFacade.getUserApi().startBizLogin(app, 2);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BizAuthorActivity.class.getName(), started.getComponent().getClassName());
        BizAuthorActivity activity = Robolectric.buildActivity(BizAuthorActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FreeDialog dialog = (FreeDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FreeDialog).findFirst().get();
        assertEquals("授权油站员工服务", ((TextView) dialog.getView().findViewById(R.id.login_dialog_biz_title)).getText().toString());
        dialog.getView().findViewById(R.id.login_agree_author).performClick();
        // Agreeing in the dialog authorizes business 2 for this uid on the server, and the screen
        // finishes.
        waitFor(() -> LoginEndpoints.ACTIVE_BIZ.containsKey(uid));

        assertTrue(activity.isFinishing());
        assertTrue(LoginEndpoints.ACTIVE_BIZ.get(uid).contains(2));
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        OneLoginActivity login = openPasswordPage("pass1234");
        waitFor(login::isFinishing);
        // The device's last login was by password: the password page changes it with the old one.
        LoginStore.getInstance().setLoginType(2);

        OneLoginFacade.getUserApi().startSetPassword(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        SetPwdActivity activity = Robolectric.buildActivity(SetPwdActivity.class, started).setup().get();
        assertTrue(page(activity) instanceof ResetPwdFragment);
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText("wrong999");
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText("newpass99");
        activity.findViewById(R.id.btn_next).performClick();
        TextView error = activity.findViewById(R.id.login_unify_pwd_error_text);
        waitFor(error::isShown);
        assertEquals("旧密码错误", error.getText().toString());
        assertFalse(LoginEndpoints.PASSWORDS.containsKey(PASSWORD_CELL));

        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText("pass1234");
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
        assertTrue(LoginEndpoints.PASSWORDS.containsKey(PASSWORD_CELL));
    }

    @Test
    public void aPasswordSetWithAnotherStepLeftGoesOnToThatStep() {
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        OneLoginFacade.getUserApi().startSetPassword(app, null);
        SetPwdActivity activity = Robolectric.buildActivity(SetPwdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof SetPwdFragment);
        // A pending certification action goes into LoginStateHelper before the password is set, so
        // after the save the screen moves on to the certification page instead of finishing.
        ActionResponse.Action certify = new ActionResponse.Action();
        certify.action = "certification";
        LoginStateHelper.setActions(java.util.Collections.singletonList(certify));

        // The presenter is built and called directly with the page fragment and the screen,
        // instead of typing into the field and clicking.
        new SetPasswordPresenter2((SetPwdFragment) page(activity), activity).setPassword("newpass99");
        waitFor(() -> page(activity) instanceof PreCertificationFragment);
        assertFalse(activity.isFinishing());
        assertTrue(LoginEndpoints.PASSWORDS.containsKey(CELL));
    }

    @Test
    public void afterWrongPasswordsTheCaptchaPageComesAndItsRightAnswerSendsThePasswordAgain() {
        // Seeds the wrong-password count at CAPTCHA_AFTER, so even the right password gets the
        // captcha page on this attempt.
        LoginEndpoints.WRONG_PASSWORDS.put(PASSWORD_CELL, LoginEndpoints.CAPTCHA_AFTER);
        OneLoginActivity activity = openPasswordPage("pass1234");
        waitFor(() -> page(activity) instanceof CaptchaFragment && LoginEndpoints.CAPTCHAS.containsKey(PASSWORD_CELL));
        waitFor(() -> ((ImageView) activity.findViewById(R.id.image_captcha)).getDrawable() != null);
        assertFalse(LoginManager.getInstance().isLoggedIn());

        // A wrong answer is shown and a new picture comes.
        String first = LoginEndpoints.CAPTCHAS.get(PASSWORD_CELL);
        ((EditText) activity.findViewById(R.id.et_captcha)).setText(first.charAt(0) == '9' ? "0000" : "9999");
        activity.findViewById(R.id.btn_next).performClick();
        TextView error = activity.findViewById(R.id.tv_captcha_error);
        // CAPTCHAS is checked again because a wrong answer brings a new picture; the right answer
        // is read afresh from the map below.
        waitFor(() -> error.isShown() && LoginEndpoints.CAPTCHAS.containsKey(PASSWORD_CELL));
        assertEquals("图形验证码错误", error.getText().toString());
        assertTrue(page(activity) instanceof CaptchaFragment);

        ((EditText) activity.findViewById(R.id.et_captcha)).setText(LoginEndpoints.CAPTCHAS.get(PASSWORD_CELL));
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(PASSWORD_CELL, LoginManager.getInstance().getPhone());
    }

    @Test
    public void anAccountToCertifyLogsInOnlyAfterItsRealNameIsCertifiedOnTheWebPage() throws Exception {
        // Registers the web pages, so the certification button can open the web screen.
        LoginInitializer.registerWebPages();
        OneLoginActivity activity = openLoginPage();
        typePhone(activity, CERTIFY_CELL);
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(CERTIFY_CELL));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(CERTIFY_CELL));
        waitFor(() -> page(activity) instanceof PreCertificationFragment);
        assertEquals("根据法规要求，请完成实名认证", ((ListView) activity.findViewById(R.id.lv_des)).getAdapter().getItem(0));

        activity.findViewById(R.id.btn_next).performClick();
        // Read from the login screen's shadow, since the screen itself starts the web page; the
        // url extra carries the session ticket as a query parameter.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(FusionWebActivity.class.getName(), web.getComponent().getClassName());
        android.net.Uri page = android.net.Uri.parse(web.getStringExtra("url"));
        assertEquals(LoginStore.getInstance().getTicket(), page.getQueryParameter("ticket"));

        // Back without certifying: the page stays and the login has not ended.
        controller.pause().resume();
        // The resume is followed by a loading state; the page checks run only once it has ended.
        waitFor(() -> !activity.isLoadingShown());
        assertTrue(page(activity) instanceof PreCertificationFragment);
        assertFalse(activity.isFinishing());
        assertTrue(results.isEmpty());

        // Opened again (a tap within 500 ms of the last is dropped), the form on the certification page, then back.
        Thread.sleep(600);
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(FusionWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The form is posted straight to the page's URL without its query, with the ticket, a name
        // and an id number as form fields; a 200 response means the server took it.
        java.net.HttpURLConnection form = (java.net.HttpURLConnection) new java.net.URL(
                page.buildUpon().clearQuery().build().toString()).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write(("ticket=" + page.getQueryParameter("ticket") + "&name=wang&id_no=110101199303031234")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, form.getResponseCode());
        // The next resume finds the real name certified and ends the login, reporting true to the
        // callback exactly once.
        controller.pause().resume();
        waitFor(activity::isFinishing);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(java.util.Collections.singletonList(true), results);
    }

    @Test
    public void theBindingPageListsTheAccountsChannelsUnbindsOneAndShowsASignInThatFailed() {
        // The sign-in channels, as LoginInitializer registers them.
        ChannelRegistry.addChannel(SignInChannels.wechat());
        ChannelRegistry.addChannel(SignInChannels.alipay());
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        long uid = LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken());

        OneLoginFacade.getUserApi().startThirdPartySet(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ThirdPartySetActivity.class.getName(), started.getComponent().getClassName());
        ThirdPartySetActivity activity = Robolectric.buildActivity(ThirdPartySetActivity.class, started).setup().get();
        assertTrue(page(activity) instanceof ThirdPartySetFragement);
        ListView list = activity.findViewById(R.id.lv_third_party_list);
        waitFor(() -> list.getAdapter() != null);
        // Items follow the registration order: wechat first, bound for this account, then the
        // second channel, unbound.
        AuthListAdapter.Item wechat = (AuthListAdapter.Item) list.getAdapter().getItem(0);
        assertEquals("wechat", wechat.channel.getChannelId());
        assertTrue(wechat.bound);
        assertFalse(((AuthListAdapter.Item) list.getAdapter().getItem(1)).bound);

        // Binding Alipay: its sign-in answers that the user is not signed in; nothing is bound.
        ShadowToast.reset();
        list.performItemClick(null, 1, 1);
        assertEquals("支付宝未登录", ShownToast.await());
        assertFalse(LoginEndpoints.BOUND.get(uid).contains("alipay"));

        // An unbind replaces the list's adapter, so the wait compares against the adapter shown
        // before the click.
        Object shown = list.getAdapter();
        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter() != shown);
        assertFalse(((AuthListAdapter.Item) list.getAdapter().getItem(0)).bound);
        assertFalse(LoginEndpoints.BOUND.get(uid).contains("wechat"));
    }

    @Test
    public void theNewUserOfANumberAnOlderAccountHadAppealsByCodeAndGetsANewAccount() {
        String recycled = "13200132000";
        OneLoginActivity activity = openLoginPage();
        typePhone(activity, recycled);
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(recycled));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(recycled));
        // A code for this number leads to the secondary-number page without logging in.
        waitFor(() -> page(activity) instanceof SecondaryNumberFragment);
        assertFalse(LoginManager.getInstance().isLoggedIn());

        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(recycled));
        submitCode(activity, LoginEndpoints.SENT_CODES.get(recycled));
        // The page shows the success for two seconds before the login ends.
        String success = app.getString(R.string.login_unify_second_register_success);
        // The button text turns into the success text while the page waits its two seconds; three
        // seconds of looper time then let it finish.
        waitFor(() -> success.contentEquals(((TextView) activity.findViewById(R.id.btn_next)).getText()));
        assertTrue(LoginEndpoints.APPEALED.contains(recycled));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitFor(activity::isFinishing);

        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(recycled, LoginManager.getInstance().getPhone());
        // The new login must not reuse 290006, the uid expected for the number's older account.
        assertFalse("290006".equals(LoginManager.getInstance().getUid()));
    }

    /**
     * Takes any FragmentActivity, since the code field and next button share their ids across the
     * login module's screens.
     */
    private void submitCode(androidx.fragment.app.FragmentActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void codeLoginThroughTheScreensKeepsTheSessionTellsTheListenersAndLogoutEndsIt() {
        OneLoginActivity activity = openLoginPage();
        submitCode(activity, enterPhone(activity));
        waitFor(activity::isFinishing);

        LoginManager manager = LoginManager.getInstance();
        assertTrue(manager.isLoggedIn());
        // The session token must be a key in the server's tickets, and the kept uid must be that
        // ticket's uid as a string.
        assertTrue(LoginEndpoints.TICKETS.containsKey(manager.getToken()));
        assertEquals(String.valueOf(LoginEndpoints.TICKETS.get(manager.getToken())), manager.getUid());
        assertEquals(CELL, manager.getPhone());
        // Exactly one result and one broadcast: the login was reported once.
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertEquals(1, broadcasts.size());
        assertEquals(LoginManager.ACTION_LOGIN, broadcasts.get(0));

        manager.logout(app, null);
        // The idle lets the logout broadcast reach the receiver; it must then be the second entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoggedIn());
        assertNull(manager.getToken());
        assertEquals(LoginManager.ACTION_LOGOUT, broadcasts.get(1));
    }

    @Test
    public void aWrongCodeIsShownAndLeavesTheUserLoggedOut() {
        OneLoginActivity activity = openLoginPage();
        String sent = enterPhone(activity);
        // Changes only the first digit, 9 to 0 and anything else to 9. For example, sent 123456
        // gives 923456, and sent 923456 gives 023456.
        String wrong = (sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1);
        submitCode(activity, wrong);
        TextView error = activity.findViewById(R.id.tv_code_error);
        waitFor(() -> error.isShown());

        assertEquals("wrong code", error.getText().toString());
        assertFalse(activity.isFinishing());
        assertTrue(page(activity) instanceof VerifyCodeFragment);
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertTrue(results.isEmpty());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void withoutTheAgreementTheNumberIsNotSent() {
        // The agreement box is left unticked here, unlike in typePhone.
        OneLoginActivity activity = openLoginPage();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(CELL);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page(activity) instanceof InputPhoneFragment);
        assertFalse(LoginEndpoints.SENT_CODES.containsKey(CELL));
    }

    @Test
    public void oneKeyLoginNotAvailableFallsBackToTheCodeLogin() {
        // As LoginInitializer registers the carrier one-key channel when the app has its key.
        OneKeyAliLoginHelper oneKey = new OneKeyAliLoginHelper(app, "app-key", true);
        // A helper built with the key "app-key" has not finished its prefetch, so the phone page
        // offers no one-key option and getOneKeyHelper returns null.
        ChannelRegistry.addChannel(oneKey);
        ChannelRegistry.setDefaultChannel(oneKey);
        assertFalse(oneKey.isPrefetchCompleted());

        OneLoginActivity activity = openLoginPage();
        assertFalse(activity.findViewById(R.id.third_part_login).isShown());
        assertNull(ChannelRegistry.getOneKeyHelper());

        submitCode(activity, enterPhone(activity));
        waitFor(activity::isFinishing);
        assertTrue(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void cancelAccountAfterItsCodeEndsTheAccountsSessions() {
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);
        String ticket = LoginManager.getInstance().getToken();

        OneLoginFacade.getUserApi().startCancelAccount(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CancelActivity.class.getName(), started.getComponent().getClassName());
        CancelActivity activity = Robolectric.buildActivity(CancelActivity.class, started).setup().get();
        assertTrue(page(activity) instanceof CancelFragment);
        // The page shows CELL in this masked, spaced form.
        assertEquals("138 **** 8000", ((TextView) activity.findViewById(R.id.login_user_phone)).getText().toString());

        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FreeDialog confirm = (FreeDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FreeDialog).findFirst().get();
        // button finds the delete view by its text in the confirmation dialog's view tree.
        button(confirm.getView(), app.getString(R.string.login_unify_str_dialog_delete_btn)).performClick();
        waitFor(() -> page(activity) instanceof VerifyCodeFragment && LoginEndpoints.SENT_CODES.containsKey(CELL));
        ((EditText) activity.findViewById(R.id.et_code)).setText(LoginEndpoints.SENT_CODES.get(CELL));
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);

        // The old ticket is gone from the server, and the device is logged out.
        assertFalse(LoginEndpoints.TICKETS.containsKey(ticket));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void aLoggedInPhoneConfirmsAQrLogin() {
        OneLoginActivity login = openLoginPage();
        submitCode(login, enterPhone(login));
        waitFor(login::isFinishing);

        // The scanned URI carries the QR sign in qr_code_sign; the server is expected to record
        // the confirming uid under "qr-42".
        Intent scanned = new Intent(app, AuthorizeActivity.class).setData(android.net.Uri.parse("oil://login?qr_code_sign=qr-42"));
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class, scanned).setup().get();
        assertTrue(page(activity) instanceof ConfirmQRCFragment);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);

        assertEquals(LoginEndpoints.TICKETS.get(LoginManager.getInstance().getToken()), LoginEndpoints.CONFIRMED_QR.get("qr-42"));
    }

    @Test
    public void aQrLoginOpenedWithoutItsAddressJustCloses() {
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class,
                new Intent(app, AuthorizeActivity.class)).setup().get();
        // Without a data URI there is nothing to confirm, and the screen finishes during setup.
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search of the view tree, the root itself first, for the first TextView whose
     * text equals text; returns null if none matches. Buttons extend TextView, so they match as
     * well.
     */
    private static View button(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The fragment in the login module's container; every screen these tests build uses the same
     * container id.
     */
    private static Fragment page(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_unify_fragment_container);
    }

    /**
     * Idles the main looper until the condition holds or 30 s of wall time pass, then asserts it,
     * so a timeout fails with the condition false. The loop does not sleep, so it keeps idling
     * while background replies arrive between rounds.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
