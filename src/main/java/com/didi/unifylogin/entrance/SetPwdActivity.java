package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import app.login.store.LoginStore;

/** Setting or changing the account's password, from the account settings. */
public class SetPwdActivity extends AbsLoginBaseActivity {

    static final int LOGIN_TYPE_PASSWORD = 2;

    /** A user whose last login was by password changes it with the old one; the others set one. */
    @Override
    public LoginState getInitState() {
        return LoginStore.getInstance().getLoginType() == LOGIN_TYPE_PASSWORD
                ? LoginState.STATE_VERIFY_OLD_PWD : LoginState.STATE_PRE_SET_PWD;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_RESET_PWD;
    }
}
