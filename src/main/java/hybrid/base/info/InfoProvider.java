/*
 * Describes a record with name, type, tag, timing, status and headers. Every getter has a default,
 * so an implementer overrides only the values it knows.
 */
package hybrid.base.info;

import java.util.Map;

/**
 * InfoDefaults supplies the fallback of each of these getters.
 */
public interface InfoProvider {
    default String getName() {
        return InfoDefaults.getName(this);
    }

    default int getPriority() {
        return InfoDefaults.getPriority(this);
    }

    default int getErrorCode() {
        return InfoDefaults.getErrorCode(this);
    }

    default long getStartTime() {
        return InfoDefaults.getStartTime(this);
    }

    default String getType() {
        return InfoDefaults.getType(this);
    }

    default long getDuration() {
        return InfoDefaults.getDuration(this);
    }

    /**
     * An unknown time, like any other unknown number, comes back as -1, so check before computing
     * durations.
     */
    default long getTimestamp() {
        return InfoDefaults.getTimestamp(this);
    }

    default int getStatusCode() {
        return InfoDefaults.getStatusCode(this);
    }

    /**
     * The default is an immutable empty map; copy it before modifying.
     */
    default Map<String, String> getHeaders() {
        return InfoDefaults.getHeaders(this);
    }

    default String getTag() {
        return InfoDefaults.getTag(this);
    }
}
