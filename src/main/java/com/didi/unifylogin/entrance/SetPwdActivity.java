package com.didi.unifylogin.entrance;

import android.app.Activity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import app.login.store.LoginStore;
import e.g.c1.listener.ListenerRegistry;

/** Setting or changing the account's password, from the account settings; its end is told to the password listener. */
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

    @Override
    public void onFlowFinish(int result, FragmentMessenger messenger) {
        if (ListenerRegistry.getPasswordListener() != null) {
            if (result == Activity.RESULT_OK) {
                ListenerRegistry.getPasswordListener().onSuccess(this);
            } else {
                ListenerRegistry.getPasswordListener().onCancel();
            }
        }
        super.onFlowFinish(result, messenger);
    }

    @Override
    public void onCancel() {
        if (ListenerRegistry.getPasswordListener() != null) {
            ListenerRegistry.getPasswordListener().onCancel();
        }
    }
}
