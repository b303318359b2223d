package app.core.oil.net.request;

import androidx.annotation.NonNull;

import com.didi.oil.model.PositionParamBean;
import com.didi.oil.model.ResourceBean;

import java.util.List;

import app.common.http.response.ResponseHolder;
import e.g.h0.api.MultiDisplayRequest;

/**
 * The home page's resource positions request: the multi-display request under the name the home page uses.
 */
public class ResourcePositionRequest extends MultiDisplayRequest {

    public ResourcePositionRequest(ResponseHolder<ResourceBean> responseHolder, @NonNull List<PositionParamBean> positionParams) {
        super(responseHolder, positionParams);
    }
}
