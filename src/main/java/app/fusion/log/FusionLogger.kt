/*
 * Builds each message as a Fusion-prefixed line with its tag and hands it to the LogSink held in
 * logger; while logger is null, every message is dropped.
 */
package app.fusion.log

import kotlin.jvm.JvmStatic

/** 文件：app/fusion/log/FusionLogger.kt */
object FusionLogger {
    var logger: LogSink? = null

    @JvmStatic
    fun log(msg: String = "") {
        write("", msg)
    }

    @JvmStatic
    fun logWithTag(tag: String = "", msg: String = "") {
        write(tag, msg)
    }

    private fun write(
        tag: String = "",
        msg: String = "",
    ) {
        // For example, logWithTag("A", "b") sends "[ Fusion ] A : b", and log("x") sends "[ Fusion
        // ]  : x" with an empty tag.
        val sb = StringBuilder()
        sb.apply {
            append("[ Fusion ] ")
            append(tag)
            append(" : ")
            append(msg)
        }
        logger?.onMessage(sb.toString())
        sb.clear()
    }
}
