package com.didi.unifylogin.api;

/** The countries the login works in, with their country id and calling code. */
public enum LoginCountryEnum {
    CHAIN(86, "+86");

    private final int countryId;
    /** The calling code, as "+86". */
    public final String callingCode;

    LoginCountryEnum(int countryId, String callingCode) {
        this.countryId = countryId;
        this.callingCode = callingCode;
    }

    /** The country id. */
    public int getCountryId() {
        return countryId;
    }
}
