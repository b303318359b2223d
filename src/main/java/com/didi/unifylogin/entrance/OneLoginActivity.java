package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import e.g.c1.listener.ListenerRegistry;
import e.g.c1.onekey.OneKeyManager;
import login.api.LoginSuccessInfo;
import login.api.OneLoginFacade;

/**
 * The login page the login calls open (LoginEntryImpl): one-key login when the carrier has the phone's number, else
 * phone entry, then the page the passport picks for the number. A login that went through is handed to the login state listener and to every login listener; a closed
 * page tells the listeners that the login was cancelled.
 */
public class OneLoginActivity extends AbsLoginBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LoginStore.getInstance().setLoginRunning(true);
        super.onCreate(savedInstanceState);
    }

    /** The carrier's one-key login when it has the phone's number, else the phone page. */
    @Override
    public LoginState getInitState() {
        return OneKeyManager.isAvailable() ? LoginState.STATE_ONE_KEY : LoginState.STATE_INPUT_PHONE;
    }

    @Override
    public void onFlowFinish(int result, FragmentMessenger messenger) {
        LoginLogUtils.log(TAG + " onFlowFinish result: " + result);
        if (result == Activity.RESULT_OK) {
            LoginStore store = LoginStore.getInstance();
            store.setLoggedIn(true);
            if (OneLoginFacade.initializer != null) {
                OneLoginFacade.initializer.onLoginSuccess(this,
                        new LoginSuccessInfo(store.getToken(), String.valueOf(store.getUid()), store.getPhone()));
            }
            for (LoginListeners.s_2 listener : ListenerRegistry.getSessionListeners()) {
                listener.a(this, store.getToken());
            }
        } else {
            onCancel();
        }
        super.onFlowFinish(result, messenger);
    }

    @Override
    public void onCancel() {
        for (LoginListeners.s_2 listener : ListenerRegistry.getSessionListeners()) {
            listener.onCancel();
        }
    }

    @Override
    public void onDestroy() {
        LoginStore.getInstance().setLoginRunning(false);
        super.onDestroy();
    }
}
