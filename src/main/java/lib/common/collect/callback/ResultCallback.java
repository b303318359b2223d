package lib.common.collect.callback;

import com.didi.safety.jalnovel.CollectResult;

/** Hears the end of a collection. */
public interface ResultCallback {
    void onResult(CollectResult result);
}
