package com.brirara.android;

import threeds.sdk.core.ValueProvider;

/**
 * Represents the potential authentication transaction result.
 */
public enum TransactionResult implements ValueProvider {
    /**
     * Authenticated.
     */
    AUTHENTICATED("authenticated"),
    /**
     * Not authenticated.
     */
    NOT_AUTHENTICATED("not_authenticated"),
    /**
     * Canceled.
     */
    CANCELLED("cancelled"),
    /**
     * Protocol error.
     */
    PROTOCOL_ERROR("protocol_error"),
    /**
     * Runtime error.
     */
    RUNTIME_ERROR("runtime_error"),
    /**
     * Timeout.
     */
    TIMEOUT("timeout");

    /**
     * Lowercase wire value, e.g. "not_authenticated"; it differs from name().
     */
    public final String value;

    TransactionResult(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
