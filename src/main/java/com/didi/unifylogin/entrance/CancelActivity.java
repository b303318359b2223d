package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/** Cancelling the account, from the account settings. */
public class CancelActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_CANCEL;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_LOGINOUT;
    }
}
