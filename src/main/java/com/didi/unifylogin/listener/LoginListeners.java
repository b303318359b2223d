package com.didi.unifylogin.listener;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The login SDK's listener types, as the app's own login code uses them.
 */
public interface LoginListeners {

    /** A login event's status, handed to {@link b_2} and app.user.LoginEventListener. */
    interface a {
    }

    /** The login page's info callbacks (LoginInfo.getListener). */
    interface InfoListener {
        void a();

        void b();

        void onClose();

        /** The page the info is for was shown. */
        default void onShow() {
        }
    }

    /** The info callbacks, with the navigation confirm the login home page sends. */
    interface a0_2 extends InfoListener {
        default void onNavConfirm() {
        }
    }

    /** Login events: a type and its status. */
    interface b_2 {
        void a(String type, a status);
    }

    /** A session that is authorised, with its ticket, or cancelled. */
    interface SessionListener {
        void onAuthorized(Activity activity, String ticket);

        void onCancel();
    }

    /** The login result: {@link #a} runs when the session is authorised. */
    interface s_2 extends SessionListener {
        void a(Activity activity, String message);

        @Override
        default void onAuthorized(Activity activity, String ticket) {
            a(activity, ticket);
        }
    }

    interface JsonResultListener {
        void onResult(int errno, JSONObject result);

        void onFail(Exception e);
    }

    interface VerifyPasswordListener {
        void onSuccess();

        void onFail(int errno, String error);
    }

    interface TicketListener {
        void onSuccess();

        void onFail(int errno, String error);
    }

    interface WanderListener {
        void onSuccess();

        void onFail(Exception e);
    }

    interface ValidateListener {
        void onSuccess();

        void onFail(String error);
    }

    /** Callers either take a code (onResult) or a value and a failure (onSuccess / onFail). */
    interface ResultListener<T> {
        default void onResult(int code) {
        }

        default void onSuccess(T value) {
        }

        default void onFail(Exception e) {
        }
    }

    interface AgreementListener {
    }

    /** Hears how the page that binds a phone ends. */
    interface BindPhoneListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    interface CancelAccountListener {
    }

    interface CancelListener {
    }

    interface ClickListener {
    }

    interface CodeInputListener {
    }

    interface ConfigCallback {
    }

    interface ConfigListener {
    }

    interface CustomLoginListener {
    }

    /** Hears how the page that binds a mail address ends. */
    interface EmailListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    /** Checks a number before the gatekeeper sees it; the check answers through the callback. */
    interface LoginInterceptor {
        void login(String phone, CheckCallback callback);
    }

    interface CheckCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    /** Hears the user's answer to authorizing the current biz account. */
    interface BizListener {
        void onAuthorized(String ticket);

        void onRejected();
    }

    /** Shown when the login page's head shows the app's own nav texts. */
    interface TopInfoListener {
        void onShown();
    }

    /** A WhatsApp code channel, offered beside SMS when it is on and the app is there. */
    interface WhatsAppCallback {
        boolean isEnabled();

        boolean isAvailable();
    }

    /** The app's pages behind the login page's links. */
    interface LoginListener {
        String getLawUrl();

        String getThirdPolicyUrl();
    }

    interface OptionListener {
    }

    interface PageListener {
    }

    /** Hears how the page that sets or changes the password ends. */
    interface PasswordListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    /** The host's language, for the pages whose dialogs depend on it. */
    interface LocaleListener {
        String getLanguage();
    }

    interface PhoneLoginListener {
    }

    interface StepListener {
    }

    interface SwitchButtonListener {
    }

    interface TokenListener {
    }

    /** The host's verification of a new number (a face check): its result code goes to the listener, 0-9 passed. */
    interface VerifyCodeListener {
        void verify(app.login.verify.RequestParams params, ResultListener listener);
    }

    interface VisibilityListener {
    }

    /** An account step (modify phone) that ends in the given page or is cancelled. */
    interface c0 {
        void a(Activity activity);

        void onCancel();
    }

    /** An account step (modify password) that ends in the given page or is cancelled. */
    interface v_2 {
        void a(Activity activity);

        void onCancel();
    }

    interface c_2 {
    }

    interface d0 {
    }

    interface d_2 {
    }

    interface f0 {
    }

    interface f_2 {
    }

    interface g_2 {
    }

    interface h0 {
    }

    interface i0 {
    }

    interface i_2 {
    }

    interface j_2 {
    }

    interface k_2 {
    }

    interface l_2 {
    }

    interface m_2 {
    }

    interface o_2 {
    }

    interface p_2 {
    }

    interface q_2 {
    }

    interface r_2 {
    }

    interface t_2 {
    }

    interface u_2 {
    }

    /** Hands the host the session's token, the info's getToken() (LoginParams.onStartListener -> LoginProvider.onTokenUpdated). */
    interface StartListener {
        void a(login.api.LoginSuccessInfo info);
    }

    interface FailListener {
    }

    interface ErrorListener {
    }

    interface SuccessListener {
    }

    interface InterceptListener {
    }

    interface PopupListener {
    }

    /** Told after a logout has cleared the session. */
    interface LoginOutListener {
        void onSuccess();
    }

    interface StateListener {
    }

    interface StatusListener {
    }

    interface ChangeListener {
    }

    interface GlobalListener {
    }

    interface AccountListener {
    }

    interface ActionListener {
    }

    interface AuthListener {
    }

    interface BeforeLoginRegisterInterceptor {
    }

    /** Opens a web page for the login screens: the holder carries the activity, the title (label) and the url (tag). */
    interface WebViewListener {
        void callWebView(app.login.verify.ActivityHolder holder);
    }

    /** Told when a login flow starts. */
    interface LoginStartListener {
        void onLoginStart();
    }

    /** Told which of the login's required permissions the user refused. */
    interface PermissionListener {
        void onPermissionDenied(androidx.fragment.app.FragmentActivity activity, java.util.List<String> permissions);
    }
}
