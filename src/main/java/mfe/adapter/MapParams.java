/*
 * Builds BaseParams over the given map; a null map leaves params null.
 */
package mfe.adapter;

import java.util.Map;

public class MapParams extends BaseParams {
    public MapParams(Map map) {
        super(null);
        if (null != map) {
            setParams(map);
        }
    }
}
