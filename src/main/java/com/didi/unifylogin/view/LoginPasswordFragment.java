/*
 * Builds the password-login screen and relays its input to the presenter that createPresenter
 * supplies. createView inflates the layout and binds the view fields. initView and initListener
 * use those fields, so createView has to run first. Confirm hides the keyboard and sends the typed
 * password either through requestTokenThenLogin or straight to loginWithPassword, depending on
 * LoginConfig2.getShowWeb(). The presenter reports back through showPasswordError, showToast2 and
 * setPassword. passwordVisible is the state that the masking toggle reads and flips.
 */
package com.didi.unifylogin.view;

import android.animation.Animator;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginExtendedFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import app.core.base.util.ThreadUtils;
import e.g.c1.c.dialog.LoginDialogUtil;
import login.api.LoginConfig2;
import e.g.c1.listener.ListenerRegistry;
import app.login.presenter3.PasswordLoginPresenter;
import app.login.verify2.PasswordActions;
import app.login.util.InputValidator;
import lib.core.login.util.KeyboardUtils;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;
import app.login.callback2.BaseInputWatcher;
import app.login.view.PasswordView;
import device.info2.PackageUtils;

/**
 * 职责： 处理密码登录界面相关的ui和事件
 * 提供TextWatcher帮助检查输入合法性
 */
public class LoginPasswordFragment extends AbsLoginExtendedFragment<PasswordActions> implements PasswordView {
    public EditText passwordInput;
    public TextView forgetPasswordView, changeWayView, changeWayEnView;
    /**
     * Starts false, which matches the masking that initView applies. Only PasswordVisibilityToggle
     * changes it.
     */
    public boolean passwordVisible;

    public ImageView hidePasswordIcon, showPasswordIcon;
    public View otherLoginDivider;

    public View passwordEditLayout;
    public TextView passwordErrorText;
    public View passwordEditRelative;

    @Override
    public void initListener() {
        // Confirm flow: hide the soft keyboard, ignore empty input, choose the login path, then
        // send the tracking event.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KeyboardUtils.isSoftInputActive(context)) {
                    KeyboardUtils.hideSoftInput(context, rootView);
                }

                String inputPwd = passwordInput.getText().toString();
                // Empty input returns silently, so nothing is logged, sent to the presenter or
                // tracked. The text watcher disables the button by length, but this check still
                // guards the click.
                if (TextUtils.isEmpty(inputPwd)) {
                    return;
                }

                LoginLogUtils.log(logTag + " confirmBtn click");
                // When getShowWeb() is true, a token is requested before logging in. Otherwise the
                // password goes straight to loginWithPassword.
                if (LoginConfig2.getShowWeb()) {
                    presenter.requestTokenThenLogin(inputPwd);
                } else {
                    presenter.loginWithPassword(inputPwd);
                }

