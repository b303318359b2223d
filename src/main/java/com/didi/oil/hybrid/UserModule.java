/*
 * Bridge methods that let a hybrid page start login or log the user out. Neither method answers
 * through its callback.
 */
package com.didi.oil.hybrid;

import android.content.Intent;
import android.widget.Toast;

import com.didi.oil.page.home.MainActivity;
import com.didi.oil.push.PushHelper;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import app.core2.AppContextHolder;
import app.fusion.webclient.LegacyWebViewHost;
import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import app.user.LoginManager;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import org.json.JSONObject;

public class UserModule extends AbstractHybridModule {

    public UserModule(LegacyWebViewHost hybridContainer) {
        super(hybridContainer);
    }

    @HybridMethod("requestLogin")
    public void login(JSONObject param, final FusionCallback callback) {
        // No listener is passed, so the page learns of the login result only through other
        // channels.
        LoginManager.getInstance().login(getActivity(), null);
    }

    /**
     * 退出登录
     */
    @HybridMethod("requestLogout")
    public void logout(JSONObject param, final FusionCallback callback) {
        // When nobody is logged in, nothing happens at all.
        if (LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().logout(getActivity(), null);
            Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();
            EventBusHelper.post(new EventMessage<>(5012, null));

            // The activity is started from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            Intent intent = new Intent(AppContextHolder.getAppContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getAppContext().startActivity(intent);

            PushHelper.onLogout();
        }
    }

}
