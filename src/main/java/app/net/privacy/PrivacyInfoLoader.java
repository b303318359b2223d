/*
 * Sends a fingerprint POST with the app version and ticket attached as headers; load runs
 * buildParams, which fills the header map and sends the request.
 */
package app.net.privacy;

import android.text.TextUtils;

import privacy.consent.PrivacyBridge;
import app.net.request.FingerprintRequest;
import app.network.request.FullListenerAdapter;
import device.info2.PackageUtils;

import java.util.HashMap;

public class PrivacyInfoLoader {
    public HashMap<String, String> params = new HashMap<>();

    private void buildParams() {
        // A null or empty value becomes an empty string, so neither map entry is null.
        params.put("app_version", TextUtils.isEmpty(PackageUtils.getVersionName()) ? "" : PackageUtils.getVersionName());
        params.put("ticket", TextUtils.isEmpty(PrivacyBridge.getTicket()) ? "" : PrivacyBridge.getTicket());
        FingerprintRequest request = new FingerprintRequest(new FullListenerAdapter<Void>() {
            @Override
            public void onSuccess(Void s) {

            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
            }
        });
        // params is a field, so a second load overwrites the same two keys instead of adding more.
        request.addHeaders(params);
        request.execute();
    }

    public void load() {
        buildParams();
    }
}
