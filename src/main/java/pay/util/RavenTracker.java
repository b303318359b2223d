/*
 * Wraps an error and event tracking SDK under one fixed app id. initRaven initializes the SDK only
 * if it is not yet initialized, then sets the app id and user info on every call. The track
 * methods send through RavenSdk.getInstance().
 */
package pay.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.raven.RavenSdk;
import com.didichuxing.omega.sdk.Omega;

import login.api.OneLoginFacade;

import java.util.HashMap;

public class RavenTracker {
    public static HashMap<String, String> buildUserInfo(){
        // Phone and uid fall back to "" when no login store is available; the omega id is used as
        // returned.
        HashMap<String, String> user = new HashMap<>(4);
        user.put("p", OneLoginFacade.getStoreApi() == null ? "" : OneLoginFacade.getStoreApi().getPhone());
        user.put("oid", Omega.getOmegaId());
        user.put("uid", OneLoginFacade.getStoreApi() == null ? "" : OneLoginFacade.getStoreApi().getUid());
        user.put("aid", "YOUR_RAVEN_APP_ID");
        return user;
    }

    public static void initRaven(Context context){
        if (!RavenSdk.isInit()) {
            RavenSdk.init(context);
        }
        RavenSdk.getInstance().setConfig("YOUR_RAVEN_APP_ID", buildUserInfo());
    }

    public static void trackEvent2(String eventId, HashMap<String, Object> bytes){
        // Null or empty payloads are dropped without being sent.
        if(bytes == null || bytes.isEmpty()) {
            return ;
        }
        RavenSdk.getInstance().trackEvent("YOUR_RAVEN_APP_ID", eventId, bytes);
    }

    /** Marks the start of a tracked step (the time it began). */
    public static void trackStart(@NonNull String tag) {
        HashMap<String, Object> start = new HashMap<>();
        // The payload is only the current wall-clock time in milliseconds under the key "start",
        // sent with the tag as the event id.
        start.put("start", System.currentTimeMillis());
        trackEvent2(tag, start);
    }

    public static void trackError2(@NonNull String type, @NonNull String errorMsg) {
        RavenSdk.getInstance().trackError("YOUR_RAVEN_APP_ID", type, errorMsg);
        noop();
    }

    public static void trackError(@NonNull String type, @NonNull String errorMsg) {
        trackError2(type, errorMsg);
    }

    public static void trackCustomError(@NonNull String type, @Nullable String code, @NonNull String msg) {
        // Sends type, code and msg positionally, without the fixed app id that trackError2 passes.
        RavenSdk.getInstance().trackError(type, code, msg);
        noop();
    }

    public static void noop() {}
}
