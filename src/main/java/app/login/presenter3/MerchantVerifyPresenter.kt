/*
 * Checks a user's old and new order numbers with the server before moving on to the new-phone
 * step. The view supplies the two values through onVerifyResult, which compares them locally,
 * shows a loading state and sends them with the phone number read from the shared messenger. The
 * network callback records the outcome and, on success, waits two seconds before changing the
 * login state.
 */
package app.login.presenter3

import android.content.Context
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.base.net.pojo.request.VerifyOrderParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.utils.LoginState
import com.google.gson.JsonArray
import app.login.factory.LoginServiceFactory
import app.login.presenter.ThirdLoginPresenter
import login.api.LoginConfig2
import app.login.verify2.VerifyResultCallback
import app.login.util.AccountUtil
import app.login.util.TrackEvent
import app.login.callback2.BaseNetCallback
import app.login.view.VerifyTargetCallback
import app.sdk.toolkit.concurrent.ThreadUtils

class MerchantVerifyPresenter(view: VerifyTargetCallback, context: Context) :
    ThirdLoginPresenter<VerifyTargetCallback>(view, context),
    VerifyResultCallback {

    /**
     * Spaces are removed before comparing, so "12 34" and "1234" both become "1234" and count as a
     * repeat; the view then gets the repeat error and no request is made.
     */
    override fun onVerifyResult(oldOrder: String, newOrder: String) {
        var old = oldOrder
        var new = newOrder
        old = old.replace(" ", "")
        new = new.replace(" ", "")
        if (old == new) {
            val btnStr = context.getString(R.string.login_unify_verify_new_order_repeat_error)
            view.onVerifyTarget(btnStr)
            return
        }

        view.showLoading(context.getString(R.string.login_unify_code_verifying))
        val param = VerifyOrderParam(context, messenger.sceneNum)
        // The phone number is sent either encoded or plain, depending on the global showNavBar
        // flag.
        if (LoginConfig2.showNavBar) {
            param.setEncodedCell(AccountUtil.encodeCell(context, messenger.cell))
        } else {
            param.setCell(messenger.cell)
        }
        // The list holds exactly two entries, in the order old then new.
        val arr = JsonArray(2)
        arr.add(old)
        arr.add(new)
        param.setOrderList(arr)

        LoginServiceFactory.create(context).verifyOrder(param, object : BaseNetCallback<BaseResponse>(view) {
            override fun handleResponse(response: BaseResponse): Boolean {
                // The result event is sent for every response, before errno is checked, so
                // failures are tracked too.
                TrackEvent("pub_verify_merchant_result_sw")
                        .add("error", response.error)
                        .send()
                when (response.errno) {
                    0 -> {
                        view.setButtonText(appContext.getString(R.string.login_unify_verify_success))
                        // The state change runs two seconds later, leaving the success text on the
                        // button long enough to read.
                        ThreadUtils.postDelayed({ updateLoginState(LoginState.STATE_NEW_PHONE) }, 2000)
                    }
                    else -> return false
                }

                // Any nonzero errno has already returned false above, so returning true here means
                // success was handled.
                return true
            }
        })
    }
}
