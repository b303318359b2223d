package app.core.oil.net.request;

import app.common.http.response.ResponseHolder;
import e.g.h0.api.SigninActivityStatusRequest;
import oil.home.SignInInfo;

/**
 * The home page's push money (sign-in reward) card request: the sign-in activity status request under the name
 * the home page uses.
 */
public class PushMoneyRequest extends SigninActivityStatusRequest {

    public PushMoneyRequest(ResponseHolder<SignInInfo> responseHolder) {
        super(responseHolder);
    }
}
