/*
 * Unbinds one journey instance for the logged-in user, sending its ID with the shared channel, app
 * version and login token, and returns the String response.
 */
package e.g.h0.api;

import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

public class UnbindJourneyRequest extends GetRequest<String> {

    public String journeyInstanceId;

    public UnbindJourneyRequest(ResponseHolder<String> responseHolder, String journeyInstanceId) {
        super(responseHolder);
        this.journeyInstanceId = journeyInstanceId;
    }

    @Override
    public void buildParams(Object... objects) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        // The same token is read three times and sent under ticket, tokenId and token.
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_ID_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());
        addParam("appVersion", PackageUtils.getAppVersion());
        // The caller's ID is sent as given; it is set only in the constructor.
        addParam("journeyInstanceId", journeyInstanceId);
    }

    @Override
    public String getUrl() {
        return "/giraffe/userJourney/unbindJourney";
    }
}
