/*
 * Builds the password page and picks its presenter from the flow's scene: the forgot-password
 * scene gets ForgetPasswordPresenter, any other scene SetPasswordPresenter, both behind
 * PasswordContract. createView inflates the layout, fills the base fragment's view fields and
 * writes a subtitle carrying the configured minimum length. dismissDialog attaches the input rules
 * and the submit action, which shows loading before handing the typed password to the presenter.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.utils.LoginState;

import app.login.callback2.BaseInputWatcher;
import app.login.presenter3.ForgetPasswordPresenter;
import app.login.presenter3.SetPasswordPresenter;
import app.login.util.InputValidator;
import app.login.verify2.PasswordContract;
import app.login.view.LoadingBaseView;

/**
 * The set-password page (STATE_SET_PWD): a new password after a forgotten one (the code was checked: the passport
 * logs the user in with it), or a first password for a logged-in user.
 */
public class SetPwdFragment extends AbsLoginBaseFillerFragment<PasswordContract> implements LoadingBaseView {

    public EditText passwordEdit;

    @Override
    public PasswordContract createPresenter() {
        // Any scene other than SCENE_FORGETPWD, including a null scene, falls to
        // SetPasswordPresenter.
        return messenger.getLoginScene() == LoginScene.SCENE_FORGETPWD
                ? new ForgetPasswordPresenter(this, context) : new SetPasswordPresenter(this, context);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_SET_PWD;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_set_pwd, container, false);
        titleTextView = root.findViewById(R.id.tv_title);
        subTitleTextView = root.findViewById(R.id.tv_sub_title);
        passwordEdit = root.findViewById(R.id.et_new_pwd);
        errorView = root.findViewById(R.id.login_unify_pwd_error_text);
        nextButton = root.findViewById(R.id.btn_next);
        inputView = passwordEdit;
        // The subtitle is formatted with InputValidator's configured minimum length as read when
        // the view is created.
        setSubtitle(getString(R.string.login_unify_set_password_tips_2, InputValidator.getConfiguredMinLength()));
        return root;
    }

    @Override
    public void dismissDialog() {
        passwordEdit.addTextChangedListener(new BaseInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both checks run on every edit; the button is enabled only while the text passes
                // both and is disabled again as soon as one fails.
                nextButton.setEnabled(InputValidator.isValidLength(s.toString()) && InputValidator.isValidPassword(s.toString()));
            }
        });
        nextButton.setOnClickListener(v -> {
            // Loading is shown before the presenter call so it is already visible while the
            // password is sent.
            showLoading(null);
            presenter.setPassword(passwordEdit.getText().toString());
        });
    }
}