                new TrackEvent("pub_login_confirm_ck").send();
            }
        });

        // The listener registered under "password" is attached only when present.
        if (ListenerRegistry.getTouchListeners() != null && ListenerRegistry.getTouchListeners().get("password") != null) {
            confirmButton.setOnTouchListener(ListenerRegistry.getTouchListeners().get("password"));
        }


        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLogUtils.log(logTag + " forgetPasswordTv click");
                presenter.onForgetPassword();
                new TrackEvent("tone_p_x_pswdinp_forget_ck").send();
            }
        });

        // Runs on every edit, including text replaced through setPassword, so the button's enabled
        // state also follows text set from code.
        passwordInput.addTextChangedListener(new BaseInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                confirmButton.setEnabled(InputValidator.isValidLength(password));
            }
        });
        // Each icon gets its own listener instance, but both read and flip the fragment's single
        // passwordVisible flag, so they stay in step.
        hidePasswordIcon.setOnClickListener(new PasswordVisibilityToggle());
        showPasswordIcon.setOnClickListener(new PasswordVisibilityToggle());
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // Both change-way views make the same presenter call, and showPasswordError shows at most
        // one of them at a time.
        changeWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLoginChoiceChanged();
            }
        });
        changeWayEnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLoginChoiceChanged();
            }
        });
        super.initListener();
    }

    /**
     * Branches on the flag before flipping it. For example, when passwordVisible is false, the
     * transformation is set to null (plain text), the hide icon is set to GONE and the show icon
     * to VISIBLE, and then the flag becomes true.
     */
    public class PasswordVisibilityToggle implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The caret position is saved here and restored after the transformation method
            // changes, so the cursor does not move when visibility toggles.
            int index = passwordInput.getSelectionEnd();
            /*
             如果当前密码可见,隐藏密码; 否则显示密码
             */
            passwordInput.setTransformationMethod(passwordVisible
                ? new PasswordTransformationMethod() : null);
            hidePasswordIcon.setVisibility(passwordVisible ? View.VISIBLE
                : View.GONE);
            showPasswordIcon.setVisibility(passwordVisible ? View.GONE
                : View.VISIBLE);

            passwordInput.setSelection(index);
            // The flag flips after the views are updated, so the tracked Actionid gives the new
            // state: "sw" when the text is now shown, "hide" when it is masked.
            passwordVisible = !passwordVisible;
            new TrackEvent("tone_p_x_pswdinp_display_ck").add("Actionid", passwordVisible ? "sw" : "hide").send();
        }
    }

    @Override
    public void clearInputFocus() {
        passwordInput.clearFocus();
    }

    @Override
    public void showPasswordError(String message) {
        // Both views get the message text even when it is empty. Only their visibility depends on
        // the message.
        changeWayView.setText(message);
        changeWayEnView.setText(message);

        // TextUtils.isEmpty treats null and "" alike, so either hides both change-way views and
        // the divider.
        if (!TextUtils.isEmpty(message)) {
            // Any language string containing "en" selects the English view and hides the divider.
            if (PackageUtils.getLanguage(context).contains("en")) {
                changeWayView.setVisibility(View.GONE);
                otherLoginDivider.setVisibility(View.GONE);
                changeWayEnView.setVisibility(View.VISIBLE);

            } else {

                changeWayView.setVisibility(View.VISIBLE);
                // In the non-English branch, the divider also needs getShowSms() to be true.
                otherLoginDivider.setVisibility(LoginConfig2.getShowSms() ? View.VISIBLE : View.GONE);

                changeWayEnView.setVisibility(View.GONE);

            }
        } else {
            changeWayView.setVisibility(View.GONE);
            otherLoginDivider.setVisibility(View.GONE);
            changeWayEnView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        //添加限制文字
        passwordInput.setHint(getString(R.string.login_unify_set_password_tips, InputValidator.getMinLength(true)));
        // The skip button appears only in debug mode and only when loginStore has not disabled
        // jumping. Its click calls onJump.
        if (LoginConfig2.getDebugMode() && !loginStore.isJumpDisabled()) {
            //跳过密码填写
            setRightVisible(true);
            setRightText(getString(R.string.login_unify_jump));
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onJump();
                }
            });
        }

        // Attaches the activity's keyboard helper to the field only when getForceSms() is true and
        // the helper is not null.
        if (LoginConfig2.getForceSms() && activity.getKeyboardHelper() != null) {
            activity.getKeyboardHelper().attach(passwordInput);
        }
        setViewEnabled(passwordInput, true);
        setSubtitle(getString(R.string.login_unify_login_with_di_passport));

        // The forgot-password link is visible only when getShowSms() is true.
        forgetPasswordView.setVisibility(LoginConfig2.getShowSms() ? View.VISIBLE : View.GONE);

    }

    @Override
    public PasswordActions createPresenter() {
        return new PasswordLoginPresenter(this, context);
    }

    @Override
    public boolean hasInput() {
        // Always reports that this screen has an input field.
        return true;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false. confirmButton is an inherited field that is bound here
        // together with this class's own views.
        View view = inflater.inflate(R.layout.login_unify_fragment_password, container, false);
        confirmButton = view.findViewById(R.id.btn_unify_login_confirm_password);
        passwordInput = view.findViewById(R.id.et_unify_login_input_password);
        forgetPasswordView = view.findViewById(R.id.tv_unify_login_forget_password);
        hidePasswordIcon = view.findViewById(R.id.iv_unify_login_password_hide);
        showPasswordIcon = view.findViewById(R.id.iv_unify_login_password_show);

        changeWayView = view.findViewById(R.id.tv_unify_login_change_way);
        changeWayEnView = view.findViewById(R.id.tv_unify_login_change_way_en);
        otherLoginDivider = view.findViewById(R.id.view_unify_login_other_divider);

        passwordEditLayout = view.findViewById(R.id.pwd_edit_layout);
        passwordErrorText = view.findViewById(R.id.login_unify_pwd_error_text);
        passwordEditRelative = view.findViewById(R.id.pwd_edit_relative);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is notified after the base class has finished its resume work.
        presenter.onPageResume();
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PASSWORD;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

    /**
     * Shows an inline error and announces it for accessibility on API 16 and above, where
     * announceForAccessibility exists. It then switches to the error background and shakes the
     * field from its current translationX.
     */
    @Override
    public void showToast2(String message) {
        passwordErrorText.setVisibility(View.VISIBLE);
        passwordErrorText.setText(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            passwordErrorText.announceForAccessibility(message);
        }
        passwordEditRelative.setBackgroundResource(R.drawable.login_unify_edit_error_layout_bg);
        LoginDialogUtil.shakeView(passwordEditLayout, passwordEditLayout.getTranslationX(), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //清除输入框密码内容
                setPassword("");
                //输入框背景修改
                passwordEditRelative.setBackgroundResource(R.drawable.login_unify_edit_layout_bg);
                //2秒后之前的tips消除
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passwordErrorText.setVisibility(View.GONE);
                    }
                }, 2000L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void setPassword(String password) {
        // Guards against calls made before createView has bound passwordInput.
        if (passwordInput != null) {
            passwordInput.setText(password);
        }
    }

}
