/*
 * Contract for creating pay event builders or events, or for sending one event directly.
 */
package mfe.adapter.pay.tracking;

import java.util.Map;

public interface PayTracker {
    OmegaEventBuilder newBuilder(String omegaId);

    PayEvent newEvent(String category, String name, String subName);

    void trackEvent(String omegaId, Map<String, Object> params);
}
