package app.core.oil.net.request;

import com.didi.energy.location.LocationManager;

import app.common.http.response.ResponseHolder;
import app.network.request.PostRequest;
import app.user.LoginManager;
import device.info2.PackageUtils;
import e.g.h0.api.ApiParamKeys;

/**
 * Asks which coupons upgrade at the stores the home list shows; the answer's "data" is kept by the caller.
 */
public class CouponUpgradeRequest extends PostRequest<String> {

    public String[] storeIds;

    /**
     * The store ids are sent as given, in the order the caller collected them.
     */
    public CouponUpgradeRequest(ResponseHolder<String> responseHolder, String[] storeIds) {
        super(responseHolder);
        this.storeIds = storeIds;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId() + "");
        addParam("storeIds", storeIds);
    }

    @Override
    public String getUrl() {
        return "/mona/api/universal/coupon/upgrade";
    }
}
