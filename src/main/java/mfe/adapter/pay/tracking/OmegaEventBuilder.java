package mfe.adapter.pay.tracking;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;

import app.log.MfeLogger;

import java.util.HashMap;
import java.util.Map;

public class OmegaEventBuilder {

    public String eventId;

    public Map<String, Object> params = new HashMap<>();

    public OmegaEventBuilder(String omegaId) {
        eventId = omegaId;
    }

    public OmegaEventBuilder put(String key, Object data) {
        if (key != null && data != null) {
            params.put(key, data);
        }
        return this;
    }

    public OmegaEventBuilder putFlag(String key, boolean flag) {
        params.put(key, flag ? 1 : 0);
        return this;
    }

    public OmegaEventBuilder putAll(Map<String, Object> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /**
     * Stores the message under the empty key.
     *
     * @param message the message to add
     * @return this
     */
    public OmegaEventBuilder putNote(String message) {
        return put("", message);
    }

    /**
     * Stores the message under the empty key.
     *
     * @param message the message to add
     * @return this
     */
    public OmegaEventBuilder putName(String message) {
        return put("", message);
    }

    public void track() {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (!OmegaConfig.IS_INIT) {
            MfeLogger.logEvent(PayTrackers.PAY_BASE_TAG, PayTrackers.PAY_TRACKER_TAG, "Omega not init.");
        }
        Omega.trackEvent(eventId, params);
    }
}
