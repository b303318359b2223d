/*
 * Checks the logged-in user's member identity, sending a fixed bizline, the ticket and the driver
 * ttid, and returns the String response.
 */
package e.g.h0.api;

import app.network.request.GetRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;

public class MemberIdentityCheckRequest extends GetRequest<String> {
    public MemberIdentityCheckRequest(ResponseHolder<String> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... objects) {
        // The key here is lowercase bizline, while ActiveBizAccountRequest and MultiDisplayRequest
        // use bizLine.
        addParam("bizline", "159");
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TTID_KEY, ApiParamKeys.TTID_DRIVER );
    }

    @Override
    public String getUrl() {
        return "/am/marketing/api/member/identity/check";
    }
}
