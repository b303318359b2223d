package com.brirara.android;

/**
 * Message category field enumerator.
 */
public enum MessageCategory {
    /**
     * Payment category.
     */
    PAYMENT("01"),
    /**
     * Non-payment category.
     */
    NON_PAYMENT("02");

    /**
     * Two-digit wire code, e.g. "01" for PAYMENT.
     */
    public String stringRepresentation;

    MessageCategory(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * The string representation of this enum.
     *
     * @return string representation.
     */
    public String getStringRepresentation() {
        return stringRepresentation;
    }
}
