package app.login.verify2

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam

/**
 * 滑动图形验证码回调
 */
interface SliderVerifyCallback {
    /**
     * 获取验证码相关信息
     */
    fun onSliderParam(param: HMSliderVerifyParam)

    /**
     * 结果回调
     */
    fun onSliderResult(token: String, extraData: String)
}
