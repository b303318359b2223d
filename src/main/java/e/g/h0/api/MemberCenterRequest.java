/*
 * Loads member-center data for the current city as a String, identified by the login ticket and
 * the shared channel.
 */
package e.g.h0.api;

import com.didi.energy.location.LocationManager;

import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

public class MemberCenterRequest extends GetRequest<String> {
    public MemberCenterRequest(ResponseHolder<String> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... objects) {
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        // The city ID is passed as LocationManager returns it, unlike several requests here that
        // append "" to send it as a String.
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId());
    }

    @Override
    public String getUrl() {
        return "/oil-apollo/oil-app/member-center";
    }
}
