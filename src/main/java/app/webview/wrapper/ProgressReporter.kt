/*
 * Tagged contract that receives progress as a long value.
 */
package app.webview.wrapper

interface ProgressReporter : Tagged {

    fun setProgress(progress: Long)
}
