/*
 * Defines reporting calls for custom events, clicks, exposures, errors and page views, each
 * carrying a map of parameters, plus a log level setter.
 */
package app.mfe.service;

import java.util.Map;

public interface EventReporter {
    void reportEvent(String eventId, Map<String, Object> params);
    void reportClick(String pageName, Map<String, Object> params);
    void reportExposure(String pageName, Map<String, Object> params);
    void reportError(String errorType, Map<String, Object> params);
    void reportPageView(String pageName, Map<String, Object> params);
    void setLogLevel(int level);
}
