/*
 * Runs one GET of /upgrade/config with the caller's params on UpgradeHttp's single background
 * executor and turns the JSON answer into an UpgradeInfo. It then posts one call, onSuccess or
 * onFailed, to the main looper. An errno other than 0 gives ERROR_ANSWER, and any exception, from
 * the network, HTTP status, JSON or UpgradeInfo.fromJson, gives ERROR_NETWORK.
 */
package vendor.mobile.upgrade.net;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.json.JSONObject;

import vendor.mobile.upgrade.model.UpgradeInfo;

/** Asks the upgrade server whether the installed version should update; the callback hears on the main thread. */
public class ConfigRequest {

    public interface ConfigCallback {
        void onSuccess(UpgradeInfo info);

        void onFailed(int errorCode);
    }

    private final Map<String, String> params;
    private final ConfigCallback callback;

    public ConfigRequest(Map<String, String> params, ConfigCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void execute() {
        // The Handler is created on the calling thread but bound to the main looper, so the post
        // below reaches the main thread whichever thread calls execute.
        final Handler main = new Handler(Looper.getMainLooper());
        UpgradeHttp.EXECUTOR.execute(() -> {
            UpgradeInfo info = null;
            int error = 0;
            try {
                JSONObject answer = UpgradeHttp.get("/upgrade/config", params);
                // A missing errno counts as -1, so an answer without it fails like a server error;
                // when data is absent, optJSONObject hands null to fromJson.
                if (answer.optInt("errno", -1) != 0) {
                    error = UpgradeHttp.ERROR_ANSWER;
                } else {
                    info = UpgradeInfo.fromJson(answer.optJSONObject("data"));
                }
            } catch (Exception e) {
                error = UpgradeHttp.ERROR_NETWORK;
            }
            // The values are copied into finals because the posted lambda can only capture
            // effectively final locals; code 0 means success, so both error constants must stay
            // non-zero.
            final UpgradeInfo result = info;
            final int code = error;
            main.post(() -> {
                if (code == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        });
    }
}
