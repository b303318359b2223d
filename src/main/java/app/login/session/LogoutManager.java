/*
 * Signs the user out locally and on the server, then refreshes the available login types. logout
 * checks the shared login state first, then sends a sign-off request carrying the current ticket
 * and a reason, but does not wait for it. The tracking event, clearing of LoginStore, logout
 * listeners and the login-type fetch all run right after the request is queued, and the sign-off
 * result is only logged. fetchLoginType therefore always runs after the state has been cleared.
 */
package app.login.session;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.LoginTypeParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.LoginTypeResponse;
import com.didi.unifylogin.listener.LoginListeners;

import org.foundation.kit.rpc.RpcService;
import login.api.OneLoginFacade;
import app.login.factory.LoginServiceFactory;
import e.g.c1.listener.ListenerRegistry;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;

import java.io.IOException;

public class LogoutManager {

    public static final String TAG = "LoginOutManager";

    /**
     * Called only from logout. A null response is ignored, and a non-zero errno or a network
     * failure only logs. In those cases the stored login type and its extra stay unchanged; they
     * are written only when errno is 0.
     */
    private void fetchLoginType(Context context) {
        LoginTypeParam loginTypeParam = new LoginTypeParam(context);
        LoginServiceFactory.create(context).getLoginType(loginTypeParam, new RpcService.ResponseCallback<LoginTypeResponse>() {
            @Override
            public void onSuccess(LoginTypeResponse resp) {
                if (resp == null) {
                    return;
                }

                if (resp.errno != 0) {
                    LoginLogUtils.logWithTag(TAG, "loginOut - getLoginType response " + resp.errno);
                } else {
                    LoginLogUtils.logWithTag(TAG, "loginOut - getLoginType success " + resp.errno);
                    LoginStore.getInstance().setLoginType(resp.getLoginType());
                    LoginStore.getInstance().setLoginTypeExtra(resp.getLoginTypeExtra());
                }
            }

            @Override
            public void onFailure(IOException ex) {
                LoginLogUtils.logWithTag(TAG, "loginOut - getLoginType failure " + ex.getMessage());
            }
        });
    }

    /**
     * Passes the fixed reason kickOffbyOther, which ends up in the sign-off request as the
     * sign-out reason.
     */
    public void logoutByOther(Context context) {
        logout(context, "kickOffbyOther");
    }

    public void logout(Context context, String reason) {
        // Returning here means a repeated call sends no request, fires no event and notifies no
        // listener.
        if (!OneLoginFacade.getStoreApi().isLoggedIn()) {
            LoginLogUtils.log("loginOut but cur is not login");
            return;
        }

        // The ticket is read here, before clearLoginState runs further down.
        SignOffParam param = new SignOffParam(context, LoginScene.SCENE_LOGINOUT.getSceneNum())
                .setTicket(LoginStore.getInstance().getTicket())
                .setSignOutReason(reason);
        LoginServiceFactory.create(context).signOff(param, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LoginLogUtils.log("loginOut respone " + response.errno);
            }

            @Override
            public void onFailure(IOException e) {
                LoginLogUtils.log("loginOut failure: " + e.getMessage());
            }
        });

        TrackEvent event = new TrackEvent("pub_pas_login_log_out_sw");
        event.send();

        // Runs without waiting for the sign-off reply, so local state is cleared even if that
        // request later fails.
        LoginStore.getInstance().clearLoginState();
        // Listeners are notified after the store is cleared, so they observe the logged-out state.
        for (LoginListeners.LoginOutListener listener : ListenerRegistry.getLogoutListeners()) {
            listener.onSuccess();
        }

        LoginLogUtils.logWithStackTrace(TAG, "loginOut , reason is : " + reason);
        // 登出成功，重新拉取登录方式
        fetchLoginType(context);
    }
}
