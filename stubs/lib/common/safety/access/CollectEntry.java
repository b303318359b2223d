package lib.common.safety.access;

import android.os.Handler;
import android.os.Looper;

import com.didi.safety.jalnovel.CollectResult;
import com.didi.safety.jalnovel.JalnoVelParam;

import lib.common.collect.callback.ResultCallback;

/**
 * Stand-in for the maker's risk collection engine (camera snapshots checked by its risk service): none runs here, so a
 * collection answers on the main thread that the service is unavailable (code 700005).
 */
public final class CollectEntry {

    public static final int CODE_UNAVAILABLE = 700005;

    private CollectEntry() {
    }

    public static void collect(JalnoVelParam param, final ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new CollectResult(CODE_UNAVAILABLE,
                "collection is not available", null)));
    }
}
