/*
 * Forwards each progress value and each tag request to the wrapped reporter without range checks.
 */
package app.webview.wrapper

class ProgressReporterWrapper(
    private val delegate: ProgressReporter
) : ProgressReporter {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun setProgress(progress: Long) {
        delegate.setProgress(progress)
    }
}
