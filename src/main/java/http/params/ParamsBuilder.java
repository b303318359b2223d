/*
 * Collects request parameters: the constructor seeds the map with CommonParams.build(context), and
 * put chains further keys, overwriting any common entry with the same key.
 */
package http.params;

import android.content.Context;

import base.common.util.CommonParams;

import java.util.HashMap;

public class ParamsBuilder {
    public Context context;
    public HashMap<String, Object> params;

    public ParamsBuilder(Context context) {
        this.context = context;
        params = new HashMap<>();
        params.putAll(CommonParams.build(this.context));

    }

    public ParamsBuilder put(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * Returns the live map, so later put calls still change what a caller holds.
     */
    public HashMap<String, Object> getParams() {
        return this.params;
    }
}
