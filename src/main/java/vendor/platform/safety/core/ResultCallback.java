package vendor.platform.safety.core;

import com.didi.safety.jalnovel.CollectResult;

/** Receives the result of one collection. */
public interface ResultCallback {
    void onResult(CollectResult result);
}
