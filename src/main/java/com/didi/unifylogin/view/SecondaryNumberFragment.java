package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.ThirdLoginPresenter;
import app.login.view.base.LoginBaseView;

/**
 * The page of a number an older account had (the passport's 41071 to a login, STATE_LOGIN_SELECT_VERIFY_TYPE): the
 * user who now has the number appeals as a new user (newUserAppeal), confirmed by the code sent to it.
 */
public class SecondaryNumberFragment extends AbsLoginBaseFragment<ThirdLoginPresenter<LoginBaseView>> {

    @Override
    public ThirdLoginPresenter<LoginBaseView> createPresenter() {
        return new ThirdLoginPresenter<LoginBaseView>(this, context);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_LOGIN_SELECT_VERIFY_TYPE;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_secondary_number, container, false);
        nextButton = root.findViewById(R.id.btn_next);
        return root;
    }

    @Override
    public void setupHomeView() {
        presenter.onPageStart();
    }

    @Override
    public void dismissDialog() {
        nextButton.setOnClickListener(v -> presenter.onViewAttached());
    }
}
