/*
 * Asks the server to claim a task automatically for one activity and city, returning a Boolean
 * through the ResponseHolder.
 */
package e.g.h0.api;

import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

/**
 * description ：自动领取任务请求
 */
public class AutoMissionRequest extends GetRequest<Boolean> {

    public String activityId;
    public String cityId;

    public AutoMissionRequest(String activityId, String cityId, ResponseHolder<Boolean> responseHolder) {
        super(responseHolder);
        this.activityId = activityId;
        this.cityId = cityId;
    }

    @Override
    public void buildParams(Object... paramMap) {
        // Written as literals rather than ApiParamKeys constants, so these values must be kept in
        // step with AM_CHANNEL_KEY and AM_CHANNEL_ID by hand.
        addParam("amChannel", "50001");
        addParam("appId", 120560);
        addParam("ticket", LoginManager.getInstance().getToken());
        addParam("activityId", activityId);
        addParam("cityId", cityId);
    }

    @Override
    public String getUrl() {
        return "/mission/fresh/auto";
    }

}
