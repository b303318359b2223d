/*
 * Checks the user's journey guidance state with the shared channel, app version and login token,
 * returning the String response.
 */
package e.g.h0.api;

import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

/**
 * description ：用户行程引导
 */
public class UserJourneyCheckRequest extends GetRequest<String> {


    public UserJourneyCheckRequest(ResponseHolder<String> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        // The token is sent as both ticket and token, read when parameters are built.
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());

    }

    @Override
    public String getUrl() {
        return "/giraffe/userJourney/check";
    }
}
