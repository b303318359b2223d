package login.core;

import app.login.config.LoginRpcApi;

/**
 * 登录业务底层能力接口
 */
public interface LoginNetApi extends LoginRpcApi {
}
