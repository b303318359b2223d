/*
 * Builds the switch query from the app id in PayCallbacks.language (empty when unset) and the
 * installed version code. It runs the GET of /upgrade/cube on UpgradeHttp's background executor
 * and reports on the main thread. DeviceInfo.init runs first because it refreshes the version code
 * the query reads. Success needs both errno 0 and status 1, and status and interval reach the
 * listener only then.
 */
package vendor.mobile.upgrade.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import upgrade.manager.PayCallbacks;
import vendor.mobile.upgrade.util.DeviceInfo;

/**
 * Asks the upgrade server's switch ("cube") for this app: whether checks are on and the least time between two
 * prompts. The listener hears on the main thread.
 */
public class CubeRequest {

    public interface CubeListener {
        void onSuccess(int status, int intervalSeconds);

        void onFailed(int errorCode);
    }

    public static void request(Context context, final CubeListener listener) {
        // Re-reads the package version on every request; if the read fails, the earlier value
        // stays, which is 0 before any successful read.
        DeviceInfo.init(context.getApplicationContext());
        final Map<String, String> params = new HashMap<>();
        params.put("app_id", PayCallbacks.language == null ? "" : PayCallbacks.language);
        params.put("version_code", String.valueOf(DeviceInfo.getVersionCode()));
        final Handler main = new Handler(Looper.getMainLooper());
        UpgradeHttp.EXECUTOR.execute(() -> {
            int error = 0;
            int status = 0;
            int interval = 0;
            try {
                JSONObject answer = UpgradeHttp.get("/upgrade/cube", params);
                if (answer.optInt("errno", -1) != 0) {
                    error = UpgradeHttp.ERROR_ANSWER;
                } else {
                    // optInt gives 0 for a missing field, so a missing status counts as switched
                    // off and a missing interval as 0 seconds.
                    status = answer.optInt("status");
                    interval = answer.optInt("interval");
                    if (status != 1) {
                        // Checks are switched off for this app.
                        error = UpgradeHttp.ERROR_ANSWER;
                    }
                }
            } catch (Exception e) {
                error = UpgradeHttp.ERROR_NETWORK;
            }
            // An answer with errno 0 but status 0 reaches onFailed with ERROR_ANSWER, the same
            // code as a server error, so a listener cannot tell the two apart.
            final int code = error;
            final int s = status;
            final int i = interval;
            main.post(() -> {
                if (code == 0) {
                    listener.onSuccess(s, i);
                } else {
                    listener.onFailed(code);
                }
            });
        });
    }
}
