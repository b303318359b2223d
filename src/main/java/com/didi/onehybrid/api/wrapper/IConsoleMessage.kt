package com.didi.onehybrid.api.wrapper

/** Engine-neutral console message of a page (the web engine's interface, as its adapters implement it). */
interface IConsoleMessage {
    fun getSourceId(): String?
    fun getLineNumber(): Int
    fun getRaw(): Any?
    fun getMessageLevel(): MessageLevel?
    fun message(): String?

    /** Same constants as the platform's ConsoleMessage.MessageLevel, mapped by name. */
    enum class MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }
}
