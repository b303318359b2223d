/*
 * Carries the host activity, verification code key, phone number and calling code as mutable
 * properties.
 */
package app.login.verify

import androidx.fragment.app.FragmentActivity

data class VerifyCodeModel(var activity: FragmentActivity, 
                           /**
                            * 验证码的key值
                            */
                           var key: String, var tel: String, var callingCode: String) {
}
