/*
 * Receives each finished line that FusionLogger builds, one call per message.
 */
package app.fusion.log

/** 文件：app/fusion/log/LogSink.kt */
interface LogSink {
    fun onMessage(msg: String)
}
