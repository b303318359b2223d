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
import com.didi.unifylogin.config.ConfigType;

import java.util.Map;

import app.login.recommend.IssuedRecommendStrategy;
import app.login.recommend.RecommendContext;
import login.api.LoginConfig2;
import login.api.LoginSuccessInfo;
import login.api.OneLoginFacade;

/**
 * The login page the login calls open (LoginEntryImpl): its first page is the one the login-type strategies pick
 * (one-key login when the carrier has the phone's number, the last third-party channel, else phone entry), then the
 * page the passport picks for the number. A login that went through is handed to the login state listener and to every login listener; a closed
 * page tells the listeners that the login was cancelled.
 */
public class OneLoginActivity extends AbsLoginBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LoginStore.getInstance().setLoginRunning(true);
        super.onCreate(savedInstanceState);
    }

    /** The experiment group of this login (LoginConfig2's provider, else its setting). */
    public static ConfigType getConfigType() {
        return LoginConfig2.getConfigType();
    }

    /** The login-type strategies pick the first page: the one-key or third-party login the device can use, else the phone page. */
    @Override
    public void showFirstPage() {
        new IssuedRecommendStrategy(new RecommendContext(this, new RecommendContext.RecommendListener() {
            @Override
            public void onStatusChanged(int status, Map<String, Object> params) {
                if (!isFinishing() && currentState == null) {
                    if (status == 2) {
                        // The recommend page offers the channel of the last login.
                        messenger.setSelectedChannel(LoginStore.getInstance().getLastThirdLoginChannel());
                    }
                    transform(null, stateOf(status));
                }
            }
        })).doStrategy();
    }

    /** The page of a strategy's answer. */
    static LoginState stateOf(int status) {
        switch (status) {
            case 1:
                return LoginState.STATE_ONE_KEY;
            case 2:
                return LoginState.STATE_RECOMMEND_THIRD;
            case 3:
                return LoginState.STATE_ONE_KEY_HALF_SCREEN;
            case 4:
                return LoginState.STATE_NEW_USER_GUIDE;
            default:
                return LoginState.STATE_INPUT_PHONE;
        }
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
