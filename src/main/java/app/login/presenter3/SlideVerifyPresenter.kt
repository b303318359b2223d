/*
 * Runs a slider captcha and then has the server check its result. onSliderParam starts the slider
 * with the given parameters, and its listener sends a successful result to onSliderResult.
 * onSliderResult posts the random string and ticket with the encoded phone number. If the server
 * rejects them with 41055, fresh parameters are built and the flow starts again, so the two
 * methods can loop until the server accepts or returns another error.
 */
package app.login.presenter3

import android.content.Context
import com.didi.unifylogin.base.net.pojo.request.VerifySlideParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.utils.LoginState
import com.didi.unifylogin.utils.SlideCodeUtil
import com.didichuxing.security.hmverify.slider.HMSliderVerifyData
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam
import app.login.factory.LoginServiceFactory
import app.login.presenter.ThirdLoginPresenter
import app.login.view.base.LoginBaseView
import app.login.verify2.SliderVerifyCallback
import app.login.util.AccountUtil
import app.login.util.LoginLogUtils
import app.login.callback2.BaseNetCallback
import dorvavan.slider.web.SliderVerifyListener
import app.security.verify.slider.SliderVerifier

class SlideVerifyPresenter(view: LoginBaseView, context: Context) :
    ThirdLoginPresenter<LoginBaseView>(view, context),
    SliderVerifyCallback {

    override fun onSliderParam(param: HMSliderVerifyParam) {
        SliderVerifier.verify(param, object : SliderVerifyListener {
            // Slider codes: 0 passes randstr and ticket on, 2 only hides loading, and any other
            // code falls back to the captcha state.
            override fun onVerifyData(data: HMSliderVerifyData) {
                LoginLogUtils.log(tag, "HMSliderVerifyData: { code:${data.code}, message:${data.message}, ticket:${data.ticket}, randstr:${data.randstr} }")
                when (data.code) {
                    0 -> onSliderResult(data.randstr, data.ticket)
                    2 -> view.hideLoading()
                    else -> updateLoginState(LoginState.STATE_CAPTCHA)
                }
            }
        })
    }

    override fun onSliderResult(randStr: String, ticket: String) {
        // Unlike the other verify requests, this one always sends the encoded phone number,
        // whatever showNavBar is set to.
        val param = VerifySlideParam(context, messenger.sceneNum)
            .setEncodedCell(AccountUtil.encodeCell(context, messenger.cell))
            .setRandStr(randStr)
            .setTicket(ticket)

        LoginServiceFactory.create(context).verifySlider(param, object : BaseNetCallback<BaseResponse>(view) {
            override fun handleResponse(response: BaseResponse?): Boolean {
                // A null response gives a null errno, which falls through to the else branch and
                // returns false, as any other unlisted errno does.
                when (response?.errno) {
                    // On success the flow moves to whatever nextState the messenger was given by
                    // earlier steps.
                    0 -> updateLoginState(messenger.nextState)
                    // show the slider again with fresh parameters
                    41055 -> onSliderParam(SlideCodeUtil.buildSliderParam(appContext))
                    else -> return false
                }

                return true
            }
        })
    }
}
