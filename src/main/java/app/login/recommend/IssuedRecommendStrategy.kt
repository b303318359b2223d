/*
 * Handles login recommendation when a number is already issued. It reloads the login type from the
 * server when none is stored or it is an hour old, and always hands over to a fallback strategy
 * afterwards. LoginStore holds the shared state. The request is asynchronous, so fallback runs
 * before LoginTypeCallback has stored any answer.
 */
package app.login.recommend

import org.foundation.kit.rpc.RpcService
import app.login.callback.LoginCallbacks
import app.login.factory.LoginServiceFactory
import app.login.store.LoginStore
import app.login.util.LoginLogUtils
import com.didi.unifylogin.base.net.pojo.request.LoginTypeParam
import com.didi.unifylogin.base.net.pojo.response.LoginTypeResponse
import com.didi.unifylogin.config.ConfigType
import com.didi.unifylogin.entrance.OneLoginActivity
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 已发号的场景处理
 *      1.loginType为null时，调用接口进行分发
 *      2.loginType分发过期时是直接发接口获取缓存
 */
class IssuedRecommendStrategy(context: RecommendContext) : RecommendStrategy(context) {

    override fun doStrategy() {
        // Cleared first so readers of the store see not-ready until a valid type is known, either
        // at once below or later in the callback.
        LoginStore.getInstance().setLoginTypeReady(false)
        if (LoginStore.getInstance().loginType == null || isLoginTypeExpired()) {
            val param = LoginTypeParam(activity.baseContext)
            LoginServiceFactory.create(activity.baseContext).getLoginType(param, LoginTypeCallback())
        } else {
            LoginStore.getInstance().setLoginTypeReady(true)
        }
        fallback()
    }

    override fun fallback() {
        // A TREATMENT config goes to TreatmentStrategy; every other config type goes to
        // NewUserRecommendStrategy.
        if (OneLoginActivity.getConfigType() == ConfigType.TREATMENT) { // 直通车兜底
            TreatmentStrategy(context).doStrategy()
        } else {
            NewUserRecommendStrategy(context).doStrategy()
        }
    }

    /**
     * Expired when no request time is stored or at least 3,600,000 ms have passed: stored 10:00:00
     * and now 10:59:59 gives 3,599,000 ms, not expired, while 11:00:00 is. The time is read as
     * local time, and a string in another format makes parse throw ParseException.
     */
    private fun isLoginTypeExpired(): Boolean {
        val expireTime: Long = 60 * 60 * 1000
        if (LoginStore.getInstance().loginTypeRequestTime.isNullOrEmpty()) {
            return true
        }
        val now = System.currentTimeMillis()
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val lastLoginTime = df.parse(LoginStore.getInstance().loginTypeRequestTime)
        return now - lastLoginTime.time >= expireTime
    }

    class LoginTypeCallback : RpcService.ResponseCallback<LoginTypeResponse> {
        override fun onSuccess(response: LoginTypeResponse?) {
            response?.let {
                // A non-zero errno leaves the store untouched, so the ready flag stays false.
                if (response.errno != 0) {
                    LoginLogUtils.logWithTag(TAG, "expired and retry - getLoginType response ${response.errno}")
                    return
                }
                LoginLogUtils.logWithTag(TAG, "expired and retry - getLoginType success ${response.errno}")
                // Type, request time and ready flag are stored before the success callback fires,
                // so its listener reads the new values.
                LoginStore.getInstance().setLoginType(response.loginType)
                LoginStore.getInstance().setLoginTypeRequestTime(response.requestTime)
                LoginStore.getInstance().setLoginTypeReady(true)
                LoginCallbacks.successCallback?.onSuccess()
            } ?: LoginLogUtils.logWithTag(TAG, "response is null")
        }

        /**
         * A failed request only logs, leaving the ready flag false.
         */
        override fun onFailure(e: IOException?) {
            LoginLogUtils.logWithTag(TAG, "expired and retry - getLoginType failure ${e?.message}")
        }
    }

    companion object {
        const val TAG = "IssuedRecommendStrategy"
        const val EXPIRE_MS = (60 * 60 * 1000).toLong()
    }
}
