package com.didi.onehybrid.exception;

/** A bridge call that reached a module method but could not be run on it. */
public class BridgeCallException extends RuntimeException {
    public BridgeCallException(String message, Throwable cause) {
        super(message, cause);
    }
}
