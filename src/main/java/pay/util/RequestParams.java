/*
 * Seeds a ParamMap from an optional map; a null map adds nothing.
 */
package pay.util;

import pay.base.util.ParamMap;

import java.util.Map;

public class RequestParams extends ParamMap {

    public RequestParams(Map map) {
        super(null);
        if (map != null) {
            addParams(map);
        }
    }
}
