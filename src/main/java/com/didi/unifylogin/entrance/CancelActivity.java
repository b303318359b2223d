package com.didi.unifylogin.entrance;

import android.app.Activity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import app.login.store.LoginStore;

/** Cancelling the account, from the account settings. */
public class CancelActivity extends AbsLoginBaseActivity {

    /** The account's phone is the one the code goes to. */
    @Override
    public FragmentMessenger createMessenger() {
        return super.createMessenger().setCell(LoginStore.getInstance().getPhone());
    }

    /** A cancelled account's session is over. */
    @Override
    public void onFlowFinish(int result, FragmentMessenger messenger) {
        if (result == Activity.RESULT_OK) {
            LoginStore.getInstance().clearLoginState();
        }
        super.onFlowFinish(result, messenger);
    }

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_CANCEL;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_LOGINOUT;
    }
}
