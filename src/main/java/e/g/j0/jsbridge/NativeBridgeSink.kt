/*
 * Declares native-side operations: synchronous invocation, script evaluation, property set and
 * remove, and event dispatch with a callback id.
 */
package e.g.j0.jsbridge

interface NativeBridgeSink {

    fun invokeSync(action: String, data: String): Any?

    fun evaluateScript(script: String)

    fun putProperty(syncMethod: String, data: String)

    fun removeProperty(script: String)

    fun dispatchEvent(eventName: String, callbackId: String, vararg params: Any?)
}
