/*
 * Two fire-and-forget lookups that copy server data into the shared LoginStore singleton. Each
 * builds its request with the undefined login scene and sends it through a service created from
 * the given Context. Each writes its result only from a non-null success response. Failures are
 * dropped silently, so the store keeps its previous values. Callers are never told when, or
 * whether, the store changed.
 */
package app.login.session;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;

import org.foundation.kit.rpc.RpcService;
import app.login.factory.LoginServiceFactory;
import app.login.store.LoginStore;

import java.io.IOException;

public class BizDataFetcher {

    public static void fetchNavIdList(final Context context) {
        NavIdListParam param = new NavIdListParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum());
        LoginServiceFactory.create(context).getNavIdList(param, new RpcService.ResponseCallback<NavIdListResponse>() {
            @Override
            public void onSuccess(NavIdListResponse response) {
                if (response == null) {
                    return;
                }
                LoginStore.getInstance().setNavAppData(response.mAppData);
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    public static void fetchBizStatus(final Context context) {
        GetAllBizStatusParam param = new GetAllBizStatusParam(context,
                LoginScene.SCENE_UNDEFINED.getSceneNum());
        // The ticket is read at call time. QrLoginHandler.requestBizStatus only calls this when
        // the user is logged in.
        param.setTicket(LoginStore.getInstance().getTicket());

        LoginServiceFactory.create(context).getAllBizStatus(param, new RpcService.ResponseCallback<AllBizStatusResponse>() {
            @Override
            public void onSuccess(AllBizStatusResponse response) {
                if (response == null) {
                    return;
                }
                LoginStore.getInstance().setAllBizStatus(response.getData());
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }
}
