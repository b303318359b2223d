package shared.core.energy.api.request;

import app.common.http.response.ResponseHolder;
import app.network.RawResponseMarker;
import app.network.request.GetRequest;

/**
 * The places recommended around a position in a city (the search page before anything is typed); the answer is
 * handed on as text.
 */
public class NearbyRequest extends GetRequest<String> implements RawResponseMarker {

    public int area;
    public Double plat;
    public Double plng;

    public NearbyRequest(ResponseHolder<String> responseHolder, int area, Double plat, Double plng) {
        super(responseHolder);
        this.area = area;
        this.plat = plat;
        this.plng = plng;
    }

    @Override
    public void buildParams(Object... objects) {
        addParam("area", area);
        addParam("plat", plat);
        addParam("plng", plng);
    }

    @Override
    public String getUrl() {
        return "https://common.suggest.example/general/webEntry/recommendlist";
    }
}
