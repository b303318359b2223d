/*
 * Forwarding decorator for FileChooser: all seven members and getTag delegate directly, so the
 * wrapper never alters the mode, the types or the Intent.
 */
package app.webview.wrapper

import android.content.Intent
import android.net.Uri

class FileChooserWrapper(
    private val delegate: FileChooser
) : FileChooser {

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    /**
     * resultCode and data are passed on untouched, so any handling of a cancelled result or null
     * data is left to the delegate.
     */
    override fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>? {
        return delegate.parseResult(resultCode, data)
    }

    override fun getMode(): Int {
        return delegate.getMode()
    }

    override fun getFilenameHint(): String? {
        return delegate.getFilenameHint()
    }

    override fun getTitle(): CharSequence? {
        return delegate.getTitle()
    }

    override fun isCaptureEnabled(): Boolean {
        return delegate.isCaptureEnabled()
    }

    override fun createIntent(): Intent? {
        return delegate.createIntent()
    }

    override fun getAcceptTypes(): Array<String?>? {
        return delegate.getAcceptTypes()
    }
}
