package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

/** The country the login screens work in: the app logs in mainland China users (+86) only, as its router config says. */
public final class CountryManager {

    private static final CountryManager INSTANCE = new CountryManager();
    private String countryCode = "+86";
    private String countryName = "China";

    private CountryManager() {
    }

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    /** Picks the country the screens work in; null goes back to mainland China. */
    public void setCountry(CountryListResponse.CountryRule country) {
        countryCode = country == null ? "+86" : country.calling_code;
        countryName = country == null ? "China" : country.name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /** The dialling rule of the current country: mainland numbers are shown as 3-4-4 digits. */
    public CountryListResponse.CountryRule getCountryRule() {
        return new CountryListResponse.CountryRule(86, countryName, countryCode, "xxx xxxx xxxx", "Z");
    }

    public CountryListResponse.CountryRule getCurrentCountry() {
        return getCountryRule();
    }

    /** The rule of a country the passport names by id: only mainland China's is known here. */
    public CountryListResponse.CountryRule getCountryRule(int countryId) {
        return countryId == 86 ? new CountryListResponse.CountryRule(86, "China", "+86", "xxx xxxx xxxx", "Z") : null;
    }
}
