package com.didi.unifylogin.view;

import com.didi.unifylogin.utils.LoginState;

import app.login.verify2.IdentityContract;
import app.login.presenter3.RealNameCheckPresenter;

/**
 * Reuses the whole phone confirmation screen under the identity-phone state and swaps only its
 * presenter for RealNameCheckPresenter, which receives the next-button actions.
 */
public class IdentityPhoneFragment extends ConfirmPhoneFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_IDENTITY_PHONE;
    }

    @Override
    public IdentityContract createPresenter() {
        return new RealNameCheckPresenter(this, context);
    }

}
