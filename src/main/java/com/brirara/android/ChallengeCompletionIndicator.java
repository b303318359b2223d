package com.brirara.android;

import threeds.sdk.core.ValueProvider;

/**
 * Indicates whether the challenge process(es) have been completed.
 */
public enum ChallengeCompletionIndicator implements ValueProvider {
    /**
     * Challenge completed.
     */
    COMPLETED("YYY"),

    /**
     * Challenge not completed.
     */
    NOT_COMPLETED("NN");

    /**
     * Wire value returned by getValue; use it, not name(), when serialising.
     */
    public final String value;

    ChallengeCompletionIndicator(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
