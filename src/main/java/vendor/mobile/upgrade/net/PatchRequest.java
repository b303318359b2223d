/*
 * Asks the same /upgrade/config endpoint as ConfigRequest but adds patch=1 to a copy of the
 * caller's params. The blocking GET and the callback both run on the thread that calls execute,
 * with no executor or main-thread post.
 */
package vendor.mobile.upgrade.net;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import vendor.mobile.upgrade.model.UpgradeInfo;

/** Asks the upgrade server for a patch against the installed version; runs on the calling thread. */
public class PatchRequest {

    public interface PatchCallback {
        void onSuccess(UpgradeInfo info);

        void onFailed(int errorCode);
    }

    private final Map<String, String> params;
    private final PatchCallback callback;

    public PatchRequest(Map<String, String> params, PatchCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void execute() {
        // Copying leaves the caller's map unchanged; a patch key already in params is overwritten
        // with 1.
        Map<String, String> query = new HashMap<>(params);
        query.put("patch", "1");
        try {
            JSONObject answer = UpgradeHttp.get("/upgrade/config", query);
            // Same error mapping as ConfigRequest: a missing or non-zero errno gives ERROR_ANSWER,
            // and any exception gives ERROR_NETWORK.
            if (answer.optInt("errno", -1) != 0) {
                callback.onFailed(UpgradeHttp.ERROR_ANSWER);
            } else {
                callback.onSuccess(UpgradeInfo.fromJson(answer.optJSONObject("data")));
            }
        } catch (Exception e) {
            callback.onFailed(UpgradeHttp.ERROR_NETWORK);
        }
    }
}
