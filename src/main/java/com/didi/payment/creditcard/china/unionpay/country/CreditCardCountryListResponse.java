package com.didi.payment.creditcard.china.unionpay.country;

import com.didi.payment.creditcard.china.model.bean.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The countries a card's phone may come from, each with its calling code. */
public class CreditCardCountryListResponse extends BaseResponse {

    @SerializedName("country_list")
    public List<CountryRule> countryList;

    public static class CountryRule implements Serializable {
        public int country_id;
        public String name;
        public String calling_code;
        public String area;
    }
}
