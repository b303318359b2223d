/*
 * A null map counts as empty, so callers need no separate null check.
 */
package vendor.common.foundation.util.collection;

import java.util.Map;

/**
 * Collection checks.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
