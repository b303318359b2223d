package com.brirara.android;

import threeds.sdk.core.ValueProvider;

/**
 * Challenge info text indicator for network communication.
 */
public enum ChallengeInfoTextIndicator implements ValueProvider {
    /**
     * Display.
     */
    DISPLAY("YYY"),

    /**
     * Do not display.
     */
    DO_NOT_DISPLAY("NN");

    /**
     * Wire value returned by getValue; use it, not name(), when serialising.
     */
    public final String value;

    ChallengeInfoTextIndicator(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
