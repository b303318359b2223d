/*
 * Holds one group of the country list: letter is the sort_key shared by the rules in countryRules,
 * which starts empty so rules can be added directly.
 */
package app.login.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

public class CountrySection {

    public String letter;

    public List<CountryListResponse.CountryRule> countryRules = new ArrayList<>();

    @Override
    public String toString() {
        return "CountrySectionData{" +
                "countryRules=" + countryRules +
                ", letter=" + letter +
                '}';
    }
}
