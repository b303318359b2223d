/*
 * Defines a pair of callbacks that take an InvokeMessage before and after a JS method call.
 * Subclasses must implement both. DEFAULT does nothing before the call and logs the message with
 * TAG afterwards.
 */
package app.fusion.setting

import app.fusion.log.FusionLogger
import com.didi.onehybrid.jsbridge.InvokeMessage

abstract class BridgeSetting {
    abstract fun beforeInvokeJSMethod(invokeMessage: InvokeMessage)

    abstract fun afterInvokeJSMethod(invokeMessage: InvokeMessage)

    /**
     * Uses the runtime class name, so each subclass prints as itself.
     */
    override fun toString(): String {
        return "BridgeSetting(${this.javaClass.name})"
    }

    companion object {
        const val TAG: String = "DEFAULT.BridgeSetting"

        @JvmField
        val DEFAULT: BridgeSetting = object : BridgeSetting() {
            override fun beforeInvokeJSMethod(invokeMessage: InvokeMessage) {
            }

            override fun afterInvokeJSMethod(invokeMessage: InvokeMessage) {
                FusionLogger.logWithTag(TAG, "afterInvokeJSMethod message is $invokeMessage")
            }
        }
    }
}
