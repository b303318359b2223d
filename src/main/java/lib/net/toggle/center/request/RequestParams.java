package lib.net.toggle.center.request;

import java.util.LinkedHashMap;
import java.util.Map;

/** The extra query parameters of one toggle request, which the config centre's handlers add to. */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
