/*
 * Extras and enabled are declared in the body, so equals and copy ignore them.
 */
package app.login.verify

import android.content.Context

data class VerifyCodeParam(var context: Context, var currentTel: String) {

    var extras: Map<String, Any>? = null

    var enabled: Boolean = false
}
