/*
 * Tagged contract for a request that carries accepted types and a Uri, with a reset operation.
 */
package app.webview.wrapper

import android.net.Uri

interface ChooserRequest : Tagged {

    fun setAccepts(types: Array<String?>?)

    fun getAccepts(): Array<String?>?

    fun getUri(): Uri?

    fun reset()
}
