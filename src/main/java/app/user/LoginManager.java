/*
 * Public entry point for the unified login. The getters forward to the facade's store. login opens
 * the login flow and reports its result to the caller, the provider's callback and a local
 * ACTION_LOGIN broadcast; logout does the same with ACTION_LOGOUT. The provider, set by
 * LoginInitializer.init, supplies the avatar for the login result data and the app-wide callbacks.
 * Each login call registers a listener that removes itself on its first result or cancel.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didi.unifylogin.listener.LoginListeners;

import login.api.LoginConfigApiImpl;
import login.api.LoginInfo;
import login.api.OneLoginFacade;

import common.util.ComponentLocator;
import app.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一登录管理类。
 * <p>
 * 使用前须先在 Application 中调用 {@link LoginInitializer#init} 进行初始化。
 */
public final class LoginManager {

    /**
     * 登录成功广播 Action
     */
    public static final String ACTION_LOGIN = "ACTION_ACCOUNT_LOGIN";

    /**
     * 登出成功广播 Action
     */
    public static final String ACTION_LOGOUT = "ACTION_ACCOUNT_LOGOUT";

    /**
     * May be null until setProvider runs; every use in this class checks for null first.
     */
    public LoginProvider provider;

    /**
     * 获取登录管理单例
     * @return {@link LoginManager} 实例
     */
    public static LoginManager getInstance() {
        return ComponentLocator.get(LoginManager.class);
    }

    /**
     * 获取当前已登录用户 ID
     * @return 返回当前登录的用户id
     */
    public String getUid() {
        return OneLoginFacade.getStoreApi().getUid();
    }

    /**
     * 获取当前登录用户手机号
     * @return 返回当前登录的用户手机号
     */
    public String getPhone() {
        return OneLoginFacade.getStoreApi().getPhone();
    }

    /**
     * 获取当前登录用户 token
     * @return 返回当前登录的用户token
     */
    public String getToken() {
        return OneLoginFacade.getStoreApi().getToken();
    }

    public boolean hasSession() {
        return OneLoginFacade.getStoreApi().hasSession();
    }

    /**
     * 检查当前用户是否已登录
     * @return 返回用户是否登录
     */
    public boolean isLoggedIn() {
        return OneLoginFacade.getStoreApi().isLoggedIn();
    }

    /**
     * 跳转 登录 页面
     * @param context the context
     * @param callback 登录结果回调 {@link LoginResultCallback} 的实例
     */
    public void login(Context context, LoginResultCallback callback) {
        // Replaced on each login call. The info JSON carries the provider's avatar under "image",
        // with an empty string for a missing address, and is empty when there is no provider.
        LoginConfigApiImpl.setLoginResDataAdapter(new LoginInfo() {
            @Override
            @NonNull
            public JSONObject getInfoJson() {
                JSONObject json = new JSONObject();
                if (provider != null) {
                    try {
                        String url = provider.getAvatarUrl();
                        url = StringUtils.isEmpty(url) ? "" : url;
                        json.put("image", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return json;
            }

            @Override
            @NonNull
            public LoginListeners.a0_2 getListener() {
                // All three hooks are empty, so these events are ignored.
                return new LoginListeners.a0_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void onClose() {

                    }
                };
            }
        });
        SecurityWrapper.e("oil/login", "");
        // 启动登录流程
        OneLoginFacade.getUserApi().startLogin(context);
        // 登录结果监听
        OneLoginFacade.getUiApi().addLoginListener(new LoginListeners.s_2() {
            @Override
            public void a(Activity activity, String message) {
                // The state is read when the facade reports, so this path can deliver false as
                // well as true; onCancel is the only other outcome.
                boolean isLoggedIn = OneLoginFacade.getStoreApi().isLoggedIn();
                // 登录成功回调通知
                if (callback != null) {
                    callback.onResult(isLoggedIn);
                }
                if (provider != null && provider.getLoginCallback() != null) {
                    provider.getLoginCallback().onResult(isLoggedIn);
                }
                // 发送登录成功广播
                Intent intent = new Intent(ACTION_LOGIN);
                // LocalBroadcastManager reaches only receivers in this process, and ACTION_LOGIN
                // is sent even when isLoggedIn is false.
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(intent);
                // Removing itself makes each login call's listener report only once.
                OneLoginFacade.getUiApi().removeLoginListener(this);
            }

            @Override
            public void onCancel() {
                // 登录取消回调通知
                if (callback != null) {
                    // A cancel reaches only the caller's callback; the provider's callback and the
                    // broadcast are not used on this path.
                    callback.onCancel();
                }
                // 取消登录监听
                OneLoginFacade.getUiApi().removeLoginListener(this);
            }
        });

    }

    /**
     * 退出登录
     * @param context the context
     * @param callback 登出结果回调 {@link LogoutCallback} 的实例
     */
    public void logout(Context context, LogoutCallback callback) {
        // The callbacks and ACTION_LOGOUT follow immediately once the facade's logout call
        // returns, with no result check.
        OneLoginFacade.getUserApi().logout(context);
        if (callback != null) {
            callback.onComplete();
        }
        if (provider != null && provider.getLogoutCallback() != null) {
            provider.getLogoutCallback().onComplete();
        }
        // 发送登出成功广播
        Intent logoutIntent = new Intent(ACTION_LOGOUT);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(logoutIntent);
    }


    public void addLoginListener(LoginEventListener listener) {
        // Each call wraps the listener in a new adapter that this class never removes, so adding
        // the same listener twice delivers each event twice. A null listener still leaves an
        // adapter registered.
        OneLoginFacade.getUiApi().addEventListener(new LoginListeners.b_2() {
            @Override
            public void a(String type, LoginListeners.a status) {
                if (listener != null) {
                    listener.onEvent(type, status);
                }
            }
        });
    }

    /**
     * 账号信息数据提供者设置
     * @param provider 实现 {@link LoginProvider} 接口的实例
     */
    public void setProvider(LoginProvider provider) {
        // Called by LoginInitializer.init; a later call replaces the provider for all later logins
        // and logouts.
        this.provider = provider;
    }
}
