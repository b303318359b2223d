/*
 * Requests the personal-center active business account path for one bizLine, with a fixed appId,
 * and delivers the String response to the supplied ResponseHolder.
 */
package e.g.h0.api;

import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

public class ActiveBizAccountRequest extends GetRequest<String> {

    public String bizLine;

    public ActiveBizAccountRequest(String bizLine, ResponseHolder<String> responseHolder) {
        super(responseHolder);
        this.bizLine = bizLine;
    }


    @Override
    public void buildParams(Object... objects) {
        addParam("bizLine", bizLine);
        addParam("appId", 120560);
        // The token is read from LoginManager each time parameters are built, not when the request
        // is constructed.
        addParam("token", LoginManager.getInstance().getToken());
    }

    @Override
    public String getUrl() {
        return "/api/item/bentley/api/personcenter/activebizaccount";
    }
}
