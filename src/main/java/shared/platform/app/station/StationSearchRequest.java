/*
 * Describes one page of the charging-station search as a POST. The constructor fixes the position,
 * page number and tag ids, and buildParams sends them with the login token, the channel and the
 * city read at build time. StationDataManager creates one of these per page, starting at page 1
 * and raising pageNo for each load-more.
 */
package shared.platform.app.station;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.StationResponseBean;

import app.common.http.response.ResponseHolder;
import app.network.request.PostRequest;
import app.user.LoginManager;
import e.g.h0.api.ApiParamKeys;

/**
 * The charging-station search: one page of the charging stations around a position, nearest first.
 */
public class StationSearchRequest extends PostRequest<StationResponseBean> {

    /**
     * Sent with every page, so each page the manager appends asks for the same number of stations.
     */
    public static final int PAGE_SIZE = 20;

    public final double lat;
    public final double lng;
    public final int pageNo;
    public final String[] searchTagIds;

    public StationSearchRequest(ResponseHolder<StationResponseBean> holder, double lat, double lng, int pageNo, String[] searchTagIds) {
        super(holder);
        this.lat = lat;
        this.lng = lng;
        this.pageNo = pageNo;
        this.searchTagIds = searchTagIds;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        // The city comes from the user's location even when lat and lng are a searched place
        // somewhere else.
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId());
        addParam("lat", lat);
        addParam("lng", lng);
        addParam("pageNo", pageNo);
        addParam("pageSize", PAGE_SIZE);
        // The array is passed as it is. StationDataManager never passes null here and sends an
        // empty array when no tags are set.
        addParam("searchTagIds", searchTagIds);
    }

    @Override
    public String getUrl() {
        return "/energy/epower/api/station/search";
    }
}
