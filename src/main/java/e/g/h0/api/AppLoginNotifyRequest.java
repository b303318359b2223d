/*
 * Notifies the server after app login with the current ticket and uid. Its result type is Void, so
 * callers get no parsed value.
 */
package e.g.h0.api;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

/**
 * description ：app登录后信息
 */
public class AppLoginNotifyRequest extends PostRequest<Void> {

    public AppLoginNotifyRequest(ResponseHolder<Void> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        // Both values are read from LoginManager when parameters are built, so the request needs
        // login to have stored them first.
        addParam("uid", LoginManager.getInstance().getUid());
    }

    @Override
    public String getUrl() {
        return "/automarket/energy/api/distribution/appLogin/notify";
    }
}
