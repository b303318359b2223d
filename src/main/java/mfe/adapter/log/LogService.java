/*
 * Implements EventReporter by sending each report to the matching MfeLogger method under a fixed
 * tag and logger name. Every report method builds its message the same way: the event name, then
 * "||", then the params serialized to JSON by one shared Gson instance. setLogLevel has an empty
 * body, so levels are not applied here.
 */
package mfe.adapter.log;

import com.google.gson.Gson;

import app.log.MfeLogger;
import app.mfe.service.EventReporter;

import spi.services.annotation.ModuleInfo2;

import java.util.Map;

@ModuleInfo2(EventReporter.class)
public class LogService implements EventReporter {

    public static final String LOG_TAG = "MFE_LOG_TAG";
    public static final String LOGGER_NAME = "MFELoggerService";
    public static final Gson GSON = new Gson();

    @Override
    public void setLogLevel(int level) {
    }

    @Override
    public void reportEvent(String eventName, Map<String, Object> params) {
        // E.g. reportEvent("open", {id=1}) logs open||{"id":1}, and a null map becomes open||null.
        MfeLogger.logEvent(LOG_TAG, LOGGER_NAME, eventName + "||" + GSON.toJson(params));
    }

    @Override
    public void reportClick(String eventName, Map<String, Object> params) {
        MfeLogger.logClick(LOG_TAG, LOGGER_NAME, eventName + "||" + GSON.toJson(params));
    }

    @Override
    public void reportExposure(String eventName, Map<String, Object> params) {
        MfeLogger.logExposure(LOG_TAG, LOGGER_NAME, eventName + "||" + GSON.toJson(params));
    }

    @Override
    public void reportError(String eventName, Map<String, Object> params) {
        MfeLogger.logError(LOG_TAG, LOGGER_NAME, eventName + "||" + GSON.toJson(params));
    }

    @Override
    public void reportPageView(String eventName, Map<String, Object> params) {
        MfeLogger.logPageView(LOG_TAG, LOGGER_NAME, eventName + "||" + GSON.toJson(params));
    }
}
