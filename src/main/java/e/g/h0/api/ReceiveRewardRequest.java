/*
 * Claims one reward instance for the logged-in user in the current city, posting its ID with the
 * ticket and returning the String response.
 */
package e.g.h0.api;

import com.didi.energy.location.LocationManager;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

public class ReceiveRewardRequest extends PostRequest<String> {

    /**
     * Set only in the constructor and read when parameters are built.
     */
    public String rewardInstanceId;

    public ReceiveRewardRequest(ResponseHolder<String> responseHolder, String rewardInstanceId) {
        super(responseHolder);
        this.rewardInstanceId = rewardInstanceId;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam("rewardInstanceId", rewardInstanceId);
        // Appending "" sends the city ID as a String.
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId() + "");
    }

    @Override
    public String getUrl() {
        return "/giraffe/userJourney/receiveReward";
    }
}
