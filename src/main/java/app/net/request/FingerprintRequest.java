/*
 * POST request with a Void result that reports the app version, two PrivacyBridge values, the
 * device id and a fixed Android OS type.
 */
package app.net.request;

import privacy.consent.PrivacyBridge;
import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import device.info2.PackageUtils;

public class FingerprintRequest extends PostRequest<Void> {
    public FingerprintRequest(ResponseHolder<Void> listener) {
        super(listener);
    }

    @Override
    public void fillParams(Object... objects) {
        addParam("appVersion", PackageUtils.getVersionName());
        addParam("appId", PrivacyBridge.getVersion());
        addParam("bizLine", PrivacyBridge.getAppKey());
        // The same device id is sent under two parameter names.
        addParam("didifp", PackageUtils.getDeviceId());
        addParam("osType", "android");
        addParam("deviceId", PackageUtils.getDeviceId());
    }

    @Override
    public String getUrl() {
        // Relative path, unlike the full URLs of the other requests.
        return "/jaguar/api/user/didifp";
    }
}
