package app.pay.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's event hub: the last event posted under each name, and the back-press rule the pay pages follow.
 */
class RouteBundleUtils {

    private static final RouteBundleUtils INSTANCE = new RouteBundleUtils();

    private final Map<String, Object> events = new HashMap<>();
    private AlipayResult backPressRule;

    static RouteBundleUtils getInstance() {
        return INSTANCE;
    }

    synchronized void post(String name, Object event) {
        events.put(name, event);
    }

    /** The newest rule replaces the one before. */
    synchronized void register(AlipayResult rule) {
        backPressRule = rule;
    }
}
