/*
 * Runs the set-email flow from the pre-set-email state in the reset-email scene, and tells the
 * registered email listener the outcome: success with this activity on RESULT_OK, cancel
 * otherwise.
 */
package com.didi.unifylogin.entrance;

import android.app.Activity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import e.g.c1.listener.ListenerRegistry;
import app.login.util.LoginLogUtils;

public class SetEmailActivity extends AbsLoginBaseActivity {

    @Override
    public LoginState getInitState() {
        return LoginState.STATE_PRE_SET_EMAIL;
    }

    @Override
    public LoginScene getInitScene() {
        return LoginScene.SCENE_RESET_EMAIL;
    }

    @Override
    public void onFlowFinish(int result, FragmentMessenger messenger) {
        LoginLogUtils.log(TAG + " onFlowFinish result: " + result);
        // With no listener registered, the result is only logged and the activity still finishes.
        if (ListenerRegistry.getEmailListener() != null) {
            if (result == Activity.RESULT_OK) {
                ListenerRegistry.getEmailListener().onSuccess(this);
            } else {
                ListenerRegistry.getEmailListener().onCancel();
            }
        }
        finish();
    }

    @Override
    public void onCancel() {
        if (ListenerRegistry.getEmailListener() != null) {
            ListenerRegistry.getEmailListener().onCancel();
        }
    }
}
