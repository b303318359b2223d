/*
 * Screen that asks for the old password and a new one, with a way out to the forgot-password flow.
 * dismissDialog wires clicks, show/hide toggles and text watchers on views bound in createView.
 * The watchers enable the next button only while both fields are filled and the new password
 * passes updateValidity, which also refreshes the length and mix icons. onConfirmReset validates,
 * then submits either directly or behind a confirmation from setupButtons, depending on the page
 * helper option, the show-title flag and the locale. getToken and getSecret return the old and new
 * field text, and setToken shows an error message.
 */
package com.didi.unifylogin.view;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

import app.common.util.StringUtils;
import login.api.LoginConfig2;
import login.api.LoginPageDelegate;
import e.g.c1.listener.ListenerRegistry;
import app.login.presenter3.ResetPasswordPresenter;
import app.login.verify2.ResetPasswordContract;
import app.login.view.SecretView;
import app.login.util.InputValidator;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;
import app.login.callback2.BaseInputWatcher;

public class ResetPwdFragment extends AbsLoginBaseFragment<ResetPasswordContract> implements SecretView {
    public TextView forgetPwdTextView;
    public EditText oldPwdEditText;
    public EditText newPwdEditText;
    /**
     * false means the field is masked. Each toggle click updates the field first and then flips
     * the flag.
     */
    public boolean oldPwdVisible = false;
    public boolean newPwdVisible = false;
    /**
     * Each field has a hide and a show icon. Every toggle click makes one of the pair visible and
     * the other gone.
     */
    public ImageView oldPwdHideIcon, newPwdHideIcon, oldPwdShowIcon, newPwdShowIcon;
    public ImageView mixIcon;
    public ImageView validIcon;
    public TextView validTextView;
    public TextView errorTextView;

