package app.core.oil.net.request;

import app.common.http.response.ResponseHolder;
import app.network.request.GetRequest;
import app.user.LoginManager;
import device.info2.PackageUtils;
import e.g.h0.api.ApiParamKeys;

/**
 * Asks whether the user is one the sign-in (push money) card is for; "data" is a boolean.
 */
public class UserTypeRequest extends GetRequest<String> {

    public UserTypeRequest(ResponseHolder<String> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());
    }

    @Override
    public String getUrl() {
        return "/automarket/energy/api/distribution/signin-activity/userType";
    }
}
