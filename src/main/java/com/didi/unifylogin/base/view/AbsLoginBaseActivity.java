/*
 * Keeps the flow's state and the one messenger shared by every page, and swaps pages in a single
 * container. onCreate builds the messenger first, then shows the initial state's page only on a
 * fresh start. Presenters move the flow through onStateChanged, which calls transform, and end it
 * through onFragmentResult, which sets the activity result and finishes. Back pops one page, or
 * cancels the flow from the first page. A single progress dialog, created on first use, serves
 * every loading call from the host and its pages.
 */
package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.CancelFragment;
import com.didi.unifylogin.view.CheckIdentityFragment;
import com.didi.unifylogin.view.ConfirmQRCFragment;
import com.didi.unifylogin.view.InputPhoneFragment;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.LoginPasswordFragment;
import com.didi.unifylogin.view.PreSetEmailFragment;
import com.didi.unifylogin.view.NewPhoneFragment;
import com.didi.unifylogin.view.PreSetCellFragment;
import com.didi.unifylogin.view.PreSetPwdFragment;
import com.didi.unifylogin.view.ResetPwdFragment;
import com.didi.unifylogin.view.SetPwdFragment;
import com.didi.unifylogin.view.OneKeyLoginFragment;
import com.didi.unifylogin.view.OneKeyHalfScreenFragment;
import com.didi.unifylogin.view.NewUserGuideFragment;
import com.didi.unifylogin.view.RecommendThirdFragment;
import com.didi.unifylogin.view.LoginWithProblemFragment;
import com.didi.unifylogin.view.ConfirmPhoneFragment;
import com.didi.unifylogin.view.PreFaceFragment;
import com.didi.unifylogin.view.SetCellErrorFragment;
import com.didi.unifylogin.view.IdentityPhoneFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didi.unifylogin.view.PreCertificationFragment;
import com.didi.unifylogin.view.CertificationFragment;

import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.view.base.LoginStateView;

/**
 * The host of the login pages. Each LoginState has a page (a fragment); the flow starts at the host's initial state,
 * each page moves it on through transform, and a page ends it with a result (onFlowFinish). The messenger carries
 * what the pages hand on to each other.
 */
public abstract class AbsLoginBaseActivity extends FragmentActivity implements LoginStateView {

    /**
     * Uses the runtime class name, so log lines name the concrete subclass.
     */
    public final String TAG = getClass().getSimpleName();

