/*
 * Defines metrics logging: sessions opened and closed by id, events, errors, exceptions, page and
 * custom logs, user properties and timing records.
 */
package app.mfe.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface MetricsReporter {

    void startSession(String sessionId);

    void logEvent(String appId, String moduleId, String event);

    /**
     * Takes a parameter map in place of the event name used by logEvent.
     */
    void logEventWithParams(String appId, String moduleId, Map<String, Object> params);

    void logError(String error, String filename, String line, String column);

    /**
     * beginTime and timeConsuming are longs, and invokeType is an int code.
     */
    void logPerformance(@NonNull String appId, @NonNull String moduleId, @Nullable String groupId, @Nullable Object category, @Nullable Object event,
            @NonNull long beginTime, @NonNull long timeConsuming, @NonNull int invokeType);

    void logPage(String appId, String moduleId, Map<String, Object> params);

    void logCustom(String appId, Map<String, Object> params);

    void setUserProperty(String key, String value);

    void recordTiming(String category, String variable);

    void logMessage(String tag, String message);

    void endSession(String sessionId);

    /**
     * Both the exception and the extra map may be null.
     */
    void logException(@NonNull String appId, @NonNull String moduleId, @Nullable Exception exception, @Nullable Map<String, Object> map);

    void logFailure(String prirerex, String hyTunnel, String reason);

    /**
     * Every value here, including time, is passed as a String.
     */
    void logTiming(String subCategory, String module, String time, String event);

}
