package com.didi.oil.hybrid;

import android.content.Intent;
import android.widget.Toast;

import com.didi.oil.page.home.MainActivity;
import com.didi.oil.push.PushHelper;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import base.core.service.support.EventBus;
import base.core.service.support.Event;
import base.core.service.account.UserManager;
import base.core.hybrid.container.HybridContainer;
import base.core.hybrid.bridge.HybridCallback;
import e.g.j0.jsbridge.HybridMethod;
import base.common.kit.util.ActivityUtils;

import org.json.JSONObject;

public class UserModule extends AbstractHybridModule {

    public UserModule(HybridContainer hybridContainer) {
        super(hybridContainer);
    }

    @HybridMethod("requestLogin")
    public void login(JSONObject param, final HybridCallback callback) {
        UserManager.getInstance().login(getActivity(), null);
    }

    /**
     * 退出登录
     */
    @HybridMethod("requestLogout")
    public void logout(JSONObject param, final HybridCallback callback) {
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().logout(getActivity());
            Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();
            EventBus.post(new Event<>(5012, null));

            Intent intent = new Intent(ActivityUtils.getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.getContext().startActivity(intent);

            PushHelper.onLogout();
        }
    }

}
