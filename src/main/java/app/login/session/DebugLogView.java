/*
 * Sends the current user's login statistics to the passport. logLoginEvent and reportOnStart build
 * a parameter map and hand it to send, which adds the stored uid and posts a loginStat request;
 * the answer is not acted on.
 */
package app.login.session;

import android.content.Context;

import com.didi.unifylogin.base.net.pojo.request.LoginStatParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.login.factory.LoginServiceFactory;
import app.login.store.LoginStore;

/** Reports a logged-in user's login and app start to the passport's login statistics (loginStat). */
public class DebugLogView {

    /** The time a login took, from startTime (ms) to now. */
    public void logLoginEvent(Context context, long startTime) {
        Map<String, Object> data = new HashMap<>();
        // Elapsed milliseconds: a startTime 1500 ms before now gives cost 1500.
        data.put("cost", System.currentTimeMillis() - startTime);
        send(context, "login", data);
    }

    public void reportOnStart(Context context) {
        // A fresh mutable map is needed because send writes the uid into it.
        send(context, "start", new HashMap<>());
    }

    private void send(Context context, String type, Map<String, Object> data) {
        // The uid is -1 when no session is stored.
        data.put("uid", LoginStore.getInstance().getUid());
        LoginStatParam param = new LoginStatParam();
        param.setStatType(type);
        param.setStatData(data);
        LoginServiceFactory.create(context).loginStat(param, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }
}
