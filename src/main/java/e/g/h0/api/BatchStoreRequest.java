/*
 * Posts a batch of store IDs to the oil guidance batch-store endpoint, together with the device
 * location, city, app version and login ticket. The result comes back as a String.
 */
package e.g.h0.api;

import com.didi.energy.location.LocationManager;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

public class BatchStoreRequest extends PostRequest<String> {

    /**
     * Handed to addParam as the whole array, not element by element.
     */
    public String[] storeIds;

    public BatchStoreRequest(ResponseHolder<String> responseHolder, String[] storeIds) {
        super(responseHolder);
        this.storeIds = storeIds;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam(ApiParamKeys.APP_VERSION_KEY, PackageUtils.getAppVersion());
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        // The status and both location-state flags are constants, not derived from
        // LocationManager.
        addParam("status",1);
        addParam(ApiParamKeys.LAT_KEY, LocationManager.getInstance().getLatitude());
        addParam(ApiParamKeys.LNG_KEY, LocationManager.getInstance().getLongitude());
        // City ID and city name are read from LocationManager at build time, along with the
        // coordinates.
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId());
        addParam("cityName", LocationManager.getInstance().getCityName());
        addParam("isEmptyLocation", false);
        addParam("isLocationDegrade", false);
        addParam("miniLocationAuthDenied", null);
        addParam("bizline",159);
        addParam("storeIds",storeIds);
    }

    @Override
    public String getUrl() {
        return "/am/marketing/api/member/facade/oil/guidance/batchStore";
    }
}
