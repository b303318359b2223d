/*
 * Extends the login RPC interface with one convenience alias.
 */
package login.core;

import app.login.config.LoginRpcApi;

/**
 * 登录业务底层能力接口
 */
public interface LoginNetApi extends LoginRpcApi {

    default void checkIdentity(com.didi.unifylogin.base.net.pojo.request.CheckIdentityParam param,
                               org.foundation.kit.rpc.RpcService.ResponseCallback<com.didi.unifylogin.base.net.pojo.response.BaseResponse> callback) {
        // Passes param and callback on unchanged, so an implementer only has to supply
        // checkUserIdentityStatus.
        checkUserIdentityStatus(param, callback);
    }
}
