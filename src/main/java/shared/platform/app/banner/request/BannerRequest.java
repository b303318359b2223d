/*
 * Describes the POST that fetches the charging map's banner resources. buildParams adds the login
 * token, the channel, and the city and coordinates taken from the login and location singletons,
 * plus the fixed position code. send starts the request through execute, and the result goes to
 * the holder given to the constructor.
 */
package shared.platform.app.banner.request;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.BannerBean;

import app.common.http.response.ResponseHolder;
import app.network.request.PostRequest;
import app.user.LoginManager;
import e.g.h0.api.ApiParamKeys;

/**
 * The charging map's banner: the resources of its banner position for the user's city and position.
 */
public class BannerRequest extends PostRequest<BannerBean> {

    /** The charging map's banner position. */
    public static final String POSITION_CODE = "epower_map_banner";

    public BannerRequest(ResponseHolder<BannerBean> holder) {
        super(holder);
    }

    @Override
    public void buildParams(Object... paramMap) {
        // Token, city and coordinates are read each time buildParams runs, not when the request is
        // constructed, so they reflect the singletons' values at that moment.
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId());
        addParam(ApiParamKeys.LAT_KEY, LocationManager.getInstance().getLatitude());
        addParam(ApiParamKeys.LNG_KEY, LocationManager.getInstance().getLongitude());
        addParam("positionCode", POSITION_CODE);
    }

    @Override
    public String getUrl() {
        // A path only, with no host, unlike the full URL that NearbyRequest returns.
        return "/energy/hummer/api/resource/display";
    }

    public void send() {
        execute();
    }
}
