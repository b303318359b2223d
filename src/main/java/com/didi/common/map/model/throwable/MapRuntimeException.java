package com.didi.common.map.model.throwable;

/**
 * An unchecked failure of the map facade.
 */
public class MapRuntimeException extends RuntimeException {
    public MapRuntimeException(String message) {
        super(message);
    }

    public MapRuntimeException(Throwable cause) {
        super(cause);
    }
}
