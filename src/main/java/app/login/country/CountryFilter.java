/*
 * Builds country picker data from the rule list that CountryManager.t().h() returns.
 * filterCountries keeps the named rules whose name matches a search string. groupByLetter sorts
 * that result by sort_key and splits it into CountrySection groups, one per distinct non-empty
 * key. The sort works on the new list that filterCountries builds, so the source list keeps its
 * order.
 */
package app.login.country;

import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

import e.g.c1.listener.ListenerRegistry;
import app.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryFilter {

    public static final String DEFAULT_LANGUAGE = "zh-CN";

    public static List<CountryListResponse.CountryRule> filterCountries(String filter, String language) {
        List<CountryListResponse.CountryRule> countryRules = CountryManager.t().h();
        List<CountryListResponse.CountryRule> filtered= new ArrayList<>();
        // A null source list comes back as null rather than as an empty list, which is why
        // groupByLetter checks for null before sorting.
        if (countryRules == null){
            return countryRules;
        }

        for (CountryListResponse.CountryRule rule : countryRules) {
            if (TextUtils.isEmpty(rule.name)) {
                continue;
            }
            // An empty or null filter keeps every rule that has a name.
            if (TextUtils.isEmpty(filter)) {
                filtered.add(rule);
                continue;
            }
            // The match ignores case and finds the filter anywhere in the name. Only the filter is
            // trimmed: " ch " becomes "CH" and matches "China" through "CHINA".
            if (rule.name.toUpperCase().contains(filter.toUpperCase().trim())) {
                filtered.add(rule);
            }
        }
        return filtered;
    }

    public static List<CountrySection> groupByLetter(String filter){
        String language = ListenerRegistry.getLanguageListener() != null
                ? ListenerRegistry.getLanguageListener().getLanguage() : null;
        List<CountrySection> countryCodes = new ArrayList<>();
        List<CountryListResponse.CountryRule> filterList = filterCountries(filter, language);
        if (filterList != null && filterList.size() > 0) {
            Collections.sort(filterList, new Comparator<CountryListResponse.CountryRule>() {
                @Override
                public int compare(CountryListResponse.CountryRule rule, CountryListResponse.CountryRule t1) {
                    // Rules with an empty sort_key sort after all keyed rules and are skipped
                    // when grouping.
                    if (!StringUtils.isEmpty(rule.sort_key) && !StringUtils.isEmpty(t1.sort_key)) {
                        return rule.sort_key.compareTo(t1.sort_key);
                    }
                    // This line is reached only when at least one key is empty, so equal emptiness
                    // means both keys are empty and the rules tie.
                    if (StringUtils.isEmpty(rule.sort_key) == StringUtils.isEmpty(t1.sort_key)) {
                        return 0;
                    }
                    return StringUtils.isEmpty(rule.sort_key) ? 1 : -1;
                }
            });

            // 将字母表相同的归到一起
            CountrySection countryCodeSection = new CountrySection();
            for (CountryListResponse.CountryRule item : filterList) {
                if (!TextUtils.isEmpty(item.sort_key)) {
                    // The first section starts with a null letter, so the first keyed rule always
                    // opens a new section and that placeholder is never added. Equal keys must sit
                    // next to each other, which the sort ensures; otherwise one key would yield
                    // several sections. Keys A, A, B give section A with two rules and section B
                    // with one.
                    if (!item.sort_key.equals(countryCodeSection.letter)) {
                        countryCodeSection = new CountrySection();
                        countryCodeSection.letter = item.sort_key;
                        countryCodes.add(countryCodeSection);
                    }
                    countryCodeSection.countryRules.add(item);
                }
            }
        }
        // The list is empty when the source is null, nothing matches, or no matching rule has a
        // sort_key.
        return countryCodes;
    }

}
