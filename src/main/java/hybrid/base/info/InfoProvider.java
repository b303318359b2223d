package hybrid.base.info;

import java.util.Map;

/**
 * InfoDefaults supplies a static fallback for each of these getters.
 */
public interface InfoProvider {
    String getName();

    int getPriority();

    int getErrorCode();

    long getStartTime();

    String getType();

    long getDuration();

    long getTimestamp();

    int getStatusCode();

    Map<String, String> getHeaders();

    String getTag();
}
