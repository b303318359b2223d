/*
 * Groups three single-method login callback interfaces and keeps success and verify callbacks in
 * nullable companion properties shared process-wide.
 */
package app.login.callback

class LoginCallbacks {

    interface SuccessCallback {
        fun onSuccess()
    }

    interface FailureCallback {
        fun onFailure()
    }

    interface VerifyCallback {
        fun onSuccess()
    }

    companion object CallbacksHolder {
        @JvmStatic
        var successCallback: LoginCallbacks.SuccessCallback? = null
        var verifyCallback: LoginCallbacks.VerifyCallback? = null
    }
}
