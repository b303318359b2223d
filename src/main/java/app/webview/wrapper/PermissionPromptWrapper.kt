/*
 * Forwards grant, cancel, isPending and getTag to the wrapped prompt; it keeps no answered flag,
 * so isPending reflects only the delegate's state.
 */
package app.webview.wrapper

class PermissionPromptWrapper(
    private val delegate: PermissionPrompt
) : PermissionPrompt {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun grant(granted: String?, reason: String?) {
        delegate.grant(granted, reason)
    }

    override fun isPending(): Boolean {
        return delegate.isPending()
    }
}
