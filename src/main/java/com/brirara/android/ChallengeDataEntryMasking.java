/*
 * Yes/no values for the data entry masking field, each carrying the wire string that getValue
 * returns through ValueProvider.
 */
package com.brirara.android;

import threeds.sdk.core.ValueProvider;

/**
 * Challenge data entry for network communication.
 */
public enum ChallengeDataEntryMasking implements ValueProvider {
    /**
     * Yes.
     */
    YES("YYY"),

    /**
     * No.
     */
    NO("NN");

    public final String value;

    ChallengeDataEntryMasking(String value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
