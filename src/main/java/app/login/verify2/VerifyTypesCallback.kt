package app.login.verify2

import app.login.presenter.LoginView
import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse

/**
 * 获取验证方式结果回调
 */
interface VerifyTypesCallback : LoginView{
    /**
     * 获取验证方式结果，成功
     */
    fun onVerifyTypesLoaded(data: GetVerifyTypesResponse.Data)

    /**
     * 获取验证方式结果，失败
     */
    fun onVerifyTypesFailed()
}
