package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;
import java.util.List;

/**
 * The countries the login pages offer, each with its dialling rule.
 */
public class CountryListResponse implements Serializable {

    public List<CountryRule> countries;

    public static class CountryRule implements Serializable {
        public int country_id;
        public String name;
        public String calling_code;
        /** The phone number's layout: each space marks where a space goes between the digits, as "xxx xxxx xxxx". */
        public String format;
        public String sort_key;

        public CountryRule(int countryId, String name, String callingCode, String format, String sortKey) {
            this.country_id = countryId;
            this.name = name;
            this.calling_code = callingCode;
            this.format = format;
            this.sort_key = sortKey;
        }
    }
}
