package app.core.oil.net.request;

import com.didi.oil.model.JourneyBean;

import app.common.http.response.ResponseHolder;
import e.g.h0.api.JourneyStageRequest;

/**
 * The home page's journey card request: the journey stage request under the name the home page uses.
 */
public class JourneyRequest extends JourneyStageRequest {

    public JourneyRequest(ResponseHolder<JourneyBean> responseHolder) {
        super(responseHolder);
    }
}
