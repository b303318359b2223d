package app.carrot.stat;

import java.util.Map;

/**
 * Adds parameters for urls that start with the given prefix.
 */
public interface UrlParamProvider {
    String getPrefix();

    void attachParams(String origin, Map<String, Object> param);
}
