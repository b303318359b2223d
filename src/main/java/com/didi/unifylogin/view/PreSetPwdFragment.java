/*
 * First step of setting a unified password. It shows the masked phone number in the subtitle and a
 * next button that moves to the set-password state. setupView reads the phone from messenger, and
 * dismissDialog attaches the button handler to the button bound in createView.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.LoginView;
import app.login.presenter.ThirdLoginPresenter;
import app.login.input.PhoneUtils;
import app.login.util.TrackEvent;

/*
* 设置密码第一step
* */
public class PreSetPwdFragment extends AbsLoginBaseFillerFragment {
    public TextView subTitleTextView;

    /**
     * 跳转至下一步
     */
    @Override
    public void dismissDialog() {
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox state is read before the state change and then passed to
                // setLoading.
                boolean isAgreeChecked = isAgreeChecked();
                presenter.updateLoginState(LoginState.STATE_SET_PWD);
                setLoading(isAgreeChecked);
                new TrackEvent("pub_login_confirm_ck").track();
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_SET_PWD;
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public LoginView createPresenter() {
        return new ThirdLoginPresenter<>(this, context);
    }

    @Override
    public void setupView() {
        super.setupView();
        // The phone is masked by PhoneUtils before it is put into the tips text.
        subTitleTextView.setText(getString(R.string.login_unify_pre_set_unify_pwd_tips, PhoneUtils.maskPhone(messenger.getPhone())));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_pre_set_pwd, container, false);
        titleTextView = root.findViewById(R.id.tv_title);
        subTitleTextView = root.findViewById(R.id.tv_sub_title);
        // dismissDialog attaches its click handler to this button, so it has to be bound here.
        nextButton = root.findViewById(R.id.btn_next);
        return root;
    }
}
