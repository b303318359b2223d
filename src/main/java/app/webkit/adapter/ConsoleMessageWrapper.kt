/*
 * Exposes a platform ConsoleMessage, which may be null, through IConsoleMessage, returning null or
 * -1 when it is absent; getConsoleMessage and getRaw both hand back the wrapped object itself.
 */
package app.webkit.adapter

import android.webkit.ConsoleMessage
import com.didi.onehybrid.api.wrapper.IConsoleMessage

class ConsoleMessageWrapper(private val message: ConsoleMessage?) : IConsoleMessage {

    override fun getSourceId(): String? {
        return message?.sourceId()
    }

    override fun getLineNumber(): Int {
        return message?.lineNumber() ?: -1
    }

    fun getConsoleMessage(): ConsoleMessage? {
        return message;
    }

    override fun getRaw(): Any? {
        return message
    }
    override fun getMessageLevel(): IConsoleMessage.MessageLevel? {
        // The level is mapped by enum constant name, so valueOf throws IllegalArgumentException
        // when IConsoleMessage.MessageLevel has no constant with that platform name.
        val ret = message?.messageLevel()?.name
        if (ret.isNullOrEmpty()) {
           return null
        }
        return IConsoleMessage.MessageLevel.valueOf(ret)
    }

    override fun message(): String? {
        return message?.message()
    }
}
