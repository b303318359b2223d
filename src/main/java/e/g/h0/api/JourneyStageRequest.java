/*
 * Fetches the user's journey stage instance for the home screen, parsed into a JourneyBean. It
 * posts the channel, city, app version and login token.
 */
package e.g.h0.api;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.JourneyBean;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

public class JourneyStageRequest extends PostRequest<JourneyBean> {
    public JourneyStageRequest(ResponseHolder<JourneyBean> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        // The city ID from LocationManager is turned into a String by appending "".
        addParam("cityId", LocationManager.getInstance().getCityId() + "");
        // The same token goes out three times, under ticket, tokenId and token.
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_ID_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());
        addParam("appVersion", PackageUtils.getAppVersion());
    }

    @Override
    public String getUrl() {
        return "/giraffe/userJourney/getHomeUserJourneyStageInstance";
    }
}
