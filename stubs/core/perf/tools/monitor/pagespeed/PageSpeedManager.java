// Stand-in for the maker's performance monitor SDK (page speed): sums the network time of each request key (host + path).
package core.perf.tools.monitor.pagespeed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PageSpeedManager {

    private static final PageSpeedManager INSTANCE = new PageSpeedManager();
    private final Map<String, Long> networkCosts = new ConcurrentHashMap<>();

    /** Told when a page's speed record is complete. */
    public interface Callback {
    }

    private PageSpeedManager() {
    }

    public static PageSpeedManager getInstance() {
        return INSTANCE;
    }

    public void recordNetworkCost(String urlKey, long cost) {
        if (urlKey != null) {
            networkCosts.merge(urlKey, cost, Long::sum);
        }
    }
}
