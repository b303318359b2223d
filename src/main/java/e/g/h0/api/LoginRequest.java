/*
 * Reports a successful login, sending app and device details with the uid. Its result type is
 * Void, so nothing is parsed back.
 */
package e.g.h0.api;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

/**
 * description ：登录成功上报
 */
public class LoginRequest extends PostRequest<Void> {

    public LoginRequest(ResponseHolder<Void> responseHolder) {
        super(responseHolder);
    }

    @Override
    public void buildParams(Object... paramMap) {
        // Unlike most requests here, no ticket or token is sent; only the uid identifies the user.
        addParam("appId", 120560);
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam("bizLine", "159");
        // The device ID from PackageUtils is sent under two keys, this one and deviceId.
        addParam("didifp", PackageUtils.getDeviceId());
        addParam("osType", "android");
        addParam("uid", LoginManager.getInstance().getUid());
        addParam("deviceId",PackageUtils.getDeviceId());
    }

    @Override
    public String getUrl() {
        return "/jaguar/api/user/login";
    }
}
