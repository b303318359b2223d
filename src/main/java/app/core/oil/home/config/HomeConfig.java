package app.core.oil.home.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oil.config.OilConfig;

/**
 * The fuel home's settings and its shared state: the station filter tag chosen now (id and name, which the list's
 * click events carry), the header shown above the list, and the config keys the search
 * entry reads.
 */
public class HomeConfig {

    /** The id of the "all stations" tag, the first of the search tags and the one chosen at start. */
    public static final String allTagId = OilConfig.selectedFilter;
    public static String currentTagId;
    public static String currentTagName;
    /** What the header shows: a journey, a push-money card, a category image URL; null for none. */
    public static String headerState;
    public static boolean bubbleVisible;

    /** Where the chosen fuel product (sku) is kept: the app's preferences and the Weex storage. */
    public static final String skuCacheKey = OilConfig.lastSelectedSpu;
    public static final String skuStorageKey = OilConfig.lastSelectedSpu;

    /** The search entry's remote switch: its namespace, the switch and the packages that keep the web search. */
    public static final String searchConfigNamespace = OilConfig.searchMapToggleKey;
    public static final String searchMapSwitchKey = OilConfig.openNewSearchEntryKey;
    public static final String searchPackageKey = OilConfig.closeVersionsKey;

    /** The products whose stations show no address, and whose brands the filter hides. */
    public static final String PRIMARY_HIDDEN_ADDRESS_BRAND_ID = OilConfig.oilProductIdFirst;
    public static final String SECONDARY_HIDDEN_ADDRESS_BRAND_ID = OilConfig.oilProductIdSecond;
    public static final Set<String> hiddenBrandIds = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            PRIMARY_HIDDEN_ADDRESS_BRAND_ID, SECONDARY_HIDDEN_ADDRESS_BRAND_ID)));
}
