package navigation.view;

import java.util.HashMap;
import java.util.Map;

/** Counts the navigation view reports on the routes it shows (by event name); cleared when the mode changes. */
public class RouteMetrics {
    private final Map<String, Integer> counts = new HashMap<>();

    public void count(String event) {
        Integer n = counts.get(event);
        counts.put(event, n == null ? 1 : n + 1);
    }

    public int get(String event) {
        Integer n = counts.get(event);
        return n == null ? 0 : n;
    }

    public void clear() {
        counts.clear();
    }
}
