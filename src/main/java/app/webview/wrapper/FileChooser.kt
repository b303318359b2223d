/*
 * Contract for a file selection request: it describes the mode, title, filename hint, accepted
 * types and capture flag, builds an Intent, and turns a result code with Intent data into Uris.
 */
package app.webview.wrapper

import android.content.Intent
import android.net.Uri

interface FileChooser : Tagged {

    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

    fun getMode(): Int

    fun getFilenameHint(): String?

    fun getTitle(): CharSequence?

    fun isCaptureEnabled(): Boolean

    fun createIntent(): Intent?

    fun getAcceptTypes(): Array<String?>?
}
