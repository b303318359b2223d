/*
 * Tagged contract for a pending permission request that is answered by grant or cancel.
 */
package app.webview.wrapper

interface PermissionPrompt : Tagged {

    fun cancel()

    fun grant(granted: String?, reason: String?)

    fun isPending(): Boolean
}
