/*
 * Requests coupon reservation data for the current city, sending channel, app version and ticket
 * as parameters. The ticket is also repeated in the URL query.
 */
package e.g.h0.api;

import com.didi.energy.location.LocationManager;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

public class CouponReservationRequest extends PostRequest<String> {

    public CouponReservationRequest(ResponseHolder<String> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... paramMap) {
        // Appending "" turns the city ID into its string form.
        addParam(ApiParamKeys.CITY_ID_KEY, LocationManager.getInstance().getCityId()+"");
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());

    }

    @Override
    public String getUrl() {
        // Built on every call, so the query always reflects the current token; for a token abc,
        // the path ends with ?ttid=driver&ticket=abc.
        return "/mona/api/universal/coupon/reservation?" + ApiParamKeys.TTID_KEY + "=" + ApiParamKeys.TTID_DRIVER + "&" + ApiParamKeys.TICKET_KEY + "=" + LoginManager.getInstance().getToken();
    }
}
