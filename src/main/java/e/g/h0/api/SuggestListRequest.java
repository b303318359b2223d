/*
 * Fetches suggestions for a typed query near a caller-given point, received as a String. It sends
 * login, channel, version and source values plus fixed suggestion settings. It also implements
 * RawResponseMarker. Unlike the other requests here, its getUrl returns a full absolute address
 * instead of a path.
 */
package e.g.h0.api;

import app.network.RawResponseMarker;
import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

public class SuggestListRequest extends GetRequest<String> implements RawResponseMarker {

    public int area;
    public double plat;
    public double plng;
    public String query;

    public SuggestListRequest(ResponseHolder<String> responseHolder, int area, double plat, double plng,
                              String query) {
        super(responseHolder);
        this.area = area;
        this.plat = plat;
        this.plng = plng;
        this.query = query;
    }

    @Override
    public void buildParams(Object... objects) {
        addParam(ApiParamKeys.TTID_KEY, ApiParamKeys.TTID_DRIVER);
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        // The app version goes under app_version here, while a fixed appversion value is also sent
        // below; the two keys differ only by the underscore.
        addParam(ApiParamKeys.APP_VERSION_KEY, PackageUtils.getAppVersion());
        addParam(ApiParamKeys.SOURCE_KEY, ApiParamKeys.SOURCE_CODE);
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_ID_KEY, LoginManager.getInstance().getToken());
        addParam("query", this.query);
        addParam("productid",260);
        addParam("appversion","5.0.0");
        addParam("qtype", 1);
        addParam("area", area);
        addParam("plat", plat);
        addParam("plng", plng);
    }

    @Override
    public String getUrl() {
        return "https://common.suggest.example/general/webEntry/suggestlist";
    }
}
