package com.didi.common.map.model.throwable;

/**
 * Thrown by a map delegate for an API its vendor's engine does not have.
 */
public class MapNotExistApiException extends RuntimeException {
    public MapNotExistApiException() {
    }

    public MapNotExistApiException(String message) {
        super(message);
    }
}
