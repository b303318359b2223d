package app.core.oil.net.request;

import com.didi.energy.location.LocationManager;

import app.common.http.response.ResponseHolder;
import app.network.request.PostRequest;
import app.user.LoginManager;
import e.g.h0.api.ApiParamKeys;

/**
 * Tells the back-end that a journey stage's count-down ran out; it answers with "data" true when the stage closed.
 */
public class StageFinishRequest extends PostRequest<String> {

    public String stageInstanceId;

    public StageFinishRequest(ResponseHolder<String> responseHolder, String stageInstanceId) {
        super(responseHolder);
        this.stageInstanceId = stageInstanceId;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam("stageInstanceId", stageInstanceId);
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId() + "");
    }

    @Override
    public String getUrl() {
        return "/giraffe/userJourney/stageFinish";
    }
}
