/*
 * Reads the sign-in activity status, parsed into SignInInfo, using the shared channel, the app
 * version and the login token.
 */
package e.g.h0.api;

import oil.home.SignInInfo;

import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

public class SigninActivityStatusRequest extends GetRequest<SignInInfo> {
    public SigninActivityStatusRequest(ResponseHolder<SignInInfo> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... objects) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        // The token is sent under both ticket and token, each read from LoginManager when
        // parameters are built.
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());

    }

    @Override
    public String getUrl() {
        return "/automarket/energy/api/distribution/signin-activity/status";
    }
}