    public Context appContext;
    /**
     * Each page takes this same object in onAttach, so it must exist before the first page is
     * attached.
     */
    public FragmentMessenger messenger;
    /**
     * Assigned only in transform, after a page was found, so it never names a state without a
     * page.
     */
    public LoginState currentState;
    /** The host's secure keyboard for password fields, when it has one. */
    public SecureKeyboard keyboardHelper;
    /**
     * Created on first use and reused by every later call; dismissed in onDestroy.
     */
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.login_unify_activity_base);
        // Built before showFirstPage, because the first page reads the messenger as it attaches.
        messenger = createMessenger();
        // After a restart the fragment manager restores the pages from saved state; adding the
        // first page again would put a second copy on screen.
        if (savedInstanceState == null) {
            showFirstPage();
        }
    }

    /** Opens the flow's first page: the page of the initial state. */
    public void showFirstPage() {
        // A null from state keeps the first page off the back stack, so back from it closes the
        // host.
        transform(null, getLoginState());
    }

    /** The phone a login call passed in is already typed in; the account pages of a logged-in user start on its phone. */
    public FragmentMessenger createMessenger() {
        LoginStore store = LoginStore.getInstance();
        String cell = store.getInputPhone();
        // Example: no phone was passed in and the user is logged in, so the account's stored phone
        // is used; a phone that was passed in wins even when logged in.
        if (android.text.TextUtils.isEmpty(cell) && store.isLoggedIn()) {
            cell = store.getPhone();
        }
        return new FragmentMessenger()
                .setLoginScene(getLoginScene())
                .setCell(cell);
    }

    public SecureKeyboard getKeyboardHelper() {
        return keyboardHelper;
    }

    /** A keyboard the host draws itself for password fields. */
    public interface SecureKeyboard {
        void attach(android.widget.EditText input);
    }

    public FragmentMessenger getMessenger() {
        return messenger;
    }

    /**
     * Subclasses override this to start the flow elsewhere; getLoginState returns it.
     */
    public LoginState getInitState() {
        return LoginState.STATE_INPUT_PHONE;
    }

    public LoginScene getInitScene() {
        return LoginScene.SCENE_LOGIN;
    }

    @Override
    public LoginState getLoginState() {
        // Returns the initial state, not currentState, so it keeps naming where the flow began
        // after pages move on.
        return getInitState();
    }

    @Override
    public LoginScene getLoginScene() {
        return getInitScene();
    }

    /** The page of a state, or null when the state has none here. */
    public Fragment createFragment(LoginState state) {
        // Each call builds a new fragment. STATE_CODE and STATE_NEW_CODE share the
        // VerifyCodeFragment class; their fragment tags, the state names, still differ.
        switch (state) {
            case STATE_INPUT_PHONE:
                return new InputPhoneFragment();
            case STATE_CODE:
                return new VerifyCodeFragment();
            case STATE_PASSWORD:
                return new LoginPasswordFragment();
            case STATE_PRE_SET_CELL:
                return new PreSetCellFragment();
            case STATE_NEW_PHONE:
                return new NewPhoneFragment();
            case STATE_NEW_CODE:
                return new VerifyCodeFragment();
            case STATE_PRE_SET_EMAIL:
                return new PreSetEmailFragment();
            case STATE_NEW_EMAIL:
                return new InputNewEmailFragment();
            case STATE_CHECK_IDENTITY:
                return new CheckIdentityFragment();
            case STATE_SET_PWD:
                return new SetPwdFragment();
            case STATE_PRE_SET_PWD:
                return new PreSetPwdFragment();
            case STATE_VERIFY_OLD_PWD:
                return new ResetPwdFragment();
            case STATE_CANCEL:
                return new CancelFragment();
            case STATE_ONE_KEY:
                return new OneKeyLoginFragment();
            case STATE_CONFIRM_QRC:
                return new ConfirmQRCFragment();
            case STATE_ONE_KEY_HALF_SCREEN:
                return new OneKeyHalfScreenFragment();
            case STATE_NEW_USER_GUIDE:
                return new NewUserGuideFragment();
            case STATE_RECOMMEND_THIRD:
                return new RecommendThirdFragment();
            case STATE_LOGIN_PROBLEM:
                return new LoginWithProblemFragment();
            case STATE_SETCELL_ERROR:
                return new SetCellErrorFragment();
            case STATE_PRE_FACE:
                return new PreFaceFragment();
            case STATE_CONFIRM_PHONE:
                return new ConfirmPhoneFragment();
            case STATE_IDENTITY_PHONE:
                return new IdentityPhoneFragment();
            case STATE_PRE_CERTIFICATION:
                return new PreCertificationFragment();
            case STATE_CERTIFICATION:
                return new CertificationFragment();
            case STATE_CONFIRM_SNATCH:
                return new com.didi.unifylogin.view.ConfirmSnatchCellFragment();
            case STATE_LOGIN_SELECT_VERIFY_TYPE:
                return new com.didi.unifylogin.view.SecondaryNumberFragment();
            case STATE_BIND_THIRD_PHONE:
                return new com.didi.unifylogin.view.ThirdPartyPhoneFragment();
            case STATE_THIRD_PARTY_SET:
                return new com.didi.unifylogin.view.ThirdPartySetFragement();
            case STATE_CAPTCHA:
                return new com.didi.unifylogin.view.CaptchaFragment();
            // A state without a case gets null, which transform logs and ignores, so the shown
            // page stays.
            default:
                return null;
        }
    }

    /** Shows the page of the target state; the page it leaves stays on the back stack. */
    public void transform(LoginState from, LoginState to) {
        Fragment fragment = createFragment(to);
        if (fragment == null) {
            LoginLogUtils.log(TAG + " no page for state " + to);
            return;
        }
        currentState = to;
        // Replace removes the shown page from the container; when the move is stacked, popping
        // brings that page back.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_unify_fragment_container, fragment, to.name());
        // Only moves from an existing page are stacked, each entry named after its target state.
        if (from != null) {
            transaction.addToBackStack(to.name());
        }
        // Plain commit would throw once the host's state is saved; this variant still commits, and
        // the move can be lost if the host is later restored.
        transaction.commitAllowingStateLoss();
    }

    /** The flow ended with the result; the base closes the host with it. */
    public void onFlowFinish(int result, FragmentMessenger messenger) {
        // Sets only the result code, with no data intent.
        setResult(result);
        finish();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onBackPressed() {
        // Example: phone page, then code page gives one stack entry, so back shows the phone page
        // again; back on the phone page finds zero entries and closes with RESULT_CANCELED. The
        // immediate pop finishes the swap before returning.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            return;
        }
        onCancel();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        // A finishing host shows no new dialog.
        if (isFinishing()) {
            return;
        }
        // With one shared dialog, a second call only changes its text and cancelable flag.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoadingShown() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showLoading(String msg) {
        // Loading shown this way can be dismissed with the back key.
        showLoadingDialog(msg, true);
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public boolean isValid() {
        // The host counts as valid until finish is called; pages check their own view instead.
        return !isFinishing();
    }

    @Override
    public boolean isSocialEnabled() {
        return true;
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Presenter loading has no text and cannot be cancelled, unlike showLoading's, so back
        // does not close it mid-request.
        if (isLoading) {
            showLoadingDialog(null, false);
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onStateChanged(LoginState preState, LoginState state, FragmentMessenger fragmentMessenger) {
        // The move is applied at once; the passed messenger is not stored here.
        transform(preState, state);
    }

    @Override
    public void onFragmentResult(int code, FragmentMessenger messenger) {
        // A page's result ends the whole flow, whichever page sent it.
        onFlowFinish(code, messenger);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Dismissed before the host is torn down, so a dialog a page showed is not left on a
        // destroyed window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
