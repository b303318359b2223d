package lib.common.core.request.api;

import app.common.http.response.ResponseHolder;
import app.network.RawResponseMarker;
import app.network.request.GetRequest;

/**
 * The city picker's city list (hot cities, then the cities by initial letter); the answer is handed on as text.
 */
public class CityListRequest extends GetRequest<String> implements RawResponseMarker {

    public CityListRequest(ResponseHolder<String> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... objects) {
    }

    @Override
    public String getUrl() {
        return "https://common.suggest.example/general/webEntry/citylist";
    }
}
