package cysaro.sdk;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.core.DiFaceResult;

/**
 * Stand-in for the maker's face verification engine (camera liveness and face match against the account, an identity
 * service): no engine runs here, so each detection answers on the main thread that it is not available, for the
 * request's session, and no business is on the engine's allow-list.
 */
public final class CysaRoSdk {

    private static CysaRoConfig config;

    private CysaRoSdk() {
    }

    public interface ResultCallback {
        void onResult(DiFaceResult result);
    }

    public static void init(CysaRoConfig c) {
        config = c;
    }

    public static void detect(final DiFaceParam param, final ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new DiFaceResult(param.getSessionId(),
                new DiFaceResult.ResultCode(DiFaceResult.CODE_UNAVAILABLE, 0, "face verification is not available"), -1)));
    }

    public static boolean isInAllowList(String scene) {
        return false;
    }
}
