/*
 * Forwarding decorator for IConsoleMessage: each of its five methods returns the wrapped message's
 * value unchanged, so the wrapper adds no state or logic.
 */
package app.webview.wrapper

import com.didi.onehybrid.api.wrapper.IConsoleMessage

class ConsoleMessageWrapper(
    private val delegate: IConsoleMessage
) : IConsoleMessage {

    override fun A(): Int {
        return delegate.A()
    }

    override fun B(): Any? {
        return delegate.B()
    }

    override fun g(): IConsoleMessage.MessageLevel? {
        return delegate.g()
    }

    override fun message(): String? {
        return delegate.message()
    }

    override fun t(): String? {
        return delegate.t()
    }
}
