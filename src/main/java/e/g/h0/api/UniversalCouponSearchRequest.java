/*
 * Looks up universal coupons for a fuel product near the device and returns an
 * AllpowerfulCouponBean. It posts the channel, app version, product, usage type, location and
 * ticket.
 */
package e.g.h0.api;

import android.text.TextUtils;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.AllpowerfulCouponBean;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

public class UniversalCouponSearchRequest extends PostRequest<AllpowerfulCouponBean> {

    public String spuId = null;

    public UniversalCouponSearchRequest(ResponseHolder<AllpowerfulCouponBean> responseHolder,
                                        String spuId) {
        super(responseHolder);
        this.spuId = spuId;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam("appVersion", PackageUtils.getAppVersion());
        // A null or "" spuId falls back to the same fixed default ID that the station search
        // requests use.
        addParam("spuId", TextUtils.isEmpty(spuId) ? "4879454965524071453" : spuId);
        addParam("usageType", 1);
        // Coordinates come from LocationManager at build time, so the coupon search follows the
        // device, not a chosen point.
        addParam("lat", LocationManager.getInstance().getLatitude());
        addParam("lng", LocationManager.getInstance().getLongitude());
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
    }

    @Override
    public String getUrl() {
        return "/energy/guidance/api/station/universalcoupon/search";
    }
}
