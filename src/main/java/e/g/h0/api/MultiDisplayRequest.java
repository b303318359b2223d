/*
 * Fetches resource-position content for a list of positions, sending the device location, city and
 * login ticket. When a ticket exists, it is also placed in the URL. ResourceRepository builds one
 * of these when it is constructed, to fill its shared stream.
 */
package e.g.h0.api;

import androidx.annotation.NonNull;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.PositionParamBean;
import com.didi.oil.model.ResourceBean;

import java.util.List;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

public class MultiDisplayRequest extends PostRequest<ResourceBean> {

    /**
     * Marked NonNull at the constructor; the whole list goes to addParam as one value.
     */
    public List<PositionParamBean> positionParams;

    public MultiDisplayRequest(ResponseHolder<ResourceBean> responseHolder,@NonNull List<PositionParamBean> positionParams) {
        super(responseHolder);
        this.positionParams = positionParams;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam("bizLine", "159");
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam(ApiParamKeys.LAT_KEY, LocationManager.getInstance().getLatitude());
        addParam(ApiParamKeys.LNG_KEY, LocationManager.getInstance().getLongitude());
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId());
        addParam("positionParams", positionParams);
    }

    @Override
    public String getUrl() {
        String ticket = LoginManager.getInstance().getToken();
        // With no ticket, the bare path is used, so the URL never carries an empty ticket= pair.
        if (ticket == null || ticket.isEmpty()) {
            return "/energy/hummer/api/resource/multiDisplay";
        }
        // For a ticket abc, this returns the path followed by ?ticket=abc.
        return "/energy/hummer/api/resource/multiDisplay?" + ApiParamKeys.TICKET_KEY + "=" + ticket;
    }
}
