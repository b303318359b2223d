/*
 * Forwarding decorator that passes provide and getTag unchanged to the wrapped AuthPrompt and
 * keeps no state of its own.
 */
package app.webview.wrapper

class AuthPromptWrapper(
    private val delegate: AuthPrompt
) : AuthPrompt {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun provide(origin: String?, allow: Boolean, remember: Boolean) {
        delegate.provide(origin, allow, remember)
    }
}
