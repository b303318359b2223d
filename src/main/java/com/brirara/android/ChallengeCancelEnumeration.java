package com.brirara.android;

/**
 * Challenge cancel enum for network communication.
 */
public enum ChallengeCancelEnumeration {
    /**
     * Cancel by cardholder.
     */
    CANCEL_BY_CARDHOLDER("01"),
    /**
     * Cancel by 3DS Requestor.
     */
    CANCEL_BY_3DS_REQUESTOR("02"),
    /**
     * Transaction abandoned.
     */
    TRANSACTION_ABANDONED("03"),
    /**
     * Transaction timed out at ACS.
     */
    TRANSACTION_TIMED_OUT_AT_ACS("04"),
    /**
     * Transaction error.
     */
    TRANSACTION_ERROR("05"),
    /**
     * Unknown.
     */
    UNKNOWN("06");

    /**
     * Two-digit code sent over the network; constant order does not affect it.
     */
    public final String value;

    ChallengeCancelEnumeration(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
