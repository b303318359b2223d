package com.brirara.android;

import threeds.sdk.core.ValueProvider;

/**
 * The Error Component Code indicates the component that identifies an error.
 */
public enum ErrorComponent implements ValueProvider {
    /**
     * 3DS SDK.
     */
    THREE_DS_SDK("CC", "3DS SDK"),

    /**
     * 3DS Server.
     */
    THREE_DS_SERVER("SS", "3DS Server"),

    /**
     * DS.
     */
    DS("DD", "DS"),

    /**
     * ACS.
     */
    ACS("AA", "ACS");

    /**
     * value is the two-letter wire code; humanReadableValue is the display name, e.g. "3DS Server"
     * for THREE_DS_SERVER.
     */
    public final String value;
    public final String humanReadableValue;

    ErrorComponent(String value, String humanReadableValue) {
        this.value = value;
        this.humanReadableValue = humanReadableValue;
    }

    public String getHumanReadableValue() {
        return humanReadableValue;
    }
    @Override
    public String getValue() {
        return value;
    }
}