    @Override
    public void dismissDialog() {
        this.nextButton.setOnClickListener((v) -> {
            new TrackEvent("pub_login_confirm_ck").track();
            onConfirmReset();
        });
        this.forgetPwdTextView.setOnClickListener((v) -> {
            LoginLogUtils.log(logTag + " forgetPwdTv click");
            onForgetPwd();
        });
        // Both icons of a pair get a toggle of the same class, and either one flips the same
        // shared flag.
        oldPwdHideIcon.setOnClickListener(new OldPwdVisibilityToggle());
        oldPwdShowIcon.setOnClickListener(new OldPwdVisibilityToggle());
        newPwdHideIcon.setOnClickListener(new NewPwdVisibilityToggle());
        newPwdShowIcon.setOnClickListener(new NewPwdVisibilityToggle());
        // Each field gets a watcher that recomputes the next button's enabled state, so editing
        // either field refreshes it.
        oldPwdEditText.addTextChangedListener(new OldPwdWatcher());
        newPwdEditText.addTextChangedListener(new NewPwdWatcher());

        // A second watcher on the old field hides the error text shown by setToken as soon as the
        // user edits that field.
        oldPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorTextView.setVisibility(View.GONE);
            }
        });

        // The base handling runs only after all of these listeners are attached.
        super.dismissDialog();
    }

    @Override
    public String getToken() {
        // Returns null when the field has not been bound by createView.
        if (oldPwdEditText != null) {
            return oldPwdEditText.getText().toString();
        }
        return null;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_VERIFY_OLD_PWD;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_verify_old_pwd, container, false);
        titleTextView = root.findViewById(R.id.tv_title);
        subTitleTextView = root.findViewById(R.id.tv_sub_title);
        nextButton = root.findViewById(R.id.btn_next);
        forgetPwdTextView = root.findViewById(R.id.tv_forget_password);
        oldPwdEditText = root.findViewById(R.id.et_old_pwd);
        newPwdEditText = root.findViewById(R.id.et_new_pwd);
        oldPwdEditText.setTypeface(Typeface.DEFAULT);
        newPwdEditText.setTypeface(Typeface.DEFAULT);
        oldPwdHideIcon = root.findViewById(R.id.iv_old_pwd_hide);
        oldPwdShowIcon = root.findViewById(R.id.iv_old_pwd_show);
        newPwdHideIcon = root.findViewById(R.id.iv_new_pwd_hide);
        newPwdShowIcon = root.findViewById(R.id.iv_new_pwd_show);
        oldPwdEditText.setTransformationMethod(new PasswordTransformationMethod());
        newPwdEditText.setTransformationMethod(new PasswordTransformationMethod());

        // The keyboard helper is attached only when force-SMS is configured and the activity
        // supplies a helper.
        if (LoginConfig2.getForceSms() && activity.getKeyboardHelper() != null) {
            activity.getKeyboardHelper().attach(oldPwdEditText);
            activity.getKeyboardHelper().attach(newPwdEditText);
        }
        mixIcon = root.findViewById(R.id.iv_isMix);
        validIcon = root.findViewById(R.id.iv_isValid);
        validTextView = root.findViewById(R.id.tv_valid);
        errorTextView = root.findViewById(R.id.login_unify_pwd_error_text);
        // The full-screen flag picks the weak-old-password wording for the subtitle. The same flag
        // is passed to the length checks.
        setSubtitle(getString(LoginConfig2.getFullScreen() ? R.string.login_unify_please_input_ur_weak_old_password :
                R.string.login_unify_please_input_ur_old_password));
        // The tip text includes the configured minimum length.
        validTextView.setText(getString(R.string.login_unify_set_password_tips_2,
                InputValidator.getConfiguredMinLength()));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume. After onForgetPwd has switched to the forgot-password scene, coming
        // back to this page restores the reset scene.
        presenter.setLoginScene(LoginScene.SCENE_RESET_PWD);
    }

    @Override
    public ResetPasswordContract createPresenter() {
        return new ResetPasswordPresenter(this, context);
    }

    @Override
    public void setToken(String error) {
        // Shows the given message under the fields. The extra watcher on the old field hides it
        // again on the next edit.
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(error);
    }

    /**
     * The length check runs first, so a password failing both rules shows only the length message
     * with the configured minimum. The character-rule check runs only once the length passes.
     */
    private boolean validateOldPassword(String oldPwd) {
        boolean result = InputValidator.isWithinLengthRange(oldPwd, LoginConfig2.getFullScreen());
        if (!result) {
            showError(getString(R.string.login_unify_verify_old_password_err_tips_1, InputValidator.getConfiguredMinLength()));
            return false;
        }
        result = InputValidator.isValidPassword(oldPwd);
        if (!result) {
            setVisibility(R.string.login_unify_verify_old_password_err_tips_2);
            return false;
        }
        return true;
    }

    private void onForgetPwd() {
        // The scene is switched before the state moves to the code step. The inputs are then
        // cleared, so neither password stays in the fields.
        presenter.setLoginScene(LoginScene.SCENE_FORGETPWD);
        presenter.updateLoginState(LoginState.STATE_CODE);
        clearInputs();
        new TrackEvent("tone_p_x_pswdchge_forget_ck").track();
    }

    /**
     * Runs both checks every time, so both icons are always refreshed. An in-range length shows
     * the valid icon, and passing isValidPassword shows the mix icon. A failing check makes its
     * icon INVISIBLE, which keeps its layout space. For example, an in-range password that fails
     * the mix rule shows only the valid icon and returns false.
     */
    public boolean updateValidity(String pwd) {
        boolean wLegal = true;
        boolean lLegal = true;
        if (InputValidator.isWithinLengthRange(pwd,
                LoginConfig2.getFullScreen())) {
            validIcon.setVisibility(View.VISIBLE);
        } else {
            wLegal = false;
            validIcon.setVisibility(View.INVISIBLE);
        }
        if (InputValidator.isValidPassword(pwd)) {
            mixIcon.setVisibility(View.VISIBLE);
        } else {
            lLegal = false;
            mixIcon.setVisibility(View.INVISIBLE);
        }
        return wLegal & lLegal;
    }

    public void clearInputs() {
        if (oldPwdEditText != null) {
            oldPwdEditText.setText("");
        }
        if (newPwdEditText != null) {
            newPwdEditText.setText("");
        }
    }

    /**
     * A failed check tracks a mismatch event and returns before anything is submitted.
     */
    private void onConfirmReset() {
        boolean isValid = validateOldPassword(getSecret());
        if (!isValid) {
            new TrackEvent("tone_p_x_pswdchge_new_mismatch_sw").track();
            return;
        }
        // A non-null option from the page helper takes priority and supplies every text of the
        // confirmation. Its positive click submits the reset.
        LoginPageDelegate.Option option = LoginConfig2.getPageHelper(messenger).getOption(context);
        if (option != null) {
            setupButtons(
                    option.label,
                    option.hint,
                    option.icon,
                    option.action,
                    (view) -> presenter.submitResetPassword(),
                    null
            );
        } else {
            // With the show-title flag off, the reset is submitted directly without any
            // confirmation.
            if (LoginConfig2.getShowTitle()) {
                // Only a zh-cn locale gets a confirmation dialog before the reset is submitted.
                LoginListeners.LocaleListener listener = ListenerRegistry.getLocaleListener();
                // A missing locale listener is treated like a non-matching language, so the reset
                // is submitted at once.
                if (listener == null || !"zh-cn".equalsIgnoreCase(listener.getLanguage())) {
                    presenter.submitResetPassword();
                } else {
                    setupButtons(
                            getString(R.string.login_unify_confirm_change_password),
                            getString(R.string.login_unify_reset_password_tip),
                            getString(R.string.login_unify_reset_password_dialog_positive),
                            getString(R.string.login_unify_reset_password_dialog_negative),
                            (view) -> presenter.submitResetPassword(),
                            null
                    );
                }

            } else {
                presenter.submitResetPassword();
            }

        }
    }

    @Override
    public String getSecret() {
        if (newPwdEditText != null) {
            return newPwdEditText.getText().toString();
        }
        return null;
    }

    public class OldPwdVisibilityToggle implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The cursor position is saved and restored around the transformation change, since
            // that change can move it.
            int selectionEnd = oldPwdEditText.getSelectionEnd();
            // If the field is currently visible, masking is reapplied and the hide icon shows. If
            // it is masked, the transformation is removed so plain text shows, and the show icon
            // appears.
            oldPwdEditText.setTransformationMethod(
                    oldPwdVisible ? new PasswordTransformationMethod() : null);
            oldPwdHideIcon.setVisibility(oldPwdVisible ? View.VISIBLE : View.GONE);
            oldPwdShowIcon.setVisibility(oldPwdVisible ? View.GONE : View.VISIBLE);
            oldPwdEditText.setSelection(selectionEnd);
            // The flag flips after the views are updated, so the tracking event reports the new
            // state: sw when now visible, hide when masked again.
            oldPwdVisible = !oldPwdVisible;
            new TrackEvent("tone_p_x_pswdchge_old_display_ck")
                    .addParam("Actionid", oldPwdVisible ? "sw" : "hide")
                    .track();
        }
    }

    public class NewPwdVisibilityToggle implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same steps as the old-password toggle, applied to the new-password field and its own
            // flag.
            int selectionEnd = newPwdEditText.getSelectionEnd();
            newPwdEditText.setTransformationMethod(
                    newPwdVisible ? new PasswordTransformationMethod() : null);
            newPwdHideIcon.setVisibility(newPwdVisible ? View.VISIBLE : View.GONE);
            newPwdShowIcon.setVisibility(newPwdVisible ? View.GONE : View.VISIBLE);
            newPwdEditText.setSelection(selectionEnd);
            newPwdVisible = !newPwdVisible;
            new TrackEvent("tone_p_x_pswdchge_new_display_ck")
                    .addParam("Actionid", newPwdVisible ? "sw" : "hide")
                    .track();
        }
    }

    public class OldPwdWatcher extends BaseInputWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Enabled only when both fields are non-empty and the new password passes
            // updateValidity. Because || stops early, the icons are not refreshed while either
            // field is empty.
            nextButton.setEnabled(!(StringUtils.isEmpty(getToken()) ||
                    StringUtils.isEmpty(getSecret()) || !updateValidity(getSecret())));
        }
    }

    public class NewPwdWatcher extends BaseInputWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the old-password watcher, so typing in either field leaves the button
            // in the same state.
            nextButton.setEnabled(!(StringUtils.isEmpty(getToken()) ||
                    StringUtils.isEmpty(getSecret()) || !updateValidity(getSecret())));
        }
    }
}
