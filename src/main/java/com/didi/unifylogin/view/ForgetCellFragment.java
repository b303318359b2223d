package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.LoginView;
import app.login.presenter.ThirdLoginPresenter;

/**
 * Screen for the forget-cell state that only inflates a fixed layout: createView binds no views
 * and initListeners registers nothing, so anything interactive comes from the base fragment. It
 * still creates a ThirdLoginPresenter like the other simple screens.
 */
public class ForgetCellFragment extends AbsLoginBaseFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_FORGET_CELL;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public LoginView createPresenter() {
        return new ThirdLoginPresenter<>(this,context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_forget_cell, container, false);
    }
}
