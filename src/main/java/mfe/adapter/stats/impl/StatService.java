/*
 * Implements MetricsReporter by forwarding every call to the StatsTracker static method of the
 * same name, with the same arguments in the same order. No state is kept and nothing is checked or
 * converted, so null handling and threading are left to StatsTracker. logLoad and logNetwork carry
 * no @Override, so the compiler does not check them against the interface.
 */
package mfe.adapter.stats.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mfe.service.MetricsReporter;
import app.stats.StatsTracker;

import spi.services.annotation.ModuleInfo2;

import java.util.Map;

@ModuleInfo2(MetricsReporter.class)
public class StatService implements MetricsReporter {

    /**
     * The session name is passed as is; no name-to-id mapping happens here, so endSession needs
     * whatever id StatsTracker expects.
     */
    @Override
    public void startSession(String sessionName) {
        StatsTracker.startSession(sessionName);
    }

    @Override
    public void endSession(String sessionId) {
        StatsTracker.endSession(sessionId);
    }

    @Override
    public void logEvent(String eventCategory, String eventAction, String eventLabel) {
        StatsTracker.logEvent(eventCategory, eventAction, eventLabel);
    }

    /**
     * timingTime stays a String and is not parsed, so a malformed value is not caught here.
     */
    @Override
    public void logTiming(String timingCategory, String timingVar, String timingLabel, String timingTime) {
        StatsTracker.logTiming(timingCategory, timingVar, timingLabel, timingTime);
    }

    @Override
    public void logPage(String pageName, String pageTitle, Map<String, Object> pageParams) {
        StatsTracker.logPage(pageName, pageTitle, pageParams);
    }

    /**
     * exception and params may be null per the annotations and reach StatsTracker unchanged.
     */
    @Override
    public void logException(@NonNull String category, @NonNull String message, @Nullable Exception exception, @Nullable Map<String, Object> params) {
        StatsTracker.logException(category, message, exception, params);
    }

    @Override
    public void logFailure(String type, String code, String message) {
        StatsTracker.logFailure(type, code, message);
    }

    /**
     * rumsId and nsCode are both long, so swapping them compiles silently; keep the argument order
     * matched to StatsTracker.logPerformance.
     */
    @Override
    public void logPerformance(@NonNull String category, @NonNull String name,
            @Nullable String pageName, @Nullable Object traceId,
            @Nullable Object value,
            @NonNull long rumsId, @NonNull long nsCode, int version) {
        StatsTracker.logPerformance(category, name, pageName, traceId, value, rumsId, nsCode, version);
    }

    @Override
    public void setUserProperty(String key, String value) {
        StatsTracker.setUserProperty(key, value);
    }

    @Override
    public void logEventWithParams(String name, String subname, Map<String, Object> params) {
        StatsTracker.logEventWithParams(name, subname, params);
    }

    public void logLoad(String bzCode, String type) {
        StatsTracker.logLoad(bzCode, type);
    }

    public void logNetwork(String bzCode, String url, String method, String type) {
        StatsTracker.logNetwork(bzCode, url, method, type);
    }

    @Override
    public void recordTiming(String bzCode, String timing) {
        StatsTracker.recordTiming(bzCode, timing);
    }

    @Override
    public void logCustom(String eventName, Map<String, Object> params) {
        StatsTracker.logCustom(eventName, params);
    }

    /**
     * line and column arrive as strings and are forwarded without numeric conversion.
     */
    @Override
    public void logError(String error, String filename, String line, String column) {
        StatsTracker.logError(error, filename, line, column);
    }

    @Override
    public void logMessage(String tag, String message) {
        StatsTracker.logMessage(tag, message);
    }
}
