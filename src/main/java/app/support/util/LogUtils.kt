/*
 * Sends tagged messages to one shared logger; debug, warning and error messages are also passed to
 * report, whose body is empty.
 */
package app.support.util

import com.didi.sdk.logging.Logger
import com.didi.sdk.logging.LoggerFactory

object LogUtils {
    /**
     * Created once, on first use of the object, with fixed name and tag strings.
     */
    val logger: Logger = LoggerFactory.getLogger("Carrot_Solrofen", "Carrot_Log")
    fun logInfo(logTag: String, logStr: String) {
        logger.info("$logTag  $logStr")

    }

    fun logDebug(logTag: String, logStr: String) {
        logger.debug("$logTag  $logStr")
        report("$logTag  $logStr")
    }

    fun logError(logTag: String, logStr: String, throwable: Throwable?) {
        // Here tag and message are joined without the two-space separator used by the other
        // levels.
        logger.error("$logTag$logStr", throwable)
        report("$logTag  $logStr")
    }

    fun logWarning(logTag: String, logStr: String) {
        logger.warn("$logTag  $logStr")
        report("$logTag  $logStr")
    }

    private fun report(msg: String) {
        // 目前不做任何处理
    }
}
