/*
 * Process-wide singleton that keeps the wallet's country list and the user's last pick, with every
 * method synchronized on the one instance. setRules replaces the whole list, and getRules hands
 * out a copy, so changing that copy leaves the stored list as it was. The country getters read the
 * last select, giving null, or 0 for the id, until something is picked.
 */
package com.didi.payment.creditcard.china.unionpay.country;

import java.util.ArrayList;
import java.util.List;

/** The countries the wallet listed and the one the user picked last. */
public class CountryManager {

    private static final CountryManager INSTANCE = new CountryManager();

    private final List<CreditCardCountryListResponse.CountryRule> rules = new ArrayList<>();
    private CreditCardCountryListResponse.CountryRule selected;

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clears first, so a null list leaves no countries rather than the previous ones.
     */
    public synchronized void setRules(List<CreditCardCountryListResponse.CountryRule> list) {
        rules.clear();
        if (list != null) {
            rules.addAll(list);
        }
    }

    public synchronized List<CreditCardCountryListResponse.CountryRule> getRules() {
        return new ArrayList<>(rules);
    }

    /** The listed country with this id, or null. */
    public synchronized CreditCardCountryListResponse.CountryRule getCountryRule(int countryId) {
        // A linear scan that returns the first match, so with duplicate ids the earlier rule wins.
        for (CreditCardCountryListResponse.CountryRule rule : rules) {
            if (rule.country_id == countryId) {
                return rule;
            }
        }
        return null;
    }

    public synchronized void select(CreditCardCountryListResponse.CountryRule rule) {
        selected = rule;
    }

    public synchronized String getCountryName() {
        return selected == null ? null : selected.name;
    }

    public synchronized String getCallingCode() {
        return selected == null ? null : selected.calling_code;
    }

    public synchronized int getCountryId() {
        // 0 means nothing is picked, and a listed country whose id is 0 reads the same.
        return selected == null ? 0 : selected.country_id;
    }

    public synchronized String getArea() {
        return selected == null ? null : selected.area;
    }
}
