package ext.map.common.base.util;

import java.util.Map;

/**
 * Collection helpers of the map adapter.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
