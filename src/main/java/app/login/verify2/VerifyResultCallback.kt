package app.login.verify2

import app.login.presenter.LoginView

/**
 * 验证相关结果回调
 */
interface VerifyResultCallback : LoginView {
    /**
     * 验证结果回调
     */
    fun onVerifyResult(data: String, extra: String)
}
