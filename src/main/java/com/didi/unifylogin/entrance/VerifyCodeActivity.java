package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import login.api.LoginUiConfig;

/** A code login for a number the caller names (startVerifyCodeLogin): the code page for that number. */
public class VerifyCodeActivity extends AbsLoginBaseActivity {

    @Override
    public FragmentMessenger createMessenger() {
        return super.createMessenger().setCell(LoginUiConfig.cancelText);
    }

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_CODE;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_CODE_LOGIN;
    }
}
