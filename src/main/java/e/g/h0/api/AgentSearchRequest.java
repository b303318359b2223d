/*
 * Queries agent-service information near the device and returns it as an AgentsearchBean through
 * the ResponseHolder. The device position comes from LocationManager when parameters are built. A
 * second coordinate pair and a hint text come from the caller.
 */
package e.g.h0.api;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.AgentsearchBean;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

/**
 * description ：查询代办信息
 */
public class AgentSearchRequest extends PostRequest<AgentsearchBean> {

    /**
     * Caller-supplied latitude, sent as distanceLat alongside the device lat read from
     * LocationManager.
     */
    public double distanceLat;
    public double distanceLng;
    public String inputHint;
    public AgentSearchRequest(ResponseHolder<AgentsearchBean> responseHolder, double distanceLat, double distanceLng,String inputHint) {
        super(responseHolder);
        this.distanceLat = distanceLat;
        this.distanceLng = distanceLng;
        this.inputHint=inputHint;
    }

    @Override
    public void buildParams(Object... paramMap) {
        // The value is the shared channel constant, but the key is written as a literal that
        // matches AM_CHANNEL_KEY.
        addParam("amChannel", ApiParamKeys.AM_CHANNEL_ID);
        addParam("range",30);
        addParam("spuId","4879454965524071453");
        addParam("lat", LocationManager.getInstance().getLatitude());
        addParam("lng",LocationManager.getInstance().getLongitude());
        addParam("distanceLat",distanceLat);
        addParam("distanceLng",distanceLng);
        addParam("inputHint",inputHint);
        // The same login token is sent twice, under ticket and under token.
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());
    }

    @Override
    public String getUrl() {
        return "/energy/guidance/api/guide/agentsearch/v1";
    }
}
