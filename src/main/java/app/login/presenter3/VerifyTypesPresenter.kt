/*
 * Finds out how the user must prove who they are before changing their phone, then sends them down
 * that path. onVerifyTypesFailed asks the server for the allowed verify types, using the token
 * from LoginStore, and hands them to the view. It can also show a dialog that sends the user back
 * when no account is found. The view returns a chosen type through onVerifyTypesLoaded, which
 * records it on the shared messenger and routes to one of four branches. These are face
 * verification, real-name web verification, the merchant order check or the code state. A face
 * check that times out calls onVerifyTypesFailed again to reload the types.
 */
package app.login.presenter3

import android.content.Context
import android.view.View
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.pojo.request.GetVerifyTypesParam
import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.listener.LoginListeners
import com.didi.unifylogin.utils.LoginState
import app.login.factory.LoginServiceFactory
import app.login.presenter.ThirdLoginPresenter
import login.api.LoginConfig2
import app.sdk.login.listener.ListenerManager
import app.login.verify.RequestParams
import app.sdk.login.presenter3.contract.VerifyTypesCallback2
import app.login.store.LoginStore
import app.login.util.AccountUtil
import app.login.util.RealNameUtils
import app.login.util.TrackEvent
import app.login.callback2.BaseNetCallback
import app.sdk.login.view.verify.VerifyTypesCallback

class VerifyTypesPresenter(view: VerifyTypesCallback, context: Context) :
    ThirdLoginPresenter<VerifyTypesCallback>(view, context),
    VerifyTypesCallback2 {

    /**
     * Builds a verify-types request, shows loading and reports the returned list to the view.
     */
    override fun onVerifyTypesFailed() {
        val param = GetVerifyTypesParam(context, messenger.sceneNum)
        // Whether the phone number is sent encoded or plain depends on the global showNavBar flag.
        if (LoginConfig2.showNavBar) {
            param.setEncodedCell(AccountUtil.encodeCell(context, messenger.cell))
        } else {
            param.setCell(messenger.cell)
        }
        view.showLoading(null)
        param.setToken(LoginStore.getInstance().token)
        LoginServiceFactory.create(context).getVerifyTypes(param, object : BaseNetCallback<GetVerifyTypesResponse>(view) {
            override fun handleResponse(response: GetVerifyTypesResponse): Boolean {
                when (response.errno) {
                    0 -> {
                        // A success response with no data still reaches the view, as an empty
                        // list, so the view is always answered.
                        response.data?.let {
                            view.onVerifyTypes(it)
                        } ?: view.onVerifyTypes(emptyList())
                    }
                    // no account found: tell the user and go back
                    41009 -> {
                        // The button only tracks a click and goes back, so the user cannot
                        // continue from this screen.
                        view.setupPrimaryAction(appContext.getString(R.string.login_unify_verify_dialog_not_find_account_title),
                                appContext.getString(R.string.login_unify_verify_dialog_not_find_account_message),
                                appContext.getString(R.string.login_unify_verify_dialog_know_button),
                                View.OnClickListener {
                                    TrackEvent("pub_unable_retrieve_account_popup_ok_ck").send()
                                    view.goBack()
                                })
                        // The shown event is sent right after the dialog is set up, once per 41009
                        // response.
                        TrackEvent("pub_unable_retrieve_account_popup_sw").send()
                    }
                    else -> return false
                }

                return true
            }
        })
    }

    override fun onVerifyTypesLoaded(data: GetVerifyTypesResponse.Data) {
        // The type is saved before routing, so later steps can read which verify path was taken; a
        // type outside 1 to 4 is saved but starts nothing.
        messenger.verifyType = data.type

        when (data.type) {
            1 -> handleFaceVerify(data)
            2 -> bindViewMessenger()
            3 -> goToMerchantVerify()
            4 -> goToCodeState()
        }
    }

    private fun goToMerchantVerify() {
        updateLoginState(LoginState.STATE_MERCHANT_VERIFY)
    }

    private fun goToCodeState() {
        updateLoginState(LoginState.STATE_CODE)
    }

    private fun bindViewMessenger() {
        // Opens a web flow on the view's activity and passes it the shared messenger.
        RealNameUtils.openRealNameWeb(view.baseActivity, messenger)
    }

    private fun handleFaceVerify(data: GetVerifyTypesResponse.Data) {
        val param = RequestParams()
        param.name = data.name
        param.token = data.token

        // In the set-phone scene the server's code goes with the face request; in every other
        // scene the face listener is prepared first instead.
        if (messenger.scene == LoginScene.SCENE_SET_PHONE) {
            param.code = data.code
        } else {
            ListenerManager.getFaceListener().prepare()
        }

        ListenerManager.getFaceListener().verifyFace(param, object : LoginListeners.FaceResultListener {
            override fun onResult(i: Int) {
                TrackEvent("pub_change_phone_face_result_sw").send()
                // results 0..9 count as success
                if (i in 0..9) {
                    // The name is stored on the messenger before the state change, so the next
                    // state can read it.
                    messenger.name = data.name
                    updateLoginState(LoginState.STATE_NEW_PHONE)
                } else {
                    TrackEvent.track("tone_p_x_login_face_failtoast")
                    // 101: the request timed out, reload the verify types
                    if (i == 101) {
                        // The timeout text is shown before the reload, which calls the server
                        // again and shows its own loading state.
                        view.setVisibility(R.string.login_unify_request_timeout)
                        onVerifyTypesFailed()
                    }
                }
            }
        })
    }
}
