package map.element;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class MapErrors {

    // Both hooks are no-ops; the exception is swallowed.
    public static void logNotSupported(MapNotExistApiException e) {
    }

    /**
     * It declares the exception but has an empty body, so it never throws.
     */
    public static void assertSupported(MapNotExistApiException e) throws MapNotExistApiException {
    }

}
